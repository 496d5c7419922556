package message

/** The current room's buffered IM messages; dropped when the room closes. */
class LiveMessageManager private constructor() {
    val messages = mutableListOf<Any>()

    fun onDestroyManager() {
        messages.clear()
    }

    companion object {
        private val instance = LiveMessageManager()

        @JvmStatic
        fun getInstance(): LiveMessageManager = instance
    }
}
