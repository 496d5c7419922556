/*
 * Shows a message dialog built entirely in code. A Builder collects the title, content, alignment,
 * cancelability and buttons. Its show methods create a TipsDialog holding that Builder, and
 * onCreateDialog turns it into views. Each button closes the dialog and then calls the listener
 * with its index. setOnChoiceListener shows the dialog and sets the listener in one step, on the
 * activity given to setContext.
 */
package com.privador.library.ui.dialog.tips

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * A tips dialog: optional title, a content text and a row of buttons. A button press closes the
 * dialog and reports the button's position (0 = first added).
 */
class TipsDialog : DialogFragment() {

    fun interface OnBtnClickListener {
        fun onBtnClick(position: Int)
    }

    /**
     * Replaced by Builder.show; a dialog created any other way keeps this empty default.
     */
    private var builder: Builder = Builder()
    private var listener: OnBtnClickListener? = null

    fun setOnBtnClickListener(listener: OnBtnClickListener?): TipsDialog {
        this.listener = listener
        return this
    }

    /**
     * Adapts a Kotlin lambda to OnBtnClickListener.
     */
    fun setOnButtonClickListener(listener: (Int) -> Unit): TipsDialog =
        setOnBtnClickListener(OnBtnClickListener { listener(it) })

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ctx = requireContext()
        val density = ctx.resources.displayMetrics.density
        // 20dp in pixels, for example 60 px at density 3; half of it spaces the title and the
        // buttons.
        val pad = (20 * density).toInt()
        val root = LinearLayout(ctx)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(pad, pad, pad, pad / 2)
        root.setBackgroundColor(Color.WHITE)
        // The title view is left out when the title is null or empty.
        if (!builder.title.isNullOrEmpty()) {
            root.addView(TextView(ctx).apply {
                text = builder.title
                textSize = 17f
                setTypeface(typeface, Typeface.BOLD)
                setTextColor(Color.parseColor("#212122"))
                gravity = Gravity.CENTER
                setPadding(0, 0, 0, pad / 2)
            })
        }
        root.addView(TextView(ctx).apply {
            text = builder.content
            textSize = 15f
            setTextColor(Color.parseColor("#4A4A4C"))
            gravity = builder.gravity
        })
        val row = LinearLayout(ctx)
        row.setPadding(0, pad, 0, 0)
        // Each button gets width 0 and weight 1, so all buttons share the row equally.
        builder.buttons.forEachIndexed { index, (label, color) ->
            row.addView(TextView(ctx).apply {
                text = label
                textSize = 16f
                gravity = Gravity.CENTER
                setPadding(0, pad / 2, 0, pad / 2)
                // An explicit colour wins. Otherwise the last of two or more buttons is
                // highlighted: Cancel and OK give a dark Cancel and a highlighted OK, while a
                // single button stays dark.
                setTextColor(color ?: if (index == builder.buttons.size - 1 && index > 0)
                    Color.parseColor("#FF2450") else Color.parseColor("#212122"))
                setOnClickListener {
                    // dismissAllowingStateLoss does not throw when state is already saved; the
                    // listener runs after the dismiss is requested.
                    dismissAllowingStateLoss()
                    listener?.onBtnClick(index)
                }
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        root.addView(row)
        // Back presses and outside touches follow the same cancelable flag.
        isCancelable = builder.cancelable
        val dialog = Dialog(ctx)
        dialog.setContentView(root)
        // The window's own background is cleared, so only the white root shows.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(builder.cancelable)
        return dialog
    }

    class Builder {
        internal var title: String? = null
        internal var content: String? = null
        internal var gravity: Int = Gravity.CENTER
        internal var cancelable = true
        /**
         * Labels with an optional colour, in the order added; the position reported on a click is
         * the index in this list.
         */
        internal val buttons = mutableListOf<Pair<String, Int?>>()
        private var activity: Activity? = null

        fun setTitle(title: String?) = apply { this.title = title }
        fun setContent(content: String?) = apply { this.content = content }
        fun setGravity(gravity: Int) = apply { this.gravity = gravity }
        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
        fun addButton(text: String) = apply { buttons.add(text to null) }
        fun addColoredButton(text: String, color: Int) = apply { buttons.add(text to color) }

        /** The activity that [setOnChoiceListener] shows the dialog on. */
        fun setContext(activity: Activity) = apply { this.activity = activity }

        fun show(fm: FragmentManager): TipsDialog {
            val dialog = TipsDialog()
            dialog.builder = this
            dialog.show(fm, TipsDialog::class.java.simpleName)
            return dialog
        }

        fun show(activity: AppCompatActivity): TipsDialog = show(activity.supportFragmentManager)

        /** Shows the dialog on the activity given to [setContext] and reports the chosen button. */
        fun setOnChoiceListener(listener: (Int) -> Unit): TipsDialog? {
            // Without setContext, or with an activity that is not a FragmentActivity, nothing is
            // shown and null is returned.
            val host = activity as? FragmentActivity ?: return null
            // The listener is set straight after show; clicks can only come once the dialog is on
            // screen, so none is missed.
            return show(host.supportFragmentManager).setOnButtonClickListener(listener)
        }
    }
}
