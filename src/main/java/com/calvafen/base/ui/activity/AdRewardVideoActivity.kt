/*
 * Hosts one rewarded-video ad and hands its reward back to the caller. onCreate looks the service
 * up by route, reads the code id from the stored app_config JSON and starts loading with itself as
 * callback. Load success shows the ad, while a load failure, show failure, error or close each
 * finish the activity. A verified reward is added to both stored reward counters and returned as
 * RESULT_OK with an AdRewardInfo extra.
 */
package com.calvafen.base.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.calvafen.base.ads.interfaces.IAdLoadCallback
import com.calvafen.base.ads.service.AdRewardVideoService
import com.calvafen.base.entity.AdRewardInfo
import com.calvafen.base.entity.AppConfigInfo
import com.calvafen.base.utils.UserInfoUtils
import com.google.gson.Gson
import com.tencent.mmkv.MMKV

class AdRewardVideoActivity : Activity(), IAdLoadCallback {
    private lateinit var service: AdRewardVideoService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        service = ARouter.getInstance().build("/ad/RewardVideoService").navigation() as AdRewardVideoService
        // Expects app_config to hold JSON saved earlier, since the code id is read from it.
        val config = MMKV.defaultMMKV().decodeString("app_config")
        service.loadAd(this, Gson().fromJson(config, AppConfigInfo::class.java).ad_reward_video_code_id, this)
    }

    override fun onLoadFail(errorType: Int, message: String?) = finish()

    override fun onAdLoadSuccess() = service.showAd(this)

    override fun onError() = finish()

    override fun onClosed() = finish()

    override fun onShowFail(errorCode: Int, errorInfo: String?) = finish()

    override fun onRewardVerify(rewardAdInfo: AdRewardInfo?) {
        val user = UserInfoUtils.instance!!
        user.totalAdReward += rewardAdInfo!!.rewardAmount
        user.todayAdReward += rewardAdInfo.rewardAmount
        // Without this call the caller gets the default RESULT_CANCELED, as when the user leaves
        // before the reward is verified.
        setResult(RESULT_OK, Intent().putExtra("AdRewardInfo", rewardAdInfo))
    }
}
