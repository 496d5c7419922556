/*
 * Wraps one RTC engine for the whole process, with joining, leaving and media switches that create
 * the engine on demand. Joining converts the room id to a channel name with GroupIdCodec and
 * remembers it, so a repeat join of the same room does nothing and a join to another room leaves
 * first. One internal event handler receives every engine callback and fans it out to the
 * registered listeners. It also records the connection state in ConnectionStateHolder. destroy
 * releases the engine, and the next call that needs it builds a fresh one.
 */
package com.live.voice_room.bussness.live

import chat.send.GroupIdCodec
import core.AppContext
import com.live.voice_room.bussness.live.manager.LiveRoomManager
import io.agora.rtc.Constants
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The room's RTC engine: one per process, created on first use, joined to the room's channel
 * (the room id encoded as the IM group id, as the PK relay names it). Every event goes to the
 * registered LiveEventListeners.
 */
class LiveEngine private constructor() {
    /**
     * Null before the first initEngine and after destroy; methods that do not call initEngine do
     * nothing while it is null.
     */
    private var rtcEngine: RtcEngine? = null
    /**
     * Copy-on-write, so a listener may add or remove listeners while an event is being delivered;
     * that delivery goes on over the old list.
     */
    private val listeners = CopyOnWriteArrayList<LiveEventListener>()

    /** Channel joined, or null. */
    private var channelName: String? = null

    fun getRtcEngine(): RtcEngine? = rtcEngine

    /**
     * Creating the engine happens only once; each new engine reports volumes every 500 ms and
     * starts in the audience role until setClientRole changes it.
     */
    fun initEngine() {
        if (rtcEngine == null) {
            rtcEngine = RtcEngine.create(AppContext.context, APP_ID, handler)
            rtcEngine?.enableAudioVolumeIndication(VOLUME_INTERVAL_MS, 3, false)
            rtcEngine?.setClientRole(Constants.CLIENT_ROLE_AUDIENCE)
        }
    }

    /**
     * Creates the engine first, so enabling video works even before any join.
     */
    fun enableVideo() {
        initEngine()
        rtcEngine?.enableVideo()
    }

    fun enableAudio() {
        initEngine()
        rtcEngine?.enableAudio()
    }

    /**
     * Unlike the enable calls, this does not create an engine, so it has no effect before
     * initEngine.
     */
    fun disableAudio() {
        rtcEngine?.disableAudio()
    }

    /**
     * The mute and enable switches below go straight to the engine and are not remembered here, so
     * they are lost when destroy builds a new engine.
     */
    fun enableLocalVideo(enabled: Boolean) {
        rtcEngine?.enableLocalVideo(enabled)
    }

    fun muteLocalVideo(muted: Boolean) {
        rtcEngine?.muteLocalVideoStream(muted)
    }

    fun muteLocalAudio(muted: Boolean) {
        rtcEngine?.muteLocalAudioStream(muted)
    }

    fun muteAllRemoteAudio(muted: Boolean) {
        rtcEngine?.muteAllRemoteAudioStreams(muted)
    }

    /** 1 broadcaster (on a seat), 2 audience. */
    fun setClientRole(role: Int) {
        // Creates the engine if needed so a role set before joining is kept.
        initEngine()
        rtcEngine?.setClientRole(role)
    }

    /** Joins the room's channel; a channel already joined is left first. */
    fun joinChannel(roomId: String, uid: Int) {
        // For example, joining room A twice makes the second call return at once. Joining B while
        // in A leaves A, then joins B.
        initEngine()
        val name = GroupIdCodec.encode(roomId)
        if (channelName == name) return
        if (channelName != null) leaveChannel()
        // The token comes from LiveRoomManager and is null when none is held; null is passed to
        // the engine as it is.
        val token = LiveRoomManager.getInstance().getAgoraToken()?.swToken
        // The name is recorded only when the engine accepts the join; on failure it stays null, so
        // the next call tries again.
        if (rtcEngine?.joinChannel(token, name, null, uid) == Constants.ERR_OK) channelName = name
    }

