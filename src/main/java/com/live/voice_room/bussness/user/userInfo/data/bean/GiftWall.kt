/*
 * list starts empty; for each Item, championUserId defaults to 0 and the string fields to null
 * until they are set.
 */
package com.live.voice_room.bussness.user.userInfo.data.bean

/** A user's gift wall: each gift received, with the count and the top giver (UserApi.getGift). */
class GiftWall {
    var list: MutableList<Item> = mutableListOf()

    class Item {
        var giftId: Long = 0
        var giftName: String? = null
        var giftIcon: String? = null
        var giftNum: Int = 0
        var championUserId: Long = 0
        var championNickname: String? = null
        var championHeadimgUrl: String? = null
    }
}
