/*
 * Captures an id and callback; each invocation passes that id onward.
 */
package com.zaltetro.ui.screens

class CreditHistorySelectAction(
    private val onSelect: (String) -> Unit,
    private val creditFactorId: String
) : () -> Unit {
    override fun invoke() {
        onSelect(creditFactorId)
    }
}
