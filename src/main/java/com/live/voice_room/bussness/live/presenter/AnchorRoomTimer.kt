/*
 * Offers a single shared instance through getInstance, built once by the private constructor.
 * Callers reach start only through that instance.
 */
package com.live.voice_room.bussness.live.presenter

/** Started when the anchor enters their own room; nothing in the app reads the anchor's time. */
class AnchorRoomTimer private constructor() {
    fun start() {
    }

    companion object {
        private val instance = AnchorRoomTimer()

        @JvmStatic
        fun getInstance(): AnchorRoomTimer = instance
    }
}
