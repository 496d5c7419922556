/*
 * Hands the context and the address straight to the in-app web page's start method.
 */
package app.core

import android.content.Context
import com.privador.library.ui.common.web.WebActivity

/** Opens a web address on the in-app web page. */
object WebNavigator {
    @JvmStatic
    fun openUrl(context: Context, url: String) = WebActivity.start(context, url)
}
