/*
 * Carries the love-declaration prize notice. The winner's nickname sits in the nullable nested
 * userInfo, while roomId, giftName and winNum sit flat on the outer object.
 */
package com.live.voice_room.bussness.live.data.imresult

import androidx.annotation.Keep

/** IM notice (555): a user won winNum giftName from the love declaration. */
@Keep
class LoveWinNotice {
    var roomId: Long = 0L
    var giftName: String = ""
    var showType: Int = 0
    var winNum: Int = 0
    var userInfo: UserInfo? = null

    /** The user the notice is about. */
    @Keep
    class UserInfo {
        var nickname: String = ""
    }
}
