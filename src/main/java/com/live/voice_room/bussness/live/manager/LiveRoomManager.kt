/*
 * Holds the state of the live room the user is currently in, as a single lazily created instance
 * that other managers and screens read. init sets role and roomId, roomInfo and guildRoomInfo are
 * assigned separately, and nearly every query reads roomInfo and falls back to false, 0 or null
 * while it is unset. A guardian countdown timer clears roomInfo's roomGuardian when it fires.
 * onDestroy resets this state and tears down the related managers, so it should run when the room
 * is left, before the next init.
 */
package com.live.voice_room.bussness.live.manager

import androidx.annotation.Keep
import app.common.Logger
import com.privador.library.util.http.HttpErrorException
import com.privador.library.util.rx.RxUtils
import com.live.voice_room.bussness.live.data.bean.AgoraToken
import com.live.voice_room.bussness.live.data.bean.LiveRoomInfo
import com.live.voice_room.bussness.live.data.bean.VideoGuildRoomInfo
import com.live.voice_room.bussness.user.personalized.data.PersonalizedApi
import com.live.voice_room.bussness.user.personalized.data.bean.PersonalizedWear
import com.live.voice_room.bussness.user.userInfo.data.bean.UserInfo
import message.LiveMessageManager
import report.LiveReportManager
import cache.LiveCacheManager
import user.UserSession
import io.reactivex.Observable
import http.HttpCallback
import java.util.concurrent.TimeUnit

@Keep
class LiveRoomManager private constructor() {
    /**
     * The holder object is initialized on first access, so the one instance is created when
     * getInstance is first called; the private constructor stops any other code from making a
     * second one.
     */
    object SingletonHolder {
        val instance = LiveRoomManager()
    }

    companion object {
        @JvmStatic
        fun getInstance() = SingletonHolder.instance
    }

    /**
     * 角色（主播 1）
     */
    var role: Int = 2
    /**
     * Set by init. getCurrRoomId reads roomInfo instead, so the two can disagree until roomInfo is
     * assigned.
     */
    var roomId: Long = 0
    /**
     * Both accessors get the JVM name roomInfo so they do not clash with the explicit getRoomInfo
     * and setRoomInfo below, which would otherwise have the same JVM signatures.
     */
    @get:JvmName("roomInfo") @set:JvmName("roomInfo")
    var roomInfo: LiveRoomInfo? = null
    fun getRoomInfo() = roomInfo
    fun setRoomInfo(info: LiveRoomInfo?) {
        roomInfo = info
    }
    var guildRoomInfo: VideoGuildRoomInfo? = null
    var voiceRoomEarning: Int = 0
    var isNotifyFansStatus = false
    var currTabPosition: Int = 0
    var isFirstVoiceLive = false
    var password: String = ""
    /**
     * Holds the running guardian countdown; it is disposed before a new one starts, when it fires
     * and in endGuardianCountTime, so at most one timer is alive.
     */
    private var guardianDisposable: io.reactivex.disposables.Disposable? = null

    /**
     * roomInfo must already be assigned for the countdown to start; if it is still null here,
     * startGuardianCountTime only logs and has to be called again once room data is set.
     */
    fun init(role: Int, roomId: Long) {
        this.role = role
        this.roomId = roomId
        if (role == 2) {
            startGuardianCountTime()
        }
    }

