/*
 * Keeps the live session's settings and two video encoder presets in a single lazily created
 * instance. The mutable flags live only in memory and go back to defaults in onDestroy, which
 * LiveRoomManager.onDestroy calls when a room is left. The beauty switch is instead stored in
 * PreferenceStore under a per-user key, so it outlives that reset.
 */
package com.live.voice_room.bussness.live.manager

import androidx.annotation.Keep
import app.common.PreferenceStore
import com.live.voice_room.bussness.live.LiveConstance
import com.live.voice_room.main.data.bean.Label
import io.agora.rtc.video.VideoEncoderConfiguration
import user.UserSession

@Keep
class LiveSettingManager private constructor() {

    object SingletonHolder {
        val instance = LiveSettingManager()
    }

    companion object {
        fun getInstance() = SingletonHolder.instance
        /*****发布视频直播的相关*** */
        const val standardVideoConfig = 0
        const val smoothVideoConfig = 1

        /**
         * Keys are standardVideoConfig and smoothVideoConfig; both presets fix portrait
         * orientation, the standard one taking its size from LiveConstance.videoDimensions index 2
         * at 15 fps and bitrate 800, the smooth one 480x270 at 10 fps and bitrate 410.
         */
        private val videoConfigMap: Map<Int, VideoEncoderConfiguration> =
            run {
                val mode =
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
                mapOf(
                    standardVideoConfig to VideoEncoderConfiguration(
                        LiveConstance.videoDimensions[2],
                        VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                        800,
                        mode
                    ),
                    smoothVideoConfig to VideoEncoderConfiguration(
                        VideoEncoderConfiguration.VideoDimensions(480, 270),
                        VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_10,
                        410,
                        mode
                    )
                )
            }
    }


    /**
     * 观众本地静音此类型直播，刷新进行房间会被清除
     */
    var videoAudienceLocalMute: Boolean = false

    /**
     * 相关设置数据
     */
    private var voiceClassesficationLabel: MutableList<Label>? = null //分类信息
    var isRoomPassword: Boolean = false //是否有房间密码
    var currVideoConfig = standardVideoConfig //视频超清配置，默认值：标清
    var conciseMode = false


    /**
     * ********* 直播期间麦克风开关  ****
     */
    var isMicroOpen = true


    var screenSelPos: Int = 1


    fun isLiveNetworkCheck(): Boolean {
        return false
    }

    /**
     * 主播默认美颜配置,按不同用户保存
     */
    fun setLiveBeautyEnable(enable: Boolean) {
        PreferenceStore.getInstance().putBoolean("beautyEnable" + UserSession.getUserId(), enable)
    }

    /**
     * The key is the prefix plus the user ID, so user 42 reads "beautyEnable42"; a user with
     * nothing stored gets true.
     */
    fun liveBeautyEnable(): Boolean {
        return PreferenceStore.getInstance().getBoolean("beautyEnable" + UserSession.getUserId(), true)
    }

    /**
     * Anchors never get it; others only when screenSelPos is 0, and since it starts at 1 and
     * onDestroy leaves it alone, the choice carries across rooms.
     */
    fun isShowClearScreenView(): Boolean {
        if (LiveRoomManager.getInstance().isAnchor()) {
            return false
        }
        return screenSelPos == 0
    }

    fun onDestroy() {
        initVideoSetting()
    }

    /**
     * The label list is emptied in place, not set to null, and screenSelPos is not touched.
     */
    private fun initVideoSetting() {
        voiceClassesficationLabel?.clear()
        isRoomPassword = false
        currVideoConfig = standardVideoConfig
        videoAudienceLocalMute = false
        conciseMode = false
        isMicroOpen = true
    }


}
