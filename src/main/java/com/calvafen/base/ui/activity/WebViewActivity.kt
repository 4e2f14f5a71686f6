/*
 * Shows the page named by the url extra in a full-screen WebView titled from the title extra; a
 * missing url throws.
 */
package com.calvafen.base.ui.activity

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView

class WebViewActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title")
        setContentView(WebView(this).apply { loadUrl(intent.getStringExtra("url")!!) })
    }
}
