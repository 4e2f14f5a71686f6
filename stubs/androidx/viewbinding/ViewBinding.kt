// Stand-in for view binding (not served), which PermissionX needs.
package androidx.viewbinding

import android.view.View

interface ViewBinding {
    fun getRoot(): View
}

object ViewBindings {
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? = rootView.findViewById(id)
}
