package pg

import io.agora.rtc.mediaio.IVideoSource

/** Video source set on the engine while a PK relay is rebuilt; it keeps whether it is running. */
class PkVideoSource : IVideoSource {
    var isStarted = false
        private set

    override fun onStart(): Boolean {
        isStarted = true
        return true
    }

    override fun onStop() {
        isStarted = false
    }

    override fun onDispose() {
        isStarted = false
    }
}
