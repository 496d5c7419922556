/*
 * Confirms the signed-in user's phone with an SMS code for the juvenile flow, and finishes with
 * RESULT_OK once the server accepts the code. initViews reads the phone from UserSession. When the
 * phone is empty or "-1", it builds a tips dialog that either finishes or opens
 * VerifyPhoneCodeActivity; otherwise it shows the number with its middle digits masked. Tapping
 * getCodeTv calls sendVerifyCode, and a successful send starts a countdown that disables and
 * relabels that button. Typing a code enables nextTv, which calls verifyCode. All view lookups go
 * through findCachedView, which caches each view by id in viewCache.
 */
package com.live.voice_room.bussness.juvenile.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.common.StringResources
import app.common.ToastUtil
import http.HttpCallback
import ui.TextWatcherAdapter
import ui.ViewClicks
import util.CountDownTimer
import user.UserSession
import com.privador.library.ui.base.HActivity
import com.privador.library.ui.base.mvp.HMvpPresenter
import com.privador.library.ui.dialog.tips.TipsDialog
import com.privador.library.util.http.HttpErrorException
import com.privador.library.util.rx.RxLifecycle
import com.privador.library.widget.shape.widget.CustomEditText
import com.live.voice_room.bussness.juvenile.data.api.JuvenileApi
import com.live.voice_room.bussness.login.activity.VerifyPhoneCodeActivity
import com.live.voice_room.bussness.risk.BannedManager
import com.live.voice_room.common.dialog.MaintainDialog
import com.tvoaudio.ndq.R

/**
 * @description: 填写验证码
 */
class VerifyCodeActivity : HActivity<HMvpPresenter<*>>() {
    /**
     * Stays empty until initViews copies it from UserSession, and is sent unchanged to both
     * sendCode and checkCode.
     */
    private var phoneNumber = ""

    /**
     * Created on the first successful send and reused by later sends; onDestroy cancels it.
     */
    private var countDownTimer: CountDownTimer? = null


    override fun getLayoutId(): Int {
        return R.layout.juvenile_activity_verify_code
    }

