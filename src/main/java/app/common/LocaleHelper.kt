/*
 * Gives locale-aware helpers. The formatters either force English digits and symbols or use the
 * default locale. The RTL check prefers the app's chosen language over the system locale. The
 * drawable helpers prepare images for right-to-left layouts.
 */
package app.common

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.privador.library.util.language.SupportLanguageUtil
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale
import core.AppContext
import locale.LocaleDirection
import resources.ResourcesHelper

object LocaleHelper {
    /**
     * Formats a grammatically correct count of days in Arabic.
     */
    fun formatArabicDays(days: Int): String {
        // Counts of 1, 2, 3 to 10, 11 to 99 and exactly 100 each get their own wording. Zero,
        // negatives and counts above 100 fall back to the bare number, so 150 gives "150".
        return when (days) {
            1 -> "1 يوم"
            2 -> "يومان"
            in 3..10 -> "$days أيام"
            in 11..99 -> "$days يوما"
            100 -> "100 يوم"
            else -> days.toString()
        }
    }

    fun createEnglishDateFormat(format: String): SimpleDateFormat {
        return createDateFormat(format, true)
    }

    fun createDateFormat(format: String, englishNumber: Boolean): SimpleDateFormat {
        // With englishNumber, the English locale fixes digits and month names whatever the device
        // language is. Otherwise the default locale applies.
        return if (englishNumber) {
            SimpleDateFormat(format, Locale.ENGLISH)
        } else {
            SimpleDateFormat(format)
        }
    }

    fun createDecimalFormat(format: String, englishNumber: Boolean): DecimalFormat {
        // The English number instance is cast to DecimalFormat. applyPattern then replaces its
        // pattern but keeps the locale's symbols, so "#.##" turns 1234.567 into "1234.57".
        val decimalFormat =
            if (englishNumber) NumberFormat.getNumberInstance(Locale.ENGLISH) as DecimalFormat
            else DecimalFormat()

        decimalFormat.applyPattern(format)
        return decimalFormat
    }

    fun isRtlLanguage(): Boolean {
        return if (AppContext.context == null) {
            false
        } else {
            // An explicitly chosen app language wins over the system locale. That check is a
            // case-sensitive substring match on "ar". With no context held, the method returns
            // false.
            if (SupportLanguageUtil.hasAppLanguage(AppContext.context)) {
                val sys = SupportLanguageUtil.getAppLanguage(AppContext.context)
                sys.contains("ar", ignoreCase = false)
            } else {
                LocaleDirection.getDirection(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
            }
        }
    }

    fun setMirroredBackground(context: Context, view: View, resId: Int) {
        val background = ResourcesHelper.getDrawable(context, resId)
        // Auto-mirroring lets the drawable flip itself when the layout direction is RTL. A null
        // drawable leaves the view with no background.
        background?.isAutoMirrored = true

        view.background = background
    }

    fun setMirroredImage(context: Context, view: ImageView, resId: Int) {
        val drawable = ResourcesHelper.getDrawable(context, resId)
        drawable?.isAutoMirrored = true

        view.setImageDrawable(drawable)
    }

    fun mirrorHorizontally(view: View) {
        // Flips the view around its pivot every time, whatever the layout direction.
        view.scaleX = -1f
    }
}
