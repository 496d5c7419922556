/*
 * Receives IM callbacks but acts only on group custom messages. The payload is decoded to a JSON
 * string and filtered by group ID and, inside a live room, by userId. It is then parsed by
 * fastjson into a bean class chosen by userType and posted on EventBus. C2C messages and group
 * text messages only reach the base implementation. Any exception during parsing or dispatch is
 * caught and logged with the message ID, sender and raw payload.
 */
package im.chat

import com.live.voice_room.bussness.chat.data.bean.ChatAtMessage
import com.live.voice_room.bussness.chat.data.bean.ChatMessage
import com.live.voice_room.bussness.chat.data.bean.ChatPublicAtMessage
import com.live.voice_room.bussness.chat.data.bean.EmojiBean
import com.live.voice_room.bussness.chat.data.bean.LiveVolumeChatMessage
import com.live.voice_room.bussness.live.manager.LiveRoomManager
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener
import com.tencent.imsdk.v2.V2TIMUserInfo
import user.UserSession
import app.common.Logger
import org.greenrobot.eventbus.EventBus
import com.alibaba.fastjson.JSON
import org.json.JSONObject

class SimpleChatListener : V2TIMSimpleMsgListener() {
        /**
         * 收到 C2C 自定义（信令）消息回调
         *
         * @param msgID 消息 ID
         * @param sender 消息发送者信息
         * @param customData 自定义数据
         */
        override fun onRecvC2CCustomMessage(msgID: String?, sender: V2TIMUserInfo?, customData: ByteArray?) {
            // Only the base handler runs, so C2C custom data is never dispatched.
            super.onRecvC2CCustomMessage(msgID, sender, customData)

        }

        /**
         * 收到 C2C 文本消息回调
         *
         * @param msgID 消息 ID
         * @param sender 消息发送者的用户信息
         * @param text 文本消息text
         */
        override fun onRecvC2CTextMessage(msgID: String?, sender: V2TIMUserInfo?, text: String?) {
            super.onRecvC2CTextMessage(msgID, sender, text)

        }


        /**
         * 收到群 Custom（信令）消息回调
         *
         * @param msgID 消息 ID
         * @param groupID 群 ID
         * @param sender 消息发送者信息
         * @param customData 自定义数据
         */
        override fun onRecvGroupCustomMessage(msgID: String?, groupID: String?, sender: V2TIMGroupMemberInfo?, customData: ByteArray?) {
            super.onRecvGroupCustomMessage(msgID, groupID, sender, customData)
            //过滤测试群
            if (groupID!!.contains("test")) return
            // An absent or empty payload is ignored without a log line.
            if (customData != null && customData.isNotEmpty()) {
                val msg = String(customData)

                // runCatching is inline, so the return below exits the whole callback and skips
                // the failure log. Invalid JSON, a missing userId or userType, or a non-numeric
                // userId all turn into a failed Result.
                runCatching {
                    val jsonObject  = JSONObject(msg)
                    val userId = jsonObject.getString("userId")
                    // In a live room, only messages whose userId equals the room ID or the current
                    // user's ID are posted. Example: with roomId 500 and own ID 42, userId "77" is
                    // dropped and "500" passes. Outside a live room nothing is filtered here.
                    if(LiveRoomManager.getInstance().isLiveRoom() && (userId.toLong() != LiveRoomManager.getInstance().roomId) && (userId.toLong() != UserSession.getUserId())){
                        return
                    }
                    // Each known userType selects the bean class passed to fastjson. An unmatched
                    // userType is ignored without logging, and type 3 is posted without a log
                    // line.
                    when(jsonObject.getInt("userType")){
                        2 ->{
                            Logger.log("[receiveIMmsg]:msgID=" + msgID + ";sender=" + sender?.userID + ",Msg=" + msg + ",flag=公屏聊天")

                            EventBus.getDefault().post(JSON.parseObject(msg, ChatMessage::class.java))

                        }
                        5->{
                            Logger.log("[receiveIMmsg]:msgID=" + msgID + ";sender=" + sender?.userID + ",Msg=" + msg + ",flag=直播间私聊@消息")

                            EventBus.getDefault().post(JSON.parseObject(msg, ChatAtMessage::class.java))

                        }
                        6->{
                            Logger.log("[receiveIMmsg]:msgID=" + msgID + ";sender=" + sender?.userID + ",Msg=" + msg + ",flag=直播间公屏@消息")

                            EventBus.getDefault().post(JSON.parseObject(msg, ChatPublicAtMessage::class.java))

                        }
                        3->{
                            EventBus.getDefault().post(JSON.parseObject(msg, LiveVolumeChatMessage::class.java))
                        }
                        4->{
                            Logger.log("[receiveIMmsg]:msgID=" + msgID + ";sender=" + sender?.userID + ",Msg=" + msg + ",flag=表情")
                            EventBus.getDefault().post(JSON.parseObject(msg, EmojiBean::class.java))
                        }

                    }


                }.also {
                    // Only failures are logged, with the exception message appended.
                    if(it.isFailure){
                        Logger.log("[receiveIMmsg onFailure]:msgID=" + msgID + ";sender=" + sender?.userID + ",Msg=" + msg + ",flag=onFailure:" + it.exceptionOrNull()?.message)

                    }
                }
            }
        }

        /**
         * Group text messages are not dispatched; only the base handler runs.
         */
        override fun onRecvGroupTextMessage(msgID: String?, groupID: String?, sender: V2TIMGroupMemberInfo?, text: String?) {
            super.onRecvGroupTextMessage(msgID, groupID, sender, text)

        }
    }
