package com.live.voice_room.bussness.live.view.fragment

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import backend.GiftRoutes
import backend.LiveRoutes
import backend.LocalBackend
import com.alibaba.fastjson.JSON
import com.live.voice_room.bussness.chat.data.bean.BaseChat
import com.live.voice_room.bussness.live.LiveEngine
import com.live.voice_room.bussness.live.LiveStartConfigBuilder
import com.live.voice_room.bussness.live.LiveStartHelperNew
import com.live.voice_room.bussness.live.data.imresult.GiftNotice
import com.live.voice_room.bussness.live.features.rank.LiveRankVpFragment
import com.live.voice_room.bussness.live.view.activity.LiveNewActivity
import com.live.voice_room.bussness.live.view.dialog.gift.GiftNewDialog
import com.tvoaudio.ndq.R
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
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
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestBackend.start()
    }

    @After
    fun tearDown() {
        LiveStartHelperNew.leaveRoom()
        LiveEngine.getInstance().destroy()
        TestBackend.stop()
    }

    @Test
    fun theRoomsBarOpensTheGiftPanelAndRankAndImGiftNoticesShowAsBanners() {
        val room = LiveRoutes.createRoom(LocalBackend.createUser().id) { roomType = 2 }
        val me = TestBackend.login()
        GiftRoutes.givePackage(me.id, 7, "Rose", 1)
        LiveStartHelperNew.startLive(app, LiveStartConfigBuilder().also { it.roomId = room.roomId })
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent: Intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(LiveNewActivity::class.java, intent).setup().get()
        val root = activity.window.decorView

        root.findViewById<TextView>(R.id.btnLiveGift).performClick()
        val panel = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as GiftNewDialog
        assertEquals(listOf("Rose"), panel.packageInfoList.map { it.giftName })

        root.findViewById<TextView>(R.id.btnLiveRank).performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { f -> f.childFragmentManager.findFragmentById(R.id.rankContainer) is LiveRankVpFragment } }

        EventBus.getDefault().post(BaseChat().apply {
            type = 502
            data = JSON.toJSONString(GiftNotice().apply { giveNickname = "Ann"; receiveNickname = "Bob"; receiveRoomId = room.roomId + 1 })
        })
        val layer = root.findViewById<ViewGroup>(R.id.giftBroadcastLayer)
        assertEquals(1, layer.childCount)
        assertTrue(layer.getChildAt(0).findViewById<TextView>(R.id.tv_broadcast1).text.contains("Ann"))
    }
}
