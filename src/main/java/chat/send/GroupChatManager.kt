/*
 * Drives the IM SDK for the session user. login signs in under the encoded user id and, only on
 * success, adds the shared simple and advanced message listeners. isLoggedIn compares the SDK's
 * current user with that same id. joinGroup makes sure a logged-in user is signed in before
 * joining a room's group, and quitGroup leaves the group and logs any failure.
 */
package chat.send

import app.common.Logger
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import im.chat.AdvancedChatListener
import im.chat.Callback
import im.chat.GroupJoinCallback
import im.chat.SimpleChatListener
import user.UserSession

/**
 * Logs the session user into IM, registering the room message listeners, and out again; joins and
 * quits room groups.
 */
object GroupChatManager {
    /**
     * One instance of each lives for the app's lifetime and is added again on every successful
     * login.
     */
    private val simpleChatListener = SimpleChatListener()
    private val advancedChatListener = AdvancedChatListener()

    /** True when IM is logged in as the session user. */
    fun isLoggedIn(): Boolean =
        V2TIMManager.getInstance().loginUser == GroupIdCodec.encode(UserSession.getUserId().toString())

    fun login(callback: Callback? = null) {
        val userId = GroupIdCodec.encode(UserSession.getUserId().toString())
        V2TIMManager.getInstance().login(userId, "", object : V2TIMCallback {
            override fun onSuccess() {
                V2TIMManager.getInstance().addSimpleMsgListener(simpleChatListener)
                V2TIMManager.getMessageManager().addAdvancedMsgListener(advancedChatListener)
                // The caller receives the encoded IM account id.
                callback?.onSuccess(userId)
            }

            override fun onError(code: Int, desc: String?) {
                // A failed login adds no listeners.
                Logger.log("[IM login] error code=$code, desc=$desc")
                callback?.onError(code, desc)
            }
        })
    }

    fun logout() {
        // With a null callback, the outcome is not reported.
        V2TIMManager.getInstance().logout(null)
    }

    /** Logs the session user in again, after the IM reported it is not logged in (6014). */
    fun relogin() {
        logout()
        // A guest is only logged out.
        if (UserSession.isLogin()) login()
    }

    /** A logged-in user not yet logged into IM as that user is logged in first; a guest is not. */
    fun joinGroup(roomId: String, callback: GroupJoinCallback) {
        if (!isLoggedIn() && UserSession.isLogin()) {
            login(object : Callback {
                // Both outcomes go on to join, so a failed login still attempts the join.
                override fun onSuccess(data: Any?) = join(roomId, callback)

                override fun onError(code: Int, msg: String?) = join(roomId, callback)
            })
        } else {
            join(roomId, callback)
        }
    }

    private fun join(roomId: String, callback: GroupJoinCallback) {
        V2TIMManager.getInstance().joinGroup(GroupIdCodec.encode(roomId), "", object : V2TIMCallback {
            override fun onSuccess() {
                // Each attempt ends with onConfirm after onSuccess or onError, and it is true only
                // on success.
                callback.onSuccess(roomId)
                callback.onConfirm(true)
            }

            override fun onError(code: Int, desc: String?) {
                Logger.log("[IM joinGroup] roomId=$roomId, code=$code, desc=$desc")
                callback.onError(code, desc)
                callback.onConfirm(false)
            }
        })
    }

    fun quitGroup(roomId: String) {
        V2TIMManager.getInstance().quitGroup(GroupIdCodec.encode(roomId), object : V2TIMCallback {
            // Success needs no action; a failure is only logged, and callers never hear of it.
            override fun onSuccess() {}

            override fun onError(code: Int, desc: String?) {
                Logger.log("[IM quitGroup] roomId=$roomId, code=$code, desc=$desc")
            }
        })
    }
}
