/*
 * Empty view model whose only overrides call the base class.
 */
package com.calvafen.home.ui.viewmodel

import com.calvafen.mvvmlazy.base.BaseViewModel

class RewardRecordsViewModel :BaseViewModel(){
    override fun initData() {
        super.initData()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
