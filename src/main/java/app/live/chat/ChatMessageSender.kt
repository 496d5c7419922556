/*
 * Builds the chat payloads a live room sends (text, @ mentions, public @ mentions, emoji, voice
 * volume) and sends each as a custom group message. Text and @ senders copy the sender's profile
 * from UserSession and, while a room is loaded, room decoration fields from LiveRoomManager. Each
 * payload is then serialized to JSON and sent as UTF-8 bytes to the group named by receiverId's
 * decimal string. The three text senders wrap the caller's Callback so that error 6014 calls
 * GroupChatManager.relogin(). Those wrappers also make success return the message object that was
 * built. Emoji and volume sends pass their listener straight through.
 */
package app.live.chat

import com.live.voice_room.bussness.chat.data.bean.ChatAtMessage
import com.live.voice_room.bussness.chat.data.bean.ChatMessage
import com.live.voice_room.bussness.chat.data.bean.ChatPublicAtMessage
import com.live.voice_room.bussness.chat.data.bean.EmojiBean
import com.live.voice_room.bussness.chat.data.bean.LiveVolumeChatMessage
import com.live.voice_room.bussness.live.manager.LiveRoomManager
import chat.send.GroupChatManager
import chat.send.ImMessageSender
import im.chat.Callback
import user.UserSession
import json.JsonUtils

/**
 * 聊天消息发送器，负责构造和发送各类聊天消息。
 *
 * 通过 sendMessage / sendEmoji / sendAtMessage 等方法发送消息。
 */
object ChatMessageSender {

    /**
     * 发送 @消息。
     */
    fun sendAtMessage(
        receiverId: Long,
        msg: String,
        receiverUserList: List<ChatAtMessage.ReceiverUser>,
        isPublic: Boolean,
        callback: Callback
    ) {
        // Public @ messages use their own bean and callback; the delegate is always given isPublic
        // = true, so it writes user type 6.
        if (isPublic) {
            sendPublicAtMessage(receiverId, msg, receiverUserList, true, callback)
            return
        }
        val atMessage = ChatAtMessage()
        atMessage.setUserId(receiverId)
        // The public case returned above, so isPublic is false on this path and the user type
        // written is always 5.
        atMessage.setUserType(if (isPublic) 6 else 5)
        // Sender identity comes from the current UserSession; avatar URL, numeric id and red-name
        // icon are read through separate UserSession calls rather than from userInfo.
        val userInfo = UserSession.getUserInfo()
        atMessage.setSendUserId(userInfo.id)
        atMessage.setNickname(userInfo.nickname)
        atMessage.setPlatformLevel(userInfo.platformLevel)
        atMessage.setWealthLevel(userInfo.wealthLevel)
        atMessage.setCharmLevel(userInfo.charmLevel)
        atMessage.setSex(userInfo.sex)
        atMessage.setHeadimgUrl(UserSession.avatarUrl())
        atMessage.setNumId(UserSession.getNumId())

        atMessage.setMess(msg)
        atMessage.setAtUserList(receiverUserList)
        atMessage.setRedNameIcon(UserSession.getRedNameIcon())
        // Room fields (manager, guardian, noble type and config, medal, headimg and bubble info)
        // are copied only when a room is loaded; with no room they keep whatever the bean holds by
        // default.
        val roomInfo = LiveRoomManager.getInstance().getRoomInfo()
        if (roomInfo != null) {
            // Manager and guardian values are sent as their toString() text, not as their original
            // type.
            atMessage.setRoomManager(roomInfo.getRoomManager().toString())
            atMessage.setRoomGuardian(roomInfo.getRoomGuardian().toString())
            atMessage.setNobleType(roomInfo.getNobleType())
            atMessage.setNobleConfig(roomInfo.getNobleConfig())
            atMessage.setUserMedal(roomInfo.getUserMedal())
            atMessage.setHeadimgInfo(roomInfo.getHeadimgInfo())
            atMessage.setBubbleInfo(roomInfo.getBubbleInfo())
        }
        // The whole bean becomes the message body, so any field set above is what receivers see.
        val messageJson = JsonUtils.toJSONString(atMessage)
        val atBody = messageJson.toByteArray(Charsets.UTF_8)
        // The wrapper returns this atMessage on success instead of the SDK's result.
        ImMessageSender.sendGroupCustomMessage(
            atBody,
            receiverId.toString(),
            AtMessageCallback(callback, atMessage)
        )
    }

