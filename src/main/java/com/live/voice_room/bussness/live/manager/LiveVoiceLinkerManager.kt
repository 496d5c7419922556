/*
 * Tracks voice mic-link state for the current room and drives the LiveEngine audio calls that go
 * with it. linerList holds the seat beans of linked users, and linkerState stores an int where 3
 * means the local user is linked. initLinkerList replaces the list and starts linking if the local
 * user is already in it. addLinker and removeLinker change the list and notify the two change
 * listeners, and setLinkerState notifies every state listener. downLinker resets the state and
 * drops non-anchors to the audience role, while onDestroy only resets fields and does not call the
 * engine.
 */
package com.live.voice_room.bussness.live.manager

import androidx.annotation.Keep
import com.live.voice_room.bussness.live.LiveEngine
import io.agora.rtc.Constants
import com.live.voice_room.bussness.live.data.bean.VoiceLianmaiBean
import common.LiveDataBus
import config.VoiceRoomConfig
import io.agora.rtc.IRtcEngineEventHandler
import java.util.ArrayList
import java.util.Random
import user.UserSession

/**
 * 声音连麦管理类
 */
@Keep
class LiveVoiceLinkerManager private constructor() {
    /**
     * Keeps startMvpVoiceLinker from joining a second time; downLinker and onDestroy reset it.
     */
    private var isMarryChannel = false

    /**
     * This class only ever sets 0 (not linked) or 3 (linked), and isLinker checks for 3.
     */
    private var linkerState = 0//加入频道状态 3.连麦

    fun getLinkerState(): Int {
        return linkerState
    }

    /**
     * Every registered listener is notified, even when the value has not changed.
     */
    fun setLinkerState(linkerState: Int) {
        this.linkerState = linkerState
        for (listener in stateChangerListener) {
            listener.onLinkerStateChanged(linkerState)
        }
    }

    /**
     * 挂断连麦
     */
    fun downLinker() {
        isMarryChannel = false
        setLinkerState(0)
        LiveDataBus.instance.getChannel("hideLuckyEarning").setValue(false)
        // Anchors keep their current role and channel; only other users are switched to audience.
        if (!LiveRoomManager.getInstance().isAnchor()) {
            LiveEngine.getInstance().setClientRole(Constants.CLIENT_ROLE_AUDIENCE)
            // Audio is turned off and the channel left only when the voice room config is enabled;
            // otherwise the user stays joined as audience.
            if (VoiceRoomConfig.instance.enabled) {
                LiveEngine.getInstance().disableAudio()//关闭音频硬件
                LiveEngine.getInstance().muteAllRemoteAudio(true)
                LiveEngine.getInstance().leaveChannel()
            }
        }
    }

    /**
     * Builds a new list on each read, in linerList order, so later list changes do not show in it.
     */
    val currLinkerUserIds: MutableList<Long>
        get() {
            val data = ArrayList<Long>()
            for (bean in linerList) {
                data.add(bean.userId)
            }
            return data
        }

    val randomTouzi: Int
        get() {
            // nextInt(5) gives 0 to 4, so the result is 1 to 5.
            return Random().nextInt(5) + 1
        }

    fun getRandomTouzi(n: Int): Int {
        // Gives 0 to n-1; n must be positive or Random throws IllegalArgumentException.
        return Random().nextInt(n)
    }

    val randomSeat: Int
        get() {
            // Returns the seatNum of a random linked bean, or 0 when nobody is linked.
            return if (linerList.size == 0) 0 else linerList[Random().nextInt(
                linerList.size
            )].seatNum
        }

    /**
     * 获取我的麦位号，未上麦返回-1
     */
    fun getMySeat(): Int {
        // A linked user gets their own seat; an anchor not in the list gets 0, and anyone else
        // gets -1.
        for (bean in linerList) {
            if (bean.userId == UserSession.getUserId()) {
                return bean.seatNum
            }
        }

        return if (LiveRoomManager.getInstance().getAnchorId() == UserSession.getUserId()) 0 else -1
    }

    /**
     * 开启主持连麦
     */
    fun startMvpVoiceLinker(isOpenMic: Boolean) {
        // Once joined, later calls do nothing, including the mic mute below, until the flag is
        // reset.
        if (!isMarryChannel) {
            LiveEngine.getInstance().initEngine()
            LiveEngine.getInstance().enableAudio() //开启音频硬件
            LiveEngine.getInstance().enableLocalVideo(false)
            LiveEngine.getInstance().muteAllRemoteAudio(false)
            LiveEngine.getInstance().setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
            LiveEngine.getInstance().joinChannel(
                LiveRoomManager.getInstance().roomInfo?.roomId.toString(),
                UserSession.getUserId().toInt()
            )
            // The mic state is applied after joining, so isOpenMic false joins as broadcaster with
            // local audio muted.
            LiveEngine.getInstance().muteLocalAudio(!isOpenMic)
            isMarryChannel = true
        }
    }

