/*
 * Covers entering live rooms through LiveStartHelperNew. A voice room opens LiveNewActivity with
 * LiveVoiceRoomFragment, joins the room's IM group and RTC channel, and fills the switch list. A
 * password room puts entry behind a dialog, a room that blacklists the user shows
 * LiveBlackEmptyFragment, and leaving drops the IM group. Results are read from the singletons
 * LiveRoomManager, LiveSwitchManager, LiveEngine and ConnectionStateHolder and from the server's
 * room record, because the activity and those singletons share the room being shown.
 */
package com.live.voice_room.bussness.live

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import backend.LiveRoutes
import backend.LocalBackend
import chat.send.GroupIdCodec
import com.live.voice_room.bussness.chat.data.bean.ChatAtMessage
import com.live.voice_room.bussness.live.manager.LivePrivateAtPersonManager
import com.live.voice_room.bussness.live.manager.LiveRoomManager
import com.live.voice_room.bussness.live.manager.LiveSwitchManager
import org.greenrobot.eventbus.EventBus
import com.live.voice_room.bussness.live.view.activity.LiveNewActivity
import com.live.voice_room.bussness.live.view.fragment.LiveBlackEmptyFragment
import com.live.voice_room.bussness.live.view.fragment.LiveVoiceRoomFragment
import com.live.voice_room.main.view.activity.MainActivity
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tvoaudio.ndq.R
import io.agora.rtc.IRtcEngineEventHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.TestBackend
import testsupport.findText
import testsupport.idleUntil
import testsupport.imDevice

@RunWith(RobolectricTestRunner::class)
class LiveRoomEnterTest {
    private val app get() = RuntimeEnvironment.getApplication()
    @get:Rule
    val backend = TestBackend()
    /**
     * Lazy, so the owner is created inside the test's backend. The nickname is set so the anchor
     * can be identified.
     */
    private val owner by lazy { LocalBackend.createUser(mapOf("nickname" to "Host")) }

    /**
     * Takes the starting context, so a test can start from a real activity and read the intent it
     * launches.
     */
    private fun startLive(from: android.content.Context, roomId: Long) =
        LiveStartHelperNew.startLive(from, LiveStartConfigBuilder().also { it.roomId = roomId })

    private fun openedRoom(): LiveNewActivity {
        // Waits for the intent that startLive records on the application and checks that it
        // targets LiveNewActivity before building that activity.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent: Intent = shadowOf(app).nextStartedActivity
        assertEquals(LiveNewActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(LiveNewActivity::class.java, intent).setup().get()
    }

    /**
     * The room's content fragment sits in liveContainer and varies with the room and the user's
     * standing in it.
     */
    private fun fragmentOf(activity: LiveNewActivity) = activity.supportFragmentManager.findFragmentById(R.id.liveContainer)

    @Test
    fun enteringAVoiceRoomByIdShowsItJoinsItsImGroupAndRtcChannelAndLeavesCleanly() {
        // roomType 2 makes this a voice room. A second room by the same owner is created so the
        // switch list holds more than one entry.
        val room = LiveRoutes.createRoom(owner.id) { roomName = "Night talk"; roomType = 2 }
        val next = LiveRoutes.createRoom(owner.id)
        TestBackend.login()
        startLive(app, room.roomId)

        val activity = openedRoom()
        assertTrue(fragmentOf(activity) is LiveVoiceRoomFragment)
        assertNotNull(findText(activity.window.decorView, "Night talk"))
        assertEquals(room.roomId, LiveRoomManager.getInstance().getCurrRoomId())
        assertTrue(ConnectionStateHolder.getInstance().isConnected())
        // The handover list holds the entered room first, then the owner's other room.
        assertEquals(listOf(room.roomId, next.roomId), LiveSwitchManager.instance.handoverList.map { it.roomId })
        // An at-message from the owner is recorded in the anchor's at-person map, keyed by sender.
        EventBus.getDefault().post(ChatAtMessage().apply { sendUserId = owner.id })
        assertEquals(setOf(owner.id), LivePrivateAtPersonManager.getInstance().anchorAtMsgPersonMap.keys)

        var sent = false
        // The test treats a successful send to the room's encoded group id as proof that the IM
        // group was joined.
        V2TIMManager.getInstance().sendGroupTextMessage("hi", GroupIdCodec.encode(room.roomId.toString()), 0,
            object : V2TIMValueCallback<V2TIMMessage> {
                override fun onSuccess(t: V2TIMMessage?) { sent = true }
                override fun onError(code: Int, desc: String?) {}
            })
        idleUntil { sent }

        // the engine reports a poor network for this device (uid 0)
        val engineEvents = LiveEngine::class.java.getDeclaredField("handler").apply { isAccessible = true }
        (engineEvents.get(LiveEngine.getInstance()) as IRtcEngineEventHandler).onNetworkQuality(0, 4, 1)
        shadowOf(Looper.getMainLooper()).idle()
        val network = activity.findViewById<TextView>(R.id.layout_network)
        assertEquals(View.VISIBLE, network.visibility)
        assertEquals(activity.getString(R.string.live_network_poor), network.text.toString())

        // Closing asks for confirmation. Only the dialog's OK finishes the activity, leaves the
        // room, disconnects, and removes the user from the server audience.
        activity.findViewById<View>(R.id.btnLiveClose).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        findText(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.ok))!!.performClick()
        assertTrue(activity.isFinishing)
        assertFalse(LiveRoomManager.getInstance().isLiveRoom())
        assertFalse(ConnectionStateHolder.getInstance().isConnected())
        assertTrue(room.audience.isEmpty())
    }