    /**
     * 发送普通聊天消息。
     */
    fun sendMessage(receiverId: Long, msg: String, callback: Callback) {
        // Plain text uses user type 2 and, unlike the @ messages, stores the receiver id as a
        // String.
        val message = ChatMessage()
        message.setUserId(receiverId.toString())
        message.setUserType(2)
        val userInfo = UserSession.getUserInfo()
        message.setSendUserId(userInfo.id)
        message.setNickname(userInfo.nickname)
        message.setPlatformLevel(userInfo.platformLevel)
        message.setWealthLevel(userInfo.wealthLevel)
        message.setCharmLevel(userInfo.charmLevel)
        message.setSex(userInfo.sex)
        message.setHeadimgUrl(UserSession.avatarUrl())
        message.setNumId(UserSession.getNumId())

        message.setMess(msg)
        message.setRedNameIcon(UserSession.getRedNameIcon())
        // The same seven room fields are copied here as in both @ senders, again only when a room
        // is loaded.
        val roomInfo = LiveRoomManager.getInstance().getRoomInfo()
        if (roomInfo != null) {
            message.setRoomManager(roomInfo.getRoomManager().toString())
            message.setRoomGuardian(roomInfo.getRoomGuardian().toString())
            message.setNobleType(roomInfo.getNobleType())
            message.setNobleConfig(roomInfo.getNobleConfig())
            message.setUserMedal(roomInfo.getUserMedal())
            message.setHeadimgInfo(roomInfo.getHeadimgInfo())
            message.setBubbleInfo(roomInfo.getBubbleInfo())
        }
        val messageJson = JsonUtils.toJSONString(message)
        val messageBody = messageJson.toByteArray(Charsets.UTF_8)
        // ChatMessageCallback adds the 6014 relogin step and returns this message on success.
        ImMessageSender.sendGroupCustomMessage(
            messageBody,
            receiverId.toString(),
            ChatMessageCallback(callback, message)
        )
    }

    /**
     * 发送表情消息。
     */
    fun sendEmoji(receiverId: Long, emojiBean: EmojiBean, listener: Callback?) {
        // No sender profile fields are added to emoji payloads; only the room's user medal is, and
        // only when both the room and its medal are non-null, otherwise the bean's existing medal
        // stays.
        val roomInfo = LiveRoomManager.getInstance().getRoomInfo()
        if (roomInfo != null) {
            if (roomInfo.getUserMedal() != null) {
                // This writes into the caller's emojiBean, so the change is visible to the caller
                // after the send.
                emojiBean.userMedal = roomInfo.getUserMedal()
            }
        }
        val emojiJson = JsonUtils.toJSONString(emojiBean)
        val emojiBody = emojiJson.toByteArray(Charsets.UTF_8)
        // The nullable listener goes to the sender unwrapped, so error 6014 does not trigger
        // relogin here and success reports whatever the sender passes.
        ImMessageSender.sendGroupCustomMessage(emojiBody, receiverId.toString(), listener)
    }

    /**
     * 发送音量消息。
     */
    fun sendVolumeMessage(
        receiverId: Long,
        volumeBeans: MutableList<LiveVolumeChatMessage.VolumeBean>,
        listener: Callback?
    ) {
        // Volume payloads use user type 3 and carry only receiver id, sender id from
        // UserSession.getUserId() and the volumeBeans list.
        val volumeMessage = LiveVolumeChatMessage()
        volumeMessage.setUserType(3)
        volumeMessage.setUserId(receiverId)
        volumeMessage.setSendUserId(UserSession.getUserId())
        volumeMessage.setVoiceArr(volumeBeans)
        val volumeJson = JsonUtils.toJSONString(volumeMessage)
        val volumeBody = volumeJson.toByteArray(Charsets.UTF_8)
        // This is the only send in this object that passes the extra false argument to
        // sendGroupCustomMessage.
        ImMessageSender.sendGroupCustomMessage(volumeBody, receiverId.toString(), listener, false)
    }

