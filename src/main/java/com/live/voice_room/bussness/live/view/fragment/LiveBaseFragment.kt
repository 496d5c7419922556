/*
 * Serves as the base fragment for the live room screen: it registers itself as the LiveEngine
 * event handler and reacts to RTC callbacks. Most callbacks only log. The ones with effect forward
 * speaker volumes to the UI and, for the anchor, to chat. Others route CDN push and transcoding
 * results to CdnTranscodingManager, restart or rebuild the PK channel media relay on failure, and
 * show network warnings. View work from engine callbacks is moved to the main thread through
 * runOnUiThread, View.post or a main-looper Handler. Registration happens in initView, while
 * removal in onDestroyView depends on the room type.
 */
package com.live.voice_room.bussness.live.view.fragment

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.annotation.IdRes
import com.privador.library.ui.base.HFragment
import com.privador.library.ui.base.mvp.HMvpPresenter
import com.live.voice_room.bussness.chat.data.bean.LiveVolumeChatMessage
import com.live.voice_room.bussness.live.LiveEngine
import com.live.voice_room.bussness.live.manager.CdnTranscodingManager
import com.live.voice_room.bussness.live.manager.LiveAnchorPkManager
import com.live.voice_room.bussness.live.manager.LiveRoomManager
import com.live.voice_room.bussness.live.manager.LiveVoiceLinkerManager
import com.live.voice_room.bussness.live.view.widget.LiveNetworkStateView
import com.tvoaudio.ndq.R
import io.agora.rtc.Constants
import io.agora.rtc.IRtcEngineEventHandler
import app.live.chat.ChatMessageSender
import com.live.voice_room.bussness.live.LiveEventListener
import user.UserSession
import com.live.voice_room.bussness.live.PkVideoSource
import app.common.Logger

open class LiveBaseFragment<T : HMvpPresenter<*>> : HFragment<T>(), LiveEventListener {

    // 缓存每个view
    private val viewCache = mutableMapOf<Int, View>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_live_room
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun initListener() {
    }

    override fun initView(view: View) {
        // Removing every handler first leaves this fragment as the only one. This drops any
        // handler an earlier screen left registered, and avoids a double registration if initView
        // runs again.
        LiveEngine.getInstance().removeAllEventHandlers()
        LiveEngine.getInstance().addEventHandler(this)
    }

    /**
     * With the default null, onNetworkStateUpdate does nothing, so only a subclass that returns a
     * view gets network warnings. The warning itself is shown on the R.id.layout_network view
     * found by id, not on the returned view.
     */
    open fun getNetworkStateView(): LiveNetworkStateView? { return null }

    /**
     * Set true by onRequestToken and false by onTokenPrivilegeWillExpire; nothing in this class
     * reads it.
     */
    private var tokenRequested = false
    fun onTokenExpiring() {}

    override fun onDestroyView() {
        // Unregisters only for video live or when not in a live room. In an audio live room the
        // fragment stays registered after its view is gone, until some later removeEventHandler or
        // removeAllEventHandlers call.
        if (LiveRoomManager.getInstance().isVideoLive() || !LiveRoomManager.getInstance().isLiveRoom()) {
            unregisterEngineListener()
        }
        super.onDestroyView()
        clearViewCache()
    }

    fun unregisterEngineListener() {
        LiveEngine.getInstance().removeEventHandler(this)
    }

