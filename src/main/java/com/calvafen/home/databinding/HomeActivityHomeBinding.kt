/*
 * Binding for the home layout's two reward TextViews; construction throws if either id is absent
 * from the root.
 */
package com.calvafen.home.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.calvafen.home.R

class HomeActivityHomeBinding(root: View) : ViewDataBinding(root) {
    val totalAdReward: TextView = root.findViewById(R.id.totalAdReward)!!
    val todayAdReward: TextView = root.findViewById(R.id.todayAdReward)!!
}
