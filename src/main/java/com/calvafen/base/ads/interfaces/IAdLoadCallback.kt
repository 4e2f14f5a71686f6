/*
 * Declares the events an ad service reports back; methods with empty default bodies are optional,
 * the others must be implemented.
 */
package com.calvafen.base.ads.interfaces

import com.calvafen.base.entity.AdRewardInfo

interface IAdLoadCallback {
    fun onLoadFail(errorType: Int, message: String?)
    fun onAdLoadSuccess()
    fun onShow() {}
    fun onClick() {}
    fun onComplete() {}
    fun onError()
    fun onClosed()
    fun onSkipped() {}
    fun onShowFail(errorCode: Int, errorInfo: String?)
    fun onRewardVerify(rewardAdInfo: AdRewardInfo?) {}
}
