package com.live.voice_room.bussness.live.manager

import androidx.annotation.Keep
import app.common.Logger

/**
 * The anchor's CDN transcoding: each try is counted, retryable failures try again up to
 * MAX_TRIES, the others or too many tries end in failure.
 */
@Keep
class CdnTranscodingManager private constructor() {
    /** 0 idle, 1 trying, 2 running, 3 failed. */
    var state = 0
        private set
    var tries = 0
        private set
    var lastCode = 0
        private set
    private var rtmpPublishUrl: String? = null

    fun getRtmpPublishUrl(): String? = rtmpPublishUrl

    fun setRtmpPublishUrl(url: String?) {
        rtmpPublishUrl = url
    }

    fun tryTranscoding(code: Int) {
        lastCode = code
        if (tries >= MAX_TRIES) {
            transcodingTryFailure(code)
            return
        }
        tries++
        state = 1
        Logger.log("tryTranscoding code=$code try=$tries")
    }

    fun startPkTryTranscoding() {
        tries = 0
        tryTranscoding(0)
    }

    fun transcodingTryFailure(code: Int) {
        lastCode = code
        state = 3
    }

    fun transcodingSuccess() {
        state = 2
        tries = 0
    }

    fun stopTranscoding() {
        state = 0
        tries = 0
        lastCode = 0
        rtmpPublishUrl = null
    }

    companion object {
        const val MAX_TRIES = 3
        private val instance = CdnTranscodingManager()

        @JvmStatic
        fun getInstance(): CdnTranscodingManager = instance
    }
}
