/*
 * Plain holder; the prices are decimal Doubles, and every field has a non-null default.
 */
package com.live.voice_room.bussness.user.nobleCenter.data.bean

/** A noble tier on sale (type 1..5, higher is nobler) with its open and renewal prices in yuan. */
class NobleConfig {
    var name: String = ""
    var type: Int = 0
    var moneyPrice: Double = 0.0
    var renewPrice: Double = 0.0
}
