/*
 * Decides whether the current user may send messages in a one-to-one chat and keeps that decision
 * as a SendMessageState that the view reads through getChatState. initData reads the peer id from
 * the saved bundle and starts checkChatEnable. That first asks the IM friendship manager whether
 * the peer is a friend, and only for friends runs the server check, using a result cached in the
 * local database when it is under five minutes old. onNewMessages can switch a disabled state to
 * enabled once the peer is a friend, and onFriendAddedMessage reruns both checks. A ban result
 * opens a dialog whose buttons either close the page or delete the friend.
 */
package com.live.voice_room.bussness.chat.presenter

import android.content.Intent
import android.os.Bundle
import android.view.Gravity

import androidx.appcompat.app.AppCompatActivity

import activity.ActivityStack

import api.ApiService

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.TypeReference
import com.privador.library.ui.dialog.tips.TipsDialog
import com.privador.library.util.http.HttpErrorException
import com.privador.library.util.rx.RxUtils
import core.AppContext
import com.live.voice_room.bussness.chat.data.bean.CheckChatEnableResult
import com.live.voice_room.bussness.chat.data.bean.custom.CustomMessage
import com.live.voice_room.bussness.chat.presenter.control.IChatControl
import com.live.voice_room.bussness.chat.view.fragment.ChatFriendPageFragment
import com.live.voice_room.bussness.db.AppDatabase
import com.live.voice_room.bussness.db.bean.AcheChatEnableResult
import com.tencent.imsdk.v2.V2TIMFriendCheckResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tvoaudio.ndq.R

import org.greenrobot.eventbus.EventBus

import http.HttpCallback

import chat.send.GroupIdCodec

import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import loading.LoadingManager

import message.MessageInfoUtil

import user.UserSession

import app.common.Logger
import app.common.StringResources
import app.common.ToastUtil

class ChatPresenter(): IChatControl.IChatPresenter() {
    /**
     * Starts null and is set to a disabled state in initData before any check runs; every later
     * step replaces the whole object rather than changing it.
     */
    private var chatState: SendMessageState? = null
    /**
     * Peer id; it stays 0 when the bundle has no "chatId" entry or its value does not parse.
     */
    private var chatId: Long = 0L
    /**
     * Cache lifetime in milliseconds: 5 * 60 * 1000 = 300000, five minutes.
     */
    private var cacheDuration = 5 * 60 * 1000
    /**
     * Set true only in checkIsFriend on a matching friend result; nothing in this class sets it
     * back to false.
     */
    private var isFriend = false
    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {
        try {
            // Sending is refused until one of the asynchronous checks enables it.
            chatState = SendMessageState(false, AppContext.context.getString(R.string.chat_enable_false))
            val cIdStr = savedInstanceState?.getString("chatId")?:"0"
            // toLong throws on non-numeric text, so the catch resets chatId to 0 and
            // checkChatEnable is not reached.
            chatId = cIdStr.toLong()
            checkChatEnable(chatId)
        }catch (e: Exception) {
            chatId = 0L
            e.printStackTrace()
        }
    }

    override fun onFriendAddedMessage(groupId: String?) {
        // The event is acted on only when its group id equals the encoded id of this chat's peer.
        if (groupId != null && groupId == GroupIdCodec.encode(chatId.toString())) {
            checkIsFriend {
                if (it) {
                    checkApiChatEnable { view?.onChatEnableChecked() }
                }
            }
        }
    }

    /**
     * 消息列表监听/管理消息监听
     */
    override fun onNewMessages(list: List<V2TIMMessage>?) {
        // Acts only while chatting is disabled and the peer is a friend. The first qualifying
        // message enables chatting and returns, so later messages in the list are not examined.
        if (chatState?.isEnabled() != true && isFriend && !list.isNullOrEmpty()) {
            val messageInfoList = MessageInfoUtil.TIMMessages2MessageInfos(list, false)
            for (message in messageInfoList) {
                // Messages with msgType 32 or 48 enable chatting without further checks.
                if (message.msgType == 32 || message.msgType == 48) {
                    chatState = SendMessageState(true, "")
                    return
                }
                // 自定义消息，c_type 为 1002 时允许聊天
                if (message.msgType == 128) {
                    try {
                        val customData = message.timMessage.customElem.data
                        // The custom bytes are turned into a String with the platform default
                        // charset and parsed as CustomMessage<String> through the TypeReference
                        // subclass below. A parse failure is only printed, and the loop moves on.
                        val cType = JSON.parseObject(String(customData), CustomMessageStringType()).c_type
                        if (cType == 1002) {
                            chatState = SendMessageState(true, "")
                            return
                        }
                    }catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // A type-128 message without c_type 1002 never reaches the plain-message
                    // checks below.
                    continue
                }
                // 其它类型和好友招呼语不改变聊天状态
                if (message.msgType != 0 || message.extra.toString().contains(
                        StringResources.getString(R.string.friend_greet))) {
                    continue
                }
                // Reached only for msgType 0 whose extra text does not contain the friend
                // greeting.
                chatState = SendMessageState(true, "")
                return
            }
        }
    }