    /**
     * For example a guardianOverTime of 3,600,000 ms schedules a one-shot timer that, an hour
     * later, sets roomGuardian to 0 on whatever roomInfo is held then; 43,200,000 (exactly 12
     * hours) or more, zero, a negative value or a null roomInfo starts nothing.
     */
    fun startGuardianCountTime() {
        val overTimer = roomInfo?.guardianOverTime ?: 0
        //小于12小时才进行倒计时
        if (roomInfo != null && overTimer < 12 * 60 * 60 * 1000 && overTimer > 0) {
            guardianDisposable?.dispose()
            guardianDisposable = null
            Logger.e("开始守护团倒计时：${roomInfo?.guardianOverTime ?: 0}")
            guardianDisposable = Observable.timer(overTimer, TimeUnit.MILLISECONDS)
                .compose(RxUtils.transformer())
                .subscribe {
                    Logger.e("守护团倒计时为0：${roomInfo?.guardianOverTime ?: 0}")
                    roomInfo?.roomGuardian = 0
                    guardianDisposable?.dispose()
                    guardianDisposable = null
                }
        } else {
            Logger.e("守护团到期倒计时超过12小时：${roomInfo?.guardianOverTime ?: 0}")
        }
    }

    fun endGuardianCountTime() {
        guardianDisposable?.dispose()
        guardianDisposable = null
    }

    /**
     * Puts role, ids, room data and password back to their starting values, then asks each related
     * manager to release its own state; isNotifyFansStatus and currTabPosition are not reset and
     * carry into the next room.
     */
    fun onDestroy() {
        endGuardianCountTime()
        roomId = 0
        roomInfo = null
        guildRoomInfo = null
        role = 2
        password = ""

        LiveMessageManager.getInstance().onDestroyManager()
        LiveVideoGuildRoomManager.instance.onDestroyManager()
        LiveVoiceBackGroundManager.instance.onDestroy()
        LiveVoiceLinkerManager.instance.onDestroy()
        LiveCacheManager.clear()
        LiveSettingManager.getInstance().onDestroy()
        CdnTranscodingManager.getInstance().stopTranscoding()
        LiveAnchorPkManager.instance.onDestroy()
        LiveAudienceLinkerManager.getInstance().onDestroy()
        LiveReportManager.getInstance().release()
        LiveStatisticsManager.getInstance().release()
        LivePrivateAtPersonManager.getInstance().onDestroy()
        LiveVoiceMarryManager.getInstance().onDestroy()
        voiceRoomEarning = 0
        isFirstVoiceLive = false
        LiveStatisticsManager.getInstance().stopLookTime()
    }

    /**
     * 异步请求个性化装扮信息
     */
    fun asyncUserPersonalizedInfo(onUpdated: ((Boolean) -> Unit)? = null) {
        // Runs only while a room is held and the user is logged in; otherwise nothing is requested
        // and onUpdated is not called.
        if (isLiveRoom() && UserSession.isLogin()) {
            PersonalizedApi.instance
                .getAllWear(UserSession.getUserId(), roomInfo?.roomId ?: 0)
                .`as`(RxUtils.autoDisposeConverter())
                .subscribe(object : HttpCallback<PersonalizedWear>() {
                    // Errors are dropped, leaving the current decoration fields unchanged.
                    override fun onError(e: HttpErrorException?) {
                    }

                    override fun onSuccess(data: PersonalizedWear?) {
                        // roomInfo may have been cleared by onDestroy while the request was in
                        // flight. The callback onUpdated is only ever called with true, and never on error
                        // or on empty data.
                        if (roomInfo != null && data != null) {
                            roomInfo?.userMedal = data.userMedal
                            roomInfo?.bubbleInfo = data.bubbleInfo
                            roomInfo?.headimgInfo = data.headimgInfo
                            // A non-anchor's own entry in the linker list, matched by session user
                            // ID, gets the new headimgInfo, and nothing happens there if the user
                            // is absent; an anchor's liveUserInfo copy gets medal, bubble and
                            // headimgInfo as well.
                            if (!isAnchor()) {
                                val findUser = LiveVoiceLinkerManager.instance
                                    .linerList
                                    .firstOrNull { it.userId == UserSession.getUserId() }
                                findUser?.headimgInfo = data.headimgInfo
                            } else {
                                roomInfo?.liveUserInfo?.userMedal = data.userMedal
                                roomInfo?.liveUserInfo?.bubbleInfo = data.bubbleInfo
                                roomInfo?.liveUserInfo?.headimgInfo = data.headimgInfo
                            }
                            onUpdated?.invoke(true)
                        }
                    }
                })
        }
    }

