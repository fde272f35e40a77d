package com.zaltetro.ui.screens.accounts

import androidx.compose.runtime.MutableState

/**
 * Toggles the expanded state of the closed accounts card.
 * Implements () -> Unit to allow passing an instance as a lambda.
 */
class ClosedAccountsCardToggleAction(private val expandedState: MutableState<Boolean>): () -> Unit {

    override fun invoke() {
        toggle()
    }

    // Instance method to hold the actual function body
    private fun toggle() {
        // Each call reads the current value and writes back its negation, so two calls restore the
        // original state.
        val current = ClosedAccountsCardLambdas.closedCardExpanded(expandedState)
        ClosedAccountsCardLambdas.setClosedCardExpanded(expandedState, !current)
    }

}
