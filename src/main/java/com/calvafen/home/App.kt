/*
 * Application that sets the shared appContext, initializes MMKV before any activity can read it,
 * and keeps AppManager's activity stack in step with the lifecycle by pushing each created
 * activity and removing each destroyed one.
 */
package com.calvafen.home

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.calvafen.mvvmlazy.base.AppManager
import com.calvafen.mvvmlazy.base.appContext
import com.tencent.mmkv.MMKV

class App : Application(), Application.ActivityLifecycleCallbacks {
    override fun onCreate() {
        super.onCreate()
        appContext = this
        MMKV.initialize(this)
        registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Entries follow creation order, so currentActivity returns the most recently created
        // activity still alive.
        AppManager.getAppManager().activityStack.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        AppManager.getAppManager().activityStack.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
