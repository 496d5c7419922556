/*
 * Pairs a view and a presenter for one-to-one chat. The presenter checks whether sending is
 * allowed and reports back through onChatEnableChecked, after which the view reads getChatState.
 * The presenter also receives new messages and friend-added reports.
 */
package com.live.voice_room.bussness.chat.presenter.control

import android.content.Intent
import android.os.Bundle
import com.live.voice_room.bussness.chat.presenter.ChatPresenter
import com.privador.library.ui.base.mvp.HMvpPresenter
import com.tencent.imsdk.v2.V2TIMMessage

/**
 * The one-to-one chat page and its presenter, which decides whether the user may send.
 */
interface IChatControl {

    interface IChatView {
        /** The send permission was decided: read it from getChatState(). */
        fun onChatEnableChecked()

        fun finishPage()
    }

    abstract class IChatPresenter : HMvpPresenter<IChatView>() {
        /** savedInstanceState carries "chatId", the other user's id as a String. */
        abstract fun initData(intent: Intent?, savedInstanceState: Bundle?)

        abstract fun onFriendAddedMessage(groupId: String?)

        abstract fun onNewMessages(list: List<V2TIMMessage>?)

        /**
         * The chat page treats a null state as sending not allowed.
         */
        abstract fun getChatState(): ChatPresenter.SendMessageState?

        abstract fun checkChatEnable(chatId: Long)
    }
}
