package com.live.voice_room.bussness.live

/** The RTC channel's connection state, as LiveEngine last heard it (3 = connected). */
class ConnectionStateHolder private constructor() {
    var state: Int = 1

    fun isConnected(): Boolean = state == 3

    companion object {
        private val instance = ConnectionStateHolder()

        @JvmStatic
        fun getInstance(): ConnectionStateHolder = instance
    }
}
