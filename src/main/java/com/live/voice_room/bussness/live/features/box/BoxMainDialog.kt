/*
 * Shows a plain alert with the box title, a message formatted with the scene number, and one OK
 * button that only closes it. scene defaults to 0, and JvmOverloads gives Java callers a
 * one-argument show as well. The returned dialog is already showing.
 */
package com.live.voice_room.bussness.live.features.box

import android.app.AlertDialog
import android.content.Context
import com.tvoaudio.ndq.R

/** The room's treasure box panel (start action 2, a koi multiplier notice's link), on its scene. */
object BoxMainDialog {
    @JvmStatic
    @JvmOverloads
    fun show(context: Context, scene: Int = 0): AlertDialog =
        AlertDialog.Builder(context)
            .setTitle(R.string.live_box_title)
            .setMessage(context.getString(R.string.live_box_scene, scene))
            .setPositiveButton(R.string.ok, null)
            .show()
}
