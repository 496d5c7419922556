/*
 * Checks that the room's member dialog titles its audience tab with the number of audience members
 * the local backend holds for the room, and lists those members by nickname. Room info is set on
 * LiveRoomManager before show. The test waits first for the dialog fragment to be added and then
 * for the counted title, because neither appears at once.
 */
package com.live.voice_room.bussness.live.view.dialog.voice

import androidx.fragment.app.FragmentActivity
import backend.LiveRoutes
import backend.LocalBackend
import com.live.voice_room.bussness.live.data.bean.LiveRoomInfo
import com.live.voice_room.bussness.live.manager.LiveRoomManager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.TestBackend
import testsupport.findText
import testsupport.idleUntil

@RunWith(RobolectricTestRunner::class)
class LiveVoiceViewPagerDialogTest {
    @get:Rule
    val backend = TestBackend(loggedIn = true)

    @Test
    fun theAudienceTabCountsTheRoomsAudience() {
        val room = LiveRoutes.createRoom(LocalBackend.createUser().id)
        room.audience.add(LocalBackend.createUser(mapOf("nickname" to "Ann")).id)
        room.audience.add(LocalBackend.createUser(mapOf("nickname" to "Bob")).id)
        LiveRoomManager.getInstance().roomInfo = LiveRoomInfo().apply { roomId = room.roomId; roomType = 2 }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        LiveVoiceViewPagerDialog.show(activity, 0)
        idleUntil { activity.supportFragmentManager.findFragmentByTag("LiveVoiceViewPagerDialog") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("LiveVoiceViewPagerDialog") as LiveVoiceViewPagerDialog
        idleUntil { dialog.view?.let { findText(it, "Audience(2)") } != null }

        // single() fails if the dialog holds no member page or more than one.
        val members = dialog.childFragmentManager.fragments.filterIsInstance<LiveVoiceTabMemberFragment>().single()
        assertEquals(listOf("Ann", "Bob"), members.memberAdapter.data.map { it.nickname })
    }
}
