// Stand-in for the ad SDK: an ad loads at once, shows as a plain solid view and closes 3 s later.
package com.calvafen.ad

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.calvafen.base.ads.interfaces.IAdLoadCallback
import com.calvafen.base.ads.service.AdRewardVideoService
import com.calvafen.base.ads.service.AdSplashService
import com.calvafen.base.entity.AdRewardInfo

open class StandInAd {
    private val handler = Handler(Looper.getMainLooper())
    lateinit var callback: IAdLoadCallback

    fun loadAd(activity: Activity, codeId: String, callback: IAdLoadCallback) {
        this.callback = callback
        handler.post(callback::onAdLoadSuccess)
    }

    fun show(container: ViewGroup, color: Int, onEnd: () -> Unit) {
        container.addView(View(container.context).apply { setBackgroundColor(color) })
        callback.onShow()
        handler.postDelayed(onEnd, 3000)
    }
}

class SplashAdService : StandInAd(), AdSplashService {
    override fun showAd(container: ViewGroup?) = show(container!!, Color.BLUE) { callback.onClosed() }
}

class RewardVideoAdService : StandInAd(), AdRewardVideoService {
    override fun showAd(activity: Activity) = show(activity.findViewById(android.R.id.content)!!, Color.YELLOW) {
        if (!activity.isFinishing) {
            callback.onRewardVerify(AdRewardInfo(1.0))
            callback.onComplete()
        }
        callback.onClosed()
    }
}
