/*
 * Binding exposing the splash FrameLayout that SplashActivity hands to its view model; a missing
 * id throws.
 */
package com.calvafen.home.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import com.calvafen.home.R

class HomeActivitySplashBinding(root: View) : ViewDataBinding(root) {
    val splashContainer: FrameLayout = root.findViewById(R.id.splashContainer)!!
}
