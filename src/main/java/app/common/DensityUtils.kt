package app.common

import android.content.Context
import android.content.res.Resources

/** dp to px and the screen's sizes, from the system's display metrics. */
object DensityUtils {
    private val metrics get() = Resources.getSystem().displayMetrics

    @JvmStatic fun dpToPxF(dp: Float): Float = dp * metrics.density
    @JvmStatic fun dpToPxF(dp: Int): Float = dpToPxF(dp.toFloat())
    @JvmStatic fun dpToPx(dp: Float): Int = (dpToPxF(dp) + 0.5f).toInt()
    @JvmStatic fun dp(dp: Float): Int = dpToPx(dp)
    @JvmStatic fun dp2px(dp: Float): Int = dpToPx(dp)
    @JvmStatic fun dp2px(dp: Int): Int = dpToPx(dp.toFloat())
    @JvmStatic fun dip2px(dp: Float): Int = dpToPx(dp)

    @JvmStatic fun getScreenWidth(): Int = metrics.widthPixels
    @JvmStatic fun getScreenHeight(): Int = metrics.heightPixels
    @JvmStatic fun screenWidth(): Int = getScreenWidth()
    @JvmStatic fun screenHeight(): Int = getScreenHeight()

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else dpToPx(24f)
    }

    @JvmStatic fun statusBarHeight(): Int = getStatusBarHeight(core.AppContext.context)
}
