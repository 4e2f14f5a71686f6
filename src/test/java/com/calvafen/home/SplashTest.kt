package com.calvafen.home

import android.app.AlertDialog
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.calvafen.base.ui.activity.WebViewActivity
import com.calvafen.base.utils.UserInfoUtils
import com.calvafen.home.ui.activity.HomeActivity
import com.calvafen.home.ui.activity.HomeWebActivity
import com.calvafen.home.ui.activity.SplashActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    private val app = RuntimeEnvironment.getApplication()
    private val looper = shadowOf(Looper.getMainLooper())

    private fun launch(): SplashActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun assertAdThenHome(splash: SplashActivity) {
        looper.idle()
        assertEquals(1, splash.binding.splashContainer.childCount)
        looper.idleFor(Duration.ofSeconds(3))
        assertEquals(HomeWebActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun launcherShowsPrivacyDialog() {
        launch()
        val dialog = shadowOf(dialog())
        assertEquals("隐私权政策", dialog.title)
        assertEquals(app.getString(R.string.home_welcome_dialog), dialog.message.toString())
        assertEquals("同意", dialog().getButton(BUTTON_POSITIVE).text)
        assertEquals("不同意", dialog().getButton(BUTTON_NEGATIVE).text)
        assertEquals(
            """{"app_id":"APP_ID_PLACEHOLDER","ad_splash_code_id":"AD_CODE_ID_PLACEHOLDER_1","ad_reward_video_code_id":"AD_CODE_ID_PLACEHOLDER_2","ad_interstitial_code_id":"AD_CODE_ID_PLACEHOLDER_3","ad_banner_code_id":"AD_CODE_ID_PLACEHOLDER_4"}""",
            MMKV.defaultMMKV().decodeString("app_config")
        )
    }

    @Test
    fun agreeStoresConsentThenAdThenHome() {
        val splash = launch()
        dialog().getButton(BUTTON_POSITIVE).performClick()
        assertAdThenHome(splash)
        assertTrue(MMKV.defaultMMKV().decodeBool("enable_privacy_agreement", false))
    }

    @Test
    fun declineFinishesWithoutHome() {
        val splash = launch()
        dialog().getButton(BUTTON_NEGATIVE).performClick()
        looper.idleFor(Duration.ofSeconds(5))
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun policyLinkOpensWebView() {
        val splash = launch()
        val text = dialog().findViewById<TextView>(android.R.id.message)!!
        (text.text as Spanned).getSpans(0, text.length(), ClickableSpan::class.java).single().onClick(text)
        val intent = shadowOf(splash).nextStartedActivity
        assertEquals("http://privacy.example/privacy_policy.html", intent.getStringExtra("url"))
        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        assertEquals("隐私权政策", page.title)
        assertEquals(intent.getStringExtra("url"), shadowOf(page.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView).lastLoadedUrl)
    }

    @Test
    fun storedConsentSkipsDialog() {
        MMKV.defaultMMKV().encode("enable_privacy_agreement", true)
        val splash = launch()
        assertNull(ShadowDialog.getLatestDialog())
        assertAdThenHome(splash)
    }

    @Test
    fun internalHomeShowsRewards() {
        UserInfoUtils.instance!!.totalAdReward = 1.5
        UserInfoUtils.instance!!.todayAdReward = 0.5
        UserInfoUtils.instance!!.todayTime = System.currentTimeMillis()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertEquals("1.5", home.binding.totalAdReward.text)
        assertEquals("0.5", home.binding.todayAdReward.text)
    }
}
