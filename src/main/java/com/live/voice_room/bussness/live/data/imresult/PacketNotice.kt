/*
 * Holds the red-packet text and the two users whose nicknames fill its placeholders. Either user
 * object may be null, so code filling in the copywriting must handle a missing name.
 */
package com.live.voice_room.bussness.live.data.imresult

import androidx.annotation.Keep

/** IM notice (558): a red packet; copywriting names {{giveUserInfo}} and {{receiveUserInfo}}. */
@Keep
class PacketNotice {
    var copywriting: String = ""
    var giveUserInfo: UserInfoBean? = null
    var receiveUserInfo: UserInfoBean? = null

    /** A user named in the copywriting. */
    @Keep
    class UserInfoBean {
        var nickname: String = ""
    }
}
