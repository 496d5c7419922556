/*
 * Shows a web page full-screen. HActivity sets no layout because getLayoutId is 0. initViews then
 * builds the WebView in code, makes it the content and loads the address from the intent, which
 * start builds.
 */
package com.privador.library.ui.common.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.webkit.WebView
import android.webkit.WebViewClient
import com.privador.library.ui.base.HActivity
import com.privador.library.ui.base.mvp.HMvpPresenter

/** The in-app web page: shows the address given in [EXTRA_URL]; links stay on the page. */
class WebActivity : HActivity<HMvpPresenter<*>>() {

    lateinit var webView: WebView
        private set

    override fun getLayoutId(): Int = 0

    override fun initViews() {
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
    }

    override fun onBackPressed() {
        // Back steps through the page history first and closes the screen only when there is none.
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    companion object {
        const val EXTRA_URL = "url"

        fun start(context: Context, url: String) {
            val intent = Intent(context, WebActivity::class.java).putExtra(EXTRA_URL, url)
            // Starting an activity from a context that is not an activity requires NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
