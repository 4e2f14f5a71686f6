/*
 * Hosts a bundled web page in a WebView and lets its scripts call native handlers through a JS
 * bridge. The page can ask for game start values, save and read strings kept in MMKV, and ask for
 * a reward video. A reward video request stores the page's callback and starts
 * AdRewardVideoActivity for a result; onActivityResult later answers through that stored callback.
 * The back key first walks the WebView history and only then uses a two-press exit.
 */
package com.calvafen.home.ui.activity

import android.content.Intent
import android.os.Bundle
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.github.lzyzsd.jsbridge.DefaultHandler
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.calvafen.base.ui.activity.AdRewardVideoActivity
import com.calvafen.home.BR
import com.calvafen.home.R
import com.calvafen.home.databinding.HomeActivityHomeWebBinding
import com.calvafen.home.ui.viewmodel.HomeWebViewModel
import com.calvafen.mvvmlazy.base.activity.BaseVmDbActivity
import com.calvafen.mvvmlazy.utils.common.KLog
import com.tencent.mmkv.MMKV
import org.json.JSONException
import org.json.JSONObject

class HomeWebActivity : BaseVmDbActivity<HomeWebViewModel, HomeActivityHomeWebBinding>() {

    /**
     * Time in milliseconds of the last back press that showed the exit hint. It is 0 until the
     * first such press, so the first press always shows the hint.
     */
    var mPressedTime: Long = 0
    var showAdRewardForType: String? = null
    /**
     * Bridge callback of the pending reward video request. A newer request overwrites it, and it
     * is cleared once a result has been sent.
     */
    var adRewardVideoCallBack: CallBackFunction? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initContentView(): Int {
        return R.layout.home_activity_home_web
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.allowFileAccess = true
        // Messages from the page that name no registered handler go to DefaultHandler.
        binding.webView.defaultHandler = DefaultHandler()
        binding.webView.loadUrl("file:///android_asset/dist/index.html")
        binding.webView.registerHandler(
            "getGameInitInfo"
        ) { data, function ->
            KLog.d("TAG", "getGameInitInfo：$data")
            // Values are sent as strings, not numbers, so the page receives for example
            // "initStrength":"3".
            val jsonObject = JSONObject()
            try {
                jsonObject.put("initStrength", "3")
                jsonObject.put("maxRewardStrength", "30")
                jsonObject.put("maxExtraRewardCount", "10")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            function?.onCallBack(jsonObject.toString())
        }
        binding.webView.registerHandler(
            "showAdRewardVideo"
        ) { data, function ->
            KLog.e("TAG", "showAdRewardVideo：$data")
            showAdRewardForType = data
            // Kept until onActivityResult, which needs it to reply after the ad screen returns;
            // request code 0x101 ties that result back to this request.
            adRewardVideoCallBack = function
            val intent = Intent(binding.webView.context, AdRewardVideoActivity::class.java)
            startActivityForResult(intent, 0x101)
        }

        binding.webView.registerHandler(
            "saveValue"
        ) { data, function ->
            KLog.e("TAG", "saveValue：$data")
            // data must be a JSON object with string fields key and value. A key such as level is
            // stored as h5level, which keeps page keys under an h5 prefix in MMKV.
            val jsonObject = JSONObject(data)
            val key = jsonObject.getString("key")
            val value = jsonObject.getString("value")
            MMKV.defaultMMKV().encode("h5$key", value)
        }

        binding.webView.registerHandler(
            "getValue"
        ) { data, function ->
            KLog.e("TAG", "getValue：$data")
            // Reads with the same h5 prefix that saveValue writes, and answers an empty string
            // when nothing is stored.
            function?.onCallBack(MMKV.defaultMMKV().decodeString("h5$data", ""))
        }
    }

    override fun createStatusBarConfig(): ImmersionBar {
        // Hides both the status bar and the navigation bar so the page is shown full screen.
        return super.createStatusBarConfig().hideBar(BarHide.FLAG_HIDE_BAR)
    }

    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            val nowTime = System.currentTimeMillis()
            // Exit needs two presses within 2000 ms. A press at 10000 ms shows the hint and stores
            // 10000; a press at 11500 ms gives 1500, which is not above 2000, so the activity
            // closes.
            if (nowTime - mPressedTime > 2000L) {
                showMessage(getString(R.string.press_again_to_exit) + getString(R.string.app_name))
                mPressedTime = nowTime
            } else {
                super.onBackPressed()
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0x101) {
            val jsonObject = JSONObject()
            try {
                // Success is judged only by whether the result intent carries an AdRewardInfo
                // extra, so a cancelled or empty result yields code 500.
                if (data != null && data.hasExtra("AdRewardInfo")) {
                    jsonObject.put("code", "200")
                    jsonObject.put("message", "成功~")
                } else {
                    jsonObject.put("code", "500")
                    jsonObject.put("message", "失败~")
                }

            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // Posting puts the reply on the WebView's message queue, so the bridge call runs on
            // its UI thread after this result handling. Clearing the callback afterwards stops a
            // second result from answering the same request.
            binding.webView.post {
                adRewardVideoCallBack?.onCallBack(jsonObject.toString())
                adRewardVideoCallBack = null
            }
        }
    }

}
