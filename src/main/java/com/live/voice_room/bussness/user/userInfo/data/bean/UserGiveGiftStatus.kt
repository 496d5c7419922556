package com.live.voice_room.bussness.user.userInfo.data.bean

/** Whether a user may receive a gift now (UserApi.getUserStatus); status 1 allows it. */
class UserGiveGiftStatus {
    var status: Int = 0
    var msg: String? = null
}
