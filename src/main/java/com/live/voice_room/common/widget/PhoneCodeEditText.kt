/*
 * A number-only edit text that spots when the user presses delete. onCreateInputConnection wraps
 * the keyboard's connection in DelKeyInputConnection, which calls mDelKeyEventListener before
 * passing each call on unchanged. It does this for a DEL key-down event and also for a delete of
 * exactly one character before the cursor, which some keyboards send instead of a key event.
 */
package com.live.voice_room.common.widget

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import com.privador.library.widget.shape.widget.CustomEditText

class PhoneCodeEditText : CustomEditText {

    /**
     * Set by every constructor, and each one sets it to the same listener, which reads the current
     * text first.
     */
    private var mDelKeyEventListener: DelKeyListener? = null

    private var mLoginPhoneInputFilter: LoginPhoneInputFilter? = null

    /**
     * The three constructors do the same setup after choosing the matching super constructor.
     */
    constructor(context: Context) : super(context) {
        inputType = EditorInfo.TYPE_CLASS_NUMBER
        mDelKeyEventListener = object : DelKeyListener {
            override fun onDelKeyPressed() {
                val oldStr = getEditTextStr()
                if (oldStr.isNotEmpty()) {
                    // the filter is never assigned, so reading it has no effect
                    mLoginPhoneInputFilter
                }
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inputType = EditorInfo.TYPE_CLASS_NUMBER
        mDelKeyEventListener = object : DelKeyListener {
            override fun onDelKeyPressed() {
                val oldStr = getEditTextStr()
                if (oldStr.isNotEmpty()) {
                    // the filter is never assigned, so reading it has no effect
                    mLoginPhoneInputFilter
                }
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inputType = EditorInfo.TYPE_CLASS_NUMBER
        mDelKeyEventListener = object : DelKeyListener {
            override fun onDelKeyPressed() {
                val oldStr = getEditTextStr()
                if (oldStr.isNotEmpty()) {
                    // the filter is never assigned, so reading it has no effect
                    mLoginPhoneInputFilter
                }
            }
        }
    }


    /**
     * Returns "" when the field is empty.
     */
    fun getEditTextStr(): String = text.toString()

    override fun onCreateInputConnection(outAttrs: EditorInfo?): InputConnection? {
        // Without EditorInfo the plain connection is returned, so delete detection is off for that
        // connection.
        if (null == outAttrs) {
            return super.onCreateInputConnection(outAttrs)
        }

        // Passing true makes the wrapper mutable.
        return DelKeyInputConnection(super.onCreateInputConnection(outAttrs), true)
    }

    fun setMaxLength(option: Int) {
    }

    interface DelKeyListener {

        fun onDelKeyPressed()
    }


    internal abstract class LoginPhoneInputFilter : InputFilter


    inner class DelKeyInputConnection(target: InputConnection?, mutable: Boolean) : InputConnectionWrapper(target, mutable) {

        /**
         * Only ACTION_DOWN counts, so one press calls the listener once, not once for down and
         * again for up.
         */
        override fun sendKeyEvent(event: KeyEvent?): Boolean = if (null != event && KeyEvent.ACTION_DOWN == event.action && KeyEvent.KEYCODE_DEL == event.keyCode) {
            mDelKeyEventListener?.onDelKeyPressed()
            super.sendKeyEvent(event)
        } else {
            super.sendKeyEvent(event)
        }

        override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
            // Only a plain backspace (one character before the cursor, none after) counts;
            // selections and larger deletes pass through without calling the listener.
            if (1 == beforeLength && 0 == afterLength) {
                mDelKeyEventListener?.onDelKeyPressed()
            }
            return super.deleteSurroundingText(beforeLength, afterLength)
        }
    }
}