    override fun getChatState(): SendMessageState? {
        return chatState
    }

    /**
     * Reads the cache on an IO coroutine and runs the callback on the main thread. If a fresh
     * cached result fails to parse, the callback is not called and no request is sent.
     */
    private fun checkApiChatEnable(callback: (() -> Unit)? = null) {
        CoroutineScope(Dispatchers.IO).launch {
            val cacheChatEnable = AppDatabase.getInstance().acheChatEnableResultDao()
                .findByCheckUid(UserSession.getUserId(), chatId)
            if(cacheChatEnable != null && !cacheChatEnable.result.isNullOrEmpty()) {
                // Because of abs, a createTime in the future also counts as fresh. Example: a row
                // written 200000 ms ago is used, while one written 400000 ms ago falls through to
                // the request.
                if (abs(cacheChatEnable.createTime - System.currentTimeMillis()) <= cacheDuration) {
                    try {
                        Logger.log("checkIsFriend: 五分钟缓存时间内result=${cacheChatEnable.result}")
                        val result = JSON.parseObject(cacheChatEnable.result, CheckChatEnableResult::class.java)
                        withContext(Dispatchers.Main) {
                            applyCheckResult(result)
                            callback?.invoke()
                        }
                    }catch (e: JSONException) {
                        e.printStackTrace()
                    } finally {
                        LoadingManager.getInstance().dismiss()
                    }
                    // Ends the coroutine so the request below is skipped, including when parsing
                    // failed.
                    return@launch
                }
            }
            //请求接口
            withContext(Dispatchers.Main) {
                // Subscribed from the main thread, so the callbacks below update chatState and the
                // view there.
                ApiService.getInstance().checkChatEnable(chatId).`as`(RxUtils.autoDisposeConverter())
                    .subscribe(object : HttpCallback<CheckChatEnableResult>() {
                        override fun onError(e: HttpErrorException?) {
                            LoadingManager.getInstance().dismiss()
                            // An HTTP error leaves chatting disabled but still calls the callback,
                            // so the view is notified either way.
                            chatState = SendMessageState(false, AppContext.context.getString(R.string.chat_enable_false))
                            callback?.invoke()
                        }

                        override fun onSuccess(t: CheckChatEnableResult) {
                            CoroutineScope(Dispatchers.IO).launch {
                                // Deleting the old row before inserting keeps one cached result
                                // per user pair. This write runs on IO, while the result is
                                // applied on the main thread without waiting for it.
                                AppDatabase.getInstance().acheChatEnableResultDao()
                                    .deleteUsers(UserSession.getUserId(), chatId)
                                AppDatabase.getInstance().acheChatEnableResultDao().insertAll(
                                    AcheChatEnableResult(
                                        myUid = UserSession.getUserId(),
                                        checkUid = chatId,
                                        result = JSON.toJSONString(t),
                                        createTime = System.currentTimeMillis()
                                    )
                                )
                                Logger.log("checkIsFriend: 添加一条新的缓存")
                            }
                            LoadingManager.getInstance().dismiss()
                            applyCheckResult(t)
                            callback?.invoke()
                        }
                    })
            }
        }
    }

    /**
     * ban == 1 wins: chatting is disabled and the banned dialog opens. Otherwise verification == 1
     * enables chatting and any other value disables it. Example: ban 0 with verification 1
     * enables; ban 1 with verification 1 still disables.
     */
    private fun applyCheckResult(result: CheckChatEnableResult) {
        if (result.ban == 1) {
            chatState = SendMessageState(false, AppContext.context.getString(R.string.chat_enable_false))
            showBannedDialog()
        }else {
            if (result.verification == 1) {
                chatState = SendMessageState(true, "")
            }else {
                chatState = SendMessageState(false, AppContext.context.getString(R.string.chat_enable_false))
            }
        }
    }

    /**
     * 检查是否可以聊天
     * if(是好友) {
     *     走api判断
     * }else {
     *      禁止该用户发信息
     * }
     * 走api判断 -> 3个结果(
     *          是 -> 发送信息
     *          禁用 -> 弹窗
     *          否 -> 禁用该用户继续发信息
     *       )
     */
    override fun checkChatEnable(chatId: Long) {
        // The indicator is dismissed by whichever step ends the chain: checkIsFriend on a
        // non-friend result, or checkApiChatEnable.
        LoadingManager.getInstance().show()
        // A non-friend keeps the add-friend reason set by checkIsFriend; the view is notified in
        // both branches.
        checkIsFriend {
            if (it) {
                checkApiChatEnable {
                    view?.onChatEnableChecked()
                }
            }else {
                view?.onChatEnableChecked()
            }
        }
    }

