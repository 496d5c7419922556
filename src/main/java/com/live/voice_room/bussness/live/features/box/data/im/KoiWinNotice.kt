/*
 * Carries a koi box win. roomId, scene, multiplier and bigGift sit flat on the notice, while the
 * prize (id, name and count) and the winner's nickname come in two nullable nested objects that
 * readers must check.
 */
package com.live.voice_room.bussness.live.features.box.data.im

import androidx.annotation.Keep

/** IM notice (556): a user won giftInfo in the koi box of scene 1 (pond) or 2 (sea). */
@Keep
class KoiWinNotice {
    var roomId: Long = 0L
    var scene: Int = 0
    var multiplier: Int = 0
    var bigGift: Int = 0
    var giftInfo: WinGift? = null
    var userInfo: UserInfo? = null

    /** The prize. */
    @Keep
    class WinGift {
        var giftId: Long = 0L
        var giftName: String = ""
        var giftNum: Int = 0
    }

    /** The user the notice is about. */
    @Keep
    class UserInfo {
        var nickname: String = ""
    }
}
