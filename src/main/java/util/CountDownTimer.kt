/*
 * start resets the count and runs the first tick itself. Each tick reports the current value, then
 * reposts itself a second later while time remains.
 */
package util

import android.os.Handler
import android.os.Looper

/**
 * Counts down whole seconds on the main thread: [start] reports [seconds] at once, then one less
 * each second down to 0, the last tick. Starting again restarts from [seconds].
 */
class CountDownTimer @JvmOverloads constructor(
    private val listener: CountDownListener,
    private val seconds: Long = 60
) {
    interface CountDownListener {
        fun onTick(time: Long)
    }

    private val handler = Handler(Looper.getMainLooper())
    private var remaining = 0L

    /**
     * With seconds 3 the ticks are 3, 2, 1, 0; at 0 nothing is reposted.
     */
    private val tick = object : Runnable {
        override fun run() {
            listener.onTick(remaining)
            if (remaining > 0) {
                remaining--
                handler.postDelayed(this, 1000)
            }
        }
    }

    fun start() {
        cancel()
        remaining = seconds
        // Called directly, so the first tick runs on the caller's thread; later ones run on the
        // main looper.
        tick.run()
    }

    fun cancel() {
        handler.removeCallbacks(tick)
    }
}
