/*
 * Sets up a live room from the LiveStartConfigBuilder carried in the launch intent, then runs a
 * one-off start action. initWithIntent stores the config, fills LiveRoomManager with the room info
 * and ownership, picks the black, empty, video or voice view, and starts the watch, timer and tip
 * side effects. Guild rooms take a detour: loadGuildRoomInfo fetches extra info and copies the
 * paimai anchor into the room's anchor info. Only after that does it show the video room and run
 * the action, which on other paths runs at the end of initWithIntent. Lifecycle callbacks keep a
 * shared resumed flag.
 */
package com.live.voice_room.bussness.live.presenter

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import com.privador.library.util.http.HttpErrorException
import com.privador.library.util.rx.RxUtils
import com.live.voice_room.bussness.chat.data.bean.BaseChat
import com.live.voice_room.bussness.live.LiveStartConfigBuilder
import com.live.voice_room.bussness.live.LiveStartHelperNew
import com.live.voice_room.bussness.live.data.LiveApi
import com.live.voice_room.bussness.live.data.bean.LiveAnchorInfo
import com.live.voice_room.bussness.live.data.bean.VideoGuildRoomInfo
import com.live.voice_room.bussness.live.features.box.BoxMainDialog
import com.live.voice_room.bussness.live.features.love.LoveNewMainDialog
import com.live.voice_room.bussness.live.manager.LiveRoomManager
import com.live.voice_room.bussness.live.manager.LiveSettingManager
import com.live.voice_room.bussness.live.manager.LiveStatisticsManager
import com.live.voice_room.bussness.live.manager.LiveSwitchManager
import com.live.voice_room.bussness.live.presenter.control.ILiveControl.ILivePresenter
import com.live.voice_room.bussness.live.view.activity.LiveNewActivity
import com.live.voice_room.bussness.live.view.dialog.WebCenterDialog
import com.live.voice_room.bussness.live.view.dialog.gift.GiftNewDialog
import com.uber.autodispose.ObservableSubscribeProxy
import org.greenrobot.eventbus.EventBus
import activity.ActivityStack
import user.UserSession
import app.common.ToastUtil
import http.HttpCallback

/**
 * 直播间 Presenter：根据启动配置初始化房间，并处理进房后的启动动作
 */
