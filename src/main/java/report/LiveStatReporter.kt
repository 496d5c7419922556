package report

/** Counts of room events kept for the room's statistics; released with the room. */
class LiveStatReporter private constructor() {
    val counts = mutableMapOf<String, Int>()

    fun release() {
        counts.clear()
    }

    companion object {
        private val instance = LiveStatReporter()

        @JvmStatic
        fun getInstance(): LiveStatReporter = instance
    }
}
