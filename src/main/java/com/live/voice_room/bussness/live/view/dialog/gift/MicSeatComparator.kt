/*
 * Compares two mic entries by seatNum, lower first; each argument is cast to VoiceLianmaiBean,
 * which throws for anything else.
 */
package com.live.voice_room.bussness.live.view.dialog.gift

import com.live.voice_room.bussness.live.data.bean.VoiceLianmaiBean

class MicSeatComparator<T> : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int {
        return compareValues((first as VoiceLianmaiBean).seatNum, (second as VoiceLianmaiBean).seatNum)
    }

}
