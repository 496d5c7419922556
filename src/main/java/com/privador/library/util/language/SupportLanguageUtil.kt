/*
 * Reads the in-app language choice from the private preferences file PREFS under KEY_APP_LANGUAGE;
 * hasAppLanguage only tests whether that value is non-empty.
 */
package com.privador.library.util.language

import android.content.Context

/**
 * The language the user picked inside the app (a locale tag such as "ar" or "en"), kept in the
 * app's preferences; empty while none is picked and the system language applies.
 */
object SupportLanguageUtil {
    const val PREFS = "support_language"
    const val KEY_APP_LANGUAGE = "app_language"

    @JvmStatic
    fun hasAppLanguage(context: Context?): Boolean = context != null && getAppLanguage(context).isNotEmpty()

    @JvmStatic
    fun getAppLanguage(context: Context?): String =
        context?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)?.getString(KEY_APP_LANGUAGE, "") ?: ""
}
