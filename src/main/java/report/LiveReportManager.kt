package report

/** Reports (of users, of content) made in the current room; released with the room. */
class LiveReportManager private constructor() {
    val reportedUserIds = mutableSetOf<Long>()

    fun release() {
        reportedUserIds.clear()
    }

    companion object {
        private val instance = LiveReportManager()

        @JvmStatic
        fun getInstance(): LiveReportManager = instance
    }
}
