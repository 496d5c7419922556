/*
 * Pins CompactNumberFormatter and LocaleHelper output under a changed default locale, restoring
 * the locale after each test. A true flag keeps English symbols whatever the default; false
 * follows the default.
 */
package app.common

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LocaleFormatsTest {
    /**
     * Read when the test object is built, before any test calls setDefault.
     */
    private val defaultLocale = Locale.getDefault()

    @After
    fun restoreLocale() {
        Locale.setDefault(defaultLocale)
    }

    @Test
    fun compactNumbersTakeTheLargestSuffixAndKeepTheSign() {
        // At most two decimals, the suffix of the largest unit reached, and the sign kept; 999.5
        // stays below a thousand and is printed unchanged.
        assertEquals("1.23M", CompactNumberFormatter.formatCompactNumber(1234567.0, true))
        assertEquals("-1.5K", CompactNumberFormatter.formatCompactNumber(-1500.0, true))
        assertEquals("2.5B", CompactNumberFormatter.formatCompactNumber(2.5e9, true))
        assertEquals("999.5", CompactNumberFormatter.formatCompactNumber(999.5, true))
    }

    @Test
    fun englishFormatsIgnoreTheDefaultLocaleOthersFollowIt() {
        Locale.setDefault(Locale.GERMANY)
        assertEquals("1234.57", LocaleHelper.createDecimalFormat("#.##", true).format(1234.567))
        assertEquals("1234,57", LocaleHelper.createDecimalFormat("#.##", false).format(1234.567))
        assertEquals("1,5K", CompactNumberFormatter.formatCompactNumber(1500.0, false))
        // Ten days after the epoch, which falls in January in every time zone.
        val january = Date(86400000L * 10)
        assertEquals("January", LocaleHelper.createEnglishDateFormat("MMMM").format(january))
        assertEquals("Januar", LocaleHelper.createDateFormat("MMMM", false).format(january))
    }

    @Test
    fun arabicDayCountsUseTheirGrammaticalForms() {
        assertEquals("يومان", LocaleHelper.formatArabicDays(2))
        assertEquals("11 يوما", LocaleHelper.formatArabicDays(11))
        // 2 and 11 expect different word forms, and 0 expects the bare digit.
        assertEquals("0", LocaleHelper.formatArabicDays(0))
    }
}
