/*
 * Exercises a live room's seats and anchor controls end to end against the test backend. A user
 * enters through LiveStartHelperNew and takes and leaves a seat, and the anchor links applicants,
 * blacklists users and names managers through MicLinkManager, BlacklistRepo and RoomControlRepo.
 * Each test then reads the server-side room record (seats, applies, blacklist, managers) to check
 * what the client calls changed. Extra RTC engines joined to the room's channel play other phones,
 * so changes that arrive from outside can be checked too. The last test follows an anchor's PK
 * relay through LiveAnchorPkManager and LiveEngine callbacks.
 */
package app.live.chat

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import app.live.mic.MicListener
import backend.LiveRoutes
import backend.LocalBackend
import chat.send.GroupIdCodec
import com.live.voice_room.bussness.live.LiveEngine
import com.live.voice_room.bussness.live.LiveStartConfigBuilder
import com.live.voice_room.bussness.live.LiveStartHelperNew
import com.live.voice_room.bussness.live.data.LiveApi
import com.live.voice_room.bussness.live.manager.LiveAnchorPkManager
import com.live.voice_room.bussness.live.manager.LiveRoomManager
import com.live.voice_room.bussness.live.manager.LiveVoiceLinkerManager
import com.live.voice_room.bussness.live.view.activity.LiveNewActivity
import com.tvoaudio.ndq.R
import io.agora.rtc.Constants
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import com.live.voice_room.bussness.live.LiveEventListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.lang.reflect.Proxy
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RoomSeatsAndControlTest {
    @get:Rule
    val backend = TestBackend()
    /**
     * Both are lazy, so they are first built inside a test method, after the rule has prepared the
     * backend. The room is owned by the same user who later acts as anchor.
     */
    private val owner by lazy { LocalBackend.createUser() }
    private val room by lazy { LiveRoutes.createRoom(owner.id) }

    /**
     * Collects every MicListener callback, so a test can count successes and check error codes in
     * the order they arrived.
     */
    class Recorder : MicListener {
        val successes = mutableListOf<Any?>()
        val errors = mutableListOf<Int>()
        override fun onSuccess(data: Any?) {
            successes.add(data)
        }

        override fun onError(code: Int, message: String?) {
            errors.add(code)
        }
    }

    /**
     * Robolectric only records the intent that startLive asks for. This waits until that intent is
     * queued, then builds LiveNewActivity with it and drives it through setup itself.
     */
    private fun openRoom(): LiveNewActivity {
        val app = RuntimeEnvironment.getApplication()
        LiveStartHelperNew.startLive(app, LiveStartConfigBuilder().also { it.roomId = room.roomId })
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent: Intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(LiveNewActivity::class.java, intent).setup().get()
    }

    /** Another phone's RTC engine in the room's channel, as user [uid]. */
    private fun otherPhone(uid: Long, events: IRtcEngineEventHandler = object : IRtcEngineEventHandler() {}) =
        RtcEngine.create(RuntimeEnvironment.getApplication(), "", events).also {
            // The channel name is the room id passed through GroupIdCodec. The uid is narrowed
            // with toInt(), so ids compared later must be narrowed the same way.
            it.joinChannel(null, GroupIdCodec.encode(room.roomId.toString()), null, uid.toInt())
        }

    @Test
    fun takingASeatLinksTheUserAndLeavingItUnlinksThem() {
        val me = TestBackend.login()
        val activity = openRoom()
        val states = mutableListOf<Int>()
        LiveVoiceLinkerManager.instance.addStateChangerListener(object : LiveVoiceLinkerManager.LinkerStateListener {
            override fun onLinkerStateChanged(state: Int) {
                states.add(state)
            }
        })
        // btnLiveSeat both takes and leaves a seat, and its label switches between the two
        // actions.
        val button = activity.findViewById<Button>(R.id.btnLiveSeat)

        button.performClick()
        // The first seat handed out is key 1 in the server's seat map.
        assertEquals(me.id, room.seats[1])
        assertTrue(LiveVoiceLinkerManager.instance.isLinker)
        assertEquals(activity.getString(R.string.live_seat_leave), button.text.toString())
        // The speaking label is checked only after the main looper has run 600 ms of virtual time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertTrue(activity.findViewById<TextView>(R.id.tvLiveSeats).text.contains(activity.getString(R.string.live_seat_speaking)))

        // Leaving asks for confirmation first. Right after the click the user still holds seat 1,
        // and only the dialog's OK clears the seat and the linker flag.
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(me.id, room.seats[1])
        findText(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.ok))!!.performClick()
        assertTrue(room.seats.isEmpty())
        assertFalse(LiveVoiceLinkerManager.instance.isLinker)
        // The listener saw exactly two state changes, one for each click that changed the seat, in
        // that order.
        assertEquals(listOf(3, 0), states)
    }

    @Test
    fun applicationsAreLinkedToSeatsAndClearedByTheAnchorOnly() {
        // These tests call the managers directly without opening a room, so the current room id is
        // set by hand for them to address.
        LiveRoomManager.getInstance().roomId = room.roomId
        val b = LocalBackend.createUser()
        val c = LocalBackend.createUser()
        val rec = Recorder()
        TestBackend.loginAs(b)
        // Each applicant applies while logged in as itself, which puts both ids in room.applies.
        MicLinkManager.applyVoiceMic(b.id.toString(), 0, 0, rec)
        TestBackend.loginAs(c)
        MicLinkManager.applyVoiceMic(c.id.toString(), 0, 0, rec)
        // This runs while still logged in as c, who is not the anchor, so the server refuses and
        // the recorder gets a single NOT_ALLOWED.
        MicLinkManager.linkMic(b.id.toString(), 3, rec)
        assertEquals(listOf(LiveRoutes.NOT_ALLOWED), rec.errors)

        TestBackend.loginAs(owner)
        MicLinkManager.linkMic(b.id.toString(), 3, rec)
        assertEquals(b.id, room.seats[3])
        // Linking b to seat 3 also removes b's application, leaving only c until the anchor clears
        // the list.
        assertEquals(listOf(c.id), room.applies.toList())
        MicLinkManager.clearMicApplies(rec)
        assertTrue(room.applies.isEmpty())
        // There are four successes: the two applications, the anchor's link and the clear. The
        // refused link counts only as an error.
        assertEquals(4, rec.successes.size)
    }

    @Test
    fun theAnchorBlacklistsAndNamesManagers() {
        LiveRoomManager.getInstance().roomId = room.roomId
        val b = LocalBackend.createUser()
        // b is seated directly on the server, so the effect of blacklisting on seats can be seen.
        room.seats[2] = b.id
        TestBackend.loginAs(owner)
        val rec = Recorder()

        BlacklistRepo.addToBlacklist(b.id, rec)
        assertTrue(b.id in room.blacklist)
        // Blacklisting also removes b from seat 2, which leaves no seats taken.
        assertTrue(room.seats.isEmpty())
        RoomControlRepo.addControl(b.id, rec)
        assertEquals(setOf(b.id), room.managers)

        TestBackend.loginAs(b)
        // TestBackend.error pulls out the failed call's error, and its code shows a blacklisted
        // user cannot enter.
        assertEquals(LiveRoutes.BLACKLISTED, TestBackend.error(LiveApi.getInstance().enterRoom(room.roomId, "")).code)
        RoomControlRepo.removeControl(b.id, rec)
        // Being a manager does not let b remove its own role. The server answers NOT_ALLOWED, and
        // the set stays unchanged until the anchor acts.
        assertEquals(listOf(LiveRoutes.NOT_ALLOWED), rec.errors)

        TestBackend.loginAs(owner)
        BlacklistRepo.removeFromBlacklist(b.id, rec)
        RoomControlRepo.removeControl(b.id, rec)
        assertTrue(room.blacklist.isEmpty())
        assertTrue(room.managers.isEmpty())
        // All four successes come from the anchor: one add and one remove for each list. b's
        // refused call is the single error.
        assertEquals(4, rec.successes.size)
    }

    @Test
    fun seatsTakenAndLeftOnAnotherPhoneShowOnThisOne() {
        val b = LocalBackend.createUser(mapOf("nickname" to "Bea"))
        TestBackend.login()
        val seats = openRoom().findViewById<TextView>(R.id.tvLiveSeats)
        val phoneB = otherPhone(b.id)
        try {
            room.seats[2] = b.id // B's phone takes seat 2 on the server and speaks from it
            // The server seat plus the broadcaster role on B's engine together make the seat list
            // show B's nickname once the main looper runs. Both are reverted before checking that
            // the name is gone.
            phoneB.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(seats.text.contains("Bea"))

            room.seats.remove(2)
            phoneB.setClientRole(Constants.CLIENT_ROLE_AUDIENCE)
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(seats.text.contains("Bea"))
        } finally {
            phoneB.release()
        }
    }

    @Test
    fun theAnchorIsHeardInTheirOwnVoiceRoomAndRelaysAPkToTheTargetRoom() {
        // The target room belongs to a different user, so the relay crosses into a channel the
        // anchor does not own.
        val target = LiveRoutes.createRoom(LocalBackend.createUser().id)
        TestBackend.loginAs(owner)
        val heardUids = mutableSetOf<Int>()
        // A listener in the owner's channel records every uid it hears speaking.
        val audience = otherPhone(LocalBackend.createUser().id, object : IRtcEngineEventHandler() {
            override fun onAudioVolumeIndication(speakers: Array<out AudioVolumeInfo>?, totalVolume: Int) {
                speakers?.forEach { heardUids.add(it.uid) }
            }
        })
        // Volume reports come every 200 ms with smoothing 3, so the 300 ms idle below gives at
        // least one report.
        audience.enableAudioVolumeIndication(200, 3, false)
        openRoom()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        audience.release()
        // Only the anchor is heard. Its id is compared as an Int, matching how otherPhone narrows
        // uids.
        assertEquals(setOf(owner.id.toInt()), heardUids)

        val relay = mutableListOf<String>()
        // A dynamic proxy implements every LiveEventListener callback at once. It answers equals
        // and hashCode itself so the engine can compare handlers, logs the two relay callbacks
        // with their first argument, and returns null for everything else.
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LiveEventListener::class.java)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args[0]
                "hashCode" -> 0
                "onChannelMediaRelayStateChanged" -> relay.add("state ${args[0]}").let { null }
                "onChannelMediaRelayEvent" -> relay.add("event ${args[0]}").let { null }
                else -> null
            }
        } as LiveEventListener
        val engine = LiveEngine.getInstance()
        engine.addEventHandler(listener)
        val pk = LiveAnchorPkManager.instance
        val heard = mutableListOf<String>()
        pk.onAnchorPkListener = object : LiveAnchorPkManager.PkListener {
            override fun onChecked() { heard.add("checked") }
            override fun onFinished() { heard.add("finished") }
        }
        // Marking this side as inviter and naming the target both come before checkChannelMedia,
        // which the test expects to accept the relay.
        pk.isPkInviter = true
        pk.targetRoomId = target.roomId

        assertTrue(pk.checkChannelMedia())
        // The PK state is set directly rather than reached through an invitation, and
        // updateChannelMedia and anchorFinishPk then run from it.
        pk.currPkState = 1
        pk.updateChannelMedia(target.roomId.toString())
        pk.anchorFinishPk(false)
        shadowOf(Looper.getMainLooper()).idle()

        // The relay connects and runs, reports the destination-channel update from
        // updateChannelMedia, and goes idle after anchorFinishPk.
        assertEquals(listOf("state ${Constants.RELAY_STATE_CONNECTING}", "state ${Constants.RELAY_STATE_RUNNING}",
            "event ${Constants.RELAY_EVENT_PACKET_UPDATE_DEST_CHANNEL}", "state ${Constants.RELAY_STATE_IDLE}"), relay)
        // The PK listener hears the check and the finish once each, and the manager ends with no
        // PK.
        assertEquals(listOf("checked", "finished"), heard)
        assertTrue(pk.isPkNone())
    }
}
