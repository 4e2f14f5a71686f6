// Stand-in for the data binding runtime (not served).
package androidx.databinding

import android.view.View
import androidx.viewbinding.ViewBinding

abstract class ViewDataBinding(private val root: View) : ViewBinding {
    override fun getRoot() = root

    open fun setVariable(variableId: Int, value: Any?) = false
}
