package com.live.voice_room.main.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tvoaudio.ndq.R

class MainActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, tab: Int) {
            context.startActivity(Intent(context, MainActivity::class.java)
                .putExtra("tab", tab).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }
    }

    var currentTab = 0
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        switchTab(intent.getIntExtra("tab", 0))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        switchTab(intent.getIntExtra("tab", currentTab))
    }

    fun switchTab(tab: Int) {
        currentTab = tab
    }
}
