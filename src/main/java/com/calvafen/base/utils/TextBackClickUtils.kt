/*
 * Makes the [start, end) range of a styled text clickable in a TextView, colors the link and
 * passes the clicked substring to onClick.
 */
package com.calvafen.base.utils

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

object TextBackClickUtils {
    fun setBackClick(
        textView: TextView, text: SpannableStringBuilder, color: String, start: Int, end: Int,
        onClick: (View, CharSequence) -> Unit
    ) {
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick(widget, text.subSequence(start, end))
        }, start, end, 0)
        textView.text = text
        textView.setLinkTextColor(Color.parseColor(color))
        // Without LinkMovementMethod, taps on the ClickableSpan are not delivered to it.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
