/*
 * Attaches a LivePresenter in initViews, adds it as a lifecycle observer, registers the screen on
 * EventBus, then hands the presenter the starting intent. onNewIntent stores a new intent and
 * passes it on the same way, so a screen that is already open switches to the new start config.
 * The presenter calls back one of the four show methods, and each replaces the single fragment in
 * liveContainer. Back press either keeps the room or leaves it, and onDestroy undoes the EventBus
 * registration and the view attachment.
 */
package com.live.voice_room.bussness.live.view.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.live.voice_room.bussness.live.LiveFrontService
import com.live.voice_room.bussness.live.LiveStartHelperNew
import com.live.voice_room.bussness.live.data.bean.EventBusVo
import com.live.voice_room.bussness.live.data.bean.LiveRoomInfo
import com.live.voice_room.bussness.live.manager.LiveRoomManager
import com.live.voice_room.bussness.live.presenter.LivePresenter
import com.live.voice_room.bussness.live.presenter.control.ILiveControl
import com.live.voice_room.bussness.live.view.fragment.LiveBlackEmptyFragment
import com.live.voice_room.bussness.live.view.fragment.LiveRoomFragment
import com.live.voice_room.bussness.live.view.fragment.LiveVoiceRoomFragment
import com.privador.library.ui.base.HActivity
import com.tvoaudio.ndq.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The live room screen: LivePresenter reads the start config (extra "liveStartConfigBuilder") and
 * has it show the black, empty, video or voice room.
 */
class LiveNewActivity : HActivity<LivePresenter>(), ILiveControl.ILiveView {
    private val presenter = LivePresenter()

    /** Posted to turn swiping between rooms on or off. */
    class PageEvent(val isCanScroll: Boolean)

    override fun getLayoutId(): Int = R.layout.activity_live_new

    override fun canSwipeBack(): Boolean = false

    override fun initViews() {
        presenter.attachView(this)
        lifecycle.addObserver(presenter)
        EventBus.getDefault().register(this)
        // savedInstanceState is always passed as null here, so the presenter starts from the
        // intent alone.
        presenter.initWithIntent(intent, null)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent comes first, so later getIntent calls see the new start config rather than the
        // first one.
        setIntent(intent)
        presenter.initWithIntent(intent, null)
    }

    override fun showBlackLive(roomInfo: LiveRoomInfo?) = show(LiveBlackEmptyFragment.newInstance(roomInfo?.coverImg))

    /**
     * An empty room uses the same fragment class as a video room.
     */
    override fun showEmptyRoom() = show(LiveRoomFragment())

    override fun showVideoRoom(roomInfo: LiveRoomInfo) = show(LiveRoomFragment())

    override fun showVoiceRoom(roomInfo: LiveRoomInfo) = show(LiveVoiceRoomFragment())

    override fun getContext(): Context = this

    private fun show(fragment: Fragment) {
        // commitNow runs the swap before returning. AllowingStateLoss lets it run even after state
        // was saved, but then the change is not restored with the saved state.
        supportFragmentManager.beginTransaction().replace(R.id.liveContainer, fragment).commitNowAllowingStateLoss()
    }

    /** A viewer leaving the screen stays in the room (the home screen shows the way back). */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val manager = LiveRoomManager.getInstance()
        // Only a viewer in a live room keeps the room, through the foreground service. An anchor,
        // or any screen that is not a live room, leaves through leaveRoom, and both paths then
        // finish.
        if (manager.isLiveRoom() && !manager.isAnchor()) {
            LiveFrontService.start(this)
        } else {
            LiveStartHelperNew.leaveRoom()
        }
        finish()
    }

    /** A guest's watching time ran out without a login (LiveStatisticsManager leaves the room): close the screen. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventBusVo) {
        // Any other EventBusVo type is ignored.
        if (event.type == EventBusVo.LIVE_DELAY_TIME) finish()
    }

    override fun onDestroy() {
        // Unregisters first, so no event reaches onEvent while the presenter is being detached.
        EventBus.getDefault().unregister(this)
        presenter.detachView()
        super.onDestroy()
    }
}
