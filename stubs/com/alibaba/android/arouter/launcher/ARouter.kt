// Stand-in for ARouter, which finds routes only in an installed APK: a route table.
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
