// Stand-in for ARouter, whose route scan needs an installed APK: a table of the paths the app navigates.
package com.alibaba.android.arouter.launcher

object ARouter {
    private val routes = mapOf(
        "/ad/SplashService" to "com.calvafen.ad.SplashAdService",
        "/ad/RewardVideoService" to "com.calvafen.ad.RewardVideoAdService"
    )

    @JvmStatic
    fun getInstance() = this

    fun inject(target: Any) {}

    fun build(path: String) = Postcard(routes[path])

    class Postcard(private val className: String?) {
        fun navigation(): Any? = className?.let { Class.forName(it).getDeclaredConstructor().newInstance() }
    }
}
