/*
 * Handles new IM messages. For the two admin senders, the custom or text payload is parsed into a
 * BaseChat. It must then pass an age check, a recipient check, a same-mark check and a per-type
 * notifyTime check before it is posted. notifySameMarks and lastNotifyTimes keep state between
 * calls, so the outcome depends on the order messages arrive in.
 */
package im.chat

import user.UserSession
import app.common.Logger
import com.live.voice_room.bussness.chat.data.bean.BaseChat
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMMessage
import datetime.DateFormatter
import org.greenrobot.eventbus.EventBus
import com.alibaba.fastjson.JSON

/**
 * Filters IM messages from the two admin accounts, drops expired or repeated ones and forwards the
 * rest to EventBus.getDefault().post. Messages from other senders are only logged.
 */
class AdvancedChatListener : V2TIMAdvancedMsgListener() {
    val superAdminId = "admin_super"
    val notifyAdminId = "notify_admin"
    val testUserIds = listOf("test2903", "test123472023", "test2959", "test123473028" ,"test2",  "test66", "test49")
    /**
     * Marks already posted. The list is kept bounded by trimming its oldest half once it reaches
     * 600 entries.
     */
    val notifySameMarks = arrayListOf<String>()
    val ignoredTypes = listOf(241, 501, 630, 614)

    /**
     * Last accepted notifyTime for each message type. Because both start at 0, the first message
     * of type 548 or 549 passes only if its notifyTime is above 0.
     */
    val lastNotifyTimes = mutableMapOf(
        548 to 0L,
        549 to 0L
    )
    val systemUserId = 99L


    fun parseChatMessage(msg: V2TIMMessage): BaseChat? {
        //是否为自定义消息
        val content = if (msg.customElem != null) {
            // Custom payload bytes are decoded as UTF-8. A custom element is used in preference to
            // a text element.
            String(msg.customElem.data)
        } else if (msg.textElem != null) {
            msg.textElem.text
        } else null
        if (content.isNullOrEmpty()) return null


        return try {
            val chatMessage = JSON.parseObject(content, BaseChat::class.java)
            // msg.timestamp is in seconds. Example: timestamp 1000 checked at 1031000 ms is 31000
            // ms old, so it is dropped unless its type is in ignoredTypes. A timestamp of 0 never
            // expires.
            if (!ignoredTypes.contains(chatMessage.type) &&
                msg.timestamp > 0 && System.currentTimeMillis() - msg.timestamp * 1000 > 30 * 1000 //30秒以前的消息通知 视为过期消息
            ) {
                Logger.log("[receiveIMmsg]:msgID=" + msg.msgID + ";sender=" + msg.sender + ",Msg=" + content + ",flag=已过期：" + DateFormatter.formatTime(msg.timestamp * 1000))
                null
            } else {
                Logger.log(
                    "[receiveIMmsg]:msgID=" + msg.msgID +
                    ";sender=" + msg.sender + ",Msg=" + content
                )
                chatMessage
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun onRecvNewMessage(msg: V2TIMMessage?) {
        super.onRecvNewMessage(msg)
        val sender = msg?.sender
        if (msg != null && sender != null &&
            (sender == superAdminId || sender == notifyAdminId)
        ) {

            // Only group messages, or messages whose userId matches the current user or
            // systemUserId (compared as strings), go further.
            parseChatMessage(msg)?.also { chatMessage ->
                if (chatMessage.isGroupMessage || chatMessage.userId == UserSession.getUserId().toString() || chatMessage.userId == systemUserId.toString()) {

                    if (!chatMessage.notifySameMark.isNullOrEmpty()) {
                        //相同内容消息不做重复的提示
                        if (notifySameMarks.contains(chatMessage.notifySameMark)) return@also
                        // The mark is stored before the notifyTime check. A message rejected there
                        // still blocks later messages that carry the same mark.
                        notifySameMarks.add(chatMessage.notifySameMark!!)
                        // At 600 marks, the first 300 (the oldest added) are removed. The contains
                        // check keeps entries unique, so removeAll drops exactly those 300.
                        if (notifySameMarks.size >= 600) {
                            val list = arrayListOf<String>()
                            list.addAll(notifySameMarks.subList(0, notifySameMarks.size / 2))
                            notifySameMarks.removeAll(list)
                        }
                    }

                    if (lastNotifyTimes.containsKey(chatMessage.type)) {
                        // Only strictly newer times pass. With 1000 stored, notifyTime 1000 is
                        // dropped, while 1001 is posted and becomes the new bound.
                        if (chatMessage.notifyTime <= lastNotifyTimes[chatMessage.type]!!) {
                            Logger.log("[receiveIMmsg]:msgID=" + msg.msgID + ";sender=" + msg.sender + ",Msg=" + msg.customElem + ",flag=已过期：" + DateFormatter.formatTime(msg.timestamp * 1000))
                            return@also
                        }
                        lastNotifyTimes[chatMessage.type] = chatMessage.notifyTime
                    }

                    EventBus.getDefault().post(chatMessage)
                }
            }
        } else {
            // This branch is reached for a null message or a non-admin sender. Elements other than
            // text, image and sound get no log line.
            if (msg?.elemType != V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE && msg?.elemType != V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
                if (msg?.textElem != null) {
                    Logger.log("[receiveIMmsg]:msgID=" + msg?.msgID + ";sender=" + msg?.sender + ",Msg=[" + msg?.textElem?.text + "],flag=私聊[textElem]")
                }
            }else  if (msg?.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE ){
                Logger.log("[receiveIMmsg]:msgID=" + msg?.msgID + ";sender=" + msg?.sender + ",Msg=[图片],flag=私聊")
            }else if(msg?.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND){
                Logger.log("[receiveIMmsg]:msgID=" + msg?.msgID + ";sender=" + msg?.sender + ",Msg=[语音],flag=私聊")
            }
        }
    }
}
