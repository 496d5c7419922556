/*
 * Holds one prank entry's gift name, count, theme text and icon URL, all non-null with empty or
 * zero defaults.
 */
package com.live.voice_room.bussness.live.features.joke.data.bean

import androidx.annotation.Keep

/** One prank of the prank menu: themeContent for giftQuantity giftName. */
@Keep
class JokeItemBean {
    var giftName: String = ""
    var giftQuantity: Int = 0
    var themeContent: String = ""
    var iconUrl: String = ""
}
