/*
 * Hosts the chat page fragment for one user id, passed as a string extra, and can start itself
 * from any context.
 */
package com.live.voice_room.bussness.chat.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.live.voice_room.bussness.chat.view.fragment.ChatFriendPageFragment

/** The one-to-one chat page with the user whose id is the "chatId" extra (a String). */
class ChatFriendActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the existing fragment, so adding one here
        // would create a second.
        if (savedInstanceState == null) {
            // A missing or non-numeric extra gives 0.
            val chatId = intent.getStringExtra(EXTRA_CHAT_ID)?.toLongOrNull() ?: 0L
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, ChatFriendPageFragment.newInstance(chatId)).commit()
        }
    }

    companion object {
        const val EXTRA_CHAT_ID = "chatId"

        @JvmStatic
        fun start(context: Context, chatId: Long) {
            val intent = Intent(context, ChatFriendActivity::class.java).putExtra(EXTRA_CHAT_ID, chatId.toString())
            // Starting an Activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
