/*
 * Binds value to onClick, exposing it as a no-argument function.
 */
package com.zaltetro.ui.screens.accounts

class HeaderNoRippleClickAction(
    private val onClick: (String) -> Unit,
    private val value: String,
) : () -> Unit {
    override fun invoke() = onClick(value)
}
