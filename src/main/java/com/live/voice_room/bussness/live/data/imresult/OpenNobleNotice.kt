/*
 * Carries the noble-opening broadcast. nobleType and nobleOpenType sit flat, while the display
 * settings and the new noble's name and avatar come in two nullable nested objects.
 */
package com.live.voice_room.bussness.live.data.imresult

import androidx.annotation.Keep

/** IM notice (560): a user opened or renewed a noble rank. */
@Keep
class OpenNobleNotice {
    var nobleType: Int = 0
    var nobleOpenType: Int = 0
    var nobleConfig: NobleConfig? = null
    var userInfo: UserInfoBean? = null

    /** The new noble. */
    @Keep
    class UserInfoBean {
        var nickname: String = ""
        var headimgUrl: String = ""
    }
}
