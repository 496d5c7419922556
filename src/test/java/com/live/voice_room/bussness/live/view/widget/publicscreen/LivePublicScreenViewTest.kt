/*
 * Checks the public screen list that shows room notices: which IM notices become rows and with
 * what text, that clearing works, that a cancelled drag leaves the list idle, and how a welcome
 * row carries badges and a clickable nickname. setUp puts the view into an activity and waits
 * until it is registered on EventBus, since events posted before that would be missed. texts lays
 * the list out at a fixed size and collects the text of each bound commentTv, top to bottom.
 */
package com.live.voice_room.bussness.live.view.widget.publicscreen

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.live.voice_room.bussness.chat.data.bean.BaseChat
import com.live.voice_room.bussness.chat.data.bean.WelcomeMsgVo
import com.live.voice_room.bussness.live.data.bean.LiveAnchorInfo
import com.live.voice_room.bussness.live.data.imresult.LoveWinNotice
import com.live.voice_room.bussness.live.features.box.data.im.KoiMultipleNotice
import com.live.voice_room.bussness.live.features.box.data.im.KoiWinNotice
import com.live.voice_room.bussness.user.userInfo.data.bean.Medal
import android.text.Spanned
import android.text.style.ClickableSpan
import backend.LocalBackend
import medal.MedalSpanBuilder
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import testsupport.TestBackend
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.idleUntil

@RunWith(RobolectricTestRunner::class)
class LivePublicScreenViewTest {
    @get:Rule
    val backend = TestBackend(loggedIn = true)
    private lateinit var screen: LivePublicScreenView

    @Before
    fun setUp() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        screen = LivePublicScreenView(activity)
        activity.setContentView(screen)
        idleUntil { EventBus.getDefault().isRegistered(screen) }
    }

    private fun texts(): List<String> {
        // Exact 1000×2000 specs plus layout make RecyclerView bind rows; without them it has no
        // child views to walk.
        screen.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        screen.recyclerView.layout(0, 0, 1000, 2000)
        val out = mutableListOf<String>()
        fun walk(v: View) {
            // Only non-empty views with the commentTv id count, so other text views inside a row
            // are ignored.
            if (v is TextView && v.text.isNotEmpty() && v.id == com.tvoaudio.ndq.R.id.commentTv) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(screen.recyclerView)
        return out
    }

    @Test
    fun eachNoticeFromImShowsItsRowText() {
        val bus = EventBus.getDefault()
        // The Koi win notice arrives wrapped in a BaseChat with type 556 and a JSON body, unlike
        // the other three, which are posted as objects.
        bus.post(BaseChat().apply {
            type = 556
            data = JSON.toJSONString(KoiWinNotice().apply {
                userInfo = KoiWinNotice.UserInfo().apply { nickname = "Ann" }
                giftInfo = KoiWinNotice.WinGift().apply { giftName = "Rose"; giftNum = 3 }
            })
        })
        bus.post(LoveWinNotice().apply { userInfo = LoveWinNotice.UserInfo().apply { nickname = "Bob" }; giftName = "Ring"; winNum = 2 })
        bus.post(KoiMultipleNotice().apply { scene = 1; multiplier = 5 })
        bus.post(WelcomeMsgVo().apply { liveUserInfo = LiveAnchorInfo().apply { userId = 7; nickname = "Cat" }; welcomeMsg = "hi" })
        // Waits for all four rows before reading, since the rows are not added to the adapter at
        // once.
        idleUntil { screen.adapter.data.size == 4 }

        // The welcome row shows the sender's name, then addresses the logged-in user by nickname
        // before the message.
        assertEquals(listOf("Ann won Rose ×3", "Bob won Ring ×2 in love", "Koi pond: a ×5 multiplier is on!", "Cat：@${backend.user.nickname} hi"), texts())
    }

    @Test
    fun aCancelledDragLeavesTheListIdle() {
        val list = screen.recyclerView
        texts()
        // Each event is a fresh MotionEvent at x 10, all stamped at time 0.
        fun touch(action: Int, y: Float) = list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, y, 0))
        touch(MotionEvent.ACTION_DOWN, 500f)
        // A 200-pixel move passes the touch slop, so the list enters the dragging state.
        touch(MotionEvent.ACTION_MOVE, 300f)
        assertEquals(RecyclerView.SCROLL_STATE_DRAGGING, list.scrollState)
        // The cancel must bring the state straight back to idle, with no fling or settling.
        touch(MotionEvent.ACTION_CANCEL, 300f)
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, list.scrollState)
    }

    @Test
    fun aScreenEventOfType0ClearsTheRowsAndUnknownItemsAreNotShown() {
        EventBus.getDefault().post(LoveWinNotice().apply { giftName = "Ring"; winNum = 1 })
        idleUntil { screen.adapter.data.size == 1 }
        // addItem refuses a plain string and returns false, so the count stays 1.
        assertEquals(false, screen.addItem("plain text"))

        // The list is checked right after post without idling, so ScreenEvent 0 clears the rows on
        // the posting thread.
        EventBus.getDefault().post(LivePublicScreenView.ScreenEvent(0))

        assertEquals(0, screen.adapter.data.size)
    }

    @Test
    fun aWelcomeRowHasOneBadgePerLevelAndValidMedalAndItsNicknameOpensTheUserCard() {
        val cat = LocalBackend.createUser(mapOf("nickname" to "Cat", "wealthLevel" to 9))
        // Only the first medal is active and never expires; the second, empty medal adds no badge,
        // so the row gets one level badge and one medal badge.
        val medal = Medal().apply {
            medalList = listOf(Medal.SubMedal().apply { medalStatus = 1; medalExpireTime = Long.MAX_VALUE; medalIcon = "m" }, Medal.SubMedal())
        }
        EventBus.getDefault().post(WelcomeMsgVo().apply {
            liveUserInfo = LiveAnchorInfo().apply { userId = cat.id; nickname = "Cat"; wealthLevel = 3; userMedal = medal }
            welcomeMsg = "hi"
        })
        idleUntil { screen.adapter.data.size == 1 }
        // The two leading asterisks stand where the two badge spans sit.
        assertEquals(listOf("**Cat：@${backend.user.nickname} hi"), texts())

        val row = screen.recyclerView.getChildAt(0).findViewById<TextView>(com.tvoaudio.ndq.R.id.commentTv)
        val text = row.text as Spanned
        assertEquals(2, text.getSpans(0, text.length, MedalSpanBuilder.BadgeSpan::class.java).size)
        // The nickname is the row's only clickable span, and clicking it opens a dialog titled
        // with that user's name.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(row)
        assertEquals("Cat", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString())
    }
}
