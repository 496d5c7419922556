/*
 * Keeps one shared count of transcoding tries behind a private constructor and getInstance.
 * tryTranscoding logs and counts each try until the count reaches MAX_TRIES, then ignores further
 * calls. startPkTryTranscoding resets the count and logs a first try, while transcodingSuccess and
 * stopTranscoding only reset it.
 */
package com.live.voice_room.bussness.live.manager

import androidx.annotation.Keep
import app.common.Logger

/**
 * The anchor's CDN transcoding tries, logged up to MAX_TRIES in a row (a success or a stop starts
 * the count again). The app sets no RTMP publish URL, so no stream event is taken for the transcoding.
 */
@Keep
class CdnTranscodingManager private constructor() {
    private var tries = 0

    fun getRtmpPublishUrl(): String? = null

    fun tryTranscoding(code: Int) {
        // With MAX_TRIES at 3, the first three calls after a reset log try=1, 2 and 3. The fourth
        // and later calls return without logging.
        if (tries >= MAX_TRIES) return
        tries++
        Logger.log("tryTranscoding code=$code try=$tries")
    }

    fun startPkTryTranscoding() {
        tries = 0
        tryTranscoding(0)
    }

    fun transcodingTryFailure(code: Int) {
    }

    fun transcodingSuccess() {
        tries = 0
    }

    fun stopTranscoding() {
        tries = 0
    }

    companion object {
        private const val MAX_TRIES = 3
        private val instance = CdnTranscodingManager()

        @JvmStatic
        fun getInstance(): CdnTranscodingManager = instance
    }
}
