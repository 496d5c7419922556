/*
 * Tests GiftBroadcastAdapter's gift banners. The first test runs end to end: a room is made on the
 * local backend and the app enters it through LiveStartHelperNew. Sends made with the giver logged
 * in then reach the room's IM group as notices, and the banners are recorded as they are added to
 * the screen's giftBroadcastLayer. The second test builds banners directly with banner() and
 * checks their two text lines and where a tap leads.
 */
package live.gift

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import backend.GiftRoutes
import backend.LiveRoutes
import backend.LocalBackend
import com.live.voice_room.bussness.live.LiveStartConfigBuilder
import com.live.voice_room.bussness.live.LiveStartHelperNew
import com.live.voice_room.bussness.live.data.LiveApi
import com.live.voice_room.bussness.live.data.imresult.GiftNotice
import com.live.voice_room.bussness.live.view.activity.LiveNewActivity
import com.tvoaudio.ndq.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.TestBackend
import testsupport.idleUntil

@RunWith(RobolectricTestRunner::class)
class GiftBroadcastAdapterTest {
    @get:Rule
    val backend = TestBackend(loggedIn = true)
    private lateinit var activity: Activity
    private lateinit var root: FrameLayout

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        root = FrameLayout(activity)
        activity.setContentView(root)
    }

    /**
     * A fixed notice: baseNum 10 and a combo total of 3 give the second line "x10 x3", checked
     * below.
     */
    private fun banner(receiveRoomId: Long) = GiftBroadcastAdapter().createEnterView(activity, root, GiftNotice().apply {
        giveNickname = "Ann"; receiveNickname = "Bob"; this.receiveRoomId = receiveRoomId; baseNum = 10; batterTotalQuantity = 3
    })

    @Test
    fun giftsSentOnAnotherPhoneShowTheirBannersInTheRoomOneAfterAnother() {
        val anchor = LocalBackend.createUser(mapOf("nickname" to "Bob"))
        val giver = LocalBackend.createUser(mapOf("nickname" to "Ann"))
        val room = LiveRoutes.createRoom(anchor.id)
        // Two roses of gift id 7 worth 10 diamonds each, so the two sends below use the package up
        // without a PACKAGE_USED_UP error.
        val rose = GiftRoutes.givePackage(giver.id, 7, "Rose", 2, diamondNum = 10)
        LiveStartHelperNew.startLive(activity, LiveStartConfigBuilder().also { it.roomId = room.roomId })
        // startLive only records the start of LiveNewActivity. This waits for that intent, and the
        // next line builds the activity from it, so the screen is in the room.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(LiveNewActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val layer = screen.findViewById<ViewGroup>(R.id.giftBroadcastLayer)

        val banners = mutableListOf<String>() // each banner as it is added, led by how many the layer then holds
        layer.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                // childCount read inside onChildViewAdded already includes the new child. A
                // leading "1" therefore means the banner was alone on the layer.
                banners += "${layer.childCount} " + child.findViewById<TextView>(R.id.tv_broadcast1).text +
                    child.findViewById<TextView>(R.id.tv_broadcast2).text
            }

            override fun onChildViewRemoved(parent: View, child: View) {}
        })

        // Switches the session to the giver while the room screen stays open, so the sends come
        // from another user than the room's anchor.
        TestBackend.loginAs(giver) // the giver's phone: two roses, one right after the other, through its send path
        // result() throws whatever reached onError, so a refused send fails the test here rather
        // than as a missing banner.
        repeat(2) { TestBackend.result(LiveApi.getInstance().packageSend(room.roomId, rose.id, anchor.id)) }
        idleUntil { banners.size == 2 && layer.childCount == 0 }

        // GiftRoutes counts sends of one gift less than COMBO_MS (10 s) apart as one combo, so the
        // notices carry totals 1 and 2, and only the second banner ends in "x2". Both show a count
        // of 1, so the second was added only after the first had left the layer.
        assertEquals(listOf("1 Ann sent a gift to Bob", "1 Ann sent a gift to Bob x2"), banners)
    }

    @Test
    fun tappingABannerEntersTheReceivingRoomUnlessTheUserIsInIt() {
        val room = LiveRoutes.createRoom(LocalBackend.createUser().id)
        val view = banner(room.roomId)
        assertEquals("Ann sent a gift to Bob", view.findViewById<TextView>(R.id.tv_broadcast1).text.toString())
        assertEquals("x10 x3", view.findViewById<TextView>(R.id.tv_broadcast2).text.toString())

        view.findViewById<View>(R.id.fl_main).performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(LiveNewActivity::class.java.name, intent.component!!.className)
        // The start config travels as a Serializable extra under EXTRA_CONFIG, so the room id is
        // read back from it.
        val builder = intent.getSerializableExtra(LiveStartHelperNew.EXTRA_CONFIG) as LiveStartConfigBuilder
        assertEquals(room.roomId, builder.roomId)

        // now in that room, its banner leads nowhere
        banner(room.roomId).findViewById<View>(R.id.fl_main).performClick()
        // Robolectric's nextStartedActivity removes the intent it returns, and the first one was
        // taken above. Null here therefore means the second tap started nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
