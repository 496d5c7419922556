/*
 * Shows a plain alert with the love title, a fixed empty-state message and one OK button that only
 * closes it. The returned dialog is already showing.
 */
package com.live.voice_room.bussness.live.features.love

import android.app.AlertDialog
import android.content.Context
import com.tvoaudio.ndq.R

/** The room's love panel, opened by the start action 3 (a home banner's "adLove"). */
object LoveNewMainDialog {
    @JvmStatic
    fun show(context: Context): AlertDialog =
        AlertDialog.Builder(context)
            .setTitle(R.string.live_love_title)
            .setMessage(R.string.live_love_empty)
            .setPositiveButton(R.string.ok, null)
            .show()
}