    /**
     * 发送公屏 @消息。
     */
    fun sendPublicAtMessage(
        receiverId: Long,
        msg: String,
        receiverUserList: List<ChatAtMessage.ReceiverUser>,
        isPublic: Boolean,
        callback: Callback
    ) {
        // Builds a ChatPublicAtMessage with the same fields as the private @ path; reached from
        // sendAtMessage it gets type 6, while a direct call with isPublic = false yields type 5.
        val publicAtMessage = ChatPublicAtMessage()
        publicAtMessage.setUserId(receiverId)
        publicAtMessage.setUserType(if (isPublic) 6 else 5)
        val userInfo = UserSession.getUserInfo()
        publicAtMessage.setSendUserId(userInfo.id)
        publicAtMessage.setNickname(userInfo.nickname)
        publicAtMessage.setPlatformLevel(userInfo.platformLevel)
        publicAtMessage.setWealthLevel(userInfo.wealthLevel)
        publicAtMessage.setCharmLevel(userInfo.charmLevel)
        publicAtMessage.setSex(userInfo.sex)
        publicAtMessage.setHeadimgUrl(UserSession.avatarUrl())
        publicAtMessage.setNumId(UserSession.getNumId())

        publicAtMessage.setMess(msg)
        publicAtMessage.setAtUserList(receiverUserList)
        publicAtMessage.setRedNameIcon(UserSession.getRedNameIcon())
        val roomInfo = LiveRoomManager.getInstance().getRoomInfo()
        if (roomInfo != null) {
            publicAtMessage.setRoomManager(roomInfo.getRoomManager().toString())
            publicAtMessage.setRoomGuardian(roomInfo.getRoomGuardian().toString())
            publicAtMessage.setNobleType(roomInfo.getNobleType())
            publicAtMessage.setNobleConfig(roomInfo.getNobleConfig())
            publicAtMessage.setUserMedal(roomInfo.getUserMedal())
            publicAtMessage.setHeadimgInfo(roomInfo.getHeadimgInfo())
            publicAtMessage.setBubbleInfo(roomInfo.getBubbleInfo())
        }
        val publicAtJson = JsonUtils.toJSONString(publicAtMessage)
        val publicAtBody = publicAtJson.toByteArray(Charsets.UTF_8)
        // PublicAtMessageCallback returns this publicAtMessage on success.
        ImMessageSender.sendGroupCustomMessage(
            publicAtBody,
            receiverId.toString(),
            PublicAtMessageCallback(callback, publicAtMessage)
        )
    }

    /** 发送结果回调包装类，发送成功时透传原始消息对象。 */
    class ChatMessageCallback(
        private val listener: Callback,
        private val message: ChatMessage
    ) : Callback {
        /**
         * Error 6014 triggers GroupChatManager.relogin() and the error is still forwarded
         * afterwards; every other code is forwarded unchanged.
         */
        override fun onError(errorCode: Int, errorMessage: String?) {
            if (errorCode == 6014) {
                GroupChatManager.relogin()
            }
            listener.onError(errorCode, errorMessage)
        }

        /**
         * The SDK's result is dropped; the listener receives the ChatMessage built in sendMessage.
         */
        override fun onSuccess(any: Any?) {
            listener.onSuccess(message)
        }
    }

    /** 发送结果回调包装类，发送成功时透传原始对象（ChatAtMessage）。 */
    class AtMessageCallback(
        private val listener: Callback,
        private val message: ChatAtMessage
    ) : Callback {
        /**
         * Same 6014 relogin-then-forward rule as ChatMessageCallback.
         */
        override fun onError(errorCode: Int, errorMessage: String?) {
            if (errorCode == 6014) {
                GroupChatManager.relogin()
            }
            listener.onError(errorCode, errorMessage)
        }

        /**
         * Returns the ChatAtMessage that was sent, not the SDK result.
         */
        override fun onSuccess(any: Any?) {
            listener.onSuccess(message)
        }
    }

    /** 发送结果回调包装类，发送成功时透传原始对象（ChatPublicAtMessage）。 */
    class PublicAtMessageCallback(
        private val listener: Callback,
        private val message: ChatPublicAtMessage
    ) : Callback {
        /**
         * Same 6014 relogin-then-forward rule as ChatMessageCallback.
         */
        override fun onError(errorCode: Int, errorMessage: String?) {
            if (errorCode == 6014) {
                GroupChatManager.relogin()
            }
            listener.onError(errorCode, errorMessage)
        }

        /**
         * Returns the ChatPublicAtMessage that was sent, not the SDK result.
         */
        override fun onSuccess(any: Any?) {
            listener.onSuccess(message)
        }
    }
}
