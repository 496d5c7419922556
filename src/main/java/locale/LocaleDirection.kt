/*
 * Hands the work to TextUtils.getLayoutDirectionFromLocale and keeps nothing of its own.
 */
package locale

import android.text.TextUtils
import java.util.Locale

object LocaleDirection {
    /** View.LAYOUT_DIRECTION_RTL for right-to-left languages, else View.LAYOUT_DIRECTION_LTR. */
    @JvmStatic
    fun getDirection(locale: Locale): Int = TextUtils.getLayoutDirectionFromLocale(locale)
}
