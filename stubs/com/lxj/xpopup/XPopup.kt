// Stand-in for XPopup's confirm dialog, as an AlertDialog.
package com.lxj.xpopup

import android.app.AlertDialog
import android.content.Context
import android.widget.TextView

class XPopup {
    class Builder(private val context: Context?) {
        /**
         * Both settings are ignored here, whereas XPopup stores them for the popup it builds.
         */
        fun hasNavigationBar(hasNavigationBar: Boolean) = this

        fun isDestroyOnDismiss(isDestroyOnDismiss: Boolean) = this

        fun asConfirm(
            title: CharSequence, content: CharSequence, cancelBtnText: CharSequence, confirmBtnText: CharSequence,
            onConfirm: () -> Unit, onCancel: () -> Unit, isHideCancel: Boolean
        ): ConfirmPopupView {
            val builder = AlertDialog.Builder(context).setTitle(title).setMessage(content).setCancelable(false)
                .setPositiveButton(confirmBtnText) { _, _ -> onConfirm() }
            if (!isHideCancel) builder.setNegativeButton(cancelBtnText) { _, _ -> onCancel() }
            return ConfirmPopupView(builder.create())
        }
    }
}

class ConfirmPopupView(private val dialog: AlertDialog) {
    val contentTextView: TextView get() = dialog.findViewById(android.R.id.message)!!

    fun show() = dialog.show()
}
