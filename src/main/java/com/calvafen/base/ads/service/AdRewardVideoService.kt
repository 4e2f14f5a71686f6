/*
 * Rewarded-video ad contract; AdRewardVideoActivity calls showAd only once loadAd's callback
 * reports onAdLoadSuccess.
 */
package com.calvafen.base.ads.service

import android.app.Activity
import com.calvafen.base.ads.interfaces.IAdLoadCallback

interface AdRewardVideoService {
    fun loadAd(activity: Activity, codeId: String, callback: IAdLoadCallback)
    fun showAd(activity: Activity)
}
