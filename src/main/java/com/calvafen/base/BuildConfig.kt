/*
 * Holds one compile-time constant, IS_INTERNAL, fixed to false.
 */
package com.calvafen.base

object BuildConfig {
    const val IS_INTERNAL = false
}
