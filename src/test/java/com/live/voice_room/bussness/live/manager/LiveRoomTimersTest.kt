/*
 * Drives the room's timers on a virtual clock to check watch-time reporting, the free gift claim,
 * the guest time limit and guardian expiry. setUp routes RxJava's computation scheduler to a
 * TestScheduler, so no timer fires until advanceTimeBy is called, and each call moves time by
 * exactly the given amount. Each test seeds LiveRoomManager's shared room info and calls init
 * before starting the statistics timers. It then reads their effects back through
 * LiveStatisticsManager, the local room record and EventBus.
 */
package com.live.voice_room.bussness.live.manager

import backend.LiveRoutes
import backend.LocalBackend
import com.live.voice_room.bussness.live.LiveStartHelperNew
import com.live.voice_room.bussness.live.data.LiveApi
import com.live.voice_room.bussness.live.data.bean.EventBusVo
import com.live.voice_room.bussness.live.data.bean.LiveRoomInfo
import android.view.View
import com.live.voice_room.bussness.live.view.activity.LiveNewActivity
import com.live.voice_room.main.view.activity.MainActivity
import com.tvoaudio.ndq.R
import org.robolectric.Robolectric
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.TestBackend
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LiveRoomTimersTest {
    private val clock = TestScheduler()
    private val stats get() = LiveStatisticsManager.getInstance()
    @get:Rule
    val backend = TestBackend()
    private lateinit var room: LiveRoutes.Room

    /**
     * Collects every EventBusVo posted while it is registered, in the order received, so a test
     * can assert the exact sequence of types.
     */
    class Catcher {
        val events = mutableListOf<EventBusVo>()

        @Subscribe
        fun on(event: EventBusVo) {
            events.add(event)
        }
    }

    @Before
    fun setUp() {
        // Must be installed before any timer is created, because a scheduler obtained earlier
        // would keep running on real time.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        room = LiveRoutes.createRoom(LocalBackend.createUser().id)
    }

    /**
     * A positive guardianLeftMs marks the viewer as a guardian with that many milliseconds left,
     * while the default 0 leaves the flag off.
     */
    private fun enterAsViewer(guardianLeftMs: Long = 0) {
        LiveRoomManager.getInstance().roomInfo = LiveRoomInfo().apply {
            roomId = room.roomId
            userId = room.ownerId
            roomGuardian = if (guardianLeftMs > 0) 1 else 0
            guardianOverTime = guardianLeftMs
        }
        LiveRoomManager.getInstance().init(2, room.roomId)
    }

    @Test
    fun aViewersWatchTimeIsReportedAndTheFreeGiftClaimedUntilTheViewerLeaves() {
        val me = TestBackend.login()
        enterAsViewer()
        stats.startValidWatch(room.roomId)
        stats.getFreeGiftInfo()

        // Exactly one free-gift period passes: one gift has been claimed, but no watch time has
        // been reported to the room yet.
        clock.advanceTimeBy(LiveRoutes.FREE_GIFT_DURATION_MS, TimeUnit.MILLISECONDS)
        assertEquals(1, stats.mFreeGiftInfoVo?.userFreeGiftNum)
        assertEquals(null, room.watched[me.id])

        // The watch report reaches the room only after this further two-minute step, not at the
        // free-gift mark.
        clock.advanceTimeBy(120, TimeUnit.SECONDS)
        assertEquals(300_000L, room.watched[me.id])

        // After leaving, ten more minutes must neither add watch time nor claim another gift, so
        // sumTime stays 0 and the server's count stays 1.
        LiveStartHelperNew.leaveRoom()
        clock.advanceTimeBy(600, TimeUnit.SECONDS)
        assertEquals(0L, stats.sumTime)
        assertEquals(1, TestBackend.result(LiveApi.getInstance().getFreeGiftInfo())?.userFreeGiftNum)
    }

    @Test
    fun aGuestIsSentOutOfTheRoomAfterAMinuteOfWatchingAndAMinuteWithoutLoginWithOrWithoutTheRoomScreen() {
        val catcher = Catcher()
        val screen = Robolectric.buildActivity(LiveNewActivity::class.java).setup()
        enterAsViewer()
        stats.startValidWatch(room.roomId)
        EventBus.getDefault().register(catcher)
        // At 119 s nothing has fired; the one-second step to 120 s sends both the delay-time event
        // and the no-way-back login dialog event, in that order.
        clock.advanceTimeBy(119, TimeUnit.SECONDS)
        assertTrue(catcher.events.isEmpty())
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        EventBus.getDefault().unregister(catcher)
        assertEquals(listOf(EventBusVo.LIVE_DELAY_TIME, EventBusVo.SHOW_UN_BACK_LOGIN_DIALOG), catcher.events.map { it.type })
        assertTrue(screen.get().isFinishing)
        assertFalse(LiveRoomManager.getInstance().isLiveRoom())
        screen.pause().stop().destroy()

        // Backed out to the home, still hearing the room: the rule holds without the room screen.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Read through a lambda so each check sees the icon's visibility at that moment.
        val closeIcon = { home.window.decorView.findViewById<View>(R.id.iv_close).visibility }
        val again = Robolectric.buildActivity(LiveNewActivity::class.java).setup()
        enterAsViewer()
        stats.startValidWatch(room.roomId)
        // Backing out closes the room screen but keeps the viewer in the room, as the next
        // assertion shows.
        again.get().onBackPressed()
        again.pause().stop().destroy()
        assertTrue(LiveRoomManager.getInstance().isLiveRoom())
        assertEquals(View.VISIBLE, closeIcon())
        // The same 120 s limit then ends the room without the room screen and hides the close icon
        // again.
        clock.advanceTimeBy(120, TimeUnit.SECONDS)
        assertFalse(LiveRoomManager.getInstance().isLiveRoom())
        assertEquals(View.GONE, closeIcon())
    }

    @Test
    fun theGuardianFlagIsClearedWhenItsTimeRunsOut() {
        enterAsViewer(guardianLeftMs = 5_000)
        // At 4 s of the 5 s left the flag is still set; the one-second step that reaches 5 s
        // clears it.
        clock.advanceTimeBy(4, TimeUnit.SECONDS)
        assertEquals(1, LiveRoomManager.getInstance().roomInfo?.roomGuardian)
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        assertEquals(0, LiveRoomManager.getInstance().roomInfo?.roomGuardian)
    }
}
