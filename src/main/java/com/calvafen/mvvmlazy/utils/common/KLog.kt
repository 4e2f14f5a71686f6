/*
 * Thin wrappers over android.util.Log; the one-argument d logs under the tag "KLog".
 */
package com.calvafen.mvvmlazy.utils.common

import android.util.Log

object KLog {
    fun d(msg: String) = d("KLog", msg)

    fun d(tag: String, msg: String) = Log.d(tag, msg)

    fun e(tag: String, msg: String) = Log.e(tag, msg)
}
