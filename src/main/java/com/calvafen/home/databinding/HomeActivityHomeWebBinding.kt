/*
 * Binding exposing the layout's BridgeWebView; construction throws if the webView id is missing.
 */
package com.calvafen.home.databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import com.calvafen.home.R
import com.github.lzyzsd.jsbridge.BridgeWebView

class HomeActivityHomeWebBinding(root: View) : ViewDataBinding(root) {
    val webView: BridgeWebView = root.findViewById(R.id.webView)!!
}
