package com.live.voice_room.bussness.live.presenter

import com.privador.library.util.http.HttpErrorException
import http.HttpCallback

public class LiveVoicePresenter : BaseLivePresenter() {
    // 忽略结果的空回调
    class NoOpHttpCallback : HttpCallback<Any?>() {
        override fun onSuccess(result: Any?) {
        }

        /**
         * Errors are dropped as well, so a failed call leaves no trace.
         */
        override fun onError(e: HttpErrorException) {
        }
    }
}
