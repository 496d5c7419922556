/*
 * Mutable rank row; fields default to 0 or empty strings, never null.
 */
package com.live.voice_room.main.data.bean

/** One place of the home rank: the user and the value ranked (diamonds given or received). */
class MainRankBean {
    var userId: Long = 0
    var nickname: String = ""
    var headimgUrl: String = ""
    var value: Long = 0
}
