/*
 * Screen showing stored reward counters: on top of BaseVmDbActivity's wiring, initData mirrors
 * HomeWebViewModel's two observable values into text views.
 */
package com.calvafen.home.ui.activity

import com.calvafen.home.BR
import com.calvafen.home.R
import com.calvafen.home.databinding.HomeActivityHomeBinding
import com.calvafen.home.ui.viewmodel.HomeWebViewModel
import com.calvafen.mvvmlazy.base.activity.BaseVmDbActivity

class HomeActivity : BaseVmDbActivity<HomeWebViewModel, HomeActivityHomeBinding>() {
    override fun initContentView() = R.layout.home_activity_home

    override fun initVariableId() = BR.viewModel

    override fun initData() {
        // Values are shown via toString, so a stored 1.5 appears as "1.5".
        viewModel.totalAdReward.observe(this) { binding.totalAdReward.text = it.toString() }
        viewModel.todayAdReward.observe(this) { binding.todayAdReward.text = it.toString() }
    }
}
