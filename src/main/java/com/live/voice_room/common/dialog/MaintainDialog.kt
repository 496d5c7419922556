/*
 * Builds a TipsDialog that the user cannot cancel, with a single button labelled by
 * R.string.str_juvenile_i_know. The listener is optional; when it is given, it receives a null
 * view.
 */
package com.live.voice_room.common.dialog

import android.app.Activity
import com.privador.library.ui.dialog.tips.TipsDialog
import com.tvoaudio.ndq.R

/** Tells the user that the service is under maintenance (or the account is held), with one button. */
object MaintainDialog {
    @JvmStatic
    fun show(activity: Activity, content: String, listener: OnDialogClickListener?): TipsDialog? {
        return TipsDialog.Builder()
            .setContent(content)
            .setCancelable(false)
            .addButton(activity.getString(R.string.str_juvenile_i_know))
            .setContext(activity)
            .setOnChoiceListener { listener?.onClick(null) }
    }
}
