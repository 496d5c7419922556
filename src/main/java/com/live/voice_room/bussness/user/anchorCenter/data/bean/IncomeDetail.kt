/*
 * list starts empty rather than null, so it can be iterated without a check; an Item's type and
 * remark may be null.
 */
package com.live.voice_room.bussness.user.anchorCenter.data.bean

/** One page of the anchor's income records (CenterApi.income_list). */
class IncomeDetail {
    var totalCount: Int = 0
    var list: MutableList<Item> = mutableListOf()

    class Item {
        var type: String? = null
        var amount: Long = 0
        var createTime: Long = 0
        var remark: String? = null
    }
}
