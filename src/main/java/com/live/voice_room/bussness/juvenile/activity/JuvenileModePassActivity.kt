/*
 * Takes the youth-mode password, sends it to the server for checking, and lifts the limit on
 * success. "Forgot password" opens the phone-code screen; an OK result coming back for request
 * 8782 lifts the limit the same way. Either path goes through unlock, which clears the limit in
 * JuvenileModeManage before closing this screen.
 */
package com.live.voice_room.bussness.juvenile.activity

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import app.common.ToastUtil
import com.live.voice_room.bussness.juvenile.JuvenileModeManage
import com.live.voice_room.bussness.juvenile.data.api.JuvenileApi
import com.privador.library.ui.base.HActivity
import com.privador.library.ui.base.mvp.HMvpPresenter
import com.privador.library.util.http.HttpErrorException
import com.privador.library.util.rx.RxLifecycle
import com.privador.library.widget.shape.widget.CustomEditText
import com.tvoaudio.ndq.R
import http.HttpCallback
import ui.ViewClicks

/**
 * Youth-mode password entry over the limit screen: the right password (checked by the server)
 * lifts the limit; "forgot password" lifts it with a code sent to the bound phone instead.
 */
class JuvenileModePassActivity : HActivity<HMvpPresenter<*>>() {

    override fun getLayoutId(): Int = R.layout.juvenile_activity_mode_pass

    override fun initViews() {
        // Every confirm press sends a new check; presses are not merged while one request is
        // pending.
        ViewClicks.onClick(findViewById(R.id.confirmTv)) { checkPwd() }
        // The result of this screen comes back through onActivityResult below.
        ViewClicks.onClick(findViewById<TextView>(R.id.forgetPwdTv)) { VerifyCodeActivity.start(this) }
    }

    private fun checkPwd() {
        val pwd = findViewById<CustomEditText>(R.id.et_input_pwd).text.toString()
        // An empty field sends no request and shows no message.
        if (pwd.isEmpty()) return
        // The request is tied to this screen's lifecycle, so its callbacks are not run once the
        // screen has gone.
        JuvenileApi.getInstance().checkPwd(pwd).`as`(RxLifecycle.bind(this))
            .subscribe(object : HttpCallback<Any?>() {
                // Any success unlocks; the response body is ignored.
                override fun onSuccess(info: Any?) {
                    unlock()
                }

                override fun onError(exception: HttpErrorException) {
                    // A wrong password or a network failure only shows the message; the field
                    // keeps its text and the limit stays.
                    ToastUtil.showToast(exception.message)
                }
            })
    }

    private fun unlock() {
        // The manager is told first, so the limit is already lifted when this screen closes.
        JuvenileModeManage.getInstance().unlock()
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a cancelled result, leaves the limit in place.
        if (requestCode == 8782 && resultCode == Activity.RESULT_OK) unlock()
    }
}
