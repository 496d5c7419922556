package com.live.voice_room.bussness.login.dialog

import android.content.Context

import com.privador.library.widget.shape.widget.HTextView
import com.lxj.xpopup.core.CenterPopupView
import com.tvoaudio.ndq.R

import com.lxj.xpopup.XPopup


import com.live.voice_room.common.dialog.OnDialogClickListener

/**密码已重置*/
class ResetPasswordTipsDialog(
    context: Context,
    private val onClickListener: OnDialogClickListener
) : CenterPopupView(context) {

    companion object {
        fun show(context: Context, onClickConfirmListener: OnDialogClickListener) {
            XPopup.Builder(context).dismissOnBackPressed(true)
                .asCustom(ResetPasswordTipsDialog(context, onClickConfirmListener)).show()
        }
    }

    /**
     * Every close path, whether the confirm button, back press or an external dismiss, ends here
     * once the popup has closed. So the listener gets exactly this onClick(null) call, with a
     * null view.
     */
    public override fun onDismiss() {
        super.onDismiss()
        onClickListener.onClick(null)
    }

    public override fun getImplLayoutId(): Int  = R.layout.login_dialog_reset_passwore_tips

    public override fun onCreate() {
        super.onCreate()
        // Confirm only dismisses; the listener call comes from onDismiss().
        findViewById<HTextView>(R.id.confirmBtn).setOnClickListener {
            dismiss()
        }
    }

}
