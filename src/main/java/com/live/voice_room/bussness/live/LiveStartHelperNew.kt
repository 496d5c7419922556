/*
 * Opens the live room, entering it first when only a room id is known. startLive chooses between
 * opening at once, reusing the room already entered, or leaving any other room and entering the
 * new one through a LiveVoicePresenter. It opens LiveNewActivity only after the presenter reports
 * success. On entry the presenter passes to LiveVoiceBackGroundManager, so the room stays up while
 * its screen is closed. leaveRoom tells the server and clears LiveRoomManager; open adds the task
 * flag when not given an Activity.
 */
package com.live.voice_room.bussness.live

import android.app.Activity
import android.content.Context
import android.content.Intent
import activity.ActivityStack
import core.AppContext
import com.live.voice_room.bussness.live.data.LiveApi
import com.live.voice_room.bussness.live.manager.LiveRoomManager
import com.live.voice_room.bussness.live.manager.LiveVoiceBackGroundManager
import com.live.voice_room.bussness.live.presenter.BaseLivePresenter
import com.live.voice_room.bussness.live.presenter.LiveVoicePresenter
import com.live.voice_room.bussness.live.view.activity.LiveNewActivity
import com.live.voice_room.bussness.live.presenter.LiveVoicePresenter.NoOpHttpCallback
import user.UserSession

/**
 * Opens the live room. A config with only a room id enters that room first (server, password,
 * IM group, RTC channel, see BaseLivePresenter), then opens LiveNewActivity with the room; a user
 * on the room's blacklist gets the black room; no room at all opens the anchor's empty room.
 */
object LiveStartHelperNew {
    /**
     * Key under which the whole config travels to LiveNewActivity.
     */
    const val EXTRA_CONFIG = "liveStartConfigBuilder"

    @JvmStatic
    fun startLive(context: Context?, builder: LiveStartConfigBuilder) {
        // A null context does nothing at all.
        val ctx = context ?: return
        val manager = LiveRoomManager.getInstance()
        // For example, a builder with roomId 0 opens the anchor's empty room. A builder holding a
        // roomInfo, or marked blacklisted, also opens without contacting the server.
        if (builder.roomInfo != null || builder.roomId <= 0 || builder.isBlackLive) {
            open(ctx, builder)
            return
        }
        // Already in the same room: no new enter call, the current room is reused.
        if (manager.isLiveRoom() && manager.getCurrRoomId() == builder.roomId) {
            builder.roomInfo = manager.roomInfo
            open(ctx, builder)
            return
        }
        // Any other room is left (server told, state cleared) before the new one is entered.
        if (manager.isLiveRoom()) leaveRoom()
        manager.roomId = builder.roomId
        // Entering starts with no password; the presenter handles a room that needs one.
        manager.password = ""
        val presenter = LiveVoicePresenter()
        presenter.attachView(ctx)
        // Detached first so the presenter no longer drives this context, then kept alive in the
        // background manager for the room.
        presenter.onEntered = {
            presenter.detachView()
            LiveVoiceBackGroundManager.instance.setLiveVoicePresenter(presenter)
            builder.roomInfo = manager.roomInfo
            open(ctx, builder)
        }
        // Every refusal clears the manager's room; only the blacklist code still opens the screen,
        // as the black room, and other codes open nothing.
        presenter.onRefused = { code ->
            presenter.detachView()
            manager.onDestroy()
            if (code == BaseLivePresenter.BLACKLISTED) {
                builder.isBlackLive = true
                open(ctx, builder)
            }
        }
        presenter.enterRoom()
    }

    /** Back into the room the user is in (from the home screen's back-to-room button). */
    @JvmStatic
    fun enterLiveRoom(isBack: Boolean) {
        // Does nothing when no room has been entered.
        val roomInfo = LiveRoomManager.getInstance().roomInfo ?: return
        val builder = LiveStartConfigBuilder()
        builder.roomInfo = roomInfo
        // With no current activity the application context is used, and open adds the new-task
        // flag.
        open(ActivityStack.getInstance().currentActivity ?: AppContext.context, builder)
    }

    /** Leaves the current room: tells the server, then tears the room state down. */
    @JvmStatic
    fun leaveRoom() {
        val manager = LiveRoomManager.getInstance()
        // The server is told only when a room is entered and the user is logged in.
        if (manager.isLiveRoom() && UserSession.isLogin()) {
            // Fire and forget: the result is ignored, and local teardown below happens whatever
            // the server says.
            LiveApi.getInstance().exitRoom(manager.getCurrRoomId()).subscribe(NoOpHttpCallback())
        }
        LiveFrontService.stop()
        manager.onDestroy()
    }

    private fun open(context: Context, builder: LiveStartConfigBuilder) {
        val intent = Intent(context, LiveNewActivity::class.java).putExtra(EXTRA_CONFIG, builder)
        // Android requires the new-task flag to start an activity from a context that is not an
        // Activity.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
