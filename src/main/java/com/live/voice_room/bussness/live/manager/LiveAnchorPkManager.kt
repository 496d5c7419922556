/*
 * Keeps one shared record of an anchor-versus-anchor PK: the opponent's user and room, whether
 * this side sent the invite, and a state of -1 (invited), 0 (none) or 1 (in PK). It also drives
 * the Agora cross-channel media relay. startChannelMedia checks the room move, then fills the
 * source and destination channel info with tokens before starting the relay. updateChannelMedia
 * switches the relay target, and stopChannelMedia ends it. anchorFinishPk and onDestroy clear the
 * PK fields, and the listener hears onChecked from checkChannelMedia and onFinished from
 * anchorFinishPk.
 */
package com.live.voice_room.bussness.live.manager

import android.os.Handler
import android.os.Looper
import androidx.annotation.Keep
import chat.send.GroupIdCodec
import com.live.voice_room.bussness.live.LiveEngine
import com.live.voice_room.bussness.live.data.bean.LiveAnchorInfo
import app.common.Logger
import io.agora.rtc.video.ChannelMediaInfo
import io.agora.rtc.video.ChannelMediaRelayConfiguration
import app.live.chat.AgoraTokenProvider
import user.UserSession

@Keep
class LiveAnchorPkManager private constructor() {
    // 对方用户ID
    var targetUId: Long = 0

    // 对方roomId
    var targetRoomId: Long = 0

    // 是否是发起邀请Pk方
    var isPkInviter = false

    // 主播PK状态
    var currPkState = 0 // -1:邀请态 0:非PK 1:PK状态中
    /**
     * Cleared by onDestroy, so a screen must set it again before it can get callbacks.
     */
    var onAnchorPkListener: PkListener? = null
    var pinishTime: Int = 0
    var pkTime: Int = 0
    var targetUserInfo: LiveAnchorInfo? = null

    /**
     * Only the inviter starts the relay toward targetRoomId, and both sides notify onChecked. The
     * return value tells the caller whether a relay was started. If targetRoomId is still 0, the
     * channel name passed is "0".
     */
    fun checkChannelMedia(): Boolean {
        if (isPkInviter) {
            startChannelMedia(targetRoomId.toString())
            onAnchorPkListener?.onChecked()
            return true
        }
        onAnchorPkListener?.onChecked()
        return false
    }

    /**
     * Clears the same fields as anchorFinishPk but neither stops the relay nor calls onFinished.
     * pinishTime and pkTime are left as they were.
     */
    fun onDestroy() {
        targetUId = 0
        targetRoomId = 0
        isPkInviter = false
        currPkState = 0
        targetUserInfo = null
        if (onAnchorPkListener != null) {
            onAnchorPkListener = null
        }
    }

    interface PkListener {
        fun onChecked()
        fun onFinished()
    }

    /**
     * Same test as isPkState: true only for state 1.
     */
    fun isPkStateNotPunish(): Boolean {
        return currPkState == 1
    }

    /** 是否未在PK状态（0-无PK PK邀请状态-1）  */
    fun isPkNoneWait(): Boolean {
        return currPkState == 0 || currPkState == -1
    }

    /** 是否在PK状态中  */
    fun isPkState(): Boolean {
        return currPkState == 1
    }

    fun isPkNone(): Boolean {
        return currPkState == 0
    }

    /**
     * Only the anchor stops the relay. With isTimer, the stop runs on the main thread 1000 ms
     * later, but the state is reset at once. onFinished is called before targetUserInfo is
     * cleared, so the listener can still read the opponent's info.
     */
    fun anchorFinishPk(isTimer: Boolean = true) {
        if (LiveRoomManager.getInstance().isAnchor()) {
            if (isTimer) {
                Handler(Looper.getMainLooper()).postDelayed({
                    stopChannelMedia()
                }, 1000)
            } else {
                stopChannelMedia()
            }
        }
        isPkInviter = false
        currPkState = 0
        targetUId = 0
        targetRoomId = 0
        onAnchorPkListener?.onFinished()
        targetUserInfo = null
    }

