/*
 * Each button reads the account and secret fields when it is tapped and picks a request; an
 * account containing "@" goes to the e-mail endpoints, and anything else goes to the phone
 * endpoints with ISO_NUM. Every real login goes through login(), which ties the call to this
 * activity through RxLifecycle.bind and passes a non-null answer to onLoginSuccess. Every failure
 * goes through showError, which separates a ban from other errors. A successful code request
 * starts one shared CountDownTimer that relabels the code button, and onDestroy cancels it.
 */
package com.live.voice_room.bussness.login.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.widget.EditText
import android.widget.TextView
import app.common.ToastUtil
import carrier.OneClickAuth
import chat.send.GroupChatManager
import com.live.voice_room.bussness.live.data.bean.EventBusVo
import com.live.voice_room.bussness.login.data.LoginFragmentListener
import com.live.voice_room.bussness.login.data.api.LoginApi
import com.live.voice_room.bussness.login.data.bean.VisitorBean
import com.live.voice_room.bussness.risk.BannedManager
import com.live.voice_room.bussness.user.userInfo.data.bean.UserInfo
import com.live.voice_room.common.dialog.MaintainDialog
import com.privador.library.ui.base.HActivity
import com.privador.library.ui.base.mvp.HMvpPresenter
import com.privador.library.util.http.HttpErrorException
import com.privador.library.util.rx.RxLifecycle
import com.tvoaudio.ndq.R
import http.HttpCallback
import org.greenrobot.eventbus.EventBus
import reactive.ApiObservable
import signin.PlatformSignIn
import ui.ViewClicks
import user.UserSession
import util.CountDownTimer
import java.util.HashMap

/**
 * The login screen: a phone number or e-mail address, then a code the server sends to it or the
 * password; a third-party platform's account; this phone's number through the carrier's one-click
 * login; or a look around as a visitor. A login keeps the user in UserSession and closes the
 * screen; without isCanBack the back key does not leave it.
 */
class LoginMainActivity : HActivity<HMvpPresenter<*>>(), LoginFragmentListener {

