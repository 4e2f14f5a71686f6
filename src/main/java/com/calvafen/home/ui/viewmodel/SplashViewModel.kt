/*
 * Runs the splash flow: it stores the ad app configuration as JSON in MMKV, gets consent to the
 * privacy policy when needed, shows a splash ad and then opens the home screen. initData writes
 * the config and goes straight to loadAd for internal builds or once consent is stored. Otherwise
 * showPrivacyDialog calls loadAd after the user agrees. loadAd reads the config back and enters
 * the home page directly when no ad can be requested, or after the ad fails, errors or closes. The
 * ad is shown into splashContainer.
 */
package com.calvafen.home.ui.viewmodel

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.calvafen.base.BuildConfig
import com.calvafen.base.ads.interfaces.IAdLoadCallback
import com.calvafen.base.ads.service.AdSplashService
import com.calvafen.base.entity.AdRewardInfo
import com.calvafen.base.entity.AppConfigInfo
import com.calvafen.base.ui.activity.WebViewActivity
import com.calvafen.base.utils.TextBackClickUtils
import com.calvafen.home.R
import com.calvafen.home.ui.activity.HomeActivity
import com.calvafen.home.ui.activity.HomeWebActivity
import com.calvafen.mvvmlazy.base.AppManager
import com.calvafen.mvvmlazy.base.BaseViewModel
import com.calvafen.mvvmlazy.base.appContext
import com.calvafen.mvvmlazy.utils.common.KLog
import com.tencent.mmkv.MMKV

class SplashViewModel : BaseViewModel() {
    /**
     * View group that receives the splash ad. It is cleared in onDestroy so the view model holds
     * no view after teardown.
     */
    var splashContainer: ViewGroup? = null
    var mAdSplashService: AdSplashService? = null
    /**
     * Posts to the creating thread's looper, or to the main looper when that thread has none.
     */
    private val handler: Handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
    private val enterRunnable: Runnable = Runnable {
        enterHomePage()
    }

    override fun initData() {
        super.initData()
        ARouter.getInstance().inject(this)
        // Looks up the ad service by route path; the cast throws if navigation returns null or
        // another type.
        mAdSplashService =
            ARouter.getInstance().build("/ad/SplashService").navigation() as AdSplashService
        val info = AppConfigInfo(
            "APP_ID_PLACEHOLDER",
            "AD_CODE_ID_PLACEHOLDER_1",
            "AD_CODE_ID_PLACEHOLDER_2",
            "AD_CODE_ID_PLACEHOLDER_3",
            "AD_CODE_ID_PLACEHOLDER_4"
        )
        // Written on every start before any loadAd call reads it back, so the later loadAd finds
        // this config.
        MMKV.defaultMMKV().encode("app_config", Gson().toJson(info))
        //是否是内部版本
        if (BuildConfig.IS_INTERNAL) {
            loadAd()
        } else {
            //是否已同意隐私政策
            val privacyAgreed =
                MMKV.defaultMMKV().decodeBool("enable_privacy_agreement", false)
            // Consent is remembered under enable_privacy_agreement, so the dialog appears only
            // until the user agrees once.
            if (!privacyAgreed) {
                showPrivacyDialog()
            } else {
                loadAd()
            }
        }

    }

    fun showPrivacyDialog() {
        val privacyPolicyHtml =
            appContext.getString(R.string.home_welcome_dialog)
        val text = SpannableStringBuilder()
        text.append(privacyPolicyHtml)
        val dialog = XPopup.Builder(AppManager.getAppManager().currentActivity())
            .hasNavigationBar(false)
            .isDestroyOnDismiss(true)
            .asConfirm(
                "隐私权政策",
                text,
                "不同意",
                "同意",
                {
                    // Consent is saved before loading so a later start skips the dialog; refusing
                    // finishes the splash screen instead.
                    MMKV.defaultMMKV().encode("enable_privacy_agreement", true)
                    loadAd()
                },
                {
                    finish()
                },
                false
            )
        dialog.show()
        val bodyTextView = dialog.contentTextView
        // Left-aligns the policy text in the dialog body.
        bodyTextView.gravity = Gravity.START

        // Only the first occurrence of the marker is passed as the link range. If it starts at
        // index 10, the range is 10 to 17, since the marker is 7 characters long.
        if (privacyPolicyHtml.contains("《隐私权政策》")) {
            TextBackClickUtils.setBackClick(
                bodyTextView,
                text,
                "#2D6BF5",
                privacyPolicyHtml.indexOf("《隐私权政策》"),
                privacyPolicyHtml.indexOf("《隐私权政策》") + "《隐私权政策》".length
            ) { view, charSequence ->
                val bundle = Bundle()
                // The title and the policy url travel to WebViewActivity in the bundle.
                bundle.putString("title", "隐私权政策")
                bundle.putString(
                    "url",
                    "http://privacy.example/privacy_policy.html"
                )
                startActivity(WebViewActivity::class.java, bundle)
            }
        }
    }

    private fun enterHomePage() {
        // Internal builds go to the native HomeActivity and others to the web home; finish then
        // closes the splash.
        if (BuildConfig.IS_INTERNAL) {
            startActivity(HomeActivity::class.java)
        } else {
            startActivity(HomeWebActivity::class.java)
        }
        finish()
    }


    fun loadAd() {
        val appConfigStr = MMKV.defaultMMKV().decodeString("app_config")
        // Stays empty when no config is stored, which sends control straight to the home page
        // below.
        var adCode = ""
        if (appConfigStr != null) {
            val info: AppConfigInfo =
                Gson().fromJson(appConfigStr, object : TypeToken<AppConfigInfo>() {
                }.type)
            adCode = info.ad_splash_code_id
        }
        // Without the service or an ad code, no ad is requested and the home page opens at once.
        if (mAdSplashService != null && !TextUtils.isEmpty(adCode)) {
            mAdSplashService!!.loadAd(
                AppManager.getAppManager().currentActivity()!!,
                adCode,
                object : IAdLoadCallback {
                    // Each ending path here opens the home page: load failure, error, close and
                    // show failure.
                    override fun onLoadFail(errorType: Int, message: String?) {
                        KLog.d("onLoadFail:$errorType~$message")
                        enterHomePage()
                    }

                    override fun onAdLoadSuccess() {
                        // Only shows the ad into splashContainer; the home page opens later from
                        // onClosed, onError or onShowFail.
                        mAdSplashService!!.showAd(splashContainer)
                    }

                    override fun onShow() {

                    }

                    override fun onClick() {

                    }

                    override fun onComplete() {
                    }

                    override fun onError() {
                        KLog.d("onError")
                        enterHomePage()
                    }

                    override fun onClosed() {
                        KLog.d("onClosed")
                        enterHomePage()
                    }

                    override fun onSkipped() {
                    }

                    override fun onShowFail(errorCode: Int, errorInfo: String?) {
                        KLog.d("onShowFail:$errorCode~$errorInfo")
                        enterHomePage()
                    }

                    override fun onRewardVerify(rewardAdInfo: AdRewardInfo?) {
                        KLog.d("onRewardVerify:$rewardAdInfo")
                    }

                })
        } else {
            enterHomePage()
        }

    }


    override fun onDestroy() {
        splashContainer = null
        super.onDestroy()
    }
}
