/*
 * Holds the goddess arrival notice as flat fields with non-null defaults. It has one user block
 * (userId, userName, userIcon) and one block prefixed liveUser for the room, plus goddessId,
 * bigPrize and three time lengths.
 */
package com.live.voice_room.bussness.live.data.imresult

import androidx.annotation.Keep

/** IM notice (590): the lucky goddess came to room liveRoomId. */
@Keep
class LuckyGoddessComeVo {
    var noticeType: Int = 0
    var bigPrize: Int = 0
    var goddessId: Long = 0L
    var bettingLength: Long = 0L
    var firstTimeLength: Long = 0L
    var secondTimeLength: Long = 0L
    var userId: Long = 0L
    var userName: String = ""
    var userIcon: String = ""
    var liveRoomId: Long = 0L
    var liveUserId: Long = 0L
    var liveUserName: String = ""
    var liveUserIcon: String = ""
}
