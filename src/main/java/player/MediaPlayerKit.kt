/*
 * release does no work, so calling it has no effect.
 */
package player

/** The background media player a voice room may keep; the room only releases it. */
class MediaPlayerKit {
    fun release() {
    }
}
