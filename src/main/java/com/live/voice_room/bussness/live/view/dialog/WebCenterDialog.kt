/*
 * Opens a plain dialog whose only content is a new WebView loading the marry page under the
 * configured web base URL, and returns that dialog.
 */
package com.live.voice_room.bussness.live.view.dialog

import android.app.Dialog
import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import config.UrlConfig

/** The lover room's web page in a dialog in the middle of the screen. */
object WebCenterDialog {
    const val MARRY_PAGE = "marry/index.html"

    @JvmStatic
    fun show(context: Context?): Dialog? {
        context ?: return null
        val webView = WebView(context)
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to another app.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(UrlConfig.getWebBaseUrl() + MARRY_PAGE)
        return Dialog(context).apply {
            setContentView(webView)
            show()
        }
    }
}
