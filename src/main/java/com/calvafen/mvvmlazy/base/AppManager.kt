package com.calvafen.mvvmlazy.base

import android.app.Activity
import android.app.Application
import java.util.Stack

lateinit var appContext: Application

/** The stack of live activities; the last one created is the current one. */
class AppManager private constructor() {
    private val activityStack = Stack<Activity>()

    fun addActivity(activity: Activity) = activityStack.add(activity)

    fun removeActivity(activity: Activity) = activityStack.remove(activity)

    fun currentActivity(): Activity? = activityStack.lastOrNull()

    companion object {
        private val appManager = AppManager()

        @JvmStatic
        fun getAppManager() = appManager
    }
}
