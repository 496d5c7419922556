/*
 * Keeps the last RTC connection state as one shared value: LiveEngine writes it from its
 * connection callback, and anyone can ask isConnected.
 */
package com.live.voice_room.bussness.live

import io.agora.rtc.Constants

/** The RTC channel's connection state, as LiveEngine last heard it. */
class ConnectionStateHolder private constructor() {
    /**
     * Starts as disconnected, so isConnected is false until the engine reports a connected state.
     */
    var state: Int = Constants.CONNECTION_STATE_DISCONNECTED

    /**
     * Only the exact connected state counts; connecting and reconnecting states return false.
     */
    fun isConnected(): Boolean = state == Constants.CONNECTION_STATE_CONNECTED

    companion object {
        private val instance = ConnectionStateHolder()

        @JvmStatic
        fun getInstance(): ConnectionStateHolder = instance
    }
}
