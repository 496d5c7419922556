/*
 * Mutable banner holder; every field defaults to a non-null value, 0 or an empty string.
 */
package com.live.voice_room.main.data.bean

/**
 * One home banner: the picture, and where a tap leads (linkUrl: a web address, or an in-app link
 * such as "hihi:video" or "hihi:enterRoom?id=N"); transferType 2 opens web addresses in the
 * browser.
 */
class BannerBean {
    var id: Long = 0
    var imgUrl: String = ""
    var linkUrl: String = ""
    var transferType: Int = 0
}
