package og

/** Statistics shown after an anchor's room closes; stopped when a new room starts. */
class AnchorRoomStats private constructor() {
    var isShowing = false
        private set

    fun start() {
        isShowing = true
    }

    fun stop() {
        isShowing = false
    }

    companion object {
        private val instance = AnchorRoomStats()

        @JvmStatic
        fun getInstance(): AnchorRoomStats = instance
    }
}
