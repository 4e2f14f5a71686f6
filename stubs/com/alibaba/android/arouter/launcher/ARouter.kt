// Stand-in for ARouter, whose route scan needs an installed APK: a table of the paths the app navigates.
package com.alibaba.android.arouter.launcher

class ARouter private constructor() {
    private val routes = mapOf(
        "/ad/SplashService" to "com.calvafen.ad.SplashAdService",
        "/ad/RewardVideoService" to "com.calvafen.ad.RewardVideoAdService"
    )

    fun inject(target: Any) {}

    fun build(path: String) = Postcard(routes[path])

    class Postcard(private val className: String?) {
        fun navigation(): Any? = className?.let { Class.forName(it).getDeclaredConstructor().newInstance() }
    }

    companion object {
        private val instance = ARouter()

        @JvmStatic
        fun getInstance() = instance
    }
}
