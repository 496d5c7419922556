/*
 * Checks when a friend chat page lets the user send. Both sides must be friends in LocalIm, and
 * only then does the check reach the server, whose answer is cached per user pair in AppDatabase.
 * ChatFriendPageFragment is hosted in a bare AppCompatActivity, and idleUntil polls the send
 * button and tip text until the asynchronous check settles. Other cases cover a banned friend's
 * delete dialog, which posts FriendDeletedEvent on EventBus, incoming messages that unlock
 * sending, and reaching the chat from a voice room's audience list. tearDown undoes the friendship
 * and the cached rows so tests stay independent.
 */
package com.live.voice_room.bussness.chat.presenter

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import backend.ChatRoutes
import backend.LiveRoutes
import backend.LocalBackend
import com.live.voice_room.bussness.chat.view.activity.ChatFriendActivity
import com.live.voice_room.bussness.chat.view.fragment.ChatFriendPageFragment
import com.live.voice_room.bussness.db.AppDatabase
import com.live.voice_room.bussness.live.data.bean.LiveRoomInfo
import com.live.voice_room.bussness.live.manager.LiveRoomManager
import com.live.voice_room.bussness.live.view.dialog.voice.LiveVoiceTabMemberFragment
import com.live.voice_room.bussness.live.view.dialog.voice.LiveVoiceViewPagerDialog
import com.privador.library.ui.dialog.tips.TipsDialog
import com.tencent.imsdk.v2.LocalIm
import com.tvoaudio.ndq.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import testsupport.TestBackend
import testsupport.findText
import testsupport.idleUntil
import testsupport.imDevice
import testsupport.sendText
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class ChatPresenterTest {

    /**
     * Registered on the default EventBus during one test. Each FriendDeletedEvent adds its user
     * id.
     */
    class Collector {
        val deleted = mutableListOf<Long>()

        @Subscribe
        fun onDeleted(e: ChatFriendPageFragment.FriendDeletedEvent) { deleted += e.userId }
    }

    @get:Rule
    val backend = TestBackend(loggedIn = true)
    /**
     * This is a getter, so it reads the rule's logged-in user on each use instead of capturing it
     * before the rule has run.
     */
    private val me get() = backend.user
    private val friend by lazy { LocalBackend.createUser() }
    /**
     * Lazy, so the host activity is built only inside a test, after the rule has logged in.
     */
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    @After
    fun tearDown() {
        // Runs after every test, including ones that made no friends. The cached rows are cleared
        // on the same single-thread executor that cachedRow uses. That executor is then shut down,
        // because JUnit builds a fresh instance, and so a fresh executor, for each test.
        LocalIm.deleteFriend(me.id.toString(), friend.id.toString())
        db.submit { AppDatabase.getInstance().acheChatEnableResultDao().deleteAllUserByUid(me.id) }.get()
        db.shutdown()
    }

    /**
     * Friendship in LocalIm is one-directional, so a full friendship needs one add from each side.
     */
    private fun makeFriends() {
        LocalIm.addFriend(me.id.toString(), friend.id.toString())
        LocalIm.addFriend(friend.id.toString(), me.id.toString())
    }

    private fun openChat() {
        // commitNow attaches the fragment synchronously, so its views exist when the helpers below
        // read them.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ChatFriendPageFragment.newInstance(friend.id)).commitNow()
    }

    /**
     * Both helpers default to the fragment's host but accept a second page started as
     * ChatFriendActivity.
     */
    private fun sendButton(page: Activity = activity) = page.findViewById<Button>(R.id.chat_send)
    private fun tips(page: Activity = activity) = page.findViewById<TextView>(R.id.chat_state_tips).text.toString()

    /**
     * All database reads in these tests go through this one thread, off the main looper.
     */
    private val db = Executors.newSingleThreadExecutor()

    /**
     * Blocks on get() until the lookup finishes and yields null when the pair has no row.
     */
    private fun cachedRow() = db.submit<Any?> {
        AppDatabase.getInstance().acheChatEnableResultDao().findByCheckUid(me.id, friend.id)
    }.get()

    @Test
    fun friendsOnBothSidesWithServerConsentMaySendAndTheCheckIsCached() {
        makeFriends()
        openChat()
        // Both conditions are awaited, because an enabled button alone does not show that the
        // answer was stored.
        idleUntil { sendButton().isEnabled && cachedRow() != null }
        assertEquals("", tips())

        // Within five minutes the next page takes the stored answer, not the server's new one.
        ChatRoutes.replyFirstUsers += friend.id
        // The server would now refuse, since friend is in replyFirstUsers. The second page still
        // enabling shows it used the stored row.
        ChatFriendActivity.start(activity, friend.id)
        val page = Robolectric.buildActivity(ChatFriendActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        idleUntil { sendButton(page).isEnabled }
    }

    @Test
    fun aOneSidedFriendMayNotSendAndTheServerIsNotAsked() {
        LocalIm.addFriend(me.id.toString(), friend.id.toString())
        openChat()
        // With only one direction added, the page shows the add-friend tip and keeps sending off.
        // No cached row is written, because the server was never asked.
        idleUntil { tips() == activity.getString(R.string.chat_enable_add_friend) }
        assertFalse(sendButton().isEnabled)
        assertNull(cachedRow())
    }

    @Test
    fun bannedUserShowsTheDialogAndDeleteRemovesTheFriend() {
        makeFriends()
        // Banning the friend on the server makes the page show a TipsDialog, which is found by its
        // tag.
        ChatRoutes.bannedUsers += friend.id
        val collector = Collector()
        EventBus.getDefault().register(collector)
        openChat()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("TipsDialog") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("TipsDialog") as TipsDialog
        findText(dialog.requireDialog().window!!.decorView, activity.getString(R.string.delete))!!.performClick()
        // The event arrives asynchronously, so the test waits before unregistering. Deleting also
        // finishes the host and removes both directions of the friendship.
        idleUntil { collector.deleted.isNotEmpty() }
        EventBus.getDefault().unregister(collector)
        assertEquals(listOf(friend.id), collector.deleted)
        assertTrue(activity.isFinishing)
        assertFalse(LocalIm.isFriend(me.id.toString(), friend.id.toString()))
        assertFalse(LocalIm.isFriend(friend.id.toString(), me.id.toString()))
    }

    @Test
    fun friendsTextOtherThanTheGreetingUnlocksSending() {
        makeFriends()
        // With the friend in replyFirstUsers, the server's answer leaves the page showing
        // chat_enable_false.
        ChatRoutes.replyFirstUsers += friend.id
        openChat()
        idleUntil { cachedRow() != null && tips() == activity.getString(R.string.chat_enable_false) }
        // imDevice acts as the friend's own IM client, sending messages to this user.
        val other = imDevice(friend.id.toString())
        // The app's own greeting text does not count as a reply, so sending stays off. Any other
        // text from the friend then enables it.
        other.sendText(activity.getString(R.string.friend_greet), me.id.toString())
        idleUntil { true }
        assertFalse(sendButton().isEnabled)
        other.sendText("hi", me.id.toString())
        idleUntil { sendButton().isEnabled }
    }

    @Test
    fun anAudienceRowsCardOpensTheChatWhichUnlocksWhenTheUserBecomesAFriend() {
        LocalIm.addFriend(me.id.toString(), friend.id.toString())
        // The room belongs to a third user. Both test users sit in its audience, and the room info
        // gives it roomType 2.
        val room = LiveRoutes.createRoom(LocalBackend.createUser().id)
        room.audience += listOf(me.id, friend.id)
        LiveRoomManager.getInstance().roomInfo = LiveRoomInfo().apply { roomId = room.roomId; roomType = 2 }
        LiveVoiceViewPagerDialog.show(activity, 0)
        idleUntil { activity.supportFragmentManager.findFragmentByTag("LiveVoiceViewPagerDialog") != null }
        // The member list is the single LiveVoiceTabMemberFragment among the dialog's child
        // fragments.
        val rows = (activity.supportFragmentManager.findFragmentByTag("LiveVoiceViewPagerDialog") as LiveVoiceViewPagerDialog)
            .childFragmentManager.fragments.filterIsInstance<LiveVoiceTabMemberFragment>().single().view!!.findViewById<RecyclerView>(R.id.rv_member)
        idleUntil { rows.childCount == 2 }
        rows.getChildAt(0).performClick()
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        // The first row's card keeps its neutral button hidden. The second row's card shows that
        // button once loaded, and clicking it opens the chat page.
        assertEquals(View.GONE, ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).visibility)
        rows.getChildAt(1).performClick()
        idleUntil { ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).visibility == View.VISIBLE }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val page = Robolectric.buildActivity(ChatFriendActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // Only one direction of friendship exists, so the page opens locked with the add-friend
        // tip.
        idleUntil { tips(page) == activity.getString(R.string.chat_enable_add_friend) }
        assertFalse(sendButton(page).isEnabled)

        // Adding the reverse direction unlocks the page that is already open, without reopening
        // it.
        LocalIm.addFriend(friend.id.toString(), me.id.toString())
        idleUntil { sendButton(page).isEnabled }
    }
}
