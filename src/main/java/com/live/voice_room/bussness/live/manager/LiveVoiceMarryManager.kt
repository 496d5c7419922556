/*
 * Keeps a single shared round state behind getInstance, and its fields are written from outside.
 * onDestroy returns marryId and processType to 0 and empties the pair list, so the next round
 * starts from nothing.
 */
package com.live.voice_room.bussness.live.manager

import androidx.annotation.Keep

/** The lover room's current round: its id, step and the pairs published in it. */
@Keep
class LiveVoiceMarryManager private constructor() {
    var marryId = 0L
    var processType = 0
    /**
     * Each entry holds two user ids. The list is only ever emptied as a whole, never trimmed.
     */
    val pairs = mutableListOf<Pair<Long, Long>>()

    fun onDestroy() {
        marryId = 0L
        processType = 0
        pairs.clear()
    }

    companion object {
        private val instance = LiveVoiceMarryManager()

        @JvmStatic
        fun getInstance(): LiveVoiceMarryManager = instance
    }
}
