package og

import android.os.SystemClock

/** Time since the anchor opened the room. */
class AnchorRoomTimer private constructor() {
    private var startedAt = 0L

    val isRunning: Boolean
        get() = startedAt > 0

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    fun stop() {
        startedAt = 0L
    }

    /** Seconds the room has been open, 0 when not started. */
    fun elapsedSeconds(): Long = if (startedAt > 0) (SystemClock.elapsedRealtime() - startedAt) / 1000 else 0

    companion object {
        private val instance = AnchorRoomTimer()

        @JvmStatic
        fun getInstance(): AnchorRoomTimer = instance
    }
}
