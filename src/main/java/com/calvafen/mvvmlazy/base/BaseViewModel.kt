/*
 * Keeps a link to the hosting activity, set by BaseVmDbActivity and cleared in onDestroy, and
 * forwards navigation, finishing and toasts to it; after clearing, these calls do nothing.
 */
package com.calvafen.mvvmlazy.base

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.calvafen.mvvmlazy.base.activity.BaseVmDbActivity

open class BaseViewModel : ViewModel() {
    var activity: BaseVmDbActivity<*, *>? = null

    open fun initData() {}

    open fun onDestroy() {
        activity = null
    }

    fun startActivity(clz: Class<*>, bundle: Bundle = Bundle()) {
        activity?.run { startActivity(Intent(this, clz).putExtras(bundle)) }
    }

    fun finish() {
        activity?.finish()
    }

    fun showMessage(message: String) {
        activity?.showMessage(message)
    }
}
