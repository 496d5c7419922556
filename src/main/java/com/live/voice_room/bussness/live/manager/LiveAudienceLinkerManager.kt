/*
 * Tracks one audience member's mic-link session in a live room through a single shared instance:
 * the link state, the linked user's id, nickname and avatar, whether the link is video or voice,
 * and the local mic flag. startVideoLinker and startVoiceLinker set the type, raise the state to 3
 * and notify listeners, then set up LiveEngine as a broadcaster and join the channel named after
 * the current room id. downLinker drops the state to 0 and, for non-anchors, switches back to
 * audience and leaves the channel. openLinker and closeLinker update the mic flag, notify
 * listeners and unmute or mute local audio. onDestroy resets most fields and drops every listener,
 * so listeners must register again afterwards.
 */
package com.live.voice_room.bussness.live.manager

import androidx.annotation.Keep
import com.live.voice_room.bussness.live.LiveEngine
import io.agora.rtc.Constants
import user.UserSession

/**
 *  观众直播连麦管理类
 */
@Keep
class LiveAudienceLinkerManager private constructor() {

    // 上麦状态：0=下麦状态 3=上麦状态
    var linkerState = 0
        /**
         * Only setLinkerState, which notifies listeners, and setLinkerStateNoListener, which does
         * not, can change this from outside.
         */
        private set
    // 当前上麦主播用户ID
    var currLinkerUserId = 0L
    // 当前上麦主播用户昵称
    var currLinkerUserNickName = ""
    // 当前上麦主播用户头像
    var currLinkerUserHeader = ""
    // 上麦时长
    var currLinkerTime = 600
    // 上麦类型：0=初始化 1=视频上麦 2=语音上麦
    var linkerType = 0
    // 显示上麦引导
    var isShowLinkerGuideView = false

    // 本地麦状态 0=麦关闭 1=麦开启
    private var microState = 1

    /**
     * addStateChangerListener keeps this free of duplicates, and listeners are called in the order
     * they were added.
     */
    private val stateChangerListener = mutableListOf<LinkerStateListener>()

    companion object {

        // Every call returns the same instance, which is created once when SingletonHolder is
        // first initialised.
        fun getInstance(): LiveAudienceLinkerManager = SingletonHolder.instance.getManager()

    }

    object SingletonHolder {

        val instance = SingletonHolder
        private var manager = LiveAudienceLinkerManager()

        fun getManager(): LiveAudienceLinkerManager {
            return manager
        }
    }

    fun addStateChangerListener(listener: LinkerStateListener) {
        if (!stateChangerListener.contains(listener)) {
            stateChangerListener.add(listener)
        }
    }

    /**
     * 关闭麦克风
     */
    fun closeLinker() {
        setMicroState(0)
        LiveEngine.getInstance().muteLocalAudio(true)
    }

    fun isLinker(): Boolean {
        return linkerState == 3
    }

    /**
     * 是否是当前连麦用户
     */
    fun linkerIsMy(): Boolean {
        // A logged-out user is never the linked user, even when both ids would be 0 after a reset.
        return UserSession.isLogin() && (UserSession.getUserId() == currLinkerUserId)
    }

    /**
     * 重置连麦状态并移除监听
     */
    fun onDestroy() {
        // 上麦主播用户ID
        currLinkerUserId = 0
        // 上麦时长
        currLinkerTime = 600
        // 上麦类型
        linkerType = 0
        // 上麦状态
        linkerState = 0
        // 本地麦状态
        microState = 1
        // 移除所有监听
        stateChangerListener.clear()
        // 引导
        isShowLinkerGuideView = false
    }

    /**
     * 打开麦克风
     */
    fun openLinker() {
        setMicroState(1)
        LiveEngine.getInstance().muteLocalAudio(false)
    }

    fun removeStateChangerListener(listener: LinkerStateListener) {
        if (stateChangerListener.contains(listener)) {
            stateChangerListener.remove(listener)
        }
    }

