/*
 * Fixes NumberFormatUtil's count strings. formatCountShort keeps counts below ten thousand as
 * digits and above that uses 万 (ten thousand) or 亿 (hundred million) with one decimal.
 * formatCountFull groups digits with commas below a million and uses 万 from a million up.
 */
package util.media

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NumberFormatUtilTest {

    @Test
    fun shortCountsSwitchToTenThousandsAndHundredMillions() {
        assertEquals("9999", NumberFormatUtil.formatCountShort("9999"))
        // 25000 / 10000 = 2.5, so the count becomes 2.5万.
        assertEquals("2.5万", NumberFormatUtil.formatCountShort("25000"))
        assertEquals("1.5亿", NumberFormatUtil.formatCountShort("150000000"))
    }

    @Test
    fun fullCountsGroupDigitsBelowAMillion() {
        assertEquals("123,456", NumberFormatUtil.formatCountFull("123456"))
        // 1000000 / 10000 = 100, shown as 100万 with no decimal.
        assertEquals("100万", NumberFormatUtil.formatCountFull("1000000"))
    }
}
