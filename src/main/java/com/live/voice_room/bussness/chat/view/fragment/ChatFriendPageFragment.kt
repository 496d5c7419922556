/*
 * Runs a one-to-one chat screen. initData reads chatId, attaches the presenter and adds IM message
 * and friend listeners. It signs into IM if needed before startCheck passes the intent and
 * arguments to the presenter. The presenter's state, read in showChatState, enables the send
 * button and fills the tips, and it is re-read after each matching message and each
 * onChatEnableChecked. onDestroyView removes both listeners and detaches the presenter.
 */
package com.live.voice_room.bussness.chat.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import chat.send.GroupChatManager
import chat.send.GroupIdCodec
import chat.send.ImMessageSender
import com.live.voice_room.bussness.chat.presenter.ChatPresenter
import com.live.voice_room.bussness.chat.presenter.control.IChatControl
import com.privador.library.ui.base.HFragment
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMFriendshipListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tvoaudio.ndq.R
import im.chat.Callback

/**
 * The one-to-one chat page with the friend whose id is the "chatId" argument: it shows whether the
 * user may send (ChatPresenter decides), hands the friend's new messages and the IM's friend-added
 * reports to the presenter and sends text once sending is allowed.
 */
class ChatFriendPageFragment : HFragment<ChatPresenter>(), IChatControl.IChatView {
    private val presenter = ChatPresenter()
    /**
     * Stays 0 until initData parses the argument, and also when the argument is missing or not
     * numeric.
     */
    private var chatId = 0L
    private lateinit var stateTips: TextView
    private lateinit var input: EditText
    private lateinit var send: Button

    private val messageListener = object : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage?) {
            // Keeps only one-to-one messages (no group id) whose sender is this friend; group
            // messages and other users' messages are ignored.
            if (msg != null && msg.groupID == null && msg.sender == GroupIdCodec.encode(chatId.toString())) {
                presenter.onNewMessages(listOf(msg))
                showChatState()
            }
        }
    }

    private val friendListener = object : V2TIMFriendshipListener() {
        override fun onFriendListAdded(users: List<V2TIMFriendInfo>?) {
            // Each added friend's id is passed to the presenter; a null list does nothing.
            users?.forEach { presenter.onFriendAddedMessage(it.userID) }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_chat_friend_page

    override fun initView(view: View) {
        stateTips = view.findViewById(R.id.chat_state_tips)
        input = view.findViewById(R.id.chat_input)
        send = view.findViewById(R.id.chat_send)
    }

    override fun initListener() {
        send.setOnClickListener { sendText() }
    }

    override fun initData() {
        chatId = arguments?.getString("chatId")?.toLongOrNull() ?: 0L
        // Attached before the listeners are added, so their calls find a view attached.
        presenter.attachView(this)
        V2TIMManager.getMessageManager().addAdvancedMsgListener(messageListener)
        V2TIMManager.getFriendshipManager().addFriendListener(friendListener)
        // If not signed in, sign in first; the check runs whether that succeeds or fails.
        if (!GroupChatManager.isLoggedIn()) {
            GroupChatManager.login(object : Callback {
                override fun onSuccess(data: Any?) = startCheck()

                override fun onError(code: Int, msg: String?) = startCheck()
            })
        } else {
            startCheck()
        }
    }

    private fun startCheck() {
        // The login callback can arrive after the view is gone, and then nothing is done.
        if (view == null) return
        // The arguments bundle carries "chatId" as a String, the form initData expects in
        // savedInstanceState.
        presenter.initData(activity?.intent, arguments)
        showChatState()
    }

    private fun sendText() {
        val text = input.text.toString()
        // Blank text, or a state that is null or not enabled, sends nothing.
        if (text.isBlank() || presenter.getChatState()?.isEnabled() != true) return
        val message = V2TIMManager.getMessageManager().createTextMessage(text)
        ImMessageSender.sendSingleMessage(message, chatId.toString(), object : Callback {
            override fun onSuccess(data: Any?) {
                // Clears the input only while the view exists, since the reply may come after it
                // is destroyed.
                if (view != null) input.setText("")
            }

            // A failed send leaves the text in the box.
            override fun onError(code: Int, msg: String?) {}
        })
    }

    override fun onChatEnableChecked() {
        showChatState()
    }

    private fun showChatState() {
        if (view == null) return
        val state = presenter.getChatState()
        send.isEnabled = state?.isEnabled() == true
        stateTips.text = state?.getReason() ?: ""
        // The tips are hidden when there is no reason to show.
        stateTips.visibility = if (stateTips.text.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun finishPage() {
        activity?.finish()
    }

    override fun onDestroyView() {
        // Matches the adds in initData; without removal, the IM SDK would keep delivering to this
        // fragment after its view is gone.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(messageListener)
        V2TIMManager.getFriendshipManager().removeFriendListener(friendListener)
        presenter.detachView()
        super.onDestroyView()
    }

    /** Posted on EventBus when the friend userId was deleted. */
    data class FriendDeletedEvent(val userId: Long)

    companion object {
        fun newInstance(chatId: Long): ChatFriendPageFragment = ChatFriendPageFragment().apply {
            arguments = Bundle().apply { putString("chatId", chatId.toString()) }
        }
    }
}