public class LivePresenter : ILivePresenter() {
    /**
     * Order matters here: the config must be stored before handleAction or loadGuildRoomInfo read
     * it, and LiveRoomManager must be initialised before the isGuildRoom, isAnchor and isLiveRoom
     * checks further down.
     */
    public override fun initWithIntent(intent: Intent?, savedInstanceState: Bundle?) {
        // destroy runs before the config is read, so the roomType set for a non-owner below is
        // written after this call.
        LiveSwitchManager.instance.destroy()
        val builder = intent?.getSerializableExtra(LiveStartHelperNew.EXTRA_CONFIG)
        // A null intent or an extra of another type returns here with nothing set up, leaving the
        // lateinit field unassigned.
        val config = (builder as? LiveStartConfigBuilder) ?: return
        liveStartConfigBuilder = config
        val roomInfo = config.getRoomInfo()

        // A black live only shows its view and returns, skipping room manager setup, statistics,
        // the start action and the free gift request.
        if (liveStartConfigBuilder.isBlackLive()) {
            liveView()?.showBlackLive(roomInfo)
            return
        }

        // With no room info, role becomes 1 and the empty room is shown; the checks after this
        // branch then read whatever state LiveRoomManager already holds.
        if (roomInfo == null) {
            LiveRoomManager.getInstance().role = 1
            liveView()?.showEmptyRoom()
        } else {
            LiveRoomManager.getInstance().roomInfo = roomInfo
            // For the room's owner, isRoomPassword is true only for a non-empty password and init
            // takes 1; any other user records the room type and init takes 2.
            if (roomInfo.getUserId() == UserSession.getUserId()) {
                LiveSettingManager.getInstance().isRoomPassword = roomInfo.getPassword().length > 0
                LiveRoomManager.getInstance().init(1, roomInfo.getRoomId())
            } else {
                LiveSwitchManager.instance.roomType = roomInfo.getRoomType()
                LiveRoomManager.getInstance().init(2, roomInfo.getRoomId())
            }
            // Guild rooms do not show a view yet; the view appears only when the guild info
            // request succeeds.
            if (LiveRoomManager.getInstance().isGuildRoom()) {
                loadGuildRoomInfo()
            } else if (roomInfo.isVideoLive()) {
                liveView()?.showVideoRoom(roomInfo)
            } else {
                liveView()?.showVoiceRoom(roomInfo)
            }

            // Runs only when an entry time is recorded and at least 5000 ms have passed, e.g.
            // entered at 10000 and now 16000 gives 6000 and runs, while now 14000 gives 4000 and
            // skips; a time of 0 always skips.
            if (roomInfo.getFirstEnterRoomTime() > 0 && System.currentTimeMillis() - roomInfo.getFirstEnterRoomTime() >= 5000) {
                LiveRoomManager.getInstance().asyncUserPersonalizedInfo()
            }
        }

        // After 800 ms on the main thread, posts a BaseChat of type 521 whose user id holds the
        // current room id, then posts the ban object as sticky so subscribers that register later
        // still receive it.
        if (liveStartConfigBuilder.getLiveBanIM() != null) {
            Handler(Looper.getMainLooper()).postDelayed({
                val baseChat = BaseChat()
                baseChat.setType(521)
                baseChat.setUserId(LiveRoomManager.getInstance().getCurrRoomId().toString())
                EventBus.getDefault().post(baseChat)
                EventBus.getDefault().postSticky(liveStartConfigBuilder.getLiveBanIM())
            }, 800L)
        }

        // For a viewer of a live room, the accumulated watch time is reset to zero before the
        // valid-watch count starts for this room.
        if (LiveRoomManager.getInstance().isLiveRoom() && !LiveRoomManager.getInstance().isAnchor()) {
            LiveStatisticsManager.getInstance().sumTime = 0L
            LiveStatisticsManager.getInstance().startValidWatch(LiveRoomManager.getInstance().getCurrRoomId())
        }

        // Shown to logged-in users in a voice marry room while the tip flag is set, and the flag
        // is cleared right after showing.
        if (LiveRoomManager.getInstance().isVoiceMarryRoom() && UserSession.isLogin() && UserSession.shouldShowMarryRoomTip()) {
            WebCenterDialog.show(liveView()?.getContext())
            UserSession.setShowMarryRoomTip(false)
        }

        if (LiveRoomManager.getInstance().isAnchor()) {
            AnchorRoomTimer.getInstance().start()
            AnchorRoomStats.getInstance().stop()
        }

        if (!LiveRoomManager.getInstance().isAnchor() && LiveRoomManager.getInstance().isLiveRoom()) {
            UserSession.saveLastRoomId(LiveRoomManager.getInstance().getCurrRoomId())
        }

        // Guild rooms run the action from loadGuildRoomInfo's success path instead, so it waits
        // for the guild info and does not run if the request fails.
        if (!LiveRoomManager.getInstance().isGuildRoom()) {
            handleAction(liveStartConfigBuilder.getAction())
        }
        // Reached on every path that gets past the config check and the black-live check.
        LiveStatisticsManager.getInstance().getFreeGiftInfo()
    }

    /**
     * Requests guild info for the current room id, tied to the lifecycle through the autodispose
     * converter; if no observable comes back, no view is shown and no action runs.
     */
    private fun loadGuildRoomInfo() {
        val observable = LiveApi.getInstance().guildRoomInfo(LiveRoomManager.getInstance().getCurrRoomId())
        val asProxy: ObservableSubscribeProxy<VideoGuildRoomInfo>? = observable?.`as`<ObservableSubscribeProxy<VideoGuildRoomInfo>>(RxUtils.autoDisposeConverter())
        if (asProxy == null) return
        asProxy.subscribe(
            object : HttpCallback<VideoGuildRoomInfo>() {
                public override fun onSuccess(result: VideoGuildRoomInfo?) {
                    // The room info is read again when the response arrives; if it is gone by
                    // then, the manager is torn down and the live activity closed.
                    val roomInfo = LiveRoomManager.getInstance().getRoomInfo()
                    if (roomInfo != null) {
                        // The guild info must be stored before applyPaimaiAnchorInfo, which reads
                        // it back from LiveRoomManager.
                        LiveRoomManager.getInstance().guildRoomInfo = result
                        applyPaimaiAnchorInfo()
                        liveView()?.showVideoRoom(roomInfo)
                        handleAction(liveStartConfigBuilder.getAction())
                    } else {
                        LiveRoomManager.getInstance().onDestroy()
                        ActivityStack.getInstance().finishActivity(LiveNewActivity::class.java)
                    }
                }

                // Any request failure shows its message, tears down the room manager and closes
                // the live activity.
                public override fun onError(e: HttpErrorException) {
                    ToastUtil.showToast(e.message)
                    LiveRoomManager.getInstance().onDestroy()
                    ActivityStack.getInstance().finishActivity(LiveNewActivity::class.java)
                }
            },
        )
    }

