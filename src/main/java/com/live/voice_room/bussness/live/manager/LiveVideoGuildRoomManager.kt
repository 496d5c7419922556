/*
 * Holds one pending anchor-list notice and, when updateAnchorInfo runs, copies its user fields
 * into the guild room and room info held by LiveRoomManager. It then posts an anchor seat bean on
 * EventBus, clears the notice and tells the single registered listener. A caller must set
 * imUpdateAnchorListNotice before calling updateAnchorInfo, or the call does nothing. One
 * process-wide instance is built lazily through the holder object, and onDestroyManager drops both
 * references.
 */
package com.live.voice_room.bussness.live.manager

import androidx.annotation.Keep
import com.live.voice_room.bussness.chat.data.bean.video_wheat.UpdateAnchorListNotice
import com.live.voice_room.bussness.live.data.bean.AnchorWheatListResult
import com.live.voice_room.bussness.live.data.bean.LiveAnchorInfo
import com.live.voice_room.bussness.live.data.bean.VideoGuildRoomInfo
import org.greenrobot.eventbus.EventBus

/**
 * 视频服会刷新直播间管理类
 */
@Keep
class LiveVideoGuildRoomManager private constructor() {
    var imUpdateAnchorListNotice: UpdateAnchorListNotice? = null
    var onGuildRoomListener: GuildRoomListener? = null

    interface GuildRoomListener {
        fun onGuildRoomUpdated()
    }

    private object SingletonHolder {
        val holder = LiveVideoGuildRoomManager()
    }

    companion object {
        val instance: LiveVideoGuildRoomManager
            get() = SingletonHolder.holder
    }

    fun onDestroyManager() {
        imUpdateAnchorListNotice = null
        onGuildRoomListener = null
    }

    fun getImAnchorId(): Long {
        // Returns 0 while no notice is pending.
        return imUpdateAnchorListNotice?.userId ?: 0
    }

    /**
     * 更新公会房间信息
     */
    fun updateAnchorInfo() {
        // With no pending notice, the method returns here, so nothing is updated and the listener
        // is not called.
        val imUpdateAnchorListNotice = imUpdateAnchorListNotice ?: return
        // A notice with userId zero or below is ignored and stays pending.
        if (imUpdateAnchorListNotice.userId <= 0) return
        // If guildRoomInfo or its anchor info is null, a fresh object takes the writes below; this
        // method does not store it back anywhere.
        val paimaiAnchorUserInfo = LiveRoomManager.getInstance().guildRoomInfo?.paimaiAnchorUserInfo
            ?: VideoGuildRoomInfo.PaimaiAnchorUserInfo()
        paimaiAnchorUserInfo.let {
            it.userId = imUpdateAnchorListNotice.userId
            it.numId = imUpdateAnchorListNotice.numId
            it.nickname = imUpdateAnchorListNotice.nickname
            it.headimgUrl = imUpdateAnchorListNotice.headimgUrl
        }

        // Only applied when guildRoomInfo exists; the safe call skips it otherwise.
        LiveRoomManager.getInstance().guildRoomInfo?.controlPaimai = 0
        val liveUserInfo = LiveRoomManager.getInstance().roomInfo?.liveUserInfo ?: LiveAnchorInfo()
        liveUserInfo.let {
            it.userId = imUpdateAnchorListNotice.userId
            it.numId = imUpdateAnchorListNotice.numId
            it.nickname = imUpdateAnchorListNotice.nickname
            it.headimgUrl = imUpdateAnchorListNotice.headimgUrl
        }

        LiveRoomManager.getInstance().guildRoomInfo?.durationOver =
            imUpdateAnchorListNotice.paimaiDuration

        //主播麦位图片更新
        val anchorWheatBean = AnchorWheatListResult.AnchorWheatBean()
        anchorWheatBean.userId = imUpdateAnchorListNotice.userId
        anchorWheatBean.nickname = imUpdateAnchorListNotice.nickname
        anchorWheatBean.headimgUrl = imUpdateAnchorListNotice.headimgUrl
        EventBus.getDefault().post(anchorWheatBean)
        // Cleared after posting, so a repeat call without a new notice stops at the early return.
        this.imUpdateAnchorListNotice = null

        //通知UI刷新
        onGuildRoomListener?.onGuildRoomUpdated()
    }
}
