/*
 * Handles a tap on a push notification by reading the push payload JSON from the intent. It logs
 * the payload's fields, passes the n_extras string to PushRouter.handleExtras and then finishes
 * the activity.
 */
package com.live.voice_room.bussness.jpush

import android.text.TextUtils
import com.privador.library.ui.base.HActivity
import com.privador.library.ui.base.mvp.HMvpPresenter
import app.common.Logger
import org.json.JSONException
import org.json.JSONObject
import push.PushRouter

class JPushOpenClickActivity : HActivity<HMvpPresenter<*>>() {
   override fun getLayoutId(): Int { return 0 }

    override fun initViews() {
        handleNotificationClick()
    }

    fun handleNotificationClick() {
        Logger.log("用户点击打开了通知")

        // The intent's data URI, as a string, is tried first; only when it is null or empty is the
        // JMessageExtra extra read instead.
        var jPushMsgInfo: String? = null
        if (intent.data != null) {
            jPushMsgInfo = intent.data.toString()
        }
        if (TextUtils.isEmpty(jPushMsgInfo)) {
            if (intent.extras != null) {
                jPushMsgInfo = intent.extras!!.getString("JMessageExtra")
            }
        }

        // With no payload from either source, the activity closes at once and nothing is routed.
        if (TextUtils.isEmpty(jPushMsgInfo)) {
            finish()
            return
        }

        try {
            // The !! holds because the empty check above has already returned; malformed JSON goes
            // to the catch below.
            val jsonObject = JSONObject(jPushMsgInfo!!)
            val msgId = jsonObject.optString("msg_id") // 极光推送的唯一标识
            // optInt gives 0 when the key is missing, and toByte keeps only the low 8 bits of the
            // value.
            val platform = jsonObject.optInt("rom_type").toByte() // 手机平台标识
            val notificationTitle = jsonObject.optString("n_title") // 通知栏标题
            val notificationContent = jsonObject.optString("n_content") // 通知栏内容
            // optString returns an empty string for an absent key, so routing still runs, with
            // empty extras.
            val extras = jsonObject.optString("n_extras") // 附加字段

            Logger.log("jPushMsgInfo-----msgId："+msgId+" ,title："+notificationTitle+" ,content："+notificationContent+" ,extras："+extras+" ,platform："+platform)

            PushRouter.handleExtras(this,extras)
        } catch (e: JSONException) {
            Logger.log("parse notification error")
        }

        // Reached both after routing and after a parse failure, so either outcome closes the
        // activity.
        finish()
    }
}
