/*
 * Builds the dialog that tells the user how many minutes youth mode allows today, with one
 * acknowledge button whose choice does nothing.
 */
package com.live.voice_room.bussness.juvenile.dialog

import android.app.Activity
import com.privador.library.ui.dialog.tips.TipsDialog
import com.tvoaudio.ndq.R
import user.UserSession

/** The day's first youth-mode tip: how long the app may be used today. */
object JuvenileModeTipsDialog {
    /**
     * Lets Java call JuvenileModeTipsDialog.show(activity) without going through INSTANCE.
     */
    @JvmStatic
    fun show(activity: Activity): TipsDialog? {
        // The minutes are the session limit divided by 60000, e.g. 3600000 gives 60.
        return TipsDialog.Builder()
            .setTitle(activity.getString(R.string.str_juvenile_mode))
            .setContent(activity.getString(R.string.str_juvenile_tips_content, UserSession.getUseTimeLimit() / 60000))
            .addButton(activity.getString(R.string.str_juvenile_i_know))
            .setContext(activity)
            .setOnChoiceListener { }
    }
}