    /**
     * 是否横屏
     */
    fun isHorizontalScreen(): Boolean {
        return roomInfo?.isHorizontalScreen == true
    }

    /**
     * 房间类型（1：视频直播，2：语音直播）
     */
    fun isVideoLive(): Boolean {
        return roomInfo?.roomType == 1
    }

    /**
     * 房间类型（1：视频直播，2：语音直播）
     */
    fun isVoiceLive(): Boolean {
        return roomInfo?.roomType == 2
    }

    /**
     * 是否是客会房间
     */
    fun isGuildRoom(): Boolean {
        return roomInfo?.roomAttribution == 2
    }

    fun isLiveVoiceGuild(): Boolean {
        return roomInfo?.roomAttribution == 3
    }

    fun getAgoraToken(): AgoraToken? {
        return roomInfo?.swTokenResult
    }

    fun getAnchorId(): Long {
        return roomInfo?.userId ?: 0
    }

    /**
     * In a guild room (roomAttribution 2) the current anchor comes from guildRoomInfo, not from
     * roomInfo's owner, so this can differ from getAnchorId; 0 when the needed info is missing.
     */
    fun getCurrAnchorId(): Long {
        return if (isGuildRoom()) {
            (guildRoomInfo?.paimaiAnchorUserInfo?.userId ?: 0)
        } else {
            (roomInfo?.userId ?: 0)
        }
    }

    fun isLiveRoom(): Boolean {
        return roomInfo != null
    }

    fun getCurrRoomId(): Long {
        return roomInfo?.roomId ?: 0
    }

    /**
     * Reads only role, not roomInfo, so it is true right after init with role 1, before room data
     * arrives, until onDestroy resets role to 2.
     */
    fun isAnchor(): Boolean {
        return role == 1
    }

    /**
     * 播主或者主播管理
     */
    fun isAnchorOrManager(): Boolean {
        // An anchor counts whatever roomManager says; anyone else needs roomManager exactly 1.
        return if (isAnchor()) {
            true
        } else {
            roomInfo?.roomManager == 1
        }
    }

    fun isManager(): Boolean {
        return roomInfo?.roomManager == 1
    }

    /**
     * Does nothing while roomInfo is null.
     */
    fun setManager(isManager: Boolean) {
        roomInfo?.roomManager =
            if (isManager) 1 else 0
    }


    /**
     * Builds a new UserInfo on each call; cover and room name come from roomInfo, identity fields
     * from the guild anchor in guild rooms or from liveUserInfo otherwise, and stay at their
     * defaults when that source is null.
     */
    fun getCurrAnchorInfo(): UserInfo? {
        if (!isLiveRoom()) {
            return null
        }
        val userInfo = UserInfo()
        (roomInfo)?.let {
            userInfo.coverImg = it.coverImg
            userInfo.roomName = it.roomName
        }
        if (isGuildRoom()) {
            guildRoomInfo?.let {
                (it.paimaiAnchorUserInfo)?.let { user ->
                    userInfo.id = user.userId
                    userInfo.nickname = user.nickname
                    userInfo.headimgUrl = user.headimgUrl
                }
            }
        } else {
            (roomInfo)?.let {
                it.liveUserInfo?.let { user ->
                    userInfo.id = user.userId
                    userInfo.nickname = user.nickname
                    userInfo.headimgUrl = user.headimgUrl
                }
            }
        }
        return userInfo
    }


    /**
     * 恋人专属房间
     */
    fun isVoiceMarryRoom(): Boolean {
        return roomInfo?.roomType == 2
                && roomInfo?.roomTag == 8
    }

    /**
     * Without a room this returns "0"; with one it returns roomInfo's value, which may itself be
     * null.
     */
    fun getDiamondAalance(): String? {
        if (roomInfo == null) {
            return "0"
        }
        return roomInfo!!.diamondAalance
    }
}
