/*
 * Sends one-to-one and group IM messages through the Tencent IM SDK and logs each result before
 * passing it to the caller's Callback. One-to-one sends go through the message manager with
 * SingleSendCallback. Group custom and text sends go through V2TIMManager.getInstance() with
 * GroupCustomSendCallback or GroupTextSendCallback. Every user or group id is passed through
 * GroupIdCodec.encode before it reaches the SDK. On success the single-send callback hands the
 * sent message to the caller, while both group callbacks hand over a new Any(), so group callers
 * never see the sent message.
 */
package chat.send

import app.common.Logger
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMValueCallback
import im.chat.Callback

object ImMessageSender {

    fun sendSingleMessage(v2TIMMessage: V2TIMMessage, userId:String,callback: Callback) {
        // The SDK arguments are the encoded id as receiver, a null group id so the send is
        // one-to-one, priority 0, not online-only, and no offline push info.
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage,GroupIdCodec.encode(userId),null,0,false,null,SingleSendCallback(callback))
    }

    /*发群消息*/
    fun sendGroupCustomMessage(value: ByteArray, groupId: String, callback: Callback?, isLog:Boolean = true
    ) {
        // 发送群组自定义消息
        V2TIMManager.getInstance().sendGroupCustomMessage(
            value,GroupIdCodec.encode(groupId), V2TIMMessage.V2TIM_PRIORITY_NORMAL,GroupCustomSendCallback(isLog,value,callback))
    }

    /*发送群组文字消息*/
    fun sendGroupTextMessage(value: String, groupId:String, callback: Callback?) {
       // The callback keeps the text itself, because the success and error logs print it rather
       // than reading it back from the message.
       V2TIMManager.getInstance()
           .sendGroupTextMessage(value,GroupIdCodec.encode(groupId), V2TIMMessage.V2TIM_PRIORITY_NORMAL,GroupTextSendCallback(value,callback))
    }


    /**
     * Only the first matching branch logs: image and sound messages log a fixed placeholder label
     * instead of their content, then text, then custom data. A null message or one of another type
     * logs nothing but still reaches the caller.
     */
    class SingleSendCallback(private val callback: Callback): V2TIMSendCallback<V2TIMMessage> {
        override fun onSuccess(message: V2TIMMessage?) {
            val elemType = message?.elemType
            when {
                elemType != null && elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> {
                    Logger.log("[sendIMmsg]:imID=" + V2TIMManager.getInstance().loginUser + ";sendMsg=[图片];sendResult=success,errorMsg=null;msgID=" + message?.getMsgID() + ",flag=私聊")
                }

                elemType != null && elemType == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> {
                    Logger.log("[sendIMmsg]:imID=" + V2TIMManager.getInstance().loginUser + ";sendMsg=[语音];sendResult=success,errorMsg=null;msgID=" + message?.getMsgID() + ",flag=私聊")
                }

                // This check comes after the image and sound checks, so an image or sound message
                // that also carries a text element is logged by its label, not its text.
                message?.textElem != null -> {
                    Logger.log(
                        "[sendIMmsg]:imID=" + V2TIMManager.getInstance().loginUser + ";sendMsg=" + message.textElem.text + ";sendResult=success,errorMsg=null;msgID=" + message.msgID + ",flag=私聊"
                    )
                }

                message?.customElem != null -> {
                    Logger.log(
                        "[sendIMmsg]:imID=" + V2TIMManager.getInstance().loginUser + ";sendMsg=" + message.customElem.data + ";sendResult=success,errorMsg=null;msgID=" + message.msgID + ",flag=私聊"
                    )
                }
            }
            // This runs after any branch or none, and may pass null when the SDK gave no message.
            callback.onSuccess(message)
        }

        override fun onError(code: Int, desc: String) {
            // No message exists on failure, so sendMsg is left empty and msgID is written as 0.
            Logger.log("[sendIMmsg]:imID=" + V2TIMManager.getInstance().loginUser + ";sendMsg=;sendResult=error,errorMsg=" + desc + ";code=" + code + ";msgID=0,flag=私聊")
            callback.onError(code,desc)
        }

        /**
         * Upload progress for media messages is ignored and not forwarded to the caller.
         */
        override fun onProgress(progress: Int) {

        }

    }

    /**
     * isLog lets a caller silence both the success and error logs for frequent payloads; the raw
     * bytes are kept only so they can be decoded into the log line.
     */
    class GroupCustomSendCallback(private val isLog:Boolean,val customs:ByteArray,val callback: Callback?) : V2TIMValueCallback<V2TIMMessage> {
        override fun onSuccess(message: V2TIMMessage?) {
            if (isLog) {
                // String(ByteArray) decodes as UTF-8, so non-text payloads show up garbled in the
                // log but do not stop the send.
                Logger.log("[sendIMmsg]:imID=" + V2TIMManager.getInstance().loginUser + ";sendMsg=" + String(
                    customs
                ) + ";sendResult=success,errorMsg=null;msgID=" + message?.msgID)
            }
            // The caller is optional; when it is null the result is only logged.
            callback?.onSuccess(Any())
        }

        override fun onError(code: Int, desc: String?) {
            if (isLog) {
                Logger.log("[sendIMmsg]:imID=" + V2TIMManager.getInstance().loginUser + ";sendMsg=" + String(
                    customs
                ) + ";sendResult=error,errorMsg=" + desc + ";msgID=0")
            }
            callback?.onError(code, desc)
        }

    }

    /**
     * Unlike the custom-message callback, this one has no isLog flag, so every group text send is
     * logged.
     */
    class GroupTextSendCallback(val text:String, val callback: Callback?) : V2TIMValueCallback<V2TIMMessage> {
        override fun onSuccess(message: V2TIMMessage?) {
            Logger.log("[sendIMmsg]:imID=" + V2TIMManager.getInstance().loginUser + ";sendMsg=" + text + ";sendResult=success,errorMsg=null;msgID=" + message?.msgID)
            callback?.onSuccess(Any())
        }

        override fun onError(code: Int, desc: String?) {
            Logger.log("[sendIMmsg]:imID=" + V2TIMManager.getInstance().loginUser + ";sendMsg=" + text + ";sendResult=error,errorMsg=" + desc + ";msgID=0")
            callback?.onError(code, desc)
        }

    }



}