    /**
     * Returns the cached view for the id, or searches the root view and caches a non-null result.
     * It returns null before the view exists, and the unchecked cast fails at the caller if T is
     * wrong.
     */
    fun <T : View?> findCachedView(@IdRes id: Int): T? {
        val cachedView = viewCache[id]
        return if (cachedView != null)
            cachedView as T
        else {
            // 以id为key，找到的view存入缓存
            val view = this.view?.findViewById<T>(id)
            if (view != null) {
                viewCache[id] = view
            }
            view
        }
    }

    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        Logger.log("onJoinChannelSuccess{channel=$channel ，uid=$uid, elapsed=$elapsed}")
    }

    override fun onRejoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        Logger.log("onRejoinChannelSuccess{channel=$channel ，uid=$uid}")
        // Only the anchor of a live room asks for transcoding again after a rejoin, passing the
        // fixed argument -3.
        if (LiveRoomManager.getInstance().isAnchor() && LiveRoomManager.getInstance().isLiveRoom()) {
            CdnTranscodingManager.getInstance().tryTranscoding(-3)
        }
    }

    override fun onLeaveChannel(stats: IRtcEngineEventHandler.RtcStats?) {
        Logger.log("onLeaveChannel{stats=$stats}")
    }

    override fun onAudioVolumeIndication(speakers: Array<out IRtcEngineEventHandler.AudioVolumeInfo>?, totalVolume: Int) {
        // Volume handling applies only to audio live rooms; video live and non-live rooms return
        // at once.
        if (!LiveRoomManager.getInstance().isLiveRoom() || LiveRoomManager.getInstance().isVideoLive()) {
            return
        }
        // 本地说话人的uid为0，换成当前用户id
        for (speaker in speakers!!) {
            if (speaker.uid == 0) {
                speaker.uid = UserSession.getUserId().toInt()
                break
            }
        }
        // The UI dispatch is queued, while the anchor's chat send below runs at once on the
        // callback thread; both work on the same array.
        activity?.runOnUiThread {
            dispatchAudioVolume(speakers)
        }

        //仅房主发送音量信息
        if (LiveRoomManager.getInstance().isAnchor()) {
            // With entries (uid 42, volume 80) and (uid 7, volume 0), the list holds one bean for
            // 42 with volume 80; when every volume is 0 the list stays empty and no message is
            // sent.
            val list = mutableListOf<LiveVolumeChatMessage.VolumeBean>()
            speakers.forEach { speaker ->
                if (speaker.volume > 0) {
                    val volumeBean = LiveVolumeChatMessage.VolumeBean()
                    volumeBean.setUserId(speaker.uid.toLong())
                    volumeBean.setVoiceVolume(speaker.volume)
                    list.add(volumeBean)
                }
            }
            if (list.size > 0)
                ChatMessageSender.sendVolumeMessage(LiveRoomManager.getInstance().roomId, list, null)
        }
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        Logger.log("onUserJoined{uid=${uid}，elapsed=${elapsed}}")
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        Logger.log("onUserOffline{uid=${uid}，reason=${reason}}")
    }

    override fun onRequestToken() {
        tokenRequested = true
        Logger.log("onRequestToken()")
    }

    override fun onTokenPrivilegeWillExpire(token: String?) {
        Logger.log("onTokenPrivilegeWillExpire() $token")
        tokenRequested = false
        onTokenExpiring()
    }

    override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        Logger.log("onRemoteAudioStateChanged{uid=${uid}，state=${state}}，reason=${reason}}，elapsed=${elapsed}}")
    }

    override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        Logger.log("onRemoteVideoStateChanged{uid=${uid}，state=${state}}，reason=${reason}}，elapsed=${elapsed}}")
    }

    override fun onStreamPublished(url: String?, state: Int, errCode: Int) {
        Logger.log("onStreamUrlPublished{url=${url}，state=${state}}，errCode=${errCode}}")
        if (LiveRoomManager.getInstance().isLiveRoom()) {
            // Only results for the URL that CdnTranscodingManager currently publishes are handled,
            // and they are handled on the UI thread.
            if (url == CdnTranscodingManager.getInstance().getRtmpPublishUrl()) {
                activity?.runOnUiThread {
                    handleTranscodingState(state, errCode)
                }
            }
        }
    }

    override fun onNetworkQuality(uid: Int, quality: Int) {
    }

    override fun onNetworkStateUpdate(type: Int, subType: Int, state: Int) {
        // Posting to the state view runs the update on the UI thread, because updateNetworkState
        // touches views.
        getNetworkStateView()?.post { updateNetworkState(state, this) }
    }

    override fun onTranscodingUpdated() {
        if (!LiveRoomManager.getInstance().isLiveRoom()) {
            return
        }
        CdnTranscodingManager.getInstance().transcodingSuccess()
        Logger.log("onTranscodingUpdated Success")
    }

    companion object {
        /**
         * The fragment is passed in because companion functions have no instance. State 3 or 4
         * calls showPoolNetwork, 5 or 6 calls showVeryPoolNetwork, and any other state leaves the
         * view unchanged.
         */
        private fun updateNetworkState(state: Int, fragment: LiveBaseFragment<*>) {
            when (state) {
                3, 4 -> {
                    val stateView: LiveNetworkStateView? = fragment.findCachedView(R.id.layout_network)
                    stateView?.showPoolNetwork()
                }
                5, 6 -> {
                    val stateView: LiveNetworkStateView? = fragment.findCachedView(R.id.layout_network)
                    stateView?.showVeryPoolNetwork()
                }
            }
        }

        /**
         * Hands the speakers to the listener registered with LiveVoiceLinkerManager; with no
         * listener the update is dropped.
         */
        private fun dispatchAudioVolume(speakers: Array<out IRtcEngineEventHandler.AudioVolumeInfo>?) {
            val audioVolumeListener = LiveVoiceLinkerManager.instance.getAudioVolumeListener()
            audioVolumeListener?.onAudioVolume(speakers)

        }


        /**
         * For state 4, errCode 1, 2, 7, 8 or 10 reports a failed attempt, and 3, 4, 5, 6 or 9
         * starts another attempt; for example, code 5 calls tryTranscoding(5). Other codes in
         * state 4 are ignored. For state 2, only errCode 0 counts as success, and every other
         * state does nothing.
         */
        private fun handleTranscodingState(state: Int, errCode: Int) {
            if (state == 4) {
                //转码失败
                when (errCode) {
                    1, 2, 7, 8, 10 -> {
                        CdnTranscodingManager.getInstance().transcodingTryFailure(errCode)
                    }

                    3, 4, 5, 6, 9 -> {
                        CdnTranscodingManager.getInstance().tryTranscoding(errCode)
                    }

                    else -> {}
                }
            } else if (state == 2) {
                if (errCode == 0) {
                    //转码成功
                    CdnTranscodingManager.getInstance().transcodingSuccess()
                }
            }
        }

        /**
         * Returns early without room info or with a target room id of 0 or less. Otherwise it sets
         * PkVideoSource as the engine's video source and rejoins the own room's channel with the
         * current user id. Only then does it restart the relay to the target room and the PK
         * transcoding attempt.
         */
        private fun startPkMedia() {
            if (LiveRoomManager.getInstance().getRoomInfo() == null) {
                return
            }
            if (LiveAnchorPkManager.instance.targetRoomId <= 0) return
            LiveEngine.getInstance().getRtcEngine()?.setVideoSource(PkVideoSource())
            LiveEngine.getInstance().joinChannel(LiveRoomManager.getInstance().getRoomInfo()?.roomId.toString(), UserSession.getUserId().toInt())
            //开始转推
            LiveAnchorPkManager.instance.startChannelMedia(LiveAnchorPkManager.instance.targetRoomId.toString())
            //进行转码试验
            CdnTranscodingManager.getInstance().startPkTryTranscoding()
        }
    }

    override fun onChannelMediaRelayStateChanged(state: Int, code: Int) {
        Logger.log("onChannelMediaRelayStateChanged{state=${state}，code=${code}}")
        // Acts only for the anchor of a live room while the PK state is not none and a positive
        // target room id is set.
        if (LiveRoomManager.getInstance().isLiveRoom() && LiveRoomManager.getInstance().isAnchor()) {
            if (!LiveAnchorPkManager.instance.isPkNone()) {
                if (LiveAnchorPkManager.instance.targetRoomId <= 0) {
                    return
                }
                // Codes 2 and 8 tear down the relay and leave the channel, then rebuild everything
                // after 1000 ms. Any other code in the failure state only restarts the relay.
                if (state == Constants.RELAY_STATE_FAILURE) {
                    if (code == 2 || code == 8) {
                        LiveAnchorPkManager.instance.stopChannelMedia()
                        LiveEngine.getInstance().leaveChannel()
                        // Runs on the main looper after 1000 ms. startPkMedia checks room info and
                        // target id again, so a PK that ended during the delay is not restarted.
                        Handler(Looper.getMainLooper()).postDelayed({
                            startPkMedia()
                        }, 1000)
                    } else {
                        LiveAnchorPkManager.instance.startChannelMedia(LiveAnchorPkManager.instance.targetRoomId.toString())
                    }
                }
            }
        }
    }

    override fun onChannelMediaRelayEvent(code: Int) {
        Logger.log("onChannelMediaRelayEvent{code=$code}")
    }

    override fun onConnectionStateChanged(state: Int, reason: Int) {
        Logger.log("onConnectionStateChanged{state=${state}，reason=${reason}}")
    }
}
