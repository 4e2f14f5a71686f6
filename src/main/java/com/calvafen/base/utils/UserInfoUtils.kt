/*
 * Persists the reward counters and the todayTime marker in the default MMKV. Every getter reads
 * and every setter writes straight through, so nothing is cached in the object, and MMKV must be
 * initialized before first use.
 */
package com.calvafen.base.utils

import com.tencent.mmkv.MMKV

class UserInfoUtils private constructor() {
    private val mmkv get() = MMKV.defaultMMKV()

    var totalAdReward: Double
        get() = mmkv.decodeDouble("totalAdReward", 0.0)
        set(value) { mmkv.encode("totalAdReward", value) }

    var todayAdReward: Double
        get() = mmkv.decodeDouble("todayAdReward", 0.0)
        set(value) { mmkv.encode("todayAdReward", value) }

    var todayTime: Long
        get() = mmkv.decodeLong("todayTime", 0L)
        set(value) { mmkv.encode("todayTime", value) }

    companion object {
        val instance: UserInfoUtils? = UserInfoUtils()
    }
}
