/*
 * Holds the level-up broadcast as flat mutable fields. type picks charm or wealth, while wealthNum
 * and nextLevelNum are Long values that default to 0.
 */
package com.live.voice_room.bussness.live.data.imresult

import androidx.annotation.Keep

/** IM notice (563): a user's level went up; type 1 charm, 2 wealth. */
@Keep
class LevelUpNotice {
    var userId: Long = 0L
    var nickname: String = ""
    var type: Int = 0
    var broadcastType: Int = 0
    var levelName: String = ""
    var wealthNum: Long = 0L
    var nextLevelNum: Long = 0L
    var floatingUrl: String = ""
}
