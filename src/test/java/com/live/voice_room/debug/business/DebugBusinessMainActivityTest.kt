/*
 * Opens the debug business screen for room 600. A notice picked in its screen-animation dialog
 * must arrive as a group text message in that room. A second IM client records the group texts it
 * receives. The message body is JSON that parses to a BaseChat whose data carries the logged-in
 * user's nickname.
 */
package com.live.voice_room.debug.business

import android.content.Intent
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.live.voice_room.bussness.chat.data.bean.BaseChat
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener
import com.tvoaudio.ndq.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.TestBackend
import testsupport.findText
import testsupport.idleUntil
import testsupport.imDevice

@RunWith(RobolectricTestRunner::class)
class DebugBusinessMainActivityTest {
    @get:Rule
    val backend = TestBackend(loggedIn = true)

    @Test
    fun dialogSendsItsNoticeToTheRoomItIsOpenedFor() {
        // imDevice gives a separate IM client built from "2002" and "600". Its listener stores
        // every group text it gets as a pair of group id and text.
        val member = imDevice("2002", "600")
        val received = mutableListOf<Pair<String?, String?>>()
        member.addSimpleMsgListener(object : V2TIMSimpleMsgListener() {
            override fun onRecvGroupTextMessage(msgID: String?, groupID: String?, sender: V2TIMGroupMemberInfo?, text: String?) {
                received += groupID to text
            }
        })
        // The room comes only from the roomId extra, and the assertions expect the message's group
        // id to match it.
        val activity = Robolectric.buildActivity(DebugBusinessMainActivity::class.java,
            Intent().putExtra("roomId", "600")).setup().get()
        findText(activity.window.decorView, "Screen animations")!!.performClick()
        // The dialog is a fragment tagged debug_1 whose view is created after the click is
        // processed, so the test idles until that view exists.
        idleUntil { activity.supportFragmentManager.findFragmentByTag("debug_1")?.view != null }
        val dialogView = activity.supportFragmentManager.findFragmentByTag("debug_1")!!.requireView()
        // The item is found by its label inside the dialog's test_items list and not by position.
        findText(dialogView.findViewById<ViewGroup>(R.id.test_items), "年度盛典")!!.performClick()
        idleUntil { received.isNotEmpty() }
        assertEquals("600", received.single().first)
        val notice = JSON.parseObject(received.single().second, BaseChat::class.java)
        assertEquals(593, notice.type)
        // The notice's userId field carries "600", the same value as the room id from the intent.
        assertEquals("600", notice.userId)
        assertEquals(backend.user.nickname, JSON.parseObject(notice.data).getString("nickName"))
    }
}
