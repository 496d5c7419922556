/*
 * Lists the RTC callbacks the live room handles, one method for each engine event LiveEngine
 * passes on. Every method is abstract, so an implementer must write all of them.
 */
package com.live.voice_room.bussness.live

import io.agora.rtc.IRtcEngineEventHandler

/**
 * The RTC engine's events as the live room receives them; LiveEngine hands them to every
 * registered listener.
 */
interface LiveEventListener {
    fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int)
    fun onRejoinChannelSuccess(channel: String?, uid: Int, elapsed: Int)
    fun onLeaveChannel(stats: IRtcEngineEventHandler.RtcStats?)
    fun onAudioVolumeIndication(speakers: Array<out IRtcEngineEventHandler.AudioVolumeInfo>?, totalVolume: Int)
    fun onUserJoined(uid: Int, elapsed: Int)
    fun onUserOffline(uid: Int, reason: Int)
    fun onRequestToken()
    fun onTokenPrivilegeWillExpire(token: String?)
    fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int)
    fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int)
    /**
     * Called for RTMP streaming state changes of the url; errCode is the engine's own code.
     */
    fun onStreamPublished(url: String?, state: Int, errCode: Int)
    /**
     * quality is the larger of the link's up and down values, as LiveEngine computes it.
     */
    fun onNetworkQuality(uid: Int, quality: Int)
    /**
     * Called only for uid 0: type is the uplink, subType the downlink, state the larger of the
     * two.
     */
    fun onNetworkStateUpdate(type: Int, subType: Int, state: Int)
    fun onTranscodingUpdated()
    fun onChannelMediaRelayStateChanged(state: Int, code: Int)
    fun onChannelMediaRelayEvent(code: Int)
    /**
     * ConnectionStateHolder already holds the new state when this runs.
     */
    fun onConnectionStateChanged(state: Int, reason: Int)
}
