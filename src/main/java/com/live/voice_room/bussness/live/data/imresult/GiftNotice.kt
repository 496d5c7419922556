/*
 * Holds the big-gift broadcast as mutable Kotlin properties with non-null defaults. A field
 * missing from the message therefore leaves an empty string or zero rather than null.
 */
package com.live.voice_room.bussness.live.data.imresult

import androidx.annotation.Keep

/** IM notice (502): a big gift was given in room receiveRoomId. */
@Keep
class GiftNotice {
    var giveNickname: String = ""
    var receiveNickname: String = ""
    var receiveRoomId: Long = 0L
    var iconUrl: String = ""
    var baseNum: Int = 0
    var batterTotalQuantity: Int = 0
    var diamondNumTotal: Long = 0L
    var wholeWheatMark: Int = 0
    /** 1 when the giver hides as a mystery man (as mysteryFlag in the rank beans). */
    var mysteryFlag: Int = 0

    /**
     * Only the exact value 1 hides the giver. 0 and every other value show the giver normally.
     */
    fun isMysteryMan(): Boolean = mysteryFlag == 1
}
