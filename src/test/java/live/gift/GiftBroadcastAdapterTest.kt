package live.gift

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import backend.LiveRoutes
import backend.LocalBackend
import com.live.voice_room.bussness.live.LiveStartConfigBuilder
import com.live.voice_room.bussness.live.LiveStartHelperNew
import com.live.voice_room.bussness.live.data.bean.LiveRoomInfo
import com.live.voice_room.bussness.live.data.imresult.GiftNotice
import com.live.voice_room.bussness.live.manager.LiveRoomManager
import com.live.voice_room.bussness.live.view.activity.LiveNewActivity
import com.tvoaudio.ndq.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.TestBackend
import testsupport.idleUntil

@RunWith(RobolectricTestRunner::class)
class GiftBroadcastAdapterTest {
    private lateinit var activity: Activity
    private lateinit var root: FrameLayout

    @Before
    fun setUp() {
        TestBackend.start()
        TestBackend.login()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        root = FrameLayout(activity)
        activity.setContentView(root)
    }

    @After
    fun tearDown() {
        LiveRoomManager.getInstance().roomInfo = null
        TestBackend.stop()
    }

    private fun banner(receiveRoomId: Long) = GiftBroadcastAdapter().createEnterView(activity, root, GiftNotice().apply {
        giveNickname = "Ann"; receiveNickname = "Bob"; this.receiveRoomId = receiveRoomId; baseNum = 10; batterTotalQuantity = 3
    })

    @Test
    fun tappingTheBannerEntersTheReceivingRoom() {
        val room = LiveRoutes.createRoom(LocalBackend.createUser().id)
        val view = banner(room.roomId)
        assertEquals("Ann sent a gift to Bob", view.findViewById<TextView>(R.id.tv_broadcast1).text.toString())
        assertEquals("x10 x3", view.findViewById<TextView>(R.id.tv_broadcast2).text.toString())

        view.findViewById<android.view.View>(R.id.fl_main).performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(LiveNewActivity::class.java.name, intent.component!!.className)
        val builder = intent.getSerializableExtra(LiveStartHelperNew.EXTRA_CONFIG) as LiveStartConfigBuilder
        assertEquals(room.roomId, builder.roomId)
    }

    @Test
    fun theBannerOfTheCurrentRoomLeadsNowhere() {
        val room = LiveRoutes.createRoom(LocalBackend.createUser().id)
        LiveRoomManager.getInstance().roomInfo = LiveRoomInfo().apply { roomId = room.roomId; roomType = 2 }

        banner(room.roomId).findViewById<android.view.View>(R.id.fl_main).performClick()

        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
