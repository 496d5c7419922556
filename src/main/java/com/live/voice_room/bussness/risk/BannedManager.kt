/*
 * One shared instance, made lazily on the first getInstance() call. isBanned compares only the
 * error's code, so a ban is recognised whatever message comes with it.
 */
package com.live.voice_room.bussness.risk

import com.privador.library.util.http.HttpErrorException

/** Tells the server's "account or device banned" answer from other request errors. */
class BannedManager private constructor() {
    companion object {
        /** The HttpResult code the server answers for a banned account or device. */
        const val CODE_BANNED = 1010

        private val holder by lazy { BannedManager() }

        @JvmStatic
        fun getInstance(): BannedManager = holder
    }

    fun isBanned(exception: HttpErrorException): Boolean = exception.code == CODE_BANNED
}
