/*
 * Holds the user's id, name and avatar, plus a nullable prankList of JokeItemBean entries.
 */
package com.live.voice_room.bussness.live.features.joke.data.bean

import androidx.annotation.Keep

/** IM notice (607): a user's prank menu. */
@Keep
class JokeRoomBean {
    var userId: Long = 0L
    var nickname: String = ""
    var headimgUrl: String = ""
    var prankList: List<JokeItemBean>? = null
}
