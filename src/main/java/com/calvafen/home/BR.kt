/*
 * Variable id that HomeActivity and SplashActivity pass to setVariable for their view models.
 */
package com.calvafen.home

object BR {
    const val viewModel = 1
}
