package com.calvafen.base.utils

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

object TextBackClickUtils {
    /** Shows text in textView with text[start, end) clickable in the given colour. */
    fun setBackClick(
        textView: TextView, text: SpannableStringBuilder, color: String, start: Int, end: Int,
        onClick: (View, CharSequence) -> Unit
    ) {
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick(widget, text.subSequence(start, end))

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor(color)
            }
        }, start, end, 0)
        textView.text = text
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
