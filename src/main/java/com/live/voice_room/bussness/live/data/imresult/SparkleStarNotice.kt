/*
 * Holds the weekly star's user id, name, avatar URL, level and icon file as flat fields with empty
 * or zero defaults.
 */
package com.live.voice_room.bussness.live.data.imresult

import androidx.annotation.Keep

/** IM notice (999): the weekly star banner; levelMark picks its level. */
@Keep
class SparkleStarNotice {
    var userId: Long = 0L
    var nickName: String = ""
    var headimgUrl: String = ""
    var levelMark: Int = 0
    var iconFile: String = ""
}
