package com.live.voice_room.app

import unnamed.UrlConfig

/** App-wide addresses. */
class AppConfig private constructor() {

    /** Base address of the web pages (help pages and the like). */
    fun baseUrl(): String = UrlConfig.getWebBaseUrl()

    companion object {
        @JvmStatic
        val instance = AppConfig()
    }
}
