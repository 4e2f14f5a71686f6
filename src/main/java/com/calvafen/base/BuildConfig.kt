package com.calvafen.base

/** As the build generates it. */
object BuildConfig {
    const val IS_INTERNAL = false
}
