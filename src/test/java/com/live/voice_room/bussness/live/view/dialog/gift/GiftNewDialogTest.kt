/*
 * Checks the gift panel's backpack against the local backend: listing, sending, putting a quantity
 * back on refusal, noble cards, which packages are listed, and how mic users are ordered. open
 * shows the panel for the anchor's room and waits until the backpack adapter has items, so each
 * test seeds packages with givePackage before opening. tapPackage lays the list out first, since
 * RecyclerView has no view holders to click until it has been measured and laid out.
 */
package com.live.voice_room.bussness.live.view.dialog.gift

import android.app.Activity
import android.widget.TextView
import backend.GiftRoutes
import backend.LiveRoutes
import backend.LocalBackend
import com.live.voice_room.bussness.live.data.bean.VoiceLianmaiBean
import com.live.voice_room.bussness.live.manager.LiveVoiceLinkerManager
import com.tvoaudio.ndq.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import testsupport.TestBackend
import testsupport.idleUntil
import user.UserSession

@RunWith(RobolectricTestRunner::class)
class GiftNewDialogTest {
    @get:Rule
    val backend = TestBackend(loggedIn = true)
    private val me get() = backend.user
    private val anchor by lazy { LocalBackend.createUser(mapOf("nickname" to "Anchor")) }
    private val room by lazy { LiveRoutes.createRoom(anchor.id) }

    private fun open(giftId: Long = 0): GiftNewDialog {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The !! makes the test fail at once if show returns null.
        val panel = GiftNewDialog.show(activity, room.roomId, giftId, anchor.id, "", "Anchor")!!
        idleUntil { panel.mPacketItemView!!.getPacketAdapter()!!.data.isNotEmpty() }
        return panel
    }

    private fun tapPackage(panel: GiftNewDialog, position: Int) {
        val rv = panel.mPacketItemView!!.getRecycleView()
        // Without this layout pass, findViewHolderForAdapterPosition returns null because no rows
        // are bound yet.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 1000)
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun sendsTheSelectedBackpackPackageThroughTheServer() {
        val rose = GiftRoutes.givePackage(me.id, 7, "Rose", 2, diamondNum = 10)
        val star = GiftRoutes.givePackage(me.id, 8, "Star", 1)
        // The balance is set on the server record before opening, so once the panel has loaded,
        // its label and the cached UserSession both show 99.
        me.info["diamondBalance"] = 99L
        val panel = open()
        assertEquals(listOf("Rose", "Star"), panel.packageInfoList.map { it.giftName })
        assertEquals("99", panel.findViewById<TextView>(R.id.tv_diamond).text.toString())
        assertEquals(99L, UserSession.getUserInfo().diamondBalance)

        // Selects Star, which has a quantity of 1.
        tapPackage(panel, 1)
        panel.findViewById<TextView>(R.id.tv_send).performClick()
        // Sending the last Star deletes it on the server and removes its row, and the selection
        // falls back to position 0.
        idleUntil { panel.packageInfoList.size == 1 }

        assertEquals(null, GiftRoutes.packages[star.id])
        assertEquals(listOf("Rose"), panel.mPacketItemView!!.getPacketAdapter()!!.data.map { it.giftName })
        assertEquals(0, panel.selPacketPos)
        // Rose starts at 2, so one send leaves 1 on both the server and the panel, and the room
        // now holds two gifts, both to the anchor.
        panel.sendPackage()
        assertEquals(1, GiftRoutes.packages[rose.id]!!.giftQuantity)
        assertEquals(1, panel.packageInfoList[0].giftQuantity)
        assertEquals(listOf(anchor.id, anchor.id), GiftRoutes.roomGifts.map { it.toUserId })
    }

    @Test
    fun aRefusedSendPutsTheQuantityBack() {
        val rose = GiftRoutes.givePackage(me.id, 7, "Rose", 1)
        val panel = open()
        // Emptying the server copy after the list has loaded makes the send be refused while the
        // panel still shows 1.
        GiftRoutes.packages[rose.id]!!.giftQuantity = 0

        panel.sendPackage()

        // The quantity the panel took off is restored, and the row stays listed.
        assertEquals(1, panel.packageInfoList[0].giftQuantity)
        assertEquals(1, panel.mPacketItemView!!.getPacketAdapter()!!.data.size)
    }

    @Test
    fun aNobleCardGivesItsRankAndSaysSo() {
        // A package with nobleType 3 grants that rank when sent, shows a dialog and is used up,
        // leaving the list empty.
        GiftRoutes.givePackage(me.id, 9, "Noble card", 1, nobleType = 3)
        val panel = open()

        panel.sendPackage()

        assertEquals(3, UserSession.currentNobleType())
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(0, panel.packageInfoList.size)
    }

    @Test
    fun outsideTheRoomOnlyGiftPackagesAreListedAndTheGivenGiftIsSelected() {
        // Frame, with actionType 3 and a validity in days, is left out here while Kiss and Rose
        // are listed.
        GiftRoutes.givePackage(me.id, 5, "Frame", 1, actionType = 3, validDay = 7)
        GiftRoutes.givePackage(me.id, 6, "Kiss", 3)
        GiftRoutes.givePackage(me.id, 7, "Rose", 3)
        // giftId 7 preselects Rose, so one send takes Rose from 3 to 2 and leaves Kiss at 3.
        val panel = open(giftId = 7)

        assertEquals(listOf("Kiss", "Rose"), panel.packageInfoList.map { it.giftName })
        panel.sendPackage()
        assertEquals(listOf(3, 2), panel.packageInfoList.map { it.giftQuantity })
    }

    @Test
    fun micUsersAreSortedBySeatWithTheReceiverChecked() {
        val a = LocalBackend.createUser(); val b = LocalBackend.createUser()
        // Seats are added out of order, 3, 0, 1, so the panel's ordering by seatNum is what the
        // assertion sees.
        LiveVoiceLinkerManager.instance.linerList.addAll(listOf(
            VoiceLianmaiBean().apply { userId = b.id; seatNum = 3 },
            VoiceLianmaiBean().apply { userId = anchor.id; seatNum = 0 },
            VoiceLianmaiBean().apply { userId = a.id; seatNum = 1 },
        ))
        GiftRoutes.givePackage(me.id, 7, "Rose", 5)
        val panel = open()
        val users = panel.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_mic_user).adapter as GiftMicUserAdapter

        assertEquals(listOf(anchor.id, a.id, b.id), users.data.map { it.userId })
        // Only the receiver, the anchor, starts checked.
        assertEquals(listOf(true, false, false), users.data.map { it.isGiftCheck })
        // A linker added after opening, at seat 2, is inserted between seats 1 and 3, so the panel
        // follows later changes to the linker list.
        LiveVoiceLinkerManager.instance.addLinker(VoiceLianmaiBean().apply { userId = 99; seatNum = 2 })
        assertEquals(listOf(anchor.id, a.id, 99L, b.id), users.data.map { it.userId })
    }
}