    /**
     * Links the Next button and the hint to the code field: typing "1" enables nextTv and hides
     * codeHintTv, and clearing the field disables nextTv and shows the hint again.
     */
    private val codeWatcher = object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable?) {
            val isEmpty = s.isNullOrEmpty()
            this@VerifyCodeActivity.findCachedView<TextView>(R.id.nextTv)!!.isEnabled = !isEmpty
            this@VerifyCodeActivity.findCachedView<TextView>(R.id.codeHintTv)!!.visibility =
                if (isEmpty) View.VISIBLE else View.GONE
        }
    }

    /**
     * Sends the stored phone with whatever the user has typed; the request is bound to this
     * activity through RxLifecycle.bind(this).
     */
    private fun verifyCode() {
        JuvenileApi.getInstance().checkCode(
            phoneNumber,
            this.findCachedView<CustomEditText>(R.id.et_input_code)!!.text.toString()
        ).`as`(RxLifecycle.bind(this)).subscribe(object : HttpCallback<Any?>() {
                override fun onError(exception: HttpErrorException) {
                    ToastUtil.showToast(exception.message)
                }

                // Tells the activity that launched this screen with request code 8782 that the
                // code passed.
                override fun onSuccess(info: Any?) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            })
    }

    private fun sendVerifyCode() {
        JuvenileApi.getInstance().sendCode(phoneNumber).`as`(RxLifecycle.bind(this))
            .subscribe(object : HttpCallback<Any?>() {
                override fun onError(exception: HttpErrorException) {
                    // A banned error shows only the maintenance dialog; the return keeps the toast
                    // from also appearing.
                    if (BannedManager.getInstance().isBanned(exception)) {
                        MaintainDialog.show(
                            this@VerifyCodeActivity,
                            StringResources.getString(R.string.system_maintain),
                            null
                        )
                        return
                    }

                    ToastUtil.showToast(exception.message)
                }

                override fun onSuccess(info: Any?) {
                    ToastUtil.showToastRes(R.string.send_code_success)
                    // The countdown runs only after the server confirms the send, so a failed send
                    // leaves getCodeTv enabled and the user can retry.
                    startCountDown()
                }
            })
    }


    private fun startCountDown() {
        // The timer is built once; later successful sends call start on the same instance.
        if (countDownTimer == null) {
            countDownTimer =
                CountDownTimer(object : CountDownTimer.CountDownListener {
                    override fun onTick(time: Long) {
                        // A positive tick disables the button and shows the value, e.g. 42 becomes
                        // "42s". A tick of 0 or less restores the get_code label and enables the
                        // button again.
                        if (time > 0) {
                            findCachedView<TextView>(R.id.getCodeTv)!!.isEnabled = false
                            findCachedView<TextView>(R.id.getCodeTv)!!.text =
                                "${time.toInt()}s"
                        } else {
                            findCachedView<TextView>(R.id.getCodeTv)!!.isEnabled = true
                            findCachedView<TextView>(R.id.getCodeTv)!!.text =
                                getString(R.string.get_code)
                        }
                    }
                })
        }
        countDownTimer?.start()
    }

    companion object {
        /**
         * The caller must match request code 8782 to read the RESULT_OK that is set on success.
         */
        fun start(context: Activity) {
            context.startActivityForResult(
                Intent(context, VerifyCodeActivity::class.java),
                8782
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so its listener no longer updates getCodeTv once the activity is
        // destroyed.
        countDownTimer?.cancel()
    }

    override fun initViews() {
        ViewClicks.applyTypeface(
            findCachedView<TextView>(R.id.countCodeTv)!!,
            assets
        )

        ViewClicks.applyTypeface(
            findCachedView<TextView>(R.id.phoneCodeTv)!!,
            assets
        )

        ViewClicks.applyTypeface(
            findCachedView<CustomEditText>(R.id.et_input_code)!!,
            assets
        )

        phoneNumber = UserSession.getPhone()

        // An empty phone and "-1" get the same dialog. Choice 0, the first button (cancel),
        // finishes the screen; any other choice opens VerifyPhoneCodeActivity with request code
        // 103.
        if (TextUtils.isEmpty(phoneNumber)) {
            // 手机号未填写
            TipsDialog.Builder()
                .setContent(getString(R.string.str_juvenile_set_phone_tips))
                .addButton(getString(R.string.cancel))
                .addButton(getString(R.string.to_setting))
                .setContext(this@VerifyCodeActivity)
                .setOnChoiceListener {
                    if (it != 0) {
                        VerifyPhoneCodeActivity.start(this, null, 103)
                    } else {
                        finish()
                    }

                }
        } else if (phoneNumber == "-1") {
            // 手机号未填写
            TipsDialog.Builder()
                .setContent(getString(R.string.str_juvenile_set_phone_tips))
                .addButton(getString(R.string.cancel))
                .addButton(getString(R.string.to_setting))
                .setContext(this@VerifyCodeActivity)
                .setOnChoiceListener {
                    if (it != 0) {
                        VerifyPhoneCodeActivity.start(this, null, 103)
                    } else {
                        finish()
                    }
                }
        } else {
            // Replaces characters 3 to 6 with asterisks, e.g. "12345678901" becomes "123****8901".
            // Numbers of 6 characters or fewer are shown unmasked, because replace(3, 7) needs at
            // least 7 characters to cover that range.
            var maskedPhone = phoneNumber
            val len = phoneNumber.length
            if (len > 6) {
                maskedPhone = StringBuilder(phoneNumber).replace(3, 7, "****").toString()
            }
            findCachedView<TextView>(R.id.phoneCodeTv)!!.text = maskedPhone
        }



        // Clicks and the watcher are wired for all three phone branches, including the branches
        // that only build a dialog.
        this.findCachedView<CustomEditText>(R.id.et_input_code)!!
            .addTextChangedListener(codeWatcher)
        this.findCachedView<TextView>(R.id.getCodeTv)!!.setOnClickListener(this::onSendCodeClick)
        ViewClicks.onClick(this.findCachedView<TextView>(R.id.nextTv)!!, this::onNextClick)
    }

    private fun onNextClick(v: View) {
        verifyCode()
    }

    private fun onSendCodeClick(v: View) {
        sendVerifyCode()
    }

    /**
     * Maps a view id to its view, for this activity instance, across every findCachedView call.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * getOrPut stores the looked-up view under its id. When findViewById returns null, the
     * function returns null at once and caches nothing, so a later call looks the view up again.
     * The cast is unchecked: if T is the wrong type, the error shows up at the call site.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> Activity.findCachedView(id: Int): T? {
        return viewCache.getOrPut(id) {
            findViewById<T>(id) ?: return null
        } as T
    }

}