    /**
     * 开启连麦
     */
    fun startVoiceLinker() {
        // The state is set before the engine calls, so listeners see 3 first; unlike
        // startMvpVoiceLinker, there is no join guard here.
        setLinkerState(3)
        LiveEngine.getInstance().initEngine()
        LiveEngine.getInstance().enableAudio() //开启音频硬件
        LiveEngine.getInstance().enableLocalVideo(false)
        LiveEngine.getInstance().muteAllRemoteAudio(false)
        LiveEngine.getInstance().setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
        LiveEngine.getInstance().joinChannel(
            LiveRoomManager.getInstance().roomInfo?.roomId.toString(),
            UserSession.getUserId().toInt()
        )
    }

    /**
     * 关闭连麦
     */
    fun closeLinker() {
        // Only mutes the local mic; the channel, role and linkerState stay as they are.
        LiveEngine.getInstance().muteLocalAudio(true)
    }

    /**
     * 打开连麦
     */
    fun openLinker() {
        // Only unmutes the local mic; it does not join or change linkerState.
        LiveEngine.getInstance().muteLocalAudio(false)
    }

    /**
     * @return 是否连麦
     */
    val isLinker: Boolean
        get() = linkerState == 3

    /**
     * addStateChangerListener keeps duplicates out of this list, and onDestroy empties it.
     */
    private val stateChangerListener: MutableList<LinkerStateListener> = ArrayList<LinkerStateListener>()

    //连麦容器
    var linerList: MutableList<VoiceLianmaiBean> = ArrayList<VoiceLianmaiBean>()

    //本地图片列表
    var userImgLocalList: MutableList<IntArray> = ArrayList()

    //连麦变化监听
    var onLinkerChangerListener: LinkerChangeListener? = null
    /**
     * Called together with onLinkerChangerListener after each add or remove.
     */
    var onGiftLinkerChangerListener: LinkerChangeListener? = null

    //音量监听
    var onAudioVolumeListener: AudioVolumeListener? = null

    fun getAudioVolumeListener(): AudioVolumeListener? {
        return onAudioVolumeListener
    }

    fun setAudioVolumeListener(onAudioVolumeListener: AudioVolumeListener) {
        this.onAudioVolumeListener = onAudioVolumeListener
    }

    fun addStateChangerListener(listener: LinkerStateListener) {
        if (!stateChangerListener.contains(listener)) {
            stateChangerListener.add(listener)
        }
    }

    fun removeStateChangerListener(listener: LinkerStateListener) {
        if (stateChangerListener.contains(listener)) {
            stateChangerListener.remove(listener)
        }
    }

    /**
     * A null list is ignored, and a non-null list is adopted as the same reference rather than
     * copied. When already linked, the method returns right after adopting it.
     */
    fun initLinkerList(
        linerList: MutableList<VoiceLianmaiBean>?
    ) {
        if (linerList != null) {
            this.linerList = linerList
            if (isLinker) return

            // The loop does not stop at a match, so a user listed twice would start linking twice.
            for (bean in this.linerList) {
                if (bean.userId == UserSession.getUserId()) {
                    startVoiceLinker()
                    if (!bean.isOpenMicro) {
                        // Keeps the settings flag in step with the muted mic when the server lists
                        // the user with the mic off.
                        LiveSettingManager.getInstance().isMicroOpen = false
                        closeLinker()
                    }
                }
            }
        }
    }

    fun removeLinker(lianMaiUserId: String) {
        val size = linerList.size
        // The id is compared as a string, and only the first match is removed. The break is
        // required because size was read before removal, so going on would index past the
        // shortened list.
        for (i in 0..<size) {
            if (lianMaiUserId == linerList[i].userId.toString()) {
                linerList.removeAt(i)
                if (onLinkerChangerListener != null) onLinkerChangerListener!!.onLinkerChanged()
                onGiftLinkerChangerListener?.onLinkerChanged()
                break
            }
        }
    }

    fun addLinker(voiceLianmaiBean: VoiceLianmaiBean) {
        // A bean whose userId is already listed is ignored, and no listener is told.
        for (bean in linerList) {
            if (bean.userId == voiceLianmaiBean.userId) return
        }

        linerList.add(voiceLianmaiBean)
        if (onLinkerChangerListener != null) onLinkerChangerListener!!.onLinkerChanged()
        onGiftLinkerChangerListener?.onLinkerChanged()
    }

    /**
     * linkerState is written directly rather than through setLinkerState, so no state listener is
     * notified, and the list is cleared.
     */
    fun onDestroy() {
        isMarryChannel = false
        linkerState = 0
        linerList.clear()
        stateChangerListener.clear()
        if (onLinkerChangerListener != null) onLinkerChangerListener = null
        if (onAudioVolumeListener != null) onAudioVolumeListener = null
        onGiftLinkerChangerListener = null
        userImgLocalList.clear()
    }

    interface LinkerStateListener {
        fun onLinkerStateChanged(state: Int)
    }

    interface AudioVolumeListener {
        /**
         * Both the array and its elements may be null.
         */
        fun onAudioVolume(speakers: Array<out IRtcEngineEventHandler.AudioVolumeInfo?>?)
    }

    interface LinkerChangeListener {
        fun onLinkerChanged()
    }

    private object SingletonHolder {
        val holder = LiveVoiceLinkerManager()
    }

    companion object {
        val instance: LiveVoiceLinkerManager
            get() = SingletonHolder.holder
    }
}
