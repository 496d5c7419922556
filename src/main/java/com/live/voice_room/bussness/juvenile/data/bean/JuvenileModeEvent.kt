package com.live.voice_room.bussness.juvenile.data.bean

/** Posted on EventBus when JuvenileModeManage's minute timer fires. */
class JuvenileModeEvent(val isTimeUp: Boolean)
