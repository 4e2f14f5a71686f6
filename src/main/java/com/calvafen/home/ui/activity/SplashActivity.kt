/*
 * Splash screen whose only own step hands the binding's container to SplashViewModel; the base
 * onCreate runs this before the view model's initData, so the container is set in time.
 */
package com.calvafen.home.ui.activity

import com.calvafen.home.BR
import com.calvafen.home.R
import com.calvafen.home.databinding.HomeActivitySplashBinding
import com.calvafen.home.ui.viewmodel.SplashViewModel
import com.calvafen.mvvmlazy.base.activity.BaseVmDbActivity

class SplashActivity : BaseVmDbActivity<SplashViewModel, HomeActivitySplashBinding>() {
    override fun initContentView() = R.layout.home_activity_splash

    override fun initVariableId() = BR.viewModel

    override fun initData() {
        viewModel.splashContainer = binding.splashContainer
    }
}
