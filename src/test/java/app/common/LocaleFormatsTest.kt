package app.common

import android.content.Context
import com.privador.library.util.language.SupportLanguageUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LocaleFormatsTest {
    private val defaultLocale = Locale.getDefault()

    @After
    fun restoreLocale() {
        Locale.setDefault(defaultLocale)
    }

    @Test
    fun compactNumbersTakeTheLargestSuffixAndKeepTheSign() {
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
        val january = Date(86400000L * 10)
        assertEquals("January", LocaleHelper.createEnglishDateFormat("MMMM").format(january))
        assertEquals("Januar", LocaleHelper.createDateFormat("MMMM", false).format(january))
    }

    @Test
    fun arabicDayCountsUseTheirGrammaticalForms() {
        assertEquals("يومان", LocaleHelper.formatArabicDays(2))
        assertEquals("11 يوما", LocaleHelper.formatArabicDays(11))
        assertEquals("0", LocaleHelper.formatArabicDays(0))
    }

    @Test
    fun rtlFollowsTheAppLanguageBeforeTheSystemLocale() {
        val prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences(SupportLanguageUtil.PREFS, Context.MODE_PRIVATE)
        Locale.setDefault(Locale("ar"))
        assertTrue(LocaleHelper.isRtlLanguage())
        prefs.edit().putString(SupportLanguageUtil.KEY_APP_LANGUAGE, "en").commit()
        assertFalse(LocaleHelper.isRtlLanguage())
        Locale.setDefault(Locale.US)
        prefs.edit().putString(SupportLanguageUtil.KEY_APP_LANGUAGE, "ar").commit()
        assertTrue(LocaleHelper.isRtlLanguage())
    }
}
