/*
 * Holds three compile-time string constants grouped in one singleton object.
 */
package com.calvafen.mvvmlazy.utils.constant

object AppConstants {
    const val LANGUAGE = "language"
    const val ENGLISH = "english"
    const val TRADITIONAL_CHINESE = "traditional_chinese"
}
