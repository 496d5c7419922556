/*
 * enterRoom reads the room id and password from LiveRoomManager and calls LiveApi.enterRoom. On
 * success it wraps the returned string in an HttpResult and joins the room's IM group with the
 * callback that the subclass's enterCallback builds. A failure code picks the path: 1001 opens the
 * password dialog, 1002 shows it with an error, and any other code shows a toast and reports to
 * onRefused. The dialog's OK button hands the typed text to the subclass's passwordHandler.
 * dismissEnter closes the dialog, drops both references and fires onEntered.
 */
package com.live.voice_room.bussness.live.presenter

import android.app.AlertDialog
import android.content.Context
import android.text.InputType
import android.widget.EditText
import app.common.ToastUtil
import com.live.voice_room.bussness.live.data.LiveApi
import com.live.voice_room.bussness.live.manager.LiveRoomManager
import com.privador.library.ui.base.mvp.HMvpPresenter
import com.privador.library.util.http.HttpErrorException
import com.privador.library.util.http.basebean.HttpResult
import com.tvoaudio.ndq.R
import http.HttpCallback
import im.chat.GroupJoinCallback
import message.LiveMessageManager

/**
 * Enters the room LiveRoomManager was set to: asks the server (with the room password), joins the
 * room's IM group, and on a room that wants a password asks for it. The view is the screen the
 * entering starts from.
 */
abstract class BaseLivePresenter : HMvpPresenter<Context>() {
    /**
     * The setter is private, so only this class creates or clears the dialog; dismissEnter sets it
     * back to null.
     */
    var passwordDialog: AlertDialog? = null
        private set
    /**
     * Points at the input of the dialog built last, so showPasswordError writes its error there.
     */
    private var passwordInput: EditText? = null

    /** Told once the room is entered (UserEnterCallback stored it). */
    var onEntered: (() -> Unit)? = null

    /** Told when the server refuses the room: the error code. */
    var onRefused: ((Int) -> Unit)? = null

    protected abstract fun enterCallback(result: HttpResult<String>): GroupJoinCallback

    protected abstract fun passwordHandler(): (String) -> Unit

    fun enterRoom() {
        val roomId = LiveRoomManager.getInstance().roomId
        LiveApi.getInstance().enterRoom(roomId, LiveRoomManager.getInstance().password)
            .subscribe(object : HttpCallback<String>() {
                override fun onSuccess(obj: String?) {
                    val result = HttpResult<String>()
                    result.obj = obj
                    // The room id joins as its decimal string; for example, room 12345 joins group
                    // "12345".
                    LiveMessageManager.getInstance().joinGroup(roomId.toString(), enterCallback(result))
                }

                override fun onFailure(e: HttpErrorException?) {
                    when (e?.code) {
                        PASSWORD_REQUIRED -> showPasswordDialog()
                        PASSWORD_WRONG -> showPasswordError(true)
                        else -> {
                            ToastUtil.showToast(e?.message)
                            // A null exception reports code 0.
                            onRefused?.invoke(e?.code ?: 0)
                        }
                    }
                }
            })
    }

    private fun showPasswordDialog() {
        // Without an attached view there is no context to build a dialog, so the password prompt
        // is skipped.
        val context = view ?: return
        val input = EditText(context).apply {
            // Numeric password input: the keyboard offers digits and the text is masked.
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            setHint(R.string.live_room_password_hint)
        }
        passwordInput = input
        // Taken once per dialog, so every OK press goes to the same handler.
        val handler = passwordHandler()
        // Cancel reports PASSWORD_REQUIRED to onRefused, so the caller sees a declined prompt as a
        // refusal with code 1001.
        passwordDialog = AlertDialog.Builder(context)
            .setTitle(R.string.live_room_password_title)
            .setView(input)
            .setPositiveButton(R.string.ok, null)
            .setNegativeButton(R.string.cancel) { _, _ -> onRefused?.invoke(PASSWORD_REQUIRED) }
            .create()
        passwordDialog?.show()
        // The listener is set on the shown button instead of through setPositiveButton, because
        // getButton returns null before show. This also means OK does not close the dialog, which
        // stays open through wrong answers until dismissEnter.
        passwordDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener { handler(input.text.toString()) }
    }

    fun showPasswordError(show: Boolean) {
        // If no dialog is on screen, for example a 1002 arriving first or after the dialog was
        // closed, a new one is built before the error is set.
        if (passwordDialog?.isShowing != true) showPasswordDialog()
        // false clears the error; true sets the error text using the current input's context.
        passwordInput?.error = if (show) passwordInput?.context?.getString(R.string.live_room_password_error) else null
    }

    fun dismissEnter() {
        passwordDialog?.dismiss()
        passwordDialog = null
        passwordInput = null
        // Fires after the cleanup, so the callback never finds the dialog still held.
        onEntered?.invoke()
    }

    companion object {
        /** Server codes of the enter call. */
        const val PASSWORD_REQUIRED = 1001
        const val PASSWORD_WRONG = 1002
        const val BLACKLISTED = 1003
    }
}
