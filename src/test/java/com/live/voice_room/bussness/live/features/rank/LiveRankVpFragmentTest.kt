/*
 * Checks that the rank pager builds three rank pages whose types depend on the room type held by
 * LiveRoomManager, and that a voice room's first page lists gift givers from the local backend.
 * Each open call sets the shared room info first, then adds a fresh pager to a new activity and
 * waits until its child manager holds all three pages. Pages can therefore only be read after open
 * returns, and a second open in the same test reuses the same room.
 */
package com.live.voice_room.bussness.live.features.rank

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import backend.GiftRoutes
import backend.LiveRoutes
import backend.LocalBackend
import com.live.voice_room.bussness.live.data.bean.LiveRoomInfo
import com.live.voice_room.bussness.live.manager.LiveRoomManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.TestBackend
import testsupport.findText
import testsupport.idleUntil

@RunWith(RobolectricTestRunner::class)
class LiveRankVpFragmentTest {
    @get:Rule
    val backend = TestBackend(loggedIn = true)
    /**
     * Lazy, so the room is created on first use inside the test body, after the backend rule has
     * run, rather than when the test class is constructed.
     */
    private val room by lazy { LiveRoutes.createRoom(LocalBackend.createUser().id) }

    private fun open(roomType: Int, rankTypeVp: Int = 0): LiveRankVpFragment {
        // Room info must be set before the fragment is added, since the page types read below
        // follow roomType: 2 gives pages 1, 2, 3 and 1 gives pages 4, 1, 2.
        LiveRoomManager.getInstance().roomInfo = LiveRoomInfo().apply { roomId = room.roomId; this.roomType = roomType }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = LiveRankVpFragment().apply { arguments = Bundle().apply { putInt("rankTypeVp", rankTypeVp) } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idleUntil { fragment.childFragmentManager.fragments.size == 3 }
        return fragment
    }

    /**
     * Pages are found by the tags f0, f1 and f2, and the cast fails the test if any page is
     * missing or of another type.
     */
    private fun pages(fragment: LiveRankVpFragment) =
        (0..2).map { fragment.childFragmentManager.findFragmentByTag("f$it") as LiveRankFragment }

    @Test
    fun voiceRoomsRankByDayWeekAndMonthFromTheServerVideoRoomsByThisLiveDayAndWeek() {
        val giver = LocalBackend.createUser(mapOf("nickname" to "Giver"))
        // One gift worth 520 diamonds from Giver to the owner, stamped with the current time, so
        // the first page (type 1) lists Giver with that amount.
        GiftRoutes.roomGifts.add(GiftRoutes.RoomGift(room.roomId, giver.id, room.ownerId, 1, 520, System.currentTimeMillis()))
        val fragment = open(roomType = 2)

        assertNotNull(findText(fragment.requireView(), "Day"))
        assertNotNull(findText(fragment.requireView(), "Month"))
        assertEquals(listOf(1, 2, 3), pages(fragment).map { it.rankType })
        assertEquals(listOf("Giver"), pages(fragment)[0].rankAdapter.data.map { it.nickname })
        assertEquals(520, pages(fragment)[0].rankAdapter.data[0].diamondNum)

        // rankTypeVp passed in the arguments reaches every page, as the last assertion checks with
        // 1, 1, 1.
        val video = open(roomType = 1, rankTypeVp = 1)
        assertNotNull(findText(video.requireView(), "This live"))
        assertEquals(listOf(4, 1, 2), pages(video).map { it.rankType })
        assertEquals(listOf(1, 1, 1), pages(video).map { it.rankTypeVp })
    }
}
