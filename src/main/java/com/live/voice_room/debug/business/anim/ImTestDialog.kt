/*
 * Debug dialog that joins the room's group chat when it opens, then sends a CDN-change notice into
 * that group when a test item is tapped. The notice goes out as message type 611, and the same
 * notice follows 10 seconds later as type 612. Item 0 sends it with cdnType 0 and blank URLs. Item
 * 1 first fetches the room's push URL and then its pull URL through LiveApi, and fills them in
 * with cdnType 1. Every send wraps the notice JSON in a BaseChat envelope, serializes that as
 * well, and reports the result by toast or error log.
 */
package com.live.voice_room.debug.business.anim

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.privador.library.util.http.HttpErrorException
import com.live.voice_room.bussness.chat.data.bean.BaseChat
import com.live.voice_room.bussness.live.data.LiveApi
import com.live.voice_room.bussness.live.data.bean.PullUrlResult
import com.live.voice_room.bussness.live.data.imresult.CdnChangerNotice
import com.live.voice_room.debug.business.DebugBusinessMainActivity
import com.live.voice_room.debug.business.TestBusinessBaseDialog
import json.JsonUtils
import im.chat.Callback
import im.chat.GroupJoinCallback
import app.common.Logger
import app.common.ToastUtil
import chat.send.GroupChatManager
import chat.send.ImMessageSender
import http.HttpCallback

class ImTestDialog : TestBusinessBaseDialog() {

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The join is started before the items are shown. If the join fails, the error callback
        // dismisses the dialog, so sends are only useful after the success toast.
        joinGroupChat()
        initTestItems()
        mRadioGroupType.visibility = View.GONE
    }

    /**
     * The ids here are the index values that sendTestNotice switches on: 0 builds the notice
     * locally, and 1 waits for fetched URLs.
     */
    override fun getTestItems(): List<DebugBusinessMainActivity.TestItem> {
        val list = ArrayList<DebugBusinessMainActivity.TestItem>()
        list.add(DebugBusinessMainActivity.TestItem(0, "CDN切换\n不使用CDN"))
        list.add(DebugBusinessMainActivity.TestItem(1, "CDN切换\n切换推拉流地址"))
        return list
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun joinGroupChat() {
        GroupChatManager.joinGroup(roomId, object : GroupJoinCallback {
            override fun onSuccess(data: Any?) {
                ToastUtil.showToast("加入群聊成功")
            }

            override fun onError(errCode: Int, errMsg: String?) {
                ToastUtil.showToast("加入群聊失败")
                dismiss()
            }

            override fun onConfirm(state: Boolean) {}
        })
    }

    override fun sendTestNotice(index: Int) {
        when (index) {
            0 -> {
                val cdnChangerNotice = CdnChangerNotice().apply {
                    // toLong throws NumberFormatException if roomId is not numeric, and in that
                    // case nothing is sent.
                    roomId = this@ImTestDialog.roomId.toLong()
                    cdnType = 0
                    pushStreamUrl = ""
                    rtmpPullStreamUrl = ""
                }
                sendImMessage(611, JsonUtils.toJSONString(cdnChangerNotice))
                // The same notice object is serialized again for the delayed send, so both
                // messages carry identical data. 10 * 1000L gives a 10000 ms delay.
                val handler = Handler(Looper.myLooper()!!)
                handler.postDelayed({
                    sendImMessage(612, JsonUtils.toJSONString(cdnChangerNotice))
                }, 10 * 1000L)
            }
            1 -> {
                // fetchStreamUrls fills the list in request order, so urls[0] is always the push
                // URL and urls[1] is the pull URL.
                fetchStreamUrls(roomId) { urls ->
                    val cdnChangerNotice = CdnChangerNotice().apply {
                        roomId = this@ImTestDialog.roomId.toLong()
                        cdnType = 1
                        pushStreamUrl = urls[0]
                        rtmpPullStreamUrl = urls[1]
                    }
                    sendImMessage(611, JsonUtils.toJSONString(cdnChangerNotice))
                    // Looper.myLooper() here is the looper of the thread that runs the pull-URL
                    // success callback, and the delayed 612 send is posted to it.
                    val handler = Handler(Looper.myLooper()!!)
                    handler.postDelayed({
                        sendImMessage(612, JsonUtils.toJSONString(cdnChangerNotice))
                    }, 10 * 1000L)
                }
            }
            else -> {
                ToastUtil.showToast("暂不支持测试")
            }
        }
    }

    /**
     * In the envelope, userId carries roomId and type carries the message code, while the notice's
     * own JSON string goes into data. The notice therefore appears as an escaped string inside the
     * outer JSON.
     */
    private fun sendImMessage(type: Int, data: String) {
        val baseChat = BaseChat().apply {
            this.userType = 2
            this.userId = roomId
            this.type = type
            this.notifyTitle = "切换CDN测试IM"
            this.data = data
        }
        // The message goes to the group keyed by roomId, which is the same group joinGroupChat
        // joined.
        ImMessageSender.sendGroupTextMessage(JsonUtils.toJSONString(baseChat), roomId, SendCallback())
    }

    /**
     * A new instance is passed for each send. Success shows a toast, and failure is only logged
     * with its code and message.
     */
    private class SendCallback : Callback {
        override fun onSuccess(data: Any?) {
            ToastUtil.showToast("发送成功")
        }

        override fun onError(code: Int, msg: String?) {
            Logger.e("发送失败（errCode=$code, errMsg=$msg）")
        }
    }

    // Collects the push URL first, then the pull URL, and hands both to onComplete
    @SuppressLint("AutoDispose")
    private fun fetchStreamUrls(roomId: String, onComplete: (urls: List<String>) -> Unit) {
        // The pull request starts only inside the push success callback. This nesting fixes the
        // list order and means onComplete runs only after both requests succeed.
        val urls = mutableListOf<String>()
        // If roomPublishStreamUrl returns null, the safe call skips subscribe, so no request is
        // made and onComplete is never reached.
        LiveApi.getInstance().roomPublishStreamUrl(roomId)?.subscribe(object : HttpCallback<String>() {
            override fun onSuccess(pushUrl: String?) {
                urls += pushUrl!!
                LiveApi.getInstance().roomPullStreamUrl(roomId)?.subscribe(object : HttpCallback<PullUrlResult>() {
                    override fun onSuccess(data: PullUrlResult?) {
                        urls += data!!.rtmpPullStreamUrl
                        onComplete(urls)
                    }

                    override fun onFailure(errorException: HttpErrorException?) {

                    }
                })
            }

            override fun onFailure(errorException: HttpErrorException?) {

            }
        })
    }

}
