package com.calvafen.base.ui.activity

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView

/** Shows the page at extra "url" under the title in extra "title". */
class WebViewActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title")
        val webView = WebView(this)
        setContentView(webView)
        webView.loadUrl(intent.getStringExtra("url")!!)
    }
}
