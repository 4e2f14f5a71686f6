// Stand-in for JsBridge: the page calls bridge.send(name, data, id) and gets bridgeCallback(id, answer).
package com.github.lzyzsd.jsbridge

import android.content.Context
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebView
import org.json.JSONObject

fun interface CallBackFunction {
    fun onCallBack(data: String?)
}

fun interface BridgeHandler {
    fun handler(data: String, function: CallBackFunction?)
}

class DefaultHandler : BridgeHandler {
    /**
     * Unlike JsBridge's DefaultHandler, this throws on a null callback instead of skipping it, and
     * answers a different fixed text.
     */
    override fun handler(data: String, function: CallBackFunction?) = function!!.onCallBack("no handler")
}

class BridgeWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {
    private val handlers = HashMap<String, BridgeHandler>()
    var defaultHandler: BridgeHandler? = null

    init {
        addJavascriptInterface(Bridge(), "bridge")
    }

    fun registerHandler(name: String, handler: BridgeHandler) {
        handlers[name] = handler
    }

    inner class Bridge {
        @JavascriptInterface
        fun send(handlerName: String, data: String, callbackId: String) = post {
            (handlers[handlerName] ?: defaultHandler)?.handler(data) {
                evaluateJavascript("bridgeCallback('$callbackId', ${JSONObject.quote(it)})", null)
            }
        }
    }
}
