/*
 * Offers a single shared instance through getInstance, built once by the private constructor.
 * Callers reach stop only through that instance.
 */
package com.live.voice_room.bussness.live.presenter

/** Stopped when the anchor enters their own room; nothing in the app reads the anchor's statistics. */
class AnchorRoomStats private constructor() {
    fun stop() {
    }

    companion object {
        private val instance = AnchorRoomStats()

        @JvmStatic
        fun getInstance(): AnchorRoomStats = instance
    }
}
