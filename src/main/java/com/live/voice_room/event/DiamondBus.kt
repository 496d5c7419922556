package com.live.voice_room.event

/** EventBus event carrying the user's new diamond balance, as text. */
data class DiamondBus(val balance: String)
