package com.live.voice_room.bussness.juvenile.data.bean

/**
 * The day's youth-mode record kept as JSON in UserSession: the day it was started and, per user,
 * the play time counted and whether the day's tip was shown.
 */
class JuvenileModeManageBean(
    var date: Long = 0,
    var userInfo: MutableList<JuvenileUserInfo> = mutableListOf()
) {
    class JuvenileUserInfo(var userId: Long = 0, var isShow: Boolean = false) {
        var playTime: Long = 0
    }
}