    /*开启声网音频通道*/
    fun startChannelMedia(destChannelName: String) {
        //设置校验，完成后开启跨频道
        AgoraTokenProvider.verifyRoomMove(
            LiveRoomManager.getInstance().roomId.toString(),
            "0",
            destChannelName,
            UserSession.getUserId().toString()
        ) { oldIsAnchor, oldOpenUid ->
            //开启跨频道
            val channelMediaRelayConfiguration = ChannelMediaRelayConfiguration()
            // Channel names are passed through GroupIdCodec here and in updateChannelMedia. The
            // source side uses uid 0 and fetches its token with "0".
            val srcChannelInfo = ChannelMediaInfo(GroupIdCodec.encode(LiveRoomManager.getInstance().roomId.toString()), null, 0)
            AgoraTokenProvider.fetchToken(
                LiveRoomManager.getInstance().roomId.toString(),
                "0"
            ) { token, openUid ->
                srcChannelInfo.apply {
                    this.token = token.swToken
                }
                // The source info reaches the configuration only inside this callback; the relay
                // start below does not wait for it.
                channelMediaRelayConfiguration.setSrcChannelInfo(srcChannelInfo)
            }

            // The destination joins under this user's own id, narrowed to Int, and its token is
            // fetched for that id.
            val dest = ChannelMediaInfo(GroupIdCodec.encode(destChannelName), null, UserSession.getUserId().toInt())
            AgoraTokenProvider.fetchToken(
                destChannelName,
                UserSession.getUserId().toString()
            ) { token, openUid ->
                dest.apply {
                    this.token = token.swToken
                }
                channelMediaRelayConfiguration.setDestChannelInfo(
                    dest.channelName,
                    dest
                )
            }
            // A null engine skips the call and logs a null result.
            val ret = LiveEngine.getInstance().getRtcEngine()?.startChannelMediaRelay(channelMediaRelayConfiguration)
            Logger.log("startChannelMediaRelay, result={$ret}")
        }
    }

    fun stopChannelMedia() {
        val ret = LiveEngine.getInstance().getRtcEngine()?.stopChannelMediaRelay()
        Logger.log("liveTag","stopChannelMediaRelay, result={$ret}")
    }

    fun startAgoraChannelMedia(destChannelName: String) {
        // The state becomes 1 before the relay is requested, whatever the relay result turns out
        // to be.
        currPkState = 1
        startChannelMedia(destChannelName)
    }

    /**
     * Unlike startChannelMedia, this uses no tokens and uid 0 on both sides. It changes the
     * running relay at once.
     */
    fun updateChannelMedia(destChannelName: String) {
        //移动频道
        val channelMediaRelayConfiguration = ChannelMediaRelayConfiguration()
        val srcChannelInfo = ChannelMediaInfo(GroupIdCodec.encode(LiveRoomManager.getInstance().roomId.toString()), null, 0)
        channelMediaRelayConfiguration.setSrcChannelInfo(srcChannelInfo)
        val dest = ChannelMediaInfo(GroupIdCodec.encode(destChannelName), null, 0)
        channelMediaRelayConfiguration.setDestChannelInfo(
            dest.channelName,
            dest
        )
        val ret = LiveEngine.getInstance().getRtcEngine()?.updateChannelMediaRelay(channelMediaRelayConfiguration)
        Logger.log("liveTag","updateChannelMedia, result={$ret}")
    }

    /**
     * The JVM builds this object's instance on first access, so the singleton is created once,
     * when instance is first read.
     */
    object InstanceHolder {
        val sharedManager: LiveAnchorPkManager = LiveAnchorPkManager()
    }

    companion object {
        val instance: LiveAnchorPkManager
            get() = InstanceHolder.sharedManager
    }
}
