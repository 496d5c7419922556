/*
 * onClick wraps the caller's handler in a per-listener time check, and applyTypeface loads the
 * font once and reuses it for every TextView.
 */
package ui

import android.content.res.AssetManager
import android.graphics.Typeface
import android.os.SystemClock
import android.view.View
import android.widget.TextView

/**
 * Click and typeface helpers for views: clicks that ignore a second tap within [INTERVAL_MS], and
 * the number font from the app's assets.
 */
object ViewClicks {
    const val INTERVAL_MS = 500L
    const val NUMBER_FONT = "fonts/number.ttf"

    /**
     * Filled on first use and kept for the process. The bold fallback is kept too, so a failed
     * load is not retried.
     */
    private var numberTypeface: Typeface? = null

    /** Sets a click listener that drops taps coming within [INTERVAL_MS] of the last one taken. */
    @JvmStatic
    fun onClick(view: View, onClick: (View) -> Unit) {
        // Each listener keeps its own last time, and 0 means no tap taken yet, so the first tap
        // passes. Taps at 1000, 1300 and 1600 ms run, drop, run: 300 < 500, 600 >= 500.
        var last = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (last == 0L || now - last >= INTERVAL_MS) {
                last = now
                onClick(it)
            }
        }
    }

    /** Shows the text in the number font from the assets, or in the bold system font without it. */
    @JvmStatic
    fun applyTypeface(textView: TextView, assets: AssetManager) {
        val typeface = numberTypeface ?: (try {
            Typeface.createFromAsset(assets, NUMBER_FONT)
        } catch (e: RuntimeException) {
            Typeface.DEFAULT_BOLD
        }).also { numberTypeface = it }
        textView.typeface = typeface
    }

    /** Tab titles are bold. */
    @JvmStatic
    fun applyTitleStyle(textView: TextView) {
        textView.setTypeface(textView.typeface, Typeface.BOLD)
    }
}
