/*
 * The phone field is prefilled from the starting extra when one is given. Both the code request
 * and the bind request send the field's trimmed text with LoginMainActivity.ISO_NUM. Only a
 * successful bind changes the session: the number is written into the stored UserInfo and
 * RESULT_OK is returned. Errors are only toasted, and the screen stays open.
 */
package com.live.voice_room.bussness.login.activity

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import app.common.ToastUtil
import com.live.voice_room.bussness.login.data.api.LoginApi
import com.live.voice_room.bussness.user.userInfo.data.UserApi
import com.privador.library.ui.base.HActivity
import com.privador.library.ui.base.mvp.HMvpPresenter
import com.privador.library.util.http.HttpErrorException
import com.privador.library.util.rx.RxLifecycle
import com.tvoaudio.ndq.R
import http.HttpCallback
import ui.ViewClicks
import user.UserSession

/**
 * Binds a phone number to the logged-in account: a code is sent to the number, and the number is
 * kept in the session once the server accepts the code. Returns RESULT_OK then.
 */
class VerifyPhoneCodeActivity : HActivity<HMvpPresenter<*>>() {

    companion object {
        private const val KEY_PHONE = "phone"

        /**
         * A null phone leaves the field empty; the result comes back to the caller's
         * onActivityResult under requestCode.
         */
        @JvmStatic
        fun start(activity: Activity, phone: String?, requestCode: Int) {
            activity.startActivityForResult(
                Intent(activity, VerifyPhoneCodeActivity::class.java).putExtra(KEY_PHONE, phone), requestCode
            )
        }
    }

    override fun getLayoutId(): Int = R.layout.login_activity_verify_phone

    private val phone: String get() = findViewById<EditText>(R.id.et_phone).text.toString().trim()

    override fun initViews() {
        intent.getStringExtra(KEY_PHONE)?.let { findViewById<EditText>(R.id.et_phone).setText(it) }
        ViewClicks.onClick(findViewById(R.id.getCodeTv)) {
            // Only sends the code; no countdown is started, so the button can be tapped again at
            // once.
            LoginApi.instance.loginGetCode(phone, LoginMainActivity.ISO_NUM).`as`(RxLifecycle.bind(this))
                .subscribe(object : HttpCallback<Any>() {
                    override fun onSuccess(t: Any?) = ToastUtil.showToastRes(R.string.send_code_success)
                    override fun onError(e: HttpErrorException) = ToastUtil.showToast(e.message)
                })
        }
        ViewClicks.onClick(findViewById(R.id.confirmTv)) {
            // Captured before the request, so the number saved on success is the one that was
            // sent, even if the field is edited meanwhile.
            val number = phone
            val code = findViewById<EditText>(R.id.et_code).text.toString().trim()
            UserApi.getInstance().bindPhone(number, LoginMainActivity.ISO_NUM, code).`as`(RxLifecycle.bind(this))
                .subscribe(object : HttpCallback<Any>() {
                    override fun onSuccess(t: Any?) {
                        // The session's current UserInfo is changed and saved back; a number that
                        // does not parse as a Long, such as one with a "+" or inner spaces, is
                        // stored as 0.
                        UserSession.saveUserInfo(UserSession.getUserInfo().apply { this.phone = number.toLongOrNull() ?: 0L })
                        setResult(RESULT_OK)
                        finish()
                    }

                    override fun onError(e: HttpErrorException) = ToastUtil.showToast(e.message)
                })
        }
    }
}