    companion object {
        /**
         * Intent extra read by onBackPressed; a missing extra counts as true, so only an explicit
         * false traps the back key.
         */
        private const val KEY_CAN_BACK = "isCanBack"
        /**
         * Every phone number on this screen, and in VerifyPhoneCodeActivity, is sent with this
         * single dialling code.
         */
        const val ISO_NUM = "86"
        /** otherType of a third-party login. */
        const val OTHER_WECHAT = 1
        const val OTHER_QQ = 2

        /**
         * isCanBack defaults to true, so callers that pass nothing get a screen the back key can
         * leave.
         */
        @JvmStatic
        fun start(context: Context, isCanBack: Boolean = true) {
            val intent = Intent(context, LoginMainActivity::class.java).putExtra(KEY_CAN_BACK, isCanBack)
            // Android refuses to start an activity from a non-Activity context, such as an
            // application or service, unless FLAG_ACTIVITY_NEW_TASK is set.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Created on the first successful code request and reused after that, so repeated requests
     * drive this one timer and its one listener.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun getLayoutId(): Int = R.layout.login_activity_main

    /**
     * Read again on every access, so each tap sees the field's current trimmed text, which may be
     * a phone number or an e-mail address.
     */
    private val account: String get() = findViewById<EditText>(R.id.et_account).text.toString().trim()
    /**
     * The same field holds the received code or the password, depending on which button is tapped.
     */
    private val secret: String get() = findViewById<EditText>(R.id.et_code).text.toString().trim()

    override fun initViews() {
        ViewClicks.onClick(findViewById(R.id.getCodeTv)) {
            val callback = object : HttpCallback<Any>() {
                override fun onSuccess(t: Any?) {
                    ToastUtil.showToastRes(R.string.send_code_success)
                    startCountDown()
                }

                override fun onError(e: HttpErrorException) = showError(e)
            }
            if (account.contains("@")) loginEmailGetCode(account, callback) else loginGetCode(account, ISO_NUM, callback)
        }
        ViewClicks.onClick(findViewById(R.id.loginCodeTv)) {
            // Routes the same way as the code request, so the code is checked against the same
            // kind of account it was sent to.
            if (account.contains("@")) loginEmail(account, secret) else loginCode(account, ISO_NUM, secret)
        }
        // Password login always sends the account as a phone number with ISO_NUM; it has no "@"
        // branch.
        ViewClicks.onClick(findViewById(R.id.loginPwdTv)) { loginPassword(account, ISO_NUM, secret) }
        ViewClicks.onClick(findViewById(R.id.visitorTv)) { loginVisitor() }
        ViewClicks.onClick(findViewById(R.id.loginOneClickTv)) { oneClickLogin() }
        ViewClicks.onClick(findViewById(R.id.loginWechatTv)) { loginOtherThird(OTHER_WECHAT) }
        ViewClicks.onClick(findViewById(R.id.loginQqTv)) { loginOtherThird(OTHER_QQ) }
    }

    @SuppressLint("HardwareIds")
    override fun loginCode(phone: String, isoNum: String, code: String) {
        // ANDROID_ID goes with a code login as the device id; a null from the system is replaced
        // before the request.
        val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        login(LoginApi.instance.loginForCode(phone, isoNum, code, deviceId))
    }

    override fun loginEmail(email: String, code: String) = login(LoginApi.instance.loginEmail(email, code))

    override fun loginPassword(phone: String, isoNum: String, pwd: String) =
        login(LoginApi.instance.loginPassword(phone, isoNum, pwd))

    /** The platform signs the user in and answers the account's id there, by which the server logs in. */
    override fun loginOtherThird(type: Int) {
        // The platform's id and display name feed the same login() path as the other methods, and
        // type is sent unchanged as OTHER_WECHAT or OTHER_QQ.
        PlatformSignIn.signIn(this, type) { id, name -> login(LoginApi.instance.loginOther(id, type, name)) }
    }

    override fun loginGetCode(phone: String, isoNum: String, callback: HttpCallback<Any>) {
        // Bound through RxLifecycle.bind like every request here; the caller's callback handles
        // both the toast and the countdown.
        LoginApi.instance.loginGetCode(phone, isoNum).`as`(RxLifecycle.bind(this)).subscribe(callback)
    }

    override fun loginEmailGetCode(email: String, callback: HttpCallback<Any>) {
        LoginApi.instance.loginEmailGetCode(email).`as`(RxLifecycle.bind(this)).subscribe(callback)
    }

    /** The carrier gives a token for this phone's number, by which the server logs in; without a number it is unavailable. */
    override fun oneClickLogin() {
        // A null token shows the unavailable toast and returns without any request.
        val token = OneClickAuth.getToken(this) ?: return ToastUtil.showToastRes(R.string.str_login_unavailable)
        login(LoginApi.instance.oneClickLogin(token))
    }

    override fun switchFragment(tag: String, params: HashMap<String, String>) {
    }

    override fun closeFragment(tag: String) {
    }

    override fun updateUserInfoSex(sex: String) {
    }

    private fun loginVisitor() {
        LoginApi.instance.loginVisitor().`as`(RxLifecycle.bind(this))
            .subscribe(object : HttpCallback<VisitorBean>() {
                override fun onSuccess(t: VisitorBean?) {
                    // A null body is ignored: nothing is saved and the screen stays open.
                    if (t == null) return
                    // A visitor has an id and an IM password but no token: it is not logged in.
                    UserSession.saveUserInfo(UserInfo().apply {
                        id = t.userId
                        nickname = t.nickname
                        imPassword = t.imPassword
                    })
                    // Unlike onLoginSuccess, no IM login, event or RESULT_OK follows, so a caller
                    // waiting for a result gets the default RESULT_CANCELED.
                    finish()
                }

                override fun onError(e: HttpErrorException) = showError(e)
            })
    }

    /**
     * Single path for every real login: a null answer is dropped silently, a user goes to
     * onLoginSuccess, and an error goes to showError.
     */
    private fun login(request: ApiObservable<UserInfo>) {
        request.`as`(RxLifecycle.bind(this)).subscribe(object : HttpCallback<UserInfo>() {
            override fun onSuccess(t: UserInfo?) {
                if (t != null) onLoginSuccess(t)
            }

            override fun onError(e: HttpErrorException) = showError(e)
        })
    }

    private fun onLoginSuccess(info: UserInfo) {
        // The session is saved first, before the IM login and the broadcast that follow it.
        UserSession.saveUserInfo(info)
        GroupChatManager.login()
        // Posts an event of type DISMISS_LOGIN_DIALOG on the default EventBus to tell its
        // subscribers the login is done.
        EventBus.getDefault().post(EventBusVo().apply { type = EventBusVo.DISMISS_LOGIN_DIALOG })
        setResult(RESULT_OK)
        finish()
    }

    private fun showError(e: HttpErrorException) {
        // A ban answer (BannedManager.CODE_BANNED) goes to MaintainDialog with the server's
        // message, or with the maintenance text when there is none; any other error is only
        // toasted.
        if (BannedManager.getInstance().isBanned(e)) {
            MaintainDialog.show(this, e.message ?: getString(R.string.system_maintain), null)
            return
        }
        ToastUtil.showToast(e.message)
    }

    private fun startCountDown() {
        val codeTv = findViewById<TextView>(R.id.getCodeTv)
        // Built once; the listener captures codeTv, the view found on this first call.
        if (countDownTimer == null) {
            countDownTimer = CountDownTimer(object : CountDownTimer.CountDownListener {
                override fun onTick(time: Long) {
                    // While time is above 0 the button is disabled and shows, for example, "59s";
                    // at 0 it is enabled again with the get_code text.
                    codeTv.isEnabled = time <= 0
                    codeTv.text = if (time > 0) "${time}s" else getString(R.string.get_code)
                }
            })
        }
        // Called after every successful code request, including while the timer is already
        // running.
        countDownTimer?.start()
    }

    override fun onBackPressed() {
        // With the extra set to false the key is swallowed, so the screen closes only through a
        // login or a visitor entry.
        if (intent.getBooleanExtra(KEY_CAN_BACK, true)) super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the timer so that its ticks stop touching this screen's views.
        countDownTimer?.cancel()
    }
}
