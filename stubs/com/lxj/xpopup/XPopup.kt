// Stand-in for XPopup's confirm dialog, shown as an android.app.AlertDialog.
package com.lxj.xpopup

import android.app.AlertDialog
import android.content.Context
import android.widget.TextView

fun interface OnConfirmListener {
    fun onConfirm()
}

fun interface OnCancelListener {
    fun onCancel()
}

class XPopup {
    class Builder(private val context: Context?) {
        fun hasNavigationBar(hasNavigationBar: Boolean) = this

        fun isDestroyOnDismiss(isDestroyOnDismiss: Boolean) = this

        fun asConfirm(
            title: CharSequence, content: CharSequence, cancelBtnText: CharSequence, confirmBtnText: CharSequence,
            confirmListener: OnConfirmListener, cancelListener: OnCancelListener, isHideCancel: Boolean
        ): ConfirmPopupView {
            val builder = AlertDialog.Builder(context).setTitle(title).setMessage(content).setCancelable(false)
                .setPositiveButton(confirmBtnText) { _, _ -> confirmListener.onConfirm() }
            if (!isHideCancel) builder.setNegativeButton(cancelBtnText) { _, _ -> cancelListener.onCancel() }
            return ConfirmPopupView(builder.create())
        }
    }
}

class ConfirmPopupView(private val dialog: AlertDialog) {
    val contentTextView: TextView get() = dialog.findViewById(android.R.id.message)!!

    fun show() = dialog.show()
}
