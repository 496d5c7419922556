/*
 * One shared timestamp throttles taps across all callers.
 */
package app.common

import android.os.SystemClock

/** Guards against double taps. */
object ClickUtils {
    private const val MIN_INTERVAL = 500L
    private var lastClick = 0L

    /** True when called again within 500 ms of the last accepted click. */
    @JvmStatic
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        // A rejected tap leaves lastClick as it is: taps at 1000, 1300 and 1600 ms return false,
        // true and false.
        if (lastClick != 0L && now - lastClick < MIN_INTERVAL) return true
        lastClick = now
        return false
    }
}
