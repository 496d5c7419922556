/*
 * Gives BaseLivePresenter this presenter's room-entry pieces: a GroupJoinCallback built from the
 * enter-room HTTP result and a password handler, both bound to this instance.
 */
package com.live.voice_room.bussness.live.presenter

import com.privador.library.util.http.HttpErrorException
import com.privador.library.util.http.basebean.HttpResult
import http.HttpCallback
import im.chat.GroupJoinCallback

public class LiveVoicePresenter : BaseLivePresenter() {
    override fun enterCallback(result: HttpResult<String>): GroupJoinCallback = UserEnterCallback(this, result)

    override fun passwordHandler(): (String) -> Unit = PasswordInputHandler(this)

    // 忽略结果的空回调
    class NoOpHttpCallback : HttpCallback<Any?>() {
        override fun onSuccess(result: Any?) {
        }

        override fun onError(e: HttpErrorException) {
        }
    }
}
