/*
 * Builds a vertical column of buttons in code, one per TestItem, with no layout file. Each tap
 * opens a new dialog fragment chosen by the item's id, and the room id goes to that dialog as an
 * argument.
 */
package com.live.voice_room.debug.business

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.live.voice_room.debug.business.anim.ImTestDialog
import com.live.voice_room.debug.business.anim.ScreenAnimDialog
import com.live.voice_room.debug.business.anim.ScreenMessageDialog

/**
 * Debug tools for the room given as the "roomId" extra: each item opens a dialog that sends test
 * notices to that room's IM group.
 */
class DebugBusinessMainActivity : AppCompatActivity() {

    data class TestItem(val id: Int, val name: String)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * A missing extra gives an empty room id, which is passed on to the dialogs unchanged.
         */
        val roomId = intent.getStringExtra(TestBusinessBaseDialog.ARG_ROOM_ID) ?: ""
        val items = listOf(TestItem(0, "Screen messages"), TestItem(1, "Screen animations"), TestItem(2, "IM / CDN switch"))
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        for (item in items) {
            root.addView(Button(this).apply {
                text = item.name
                isAllCaps = false
                setOnClickListener { openDialog(item.id, roomId) }
            })
        }
        setContentView(root)
    }

    private fun openDialog(id: Int, roomId: String) {
        // Id 0 opens the messages dialog and 1 the animations dialog; any other id, here 2, opens
        // the IM test dialog.
        val dialog: TestBusinessBaseDialog = when (id) {
            0 -> ScreenMessageDialog()
            1 -> ScreenAnimDialog()
            else -> ImTestDialog()
        }
        dialog.arguments = Bundle().apply { putString(TestBusinessBaseDialog.ARG_ROOM_ID, roomId) }
        // The tag includes the id, for example "debug_1", so each kind of dialog has its own tag.
        dialog.show(supportFragmentManager, "debug_$id")
    }
}
