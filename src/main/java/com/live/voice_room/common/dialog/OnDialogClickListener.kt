/*
 * A fun interface, so Kotlin callers can pass a lambda.
 */
package com.live.voice_room.common.dialog

/** A dialog's button press; the view is null when the dialog closed another way. */
fun interface OnDialogClickListener {
    fun onClick(view: android.view.View?)
}
