/*
 * Tests the home screen against the local backend. It covers the banners and gift rank loaded at
 * start-up, what each banner kind does when tapped, and the button that leads back to the current
 * live room. Intents the activity starts are read from Robolectric's shadow application. Banner
 * taps go through tap, which clears ClickUtils' shared click throttle so quick taps in a row are
 * not dropped.
 */
package com.live.voice_room.main

import android.content.Intent
import android.os.Looper
import android.view.View
import app.common.ClickUtils
import androidx.recyclerview.widget.RecyclerView
import backend.GiftRoutes
import backend.LiveRoutes
import backend.LocalBackend
import com.live.voice_room.bussness.live.LiveStartConfigBuilder
import com.live.voice_room.bussness.live.LiveStartHelperNew
import com.live.voice_room.bussness.live.data.bean.LiveAnchorInfo
import com.live.voice_room.bussness.live.data.bean.LiveRoomInfo
import com.live.voice_room.bussness.live.manager.LiveRoomManager
import com.live.voice_room.bussness.live.view.activity.LiveNewActivity
import com.live.voice_room.main.view.activity.MainActivity
import com.live.voice_room.main.widget.LiveCenterView
import com.live.voice_room.main.widget.MainBannerView
import com.privador.library.ui.common.web.WebActivity
import com.tvoaudio.ndq.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.TestBackend
import testsupport.findText
import testsupport.idleUntil
import user.UserSession

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val backend = TestBackend(loggedIn = true)

    @Test
    fun homeScreenShowsTheServersBannersAndRank() {
        val giver = backend.user
        // The room's owner id is one above the giver's, so the 520 gift goes from the logged-in
        // user to someone else and puts them first in the rank.
        val room = LiveRoutes.createRoom(giver.id + 1) { roomType = 2 }
        GiftRoutes.roomGifts.add(GiftRoutes.RoomGift(room.roomId, giver.id, room.ownerId, 1, 520, System.currentTimeMillis()))

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        val banner = activity.findViewById<MainBannerView>(R.id.mainBannerView)
        assertEquals(View.VISIBLE, banner.visibility)
        // Four banners are expected from the backend data for the voice tab.
        assertEquals(4, banner.realCount)
        // The rank row reads "1. nickname: 520": the position, the giver's nickname and the gifted
        // amount.
        assertNotNull(findText(activity.window.decorView, "1. ${giver.nickname}: 520"))
    }

    @Test
    fun eachBannerKindDoesWhatItsLinkSays() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val banner = activity.findViewById<MainBannerView>(R.id.mainBannerView)
        val app = shadowOf(RuntimeEnvironment.getApplication())

        // The voice tab's banners: in-app web page, browser, video tab, recommended room.
        tap(banner, 0)
        val web = app.nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component?.className)

        tap(banner, 1)
        val browser = app.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // The browser link has the current user's id appended as the userId query parameter.
        assertTrue(browser.dataString!!.endsWith("files/banner/activity.html?userId=${UserSession.getUserId()}"))

        tap(banner, 2)
        // The third banner switches the home screen to tab 1 and starts no activity.
        assertEquals(1, activity.currentTab)

        // The video tab's last banner enters the recommended room.
        val room = LiveRoutes.createRoom(LocalBackend.createUser().id) { roomType = 1 }
        // Sets the recommended room directly, so the fourth banner enters a room created for this
        // test.
        banner.firstRoomId = room.roomId
        tap(banner, 3)
        // Entering a room is asynchronous, so the test idles until an activity start has been
        // recorded.
        idleUntil { app.peekNextStartedActivity() != null }
        val enter = app.nextStartedActivity
        assertEquals(LiveNewActivity::class.java.name, enter.component?.className)
        val config = enter.getSerializableExtra(LiveStartHelperNew.EXTRA_CONFIG) as LiveStartConfigBuilder
        assertEquals(room.roomId, config.roomId)
        assertEquals(2, config.action)
    }

    @Test
    fun backToRoomButtonShowsWhileInARoomAndReentersIt() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        val center = home.get().findViewById<LiveCenterView>(R.id.liveCenterView)
        assertEquals(View.GONE, center.visibility)

        val manager = LiveRoomManager.getInstance()
        // Setting a current room on the shared manager only shows on the home screen at its next
        // resume, which is why the test pauses and then resumes.
        manager.roomInfo = LiveRoomInfo().apply { roomId = 77; liveUserInfo = LiveAnchorInfo() }
        home.pause().resume()
        assertEquals(View.VISIBLE, center.visibility)
        center.findViewById<View>(R.id.centerBtnId).performClick()
        val enter = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LiveNewActivity::class.java.name, enter.component?.className)
        assertEquals(77L, (enter.getSerializableExtra(LiveStartHelperNew.EXTRA_CONFIG) as LiveStartConfigBuilder).roomId)
        // Re-entering the room hides the button again.
        assertEquals(View.GONE, center.visibility)
    }

    /** Shows banner [index] and taps it, as a tap after a pause (ClickUtils drops a quick second one). */
    private fun tap(banner: MainBannerView, index: Int) {
        // lastClick is a static field, because the field is set on a null instance. Setting it to
        // 0 by reflection makes the previous tap look long past, so this one is not dropped.
        ClickUtils::class.java.getDeclaredField("lastClick").apply { isAccessible = true }.setLong(null, 0L)
        // Runs pending main-thread work first, so anything queued by the previous tap finishes
        // before the page changes.
        shadowOf(Looper.getMainLooper()).idle()
        // Adapter positions are the banner index plus one, so banner 0 sits at position 1. The
        // false turns off the scroll animation so the page is current at once.
        banner.setCurrentItem(index + 1, false)
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child, which is where the
        // page's view holder can be looked up.
        val pager = banner.viewPager2.getChildAt(0) as RecyclerView
        // Waits until the page at that position is laid out, then clicks its item view as a user's
        // tap would.
        idleUntil { pager.findViewHolderForAdapterPosition(index + 1) != null }
        pager.findViewHolderForAdapterPosition(index + 1)!!.itemView.performClick()
    }
}
