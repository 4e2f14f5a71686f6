/*
 * Holds the home screen's total and today's ad reward for data binding, and asks for runtime
 * permissions when it starts. initData copies the totals from UserInfoUtils, first zeroing today's
 * reward and restamping its time when the stored time is not today, and then calls
 * checkPermissions.
 */
package com.calvafen.home.ui.viewmodel

import android.Manifest
import android.os.Build
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.permissionx.guolindev.PermissionX
import com.calvafen.base.utils.UserInfoUtils
import com.calvafen.mvvmlazy.base.AppManager
import com.calvafen.mvvmlazy.base.BaseViewModel
import com.calvafen.mvvmlazy.utils.data.DateUtils
import java.util.ArrayList

/**
 * 首页
 *
 */
class HomeWebViewModel : BaseViewModel() {
    //总收益
    var totalAdReward=MutableLiveData(0.0)
    //今日收益
    var todayAdReward = MutableLiveData(0.0)

    override fun initData() {
        super.initData()
        ARouter.getInstance().inject(this)
        // UserInfoUtils.instance must be set before this runs, since every access here uses !!.
        totalAdReward.value = UserInfoUtils.instance!!.totalAdReward
        //判断记录时间是不是今天，如果不是今天，今日收益直接赋值为0
        if (!DateUtils.isToday(UserInfoUtils.instance!!.todayTime)) {
            // The reset happens before todayAdReward is read, so a reward from an earlier day is
            // not shown as today's.
            UserInfoUtils.instance!!.todayAdReward = 0.00
            UserInfoUtils.instance!!.todayTime = System.currentTimeMillis()
        }
        //取出今日收益
        todayAdReward.value = UserInfoUtils.instance!!.todayAdReward
        checkPermissions()
    }

    private fun checkPermissions() {
        val permissionList = ArrayList<String>()
        permissionList.add(Manifest.permission.READ_PHONE_STATE)
        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION)
        // From API 33 the media read permissions replace the storage permissions, so each device
        // asks for only one of the two sets.
        if (Build.VERSION.SDK_INT >= 33) {
            permissionList.add(Manifest.permission.READ_MEDIA_IMAGES)
            permissionList.add(Manifest.permission.READ_MEDIA_AUDIO)
            permissionList.add(Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        // Requires the current activity to be a FragmentActivity, since the cast throws otherwise.
        PermissionX.init(AppManager.getAppManager().currentActivity() as FragmentActivity)
            .permissions(permissionList)
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    "需要您同意以下权限才能正常使用",
                    "确认",
                    "取消"
                )
            } //解释申请原因弹窗
            .request { allGranted, grantedList, deniedList ->
                if (!allGranted) {
                    // Lists the denied permissions in the message; nothing else changes, so the
                    // screen keeps running without them.
                    showMessage("您拒绝了如下权限: " + deniedList.toString())
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
