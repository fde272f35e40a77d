/*
 * Wraps a select callback with a fixed id, callable without arguments.
 */
package com.zaltetro.ui.screens

class CreditFactorSelectAction(
    private val onSelect: (String) -> Unit,
    private val creditFactorId: String
) : () -> Unit {
    override fun invoke() {
        onSelect(creditFactorId)
    }
}
