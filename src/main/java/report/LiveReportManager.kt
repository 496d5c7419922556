/*
 * getInstance always returns the one instance, and release does nothing, so it may be called any
 * number of times.
 */
package report

/** Released when the room is torn down; the app keeps no room reports, so there is nothing to drop. */
class LiveReportManager private constructor() {
    fun release() {
    }

    companion object {
        private val instance = LiveReportManager()

        @JvmStatic
        fun getInstance(): LiveReportManager = instance
    }
}