    private fun checkIsFriend(callback: ((Boolean) -> Unit)? = null) {
        V2TIMManager.getFriendshipManager().checkFriend(listOf(GroupIdCodec.encode(chatId.toString())),
            2,
            object : V2TIMValueCallback<List<V2TIMFriendCheckResult>> {
                override fun onSuccess(results: List<V2TIMFriendCheckResult>?) {
                    if(results != null) {
                        val existingResult = results.firstOrNull()
                        if(existingResult != null) {
                            Logger.log("checkIsFriend: resultType=${existingResult.resultType}")
                            // Only resultType 3 counts as a friend. Other types, an empty list or
                            // null results fall through to the disabled add-friend state. The
                            // friend path leaves the loading indicator open for checkApiChatEnable
                            // to dismiss.
                            if (existingResult.resultType == 3) {
                                isFriend = true
                                callback?.invoke(true)
                                return
                            }
                        }
                    }
                    LoadingManager.getInstance().dismiss()
                    chatState = SendMessageState(false, AppContext.context.getString(R.string.chat_enable_add_friend))
                    callback?.invoke(false)
                }

                override fun onError(code: Int, desc: String?) {
                    Logger.log("checkIsFriend failure: code=$code, desc=$desc")
                    LoadingManager.getInstance().dismiss()
                    chatState = SendMessageState(false, AppContext.context.getString(R.string.chat_enable_add_friend))
                    callback?.invoke(false)
                }
            })
    }

    private fun deleteFriend(chatId: Long) {
        ApiService.getInstance().deleteFriend(chatId).`as`(RxUtils.autoDisposeConverter())
            .subscribe(object : HttpCallback<Any?>(HttpCallback.HttpObserverConfig()) {
                override fun onError(e: HttpErrorException?) {
                    // An error with subCode 4 is still shown as a successful deletion and posts
                    // FriendDeletedEvent; any other error only closes the page.
                    if (null != e && 4 == e.subCode) {
                        ToastUtil.showToastRes(R.string.delete_success)
                        EventBus.getDefault().post(
                            ChatFriendPageFragment.FriendDeletedEvent(
                                chatId
                            ))
                    }
                    view?.finishPage()
                }

                override fun onSuccess(result: Any?) {
                    CoroutineScope(Dispatchers.IO).launch {
                        // Clears the cached check for this pair, so the next check goes to the
                        // server.
                        AppDatabase.getInstance().acheChatEnableResultDao().deleteUsers(UserSession.getUserId(), chatId)
                    }
                    ToastUtil.showToastRes(R.string.delete_friend_success)
                    EventBus.getDefault().post(
                        ChatFriendPageFragment.FriendDeletedEvent(
                            chatId
                        ))
                    view?.finishPage()
                }
            })
    }

    private fun showBannedDialog() {
        val dialog = TipsDialog.Builder()
            .setGravity(Gravity.CENTER)
            .setTitle(StringResources.getString(R.string.str_other_user_banned))
            .setContent(StringResources.getString(R.string.delete_this_friend))
            .setCancelable(false)
            .addButton(StringResources.getString(R.string.cancel))
            .addButton(StringResources.getString(R.string.delete))
        val activity = ActivityStack.getInstance().currentActivity
        // The top activity must be an AppCompatActivity, or the cast throws ClassCastException.
        dialog.show(activity as AppCompatActivity).setOnButtonClickListener {
            onBannedDialogAction(it)
        }
    }

    /**
     * Indices follow the addButton order: 0 (cancel) closes the page, 1 (delete) calls
     * deleteFriend, and any other index does nothing.
     */
    private fun onBannedDialogAction(buttonIndex: Int) {
        when (buttonIndex) {
            0 -> view?.finishPage()
            1 -> deleteFriend(chatId)
        }
    }

    /**
     * Holds whether sending is allowed and the reason shown when it is not; the reason is empty
     * whenever the state is enabled.
     */
    data class SendMessageState(private val state: Boolean, private val reason: String) {
        fun isEnabled(): Boolean{
            return state
        }

        fun getReason(): String{
            return reason
        }
    }

    /**
     * The subclass keeps the generic argument String available at runtime, so fastjson can parse
     * custom message data into CustomMessage<String>.
     */
    class CustomMessageStringType : TypeReference<CustomMessage<String>>() {}

}
