/*
 * Robolectric tests that drive the app end to end: consent dialog and splash ad, privacy page,
 * home screens, JavaScript bridge, rewarded video, back handling, day rollover and permission
 * rationale. The main looper is advanced by hand, so posted and delayed work runs only when a test
 * idles it. State lives in the default MMKV and the UserInfoUtils singleton, which tests seed and
 * read directly.
 */
package com.calvafen.home

import android.app.*
import android.content.DialogInterface.*
import android.content.pm.PermissionGroupInfo
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.*
import android.view.WindowInsets.Type
import android.webkit.WebView
import android.widget.TextView
import com.calvafen.base.ui.activity.*
import com.calvafen.base.utils.UserInfoUtils
import com.calvafen.home.ui.activity.*
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.permissionx.guolindev.R.id.*
import com.tencent.mmkv.MMKV
import org.json.JSONArray
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.time.Duration.ofSeconds

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val looper = shadowOf(Looper.getMainLooper())
    private val mmkv get() = MMKV.defaultMMKV()
    private val user = UserInfoUtils.instance!!

    /**
     * Starts SplashActivity with the package's launch intent and runs it through create, start and
     * resume.
     */
    private fun launch(): SplashActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * After idle the ad view must be the container's only child; after the 3 s close delay
     * HomeWebActivity must be started and splash finishing.
     */
    private fun assertAdThenHome(splash: SplashActivity) {
        looper.idle()
        assertEquals(1, splash.binding.splashContainer.childCount)
        looper.idleFor(ofSeconds(3))
        assertEquals(HomeWebActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun firstStartAsksConsentThenShowsAdThenHome() {
        val splash = launch()
        assertTrue(mmkv.decodeString("app_config")!!.contains(""""ad_splash_code_id":"AD_CODE_ID_PLACEHOLDER_1""""))
        assertEquals("隐私权政策", shadowOf(dialog()).title)
        assertEquals(splash.getString(R.string.home_welcome_dialog), shadowOf(dialog()).message.toString())
        dialog().getButton(BUTTON_POSITIVE).performClick()
        assertAdThenHome(splash)
        assertTrue(mmkv.decodeBool("enable_privacy_agreement", false))
    }

    @Test
    fun declineFinishesWithoutHome() {
        val splash = launch()
        dialog().getButton(BUTTON_NEGATIVE).performClick()
        // Five seconds outlasts the 3 s ad delay, so no pending home start can be missed.
        looper.idleFor(ofSeconds(5))
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun storedConsentSkipsDialog() {
        mmkv.encode("enable_privacy_agreement", true)
        val splash = launch()
        assertNull(ShadowDialog.getLatestDialog())
        assertAdThenHome(splash)
    }

    @Test
    fun policyLinkOpensWebView() {
        val splash = launch()
        val text = dialog().findViewById<TextView>(android.R.id.message)!!
        (text.text as Spanned).getSpans(0, text.length(), ClickableSpan::class.java).single().onClick(text)
        val page = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        assertEquals("隐私权政策", page.title)
        val webView = page.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
        assertEquals("http://privacy.example/privacy_policy.html", shadowOf(webView).lastLoadedUrl)
    }

    private fun saveRewards(time: Long) {
        user.totalAdReward = 1.5
        user.todayAdReward = 0.5
        user.todayTime = time
    }

    @Test
    fun internalHomeShowsRewardsSavedToday() {
        saveRewards(System.currentTimeMillis())
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertEquals("1.5", home.binding.totalAdReward.text)
        assertEquals("0.5", home.binding.todayAdReward.text)
    }

    /**
     * Lazy, so only tests touching home or webView build HomeWebActivity; JUnit creates a new
     * instance per test.
     */
    private val home by lazy { Robolectric.buildActivity(HomeWebActivity::class.java).setup().get() }
    private val webView by lazy { shadowOf(home.binding.webView) }

    /**
     * Calls the bridge as the page would, then idles so the posted handler and its answer run.
     */
    private fun send(name: String, data: String) {
        (webView.getJavascriptInterface("bridge") as BridgeWebView.Bridge).send(name, data, "1")
        looper.idle()
    }

    /**
     * Reads the last bridgeCallback(id, answer) call as a JSON array and returns the answer, e.g.
     * bridgeCallback('1', "12") gives 12.
     */
    private fun answer() = JSONArray("[" + webView.lastEvaluatedJavascript.substringAfter("(").dropLast(1) + "]").getString(1)

    @Test
    fun homeOpensPageWithBarsHidden() {
        assertEquals("file:///android_asset/dist/index.html", webView.lastLoadedUrl)
        assertFalse(home.window.decorView.rootWindowInsets.isVisible(Type.statusBars() or Type.navigationBars()))
    }

    @Test
    fun bridgeAnswersInitInfoAndStoredValues() {
        send("getGameInitInfo", "")
        assertEquals("""{"initStrength":"3","maxRewardStrength":"30","maxExtraRewardCount":"10"}""", answer())
        send("saveValue", """{"key":"coins","value":"12"}""")
        send("getValue", "coins")
        assertEquals("12", answer())
        send("getValue", "gems")
        assertEquals("", answer())
    }

    /**
     * leaveEarly finishes the video before the 3 s close, so the ad service, which checks
     * isFinishing, skips onRewardVerify.
     */
    private fun rewardVideo(leaveEarly: Boolean): String {
        // Launching first stores app_config, which AdRewardVideoActivity reads.
        launch()
        send("showAdRewardVideo", "")
        val started = shadowOf(home).nextStartedActivityForResult
        val video = Robolectric.buildActivity(AdRewardVideoActivity::class.java, started.intent).setup().get()
        looper.idle()
        if (leaveEarly) video.finish()
        looper.idleFor(ofSeconds(3))
        assertTrue(video.isFinishing)
        // Robolectric does not pass one activity's result to another, so it is delivered by hand.
        shadowOf(home).receiveResult(started.intent, shadowOf(video).resultCode, shadowOf(video).resultIntent)
        looper.idle()
        return answer()
    }

    @Test
    fun rewardVideoAnswers500WhenLeftEarlyAnd200WhenVerified() {
        // Both runs share one test, so totals accumulate: 0 after the failed run, 1.0 after the
        // verified one.
        assertEquals("""{"code":"500","message":"失败~"}""", rewardVideo(true))
        assertEquals(0.0, user.totalAdReward, 0.0)
        assertEquals("""{"code":"200","message":"成功~"}""", rewardVideo(false))
        assertEquals(1.0, user.totalAdReward, 0.0)
        assertEquals(1.0, user.todayAdReward, 0.0)
    }

    @Test
    fun backGoesBackThenAsksAgainWithin2s() {
        // Two history entries let the first press go back; none remain after that, so the second
        // press shows the exit toast.
        webView.pushEntryToHistory("a")
        webView.pushEntryToHistory("b")
        home.onBackPressed()
        assertEquals(1, webView.goBackInvocations)
        home.onBackPressed()
        assertEquals("再按一次退出小游戏", ShadowToast.getTextOfLatestToast())
        // Moving mPressedTime back 2001 ms puts it past the 2 s window, so this press toasts again
        // and the next, inside the window, finishes.
        home.mPressedTime -= 2001
        home.onBackPressed()
        assertEquals(2, ShadowToast.shownToastCount())
        assertFalse(home.isFinishing)
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun todayRewardResetsOnANewDay() {
        val now = System.currentTimeMillis()
        // 86,400,000 ms is 24 hours; today's reward must reset while the total stays and todayTime
        // moves to now.
        saveRewards(now - 86_400_000)
        assertEquals(1.5, home.viewModel.totalAdReward.value!!, 0.0)
        assertEquals(0.0, home.viewModel.todayAdReward.value!!, 0.0)
        assertTrue(user.todayTime >= now)
    }

    @Test
    fun refusedPermissionsAreExplainedThenReported() {
        val request = shadowOf(home).lastRequestedPermission
        val permissions = request.requestedPermissions
        shadowOf(home.packageManager).setShouldShowRequestPermissionRationale(permissions[0], true)
        shadowOf(home.packageManager).addPermissionGroupInfo(
            PermissionGroupInfo().apply { name = "android.permission-group.PHONE"; labelRes = R.string.app_name })
        // Denies every permission (-1 is PERMISSION_DENIED) with rationale allowed for the first,
        // expecting the explanation dialog and then a toast listing the refusals.
        home.onRequestPermissionsResult(request.requestCode, permissions, IntArray(permissions.size) { -1 })
        val dialog = ShadowDialog.getLatestDialog() as Dialog
        assertEquals("需要您同意以下权限才能正常使用", dialog.findViewById<TextView>(messageText)!!.text)
        dialog.findViewById<View>(negativeBtn)!!.performClick()
        looper.idle()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("您拒绝了如下权限: ["))
    }
}
