package com.calvafen.home

import android.app.Application
import com.calvafen.mvvmlazy.base.appContext
import com.tencent.mmkv.MMKV

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        appContext = this
        MMKV.initialize(this)
    }
}