    /**
     * Listeners are called even when the new state equals the old one.
     */
    fun setLinkerState(linkerState: Int) {
        this.linkerState = linkerState
        stateChangerListener.forEach {
            it.onLinkerStateChanged(linkerState)
        }
    }

    /**
     * Use this when the state must change silently, without firing onLinkerStateChanged.
     */
    fun setLinkerStateNoListener(linkerState: Int) {
        this.linkerState = linkerState
    }

    /**
     * 设置上麦主播信息
     */
    fun setLinkerUserInfo(currLinkerUserId: Long, currLinkerUserNickName: String, currLinkerUserHeader: String) {
        this.currLinkerUserId = currLinkerUserId
        this.currLinkerUserNickName = currLinkerUserNickName
        this.currLinkerUserHeader = currLinkerUserHeader
    }

    fun setMicroState(microState: Int) {
        this.microState = microState
        stateChangerListener.forEach {
            it.onMicroStateChanged(microState)
        }
    }

    /**
     * 设置视频上麦
     */
    fun setVideoLinker() {
        linkerType = 1
    }

    /**
     * 设置语音上麦
     */
    fun setVoiceLinker() {
        linkerType = 2
    }

    /**
     * 发起直播连麦
     */
    fun startVideoLinker() {
        linkerType = 1
        setLinkerState(3)
        // State 3 and its callbacks come before any engine setup, so listeners see the user as
        // linked before the channel is joined.
        LiveEngine.getInstance().initEngine()

        LiveEngine.getInstance().enableVideo()
        // 开启本地摄像头
        LiveEngine.getInstance().enableLocalVideo(true)
        LiveEngine.getInstance().muteLocalVideo(false)
        LiveEngine.getInstance().setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
        // The channel name is the current room id as text, and the uid is the session user id
        // converted to Int.
        LiveEngine.getInstance().joinChannel(
            LiveRoomManager.getInstance().getRoomInfo()?.roomId.toString(), UserSession.getUserId().toInt()
        )
    }

    /**
     * 发起连麦
     */
    fun startVoiceLinker() {
        linkerType = 2
        setLinkerState(3)
        LiveEngine.getInstance().initEngine()
        // The video module is enabled even for voice links, but the local camera is off and its
        // stream is muted, so only audio is published.
        LiveEngine.getInstance().enableVideo()
        // 禁用本地摄像头
        LiveEngine.getInstance().enableLocalVideo(false)
        LiveEngine.getInstance().muteLocalVideo(true)
        LiveEngine.getInstance().setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
        LiveEngine.getInstance().joinChannel(
            LiveRoomManager.getInstance().getRoomInfo()?.roomId.toString(), UserSession.getUserId().toInt()
        )
    }

    /**
     * 是否是视频连麦
     */
    fun isVideoLinker(): Boolean {
        return linkerType == 1
    }

    /**
     * 是否是语音连麦
     */
    fun isVoiceLinker(): Boolean {
        return linkerType == 2
    }

    /**
     * 连麦用户下麦
     */
    fun downLinker() {
        // Listeners are told about state 0 first, and clearing the id makes linkerIsMy return
        // false. The anchor keeps its broadcaster role and channel. linkerType is not reset, so
        // isVideoLinker still reports the last link.
        setLinkerState(0)
        currLinkerUserId = 0
        if (!LiveRoomManager.getInstance().isAnchor()) {
            LiveEngine.getInstance().setClientRole(Constants.CLIENT_ROLE_AUDIENCE)
            LiveEngine.getInstance().leaveChannel()
            if (isVideoLinker()) {
                LiveEngine.getInstance().enableLocalVideo(false)
            }
        }
    }

    /**
     * 麦克风是否开启
     */
    fun isOpenLinker(): Boolean {
        return microState == 1
    }

    /**
     * Both callbacks run after the field has been set, and they receive the new value.
     */
    interface LinkerStateListener {

        fun onLinkerStateChanged(state: Int)

        fun onMicroStateChanged(microState: Int)
    }
}
