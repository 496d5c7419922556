/*
 * Result handler for watch-duration reports that ignores both success and failure.
 */
package com.live.voice_room.bussness.live.manager

import com.privador.library.util.http.HttpErrorException
import http.HttpCallback

class ValidDurationObserver : HttpCallback<Any>() {
    override fun onFailure(e: HttpErrorException?) {

    }

    override fun onSuccess(result: Any?) {
    }
}
