/*
 * Enters a voice room through startLive and checks the room screen's bar: the gift button opens a
 * gift panel aimed at the host, and the rank button puts the rank pager into its container. The
 * started intent is taken from the application shadow and used to build LiveNewActivity, so the
 * screen gets the same extras startLive set.
 */
package com.live.voice_room.bussness.live.view.fragment

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import backend.GiftRoutes
import backend.LiveRoutes
import backend.LocalBackend
import com.live.voice_room.bussness.live.LiveStartConfigBuilder
import com.live.voice_room.bussness.live.LiveStartHelperNew
import com.live.voice_room.bussness.live.features.rank.LiveRankVpFragment
import com.live.voice_room.bussness.live.view.activity.LiveNewActivity
import com.live.voice_room.bussness.live.view.dialog.gift.GiftNewDialog
import com.tvoaudio.ndq.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.TestBackend
import testsupport.idleUntil

@RunWith(RobolectricTestRunner::class)
class LiveRoomPanelsTest {
    @get:Rule
    val backend = TestBackend(loggedIn = true)
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun theRoomsBarOpensTheGiftPanelAndTheRank() {
        val host = LocalBackend.createUser(mapOf("headimgUrl" to "http://cdn.local/host.png"))
        val room = LiveRoutes.createRoom(host.id) { roomType = 2 }
        GiftRoutes.givePackage(backend.user.id, 7, "Rose", 1)
        LiveStartHelperNew.startLive(app, LiveStartConfigBuilder().also { it.roomId = room.roomId })
        // startLive does not start the activity at once, so the test waits until an activity start
        // has been recorded.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent: Intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(LiveNewActivity::class.java, intent).setup().get()
        val root = activity.window.decorView

        root.findViewById<TextView>(R.id.btnLiveGift).performClick()
        // The panel is reached as the first child of the latest dialog's content view.
        val panel = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as GiftNewDialog
        assertEquals(listOf("Rose"), panel.packageInfoList.map { it.giftName })
        // Receiver id and avatar come from the host's user record, not from anything passed to the
        // button.
        assertEquals(listOf(host.id, "http://cdn.local/host.png"), listOf(panel.receiveUserId, panel.receiveUserHead))

        root.findViewById<TextView>(R.id.btnLiveRank).performClick()
        // The rank pager is looked for under rankContainer in every fragment's child manager, so
        // the test does not depend on which fragment hosts it.
        idleUntil { activity.supportFragmentManager.fragments.any { f -> f.childFragmentManager.findFragmentById(R.id.rankContainer) is LiveRankVpFragment } }
    }
}