    @Test
    fun aPasswordRoomRefusesAWrongPasswordAndTakesTheRightOne() {
        val room = LiveRoutes.createRoom(owner.id) { password = "1234" }
        TestBackend.login()
        // A plain host activity, so the password dialog has a window and the later room start is
        // recorded on it.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        startLive(from, room.roomId)

        typePassword("0000")
        val retry = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(retry.isShowing)
        // A wrong password keeps the dialog up with an error on its field, and no room is started.
        assertEquals(from.getString(R.string.live_room_password_error), editText(retry).error?.toString())
        assertNull(shadowOf(from).peekNextStartedActivity())

        typePassword("1234")
        idleUntil { shadowOf(from).peekNextStartedActivity() != null }
        assertEquals(room.roomId, LiveRoomManager.getInstance().getCurrRoomId())
        // The accepted password is kept on LiveRoomManager together with the room id.
        assertEquals("1234", LiveRoomManager.getInstance().password)
    }

    /**
     * Always acts on whichever dialog is latest, so after a refusal it types into the one showing
     * then.
     */
    private fun typePassword(text: String) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        editText(dialog).setText(text)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    private fun editText(dialog: AlertDialog): EditText = findEditText(dialog.window!!.decorView)!!

    /**
     * Depth-first search of the view tree that returns the first EditText found, or null when
     * there is none.
     */
    private fun findEditText(v: View): EditText? {
        if (v is EditText) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findEditText(v.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun aBlackRoomShowsTheBlackScreenWhoseButtonReturnsHomeAndClearsTheRoom() {
        val room = LiveRoutes.createRoom(owner.id)
        val me = TestBackend.login()
        // Blacklisting the user before entry makes the room open on the black screen.
        room.blacklist.add(me.id)
        startLive(app, room.roomId)

        val activity = openedRoom()
        assertTrue(fragmentOf(activity) is LiveBlackEmptyFragment)
        // Room and engine state is set up by hand so that the back button has something to clear.
        LiveRoomManager.getInstance().init(2, room.roomId)
        LiveEngine.getInstance().initEngine()

        activity.findViewById<View>(R.id.backIndexTv).performClick()
        idleUntil { activity.isFinishing }
        // The back button resets the room id to 0, clears the live flag and the RTC engine, and
        // returns to MainActivity.
        assertEquals(0L, LiveRoomManager.getInstance().roomId)
        assertFalse(LiveRoomManager.getInstance().isLiveRoom())
        assertNull(LiveEngine.getInstance().getRtcEngine())
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun leavingARoomQuitsItsImGroup() {
        val room = LiveRoutes.createRoom(owner.id)
        TestBackend.login()
        startLive(app, room.roomId)
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val group = GroupIdCodec.encode(room.roomId.toString())
        // A second IM client joins the room's group so it can send into it.
        val member = imDevice("2002", group)
        val received = mutableListOf<String>()
        val listener = object : V2TIMAdvancedMsgListener() {
            override fun onRecvNewMessage(msg: V2TIMMessage?) { received += msg!!.textElem.text }
        }
        V2TIMManager.getMessageManager().addAdvancedMsgListener(listener)
        member.sendGroupTextMessage("in the room", group, 0, null)
        // Leaving happens between the two sends, so only the first message should reach this
        // client.
        LiveStartHelperNew.leaveRoom()
        member.sendGroupTextMessage("after leaving", group, 0, null)
        // Waits for the first message. The exact list check then fails if the message sent after
        // leaving also arrived.
        idleUntil { received.isNotEmpty() }
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(listener)
        assertEquals(listOf("in the room"), received)
    }
}