    /**
     * Action 1 only checks canTriggerAction, while 2, 3 and 4 each open a dialog after a delay on
     * the main thread. An early return skips the reset at the end, so the stored action keeps its
     * value; any other value, including 0, is simply reset to 0.
     */
    private fun handleAction(action: Int) {
        when (action) {
            1 -> {
                if (!UserSession.canTriggerAction()) return
            }

            2 -> {
                if (!UserSession.canTriggerAction()) return
                // The context is read when the delayed post runs, so if the view is gone by then
                // no dialog opens.
                Handler(Looper.getMainLooper()).postDelayed({ liveView()?.getContext()?.let { BoxMainDialog.show(it) } }, 200L)
            }

            3 -> {
                if (!UserSession.canTriggerAction()) return
                Handler(Looper.getMainLooper()).postDelayed({ liveView()?.getContext()?.let { LoveNewMainDialog.show(it) } }, 200L)
            }

            4 -> {
                if (!UserSession.canTriggerAction()) return
                // Without gift ext data the action stops here, which also skips the reset.
                val ext = liveStartConfigBuilder.getOpenGiftExt() ?: return
                // The gift dialog waits 400 ms, then uses the config's room id together with the
                // gift and receiver taken from ext.
                Handler(Looper.getMainLooper()).postDelayed({
                    GiftNewDialog.show(
                        liveView()?.getContext(),
                        liveStartConfigBuilder.getRoomId(),
                        ext.getGiftId(),
                        ext.getReceiveUserId(),
                        ext.getReceiveUserHead(),
                        ext.getReceiveUserName(),
                    )
                }, 400L)
            }
        }
        // Resetting to 0 keeps the same action from running again from this config.
        liveStartConfigBuilder.setAction(0)
    }

    public override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    public override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // resumed stays false from onPause until the next onResume.
        resumed = false
    }

    public override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        resumed = true
    }

    /**
     * Carries a dialog type and whether to show it, defaulting to 0 and true.
     */
    public data class OpenActivityDialog(
        public var dialogType: Int = 0,
        public var isShow: Boolean = true,
    )

    companion object {
        /**
         * Shared across instances through the companion and written only by this class; it starts
         * true before any lifecycle event.
         */
        public var resumed: Boolean = true
            private set
    }

    /**
     * Assigned only in initWithIntent; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var liveStartConfigBuilder: LiveStartConfigBuilder

    /**
     * Acts only when both the room info and the paimai anchor info exist. It attaches a new
     * LiveAnchorInfo if the room has none, then overwrites its user id, num id, nickname and head
     * image with the paimai anchor's.
     */
    private fun applyPaimaiAnchorInfo() {
        if (LiveRoomManager.getInstance().getRoomInfo() != null &&
            LiveRoomManager.getInstance().guildRoomInfo?.getPaimaiAnchorUserInfo() != null
        ) {
            val info = LiveRoomManager.getInstance().getRoomInfo()!!.getLiveUserInfo()
                ?: LiveAnchorInfo().also { LiveRoomManager.getInstance().getRoomInfo()!!.setLiveUserInfo(it) }
            val paimai = LiveRoomManager.getInstance().guildRoomInfo?.getPaimaiAnchorUserInfo()
            info.setUserId(paimai!!.getUserId())
            info.setNumId(paimai.getNumId())
            info.setNickname(paimai.getNickname())
            info.setHeadimgUrl(paimai.getHeadimgUrl())
        }
    }
}
