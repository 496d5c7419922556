/*
 * Runs ChatMessageSender, GroupChatManager and the app's IM listeners against the TestBackend
 * rule's logged-in user and simulated IM devices, and watches what reaches EventBus through
 * Collector. The tests cover sending into a joined room, which message kinds are posted, filtering
 * by the current live room, sending while IM is logged out, logging back into IM at app start, and
 * IM logout on user logout.
 */
package app.live.chat

import chat.send.GroupChatManager
import com.live.voice_room.bussness.chat.data.bean.BaseChat
import com.live.voice_room.bussness.chat.data.bean.ChatMessage
import com.live.voice_room.bussness.live.data.bean.LiveRoomInfo
import com.live.voice_room.bussness.live.manager.LiveRoomManager
import com.live.voice_room.app.MyApp
import com.tencent.imsdk.v2.LocalIm
import com.tencent.imsdk.v2.V2TIMManager
import im.chat.Callback
import im.chat.GroupJoinCallback
import im.chat.SimpleChatListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.imDevice
import testsupport.sendText
import user.UserSession

@RunWith(RobolectricTestRunner::class)
class ChatMessageSenderTest {

    /**
     * Records every posted ChatMessage and BaseChat in arrival order. It is registered before and
     * unregistered after each test, so instances never pile up on the default bus.
     */
    class Collector {
        val events = mutableListOf<Any>()

        @Subscribe
        fun onChat(e: ChatMessage) { events += e }

        @Subscribe
        fun onNotice(e: BaseChat) { events += e }
    }

    @get:Rule
    val backend = TestBackend(loggedIn = true)
    private val collector = Collector()
    /**
     * The logged-in user's id as text, which is the id IM logs in with, as the last tests check.
     */
    private val me get() = backend.user.id.toString()

    @Before
    fun setUp() = EventBus.getDefault().register(collector)

    @After
    fun tearDown() = EventBus.getDefault().unregister(collector)

    /**
     * Joins the IM group and waits until onConfirm reports true; success or error callbacks alone
     * don't end the wait.
     */
    private fun joinRoom(roomId: String) {
        var joined = false
        GroupChatManager.joinGroup(roomId, object : GroupJoinCallback {
            override fun onSuccess(data: Any?) {}
            override fun onError(code: Int, msg: String?) {}
            override fun onConfirm(ok: Boolean) { joined = ok }
        })
        idleUntil { joined }
    }

    @Test
    fun roomMessageArrivesThroughSimpleChatListenerOnEventBus() {
        joinRoom("500")
        imDevice("2002", "500").addSimpleMsgListener(SimpleChatListener())
        var sent: Any? = null
        ChatMessageSender.sendMessage(500, "hello", object : Callback {
            override fun onSuccess(data: Any?) { sent = data }
            override fun onError(code: Int, msg: String?) {}
        })
        // Both the EventBus echo and the send callback must arrive. The posted message has the
        // room id as userId and the sender's id and nickname, and the callback gets the same text.
        idleUntil { collector.events.isNotEmpty() && sent != null }
        val message = collector.events.single() as ChatMessage
        assertEquals("hello", message.mess)
        assertEquals("500", message.userId)
        assertEquals(backend.user.id, message.sendUserId)
        assertEquals(backend.user.nickname, message.nickname)
        assertEquals("hello", (sent as ChatMessage).mess)
    }

    @Test
    fun imLoginRegistersBothListeners() {
        joinRoom("501")
        val member = imDevice("2002", "501")
        val admin = imDevice("admin_super", "501")
        // A custom message from a member, sent as bytes, and a text message from an admin account:
        // exactly one ChatMessage and one BaseChat of type 600 are expected.
        member.sendGroupCustomMessage("""{"userId":"501","userType":2,"mess":"hi"}""".toByteArray(), "501", 2, null)
        admin.sendGroupTextMessage("""{"type":600,"isGroupMessage":true,"userId":"501"}""", "501", 2, null)
        idleUntil { collector.events.size == 2 }
        assertEquals("hi", collector.events.filterIsInstance<ChatMessage>().single().mess)
        assertEquals(600, collector.events.filterIsInstance<BaseChat>().single().type)
    }

    @Test
    fun inARoomOnlyThatRoomsMessagesArePosted() {
        joinRoom("503")
        val member = imDevice("2002", "503")
        val room = LiveRoomManager.getInstance()
        room.setRoomInfo(LiveRoomInfo())
        // With LiveRoomManager on room 503, only messages whose userId is 503 are posted, though
        // both arrive in group 503. finally resets the shared manager for other tests.
        room.roomId = 503
        try {
            member.sendGroupCustomMessage("""{"userId":"504","userType":2,"mess":"other room"}""".toByteArray(), "503", 2, null)
            member.sendGroupCustomMessage("""{"userId":"503","userType":2,"mess":"this room"}""".toByteArray(), "503", 2, null)
            idleUntil { collector.events.isNotEmpty() }
            assertEquals(listOf("this room"), collector.events.map { (it as ChatMessage).mess })
        } finally {
            room.setRoomInfo(null)
            room.roomId = 0
        }
    }

    @Test
    fun sendWhileLoggedOutOfImReportsItAndLogsBackIn() {
        joinRoom("502")
        // IM is logged out before the send, so the callback gets ERR_NOT_LOGGED_IN, and IM is then
        // logged in again as this user.
        V2TIMManager.getInstance().logout(null)
        var errorCode = 0
        ChatMessageSender.sendMessage(502, "x", object : Callback {
            override fun onSuccess(data: Any?) {}
            override fun onError(code: Int, msg: String?) { errorCode = code }
        })
        idleUntil { errorCode != 0 && V2TIMManager.getInstance().loginUser != null }
        assertEquals(LocalIm.ERR_NOT_LOGGED_IN, errorCode)
        assertEquals(me, V2TIMManager.getInstance().loginUser)
    }

    @Test
    fun aLoginSavedByAnEarlierRunLogsIntoImAtStartAndNoticesArriveOutsideRooms() {
        // The app starts again with the login the rule saved; IM starts logged out, as in a new process.
        V2TIMManager.getInstance().logout(null)
        (RuntimeEnvironment.getApplication() as MyApp).onCreate()
        // A direct text from an admin account to this user, without joining any room, must still
        // arrive as a type 600 notice.
        val admin = imDevice("notify_admin")
        admin.sendText("""{"type":600,"userId":"$me"}""", me)
        idleUntil { collector.events.isNotEmpty() }
        assertEquals(600, (collector.events.single() as BaseChat).type)
    }

    @Test
    fun logoutLogsImOut() {
        GroupChatManager.login()
        assertTrue(GroupChatManager.isLoggedIn())
        // UserSession.logout calls GroupChatManager.logout before clearing its file, so IM's login
        // user becomes null.
        UserSession.logout()
        assertNull(V2TIMManager.getInstance().loginUser)
    }
}
