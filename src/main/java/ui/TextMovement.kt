/*
 * Returns LinkMovementMethod's shared instance, which lets clickable spans in a TextView react to
 * taps.
 */
package ui

import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod

/** The movement method for texts with clickable spans. */
object TextMovement {
    @JvmStatic
    fun create(): MovementMethod = LinkMovementMethod.getInstance()
}
