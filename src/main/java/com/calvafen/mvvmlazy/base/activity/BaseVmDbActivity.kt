/*
 * Wires layout, view model and binding by reflection from the subclass's two type arguments.
 * onCreate sets the layout, gets VM from ViewModelProvider and links it back, then builds DB by
 * passing the layout's inflated root, the first child of android.R.id.content, to DB's one-View
 * constructor. The view model is then bound as a variable and the status bar config applied.
 */
package com.calvafen.mvvmlazy.base.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.calvafen.mvvmlazy.base.BaseViewModel
import com.gyf.immersionbar.ImmersionBar
import java.lang.reflect.ParameterizedType

@Suppress("UNCHECKED_CAST")
abstract class BaseVmDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : FragmentActivity() {
    lateinit var viewModel: VM
    lateinit var binding: DB

    abstract fun initContentView(): Int

    abstract fun initVariableId(): Int

    open fun initData() {}

    open fun createStatusBarConfig(): ImmersionBar = ImmersionBar.with(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(initContentView())
        // types[0] is VM and types[1] is DB; this needs a direct subclass with concrete arguments,
        // e.g. HomeActivity gives HomeWebViewModel and HomeActivityHomeBinding.
        val types = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
        viewModel = ViewModelProvider(this)[types[0] as Class<VM>]
        viewModel.activity = this
        val root = findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        binding = (types[1] as Class<DB>).getConstructor(View::class.java).newInstance(root)
        binding.setVariable(initVariableId(), viewModel)
        createStatusBarConfig().init()
        initData()
        // Runs after the activity's initData, so the view model sees what that set, such as
        // SplashActivity's splashContainer.
        viewModel.initData()
    }

    fun showMessage(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onDestroy()
    }
}
