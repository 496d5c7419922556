/*
 * Drives the anchor-centre API against the local backend. A fan's gift of 100 gives the logged-in
 * anchor income, and part of it is exchanged for diamonds. The test then checks that the income
 * summary, the exchange history, the income list and the guild rank all reflect that. The anchor
 * logs in with guild 7 so the guild rank query can find them.
 */
package com.live.voice_room.bussness.user.anchorCenter.data

import backend.LocalBackend
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.TestBackend
import testsupport.TestBackend.Companion.error
import testsupport.TestBackend.Companion.result
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CenterApiTest {
    private val api = CenterApi.getInstance()

    @get:Rule
    val backend = TestBackend()

    @Test
    fun exchangesGiftIncomeIntoDiamondsWithinIt() {
        val fan = LocalBackend.createUser(mapOf("nickname" to "Fan"))
        val anchor = TestBackend.login(mapOf("guildId" to 7))
        LocalBackend.giftsGiven.add(LocalBackend.GiftGiven(fan.id, anchor.id, 1, "Rose", 10, 100))

        assertEquals(100L, result(api.income_my_count())!!.totalIncome)
        // The only income is the 100 gift, so asking to exchange 101 is more than the income and
        // fails with the backend's fail code, while 60 then succeeds.
        assertEquals(LocalBackend.CODE_FAIL, error(api.changeDiamond("101")).code)
        assertEquals(60L, result(api.changeDiamond("60"))!!.diamondBalance)
        // The exchange call reports 60, and the summary afterwards reports 40, which is what
        // remains of the 100 income.
        assertEquals(40L, result(api.income_my_count())!!.diamondBalance)

        // Locale.US keeps the yyyy-MM-dd digits ASCII whatever the device locale. Using today for
        // both ends limits the query to today's records.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        val exchanges = result(api.getDiamondExchangeList(today, today, 1, 10))!!
        assertEquals("60", exchanges.properties.sumExchangeDiamond)
        // The income list counts two entries after one gift and one exchange.
        assertEquals(2, result(api.income_list(null, null, 1, 10, null))!!.totalCount)
        assertEquals("100", result(api.guild_rank(7, today, 1))!!.result.single().diamondNum)
    }
}
