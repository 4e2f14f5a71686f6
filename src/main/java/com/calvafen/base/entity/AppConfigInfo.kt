/*
 * Ad code ids that Gson parses from the app_config JSON string kept in MMKV.
 */
package com.calvafen.base.entity

data class AppConfigInfo(
    val app_id: String,
    val ad_splash_code_id: String,
    val ad_reward_video_code_id: String,
    val ad_interstitial_code_id: String,
    val ad_banner_code_id: String
)
