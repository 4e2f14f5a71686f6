/*
 * Serializable, so AdRewardVideoActivity can put the reward in its result Intent.
 */
package com.calvafen.base.entity

import java.io.Serializable

data class AdRewardInfo(val rewardAmount: Double) : Serializable
