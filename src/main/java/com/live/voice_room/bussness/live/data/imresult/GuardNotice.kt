/*
 * Carries the guard-group notice. userId sits on the outer object, while the display fields sit in
 * the nullable userInfo, so readers must handle a notice whose userInfo is null.
 */
package com.live.voice_room.bussness.live.data.imresult

import androidx.annotation.Keep

/** IM notice (551): a user opened the room's guard group. */
@Keep
class GuardNotice {
    var userId: Long = 0L
    var userInfo: UserInfo? = null

    /** The new guard. */
    @Keep
    class UserInfo {
        var nickname: String = ""
        var wealthLevel: Int = 0
        var charmLevel: Int = 0
        var platformLevel: Int = 0
    }
}
