/*
 * Shows a one-button alert saying the room list is empty and returns it for the caller to dismiss;
 * a finishing activity gets null and no alert.
 */
package com.live.voice_room.bussness.live.view.dialog

import android.app.Activity
import android.app.AlertDialog
import com.tvoaudio.ndq.R

/** Tells the user there is no other room to swipe to. */
object LiveListIsEmptyDialog {
    @JvmStatic
    fun show(activity: Activity): AlertDialog? {
        if (activity.isFinishing) return null
        return AlertDialog.Builder(activity)
            .setMessage(R.string.live_list_empty)
            .setPositiveButton(R.string.ok, null)
            .show()
    }
}
