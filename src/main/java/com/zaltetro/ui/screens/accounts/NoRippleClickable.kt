/*
 * Wraps a click callback in a function object that forwards each call unchanged.
 */
package com.zaltetro.ui.screens.accounts

class NoRippleClickable(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
