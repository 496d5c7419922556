/*
 * Shows a centered popup that prompts the user to log in and keeps the popup currently shown in a
 * static field. show either keeps the existing dialog or dismisses it and builds a new one. The
 * login button opens LoginMainActivity with the same back setting and then closes the popup. A
 * DISMISS_LOGIN_DIALOG event also closes it, because the dialog registers with EventBus in
 * onCreate and unregisters in destroy.
 */
package com.live.voice_room.bussness.login.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView

import com.privador.library.widget.shape.widget.HTextView
import com.live.voice_room.bussness.live.data.bean.EventBusVo
import com.live.voice_room.bussness.login.activity.LoginMainActivity
import com.lxj.xpopup.core.CenterPopupView
import com.tvoaudio.ndq.R

import ui.ViewClicks

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import activity.ActivityStack

import com.lxj.xpopup.XPopup

import org.greenrobot.eventbus.ThreadMode


class ToLoginDialog(context: Context) : CenterPopupView(context) {

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var loginDialog: ToLoginDialog? = null
        fun show(context: Context,isCanBack:Boolean=true) {
            if (loginDialog != null) {
                // With isCanBack true, if the existing dialog was created from the activity now on
                // top, show returns without any change. A non-dismissible request always replaces
                // the old dialog.
                if (isCanBack && loginDialog?.context == ActivityStack.getInstance().currentActivity) return
                loginDialog?.dismiss()
                loginDialog = null
            }
            val dialog = ToLoginDialog(context)
            // This must be set before show, because onCreate reads it to decide whether the close
            // icon is visible.
            dialog.isCanBack = isCanBack
            loginDialog = dialog
            XPopup.Builder(context).dismissOnBackPressed(isCanBack)
                .dismissOnTouchOutside(isCanBack).asCustom(dialog).show()
        }
    }

    private var isCanBack = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun busDismissDialog(eventBusVo: EventBusVo?) {
        // A null event, or an event of any other type, is ignored.
        if (eventBusVo != null && eventBusVo.type == EventBusVo.DISMISS_LOGIN_DIALOG) dismiss()
    }

    override fun destroy() {
        super.destroy()
        if (loginDialog === this) loginDialog = null
        EventBus.getDefault().unregister(this)
    }

    override fun dismiss() {
        super.dismiss()
        // The identity check stops an older dialog's dismiss from clearing a newer dialog that
        // show has already stored.
        if (loginDialog === this) loginDialog = null
    }

    public override fun getImplLayoutId(): Int = R.layout.dialog_live_to_login

    public override fun onCreate() {
        super.onCreate()
        EventBus.getDefault().register(this)
        findViewById<ImageView>(R.id.iv_close).visibility = if(isCanBack) VISIBLE else GONE
        ViewClicks.onClick(findViewById<HTextView>(R.id.toLoginBtn)) {
            LoginMainActivity.start(context, isCanBack = isCanBack)
            dismiss()
        }
        ViewClicks.onClick(findViewById<ImageView>(R.id.iv_close)) {
            dismiss()
        }
    }

    /**
     * The reference is cleared on every close path so a later show never finds a stale dialog,
     * unless show has already put a newer dialog there.
     */
    public override fun onDismiss() {
        super.onDismiss()
        if (loginDialog === this) loginDialog = null
    }

}
