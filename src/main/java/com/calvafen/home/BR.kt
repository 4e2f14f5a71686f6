package com.calvafen.home

/** The binding variable ids that data binding would generate. */
object BR {
    const val viewModel = 1
}
