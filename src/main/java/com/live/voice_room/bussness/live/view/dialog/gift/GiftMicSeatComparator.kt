package com.live.voice_room.bussness.live.view.dialog.gift

import com.live.voice_room.bussness.live.data.bean.VoiceLianmaiBean

/**
 * Sorts by seatNum, lowest first. Every element must be a VoiceLianmaiBean or the cast throws.
 */
class GiftMicSeatComparator<T> : Comparator<Any?> {
    override fun compare(p0: Any?, p1: Any?): Int {
        val compareNullable = compareValues((p0 as VoiceLianmaiBean).seatNum,(p1 as VoiceLianmaiBean).seatNum)
        return compareNullable
    }

}