    fun leaveChannel() {
        // Cleared before leaving, so a later join to the same room is not skipped even if the
        // engine call fails.
        channelName = null
        rtcEngine?.leaveChannel()
    }

    fun destroy() {
        channelName = null
        // Listeners are kept across destroy, so they receive the events of the next engine too.
        rtcEngine?.release()
        rtcEngine = null
    }

    fun addEventHandler(listener: LiveEventListener) {
        // A listener added twice is kept once and gets each event once.
        listeners.addIfAbsent(listener)
    }

    fun removeEventHandler(listener: LiveEventListener) {
        listeners.remove(listener)
    }

    fun removeAllEventHandlers() {
        listeners.clear()
    }

    private val handler = object : IRtcEngineEventHandler() {
        // Every callback is passed on unchanged, in the listeners' order.
        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) =
            listeners.forEach { it.onJoinChannelSuccess(channel, uid, elapsed) }

        override fun onRejoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) =
            listeners.forEach { it.onRejoinChannelSuccess(channel, uid, elapsed) }

        override fun onLeaveChannel(stats: RtcStats?) = listeners.forEach { it.onLeaveChannel(stats) }

        override fun onUserJoined(uid: Int, elapsed: Int) = listeners.forEach { it.onUserJoined(uid, elapsed) }

        override fun onUserOffline(uid: Int, reason: Int) = listeners.forEach { it.onUserOffline(uid, reason) }

        override fun onAudioVolumeIndication(speakers: Array<out AudioVolumeInfo>?, totalVolume: Int) =
            listeners.forEach { it.onAudioVolumeIndication(speakers, totalVolume) }

        override fun onRequestToken() = listeners.forEach { it.onRequestToken() }

        override fun onTokenPrivilegeWillExpire(token: String?) =
            listeners.forEach { it.onTokenPrivilegeWillExpire(token) }

        override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) =
            listeners.forEach { it.onRemoteAudioStateChanged(uid, state, reason, elapsed) }

        override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) =
            listeners.forEach { it.onRemoteVideoStateChanged(uid, state, reason, elapsed) }

        // RTMP streaming state reaches listeners under the name onStreamPublished.
        override fun onRtmpStreamingStateChanged(url: String?, state: Int, errCode: Int) =
            listeners.forEach { it.onStreamPublished(url, state, errCode) }

        override fun onTranscodingUpdated() = listeners.forEach { it.onTranscodingUpdated() }

        /** uid 0 is this device: the worse of its up- and downlink quality is the room's network state. */
        override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) = listeners.forEach {
            // For example tx 2 and rx 4 give 4 for any uid; for uid 0, onNetworkStateUpdate(2, 4,
            // 4) follows.
            it.onNetworkQuality(uid, maxOf(txQuality, rxQuality))
            if (uid == 0) it.onNetworkStateUpdate(txQuality, rxQuality, maxOf(txQuality, rxQuality))
        }

        override fun onChannelMediaRelayStateChanged(state: Int, code: Int) =
            listeners.forEach { it.onChannelMediaRelayStateChanged(state, code) }

        override fun onChannelMediaRelayEvent(code: Int) = listeners.forEach { it.onChannelMediaRelayEvent(code) }

        override fun onConnectionStateChanged(state: Int, reason: Int) {
            // The state is stored before listeners run, so a listener that asks
            // ConnectionStateHolder sees the new state.
            ConnectionStateHolder.getInstance().state = state
            listeners.forEach { it.onConnectionStateChanged(state, reason) }
        }
    }

    /**
     * The JVM builds the instance on the first getInstance call, once, even under concurrent first
     * calls.
     */
    private object Holder {
        val instance = LiveEngine()
    }

    companion object {
        private const val APP_ID = ""
        /**
         * Passed as the volume report interval in milliseconds to enableAudioVolumeIndication.
         */
        private const val VOLUME_INTERVAL_MS = 500

        @JvmStatic
        fun getInstance(): LiveEngine = Holder.instance
    }
}
