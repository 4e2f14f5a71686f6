// Stand-in for androidx.viewbinding, which PermissionX's dialog needs and no registry serves.
package androidx.viewbinding

import android.view.View

interface ViewBinding {
    fun getRoot(): View
}

object ViewBindings {
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? = rootView.findViewById(id)
}
