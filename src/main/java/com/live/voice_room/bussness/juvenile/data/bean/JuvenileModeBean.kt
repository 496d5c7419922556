/*
 * Holds a user's youth-mode settings as mutable fields whose defaults (0 and empty text) read as
 * off, no time limit, no curfew and no password set.
 */
package com.live.voice_room.bussness.juvenile.data.bean

/**
 * The youth-mode settings the server keeps for a user (UserInfo.youthModeResp and the youthModel
 * calls): status 1 = on; the daily use-time limit in minutes (0 = none); nightStatus 1 = the night
 * curfew is on, over the hours nightTime ("22-6"); existPwd 1 = a youth-mode password is set.
 */
class JuvenileModeBean {
    var status: Int = 0
    var useTime: Long = 0
    var nightStatus: Int = 0
    var nightTime: String = ""
    var existPwd: Int = 0
}
