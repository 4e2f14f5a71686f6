/*
 * Holds the process-wide Application in appContext and a single AppManager whose activity stack
 * App maintains; currentActivity gives the top or null.
 */
package com.calvafen.mvvmlazy.base

import android.app.Activity
import android.app.Application
import java.util.Stack

lateinit var appContext: Application

class AppManager private constructor() {
    val activityStack = Stack<Activity>()

    fun currentActivity(): Activity? = activityStack.lastOrNull()

    companion object {
        private val appManager = AppManager()

        @JvmStatic
        fun getAppManager() = appManager
    }
}
