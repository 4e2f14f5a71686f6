/*
 * Splash ad contract: loadAd reports through the callback, and showAd places the ad in a container
 * that may be null.
 */
package com.calvafen.base.ads.service

import android.app.Activity
import android.view.ViewGroup
import com.calvafen.base.ads.interfaces.IAdLoadCallback

interface AdSplashService {
    fun loadAd(activity: Activity, codeId: String, callback: IAdLoadCallback)
    fun showAd(container: ViewGroup?)
}
