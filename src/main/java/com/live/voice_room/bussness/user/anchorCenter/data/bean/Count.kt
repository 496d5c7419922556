/*
 * Plain holder; every total starts at 0 until it is set.
 */
package com.live.voice_room.bussness.user.anchorCenter.data.bean

/** The anchor's income totals (CenterApi.income_my_count). */
class Count {
    var diamondBalance: Long = 0
    var todayIncome: Long = 0
    var monthIncome: Long = 0
    var totalIncome: Long = 0
}
