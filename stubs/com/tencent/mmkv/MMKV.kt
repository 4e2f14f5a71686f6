// Stand-in for MMKV, whose native library needs a device: values are kept in SharedPreferences.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val prefs: SharedPreferences) {
    /**
     * Unlike MMKV, which stores typed values, this stores each value as text that the decoders
     * parse back.
     */
    fun encode(key: String, value: Any?) = prefs.edit().putString(key, value?.toString()).commit()

    fun decodeString(key: String, defaultValue: String? = null) = prefs.getString(key, defaultValue)

    fun decodeBool(key: String, defaultValue: Boolean) = decodeString(key)?.toBoolean() ?: defaultValue

    fun decodeLong(key: String, defaultValue: Long) = decodeString(key)?.toLong() ?: defaultValue

    fun decodeDouble(key: String, defaultValue: Double) = decodeString(key)?.toDouble() ?: defaultValue

    companion object {
        private lateinit var prefs: SharedPreferences

        @JvmStatic
        fun initialize(context: Context) {
            prefs = context.getSharedPreferences("mmkv", Context.MODE_PRIVATE)
        }

        @JvmStatic
        fun defaultMMKV() = MMKV(prefs)
    }
}
