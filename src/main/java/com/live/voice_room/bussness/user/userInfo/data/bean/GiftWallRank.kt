/*
 * myRank is kept apart from list and is nullable; in each Item, rank is the place and giftNum the
 * count given.
 */
package com.live.voice_room.bussness.user.userInfo.data.bean

/** Who gave a user one gift, most first, and the asking user's own place (UserApi.getGiftRank). */
class GiftWallRank {
    var list: MutableList<Item> = mutableListOf()
    var myRank: Item? = null

    class Item {
        var rank: Int = 0
        var userId: Long = 0
        var nickname: String? = null
        var headimgUrl: String? = null
        var giftNum: Int = 0
    }
}
