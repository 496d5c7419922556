/*
 * Looks up the noble name for the given rank and, when there is one, shows an alert titled with
 * the gift's name; it returns that alert, or null when nothing is shown.
 */
package com.live.voice_room.bussness.live.view.dialog.gift

import android.app.AlertDialog
import android.content.Context
import app.live.chat.NobleTextHelper
import com.tvoaudio.ndq.R

/**
 * Tells the user that the noble card just sent from the backpack took effect, and which noble
 * rank it gave. A null or unknown rank (no card was used) shows nothing.
 */
object UseNobleCardDialog {
    @JvmStatic
    fun show(context: Context, nobleType: Int?, giftName: String): AlertDialog? {
        // A null rank is looked up as 0.
        val nobleName = NobleTextHelper.nobleName(nobleType ?: 0)
        if (nobleName.isEmpty()) return null
        return AlertDialog.Builder(context)
            .setTitle(giftName)
            .setMessage(context.getString(R.string.use_noble_card_success, nobleName))
            .setPositiveButton(R.string.gift_ok, null)
            .show()
    }
}
