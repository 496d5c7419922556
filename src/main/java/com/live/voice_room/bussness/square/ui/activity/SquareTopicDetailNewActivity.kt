/*
 * Launcher puts the topic's id and name into the intent. The page shows the name after "#" twice:
 * as the window title and as a single centred text view built in code, with no layout file.
 */
package com.live.voice_room.bussness.square.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** A square topic's page, opened from a post's "#topic" link: shows the topic it was opened for. */
class SquareTopicDetailNewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing name leaves just "#" in both places.
        val labelName = intent.getStringExtra(EXTRA_LABEL_NAME) ?: ""
        title = "#$labelName"
        setContentView(TextView(this).apply {
            id = android.R.id.text1
            gravity = Gravity.CENTER
            textSize = 18f
            text = "#$labelName"
        })
    }

    class Launcher {
        fun start(context: Context, labelId: Int, labelName: String?) {
            val intent = Intent(context, SquareTopicDetailNewActivity::class.java)
                .putExtra(EXTRA_LABEL_ID, labelId)
                .putExtra(EXTRA_LABEL_NAME, labelName)
            // Needed when starting from a non-Activity context, because Android requires a new
            // task there.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    companion object {
        const val EXTRA_LABEL_ID = "labelId"
        const val EXTRA_LABEL_NAME = "labelName"

        @JvmField
        val LAUNCHER = Launcher()
    }
}
