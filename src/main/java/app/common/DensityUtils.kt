/*
 * Converts dp to pixels and reads screen sizes from the system's display metrics, which are read
 * afresh on each call.
 */
package app.common

import android.content.Context
import android.content.res.Resources

/** dp to px and the screen's sizes, from the system's display metrics. */
object DensityUtils {
    private val metrics get() = Resources.getSystem().displayMetrics

    @JvmStatic fun dpToPxF(dp: Float): Float = dp * metrics.density
    @JvmStatic fun dpToPxF(dp: Int): Float = dpToPxF(dp.toFloat())
    /**
     * Rounds half up: 10 dp at density 2.625 is 26.25 px, plus 0.5 gives 26.75, which truncates to
     * 26.
     */
    @JvmStatic fun dp(dp: Float): Int = (dpToPxF(dp) + 0.5f).toInt()
    @JvmStatic fun dp(value: Int): Int = dp(value.toFloat())

    @JvmStatic fun getScreenWidth(): Int = metrics.widthPixels
    @JvmStatic fun screenHeight(): Int = metrics.heightPixels

    @JvmStatic
    @JvmOverloads
    fun getStatusBarHeight(context: Context = core.AppContext.context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the platform has no such dimen, and then the height falls
        // back to 24 dp.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else dp(24f)
    }
}
