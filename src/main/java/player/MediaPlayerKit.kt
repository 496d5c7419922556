package player

/** The background media player a voice room may keep; the room only releases it. */
class MediaPlayerKit {
    var isReleased = false
        private set

    fun release() {
        isReleased = true
    }
}
