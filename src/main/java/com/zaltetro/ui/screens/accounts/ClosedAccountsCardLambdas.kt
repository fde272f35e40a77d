package com.zaltetro.ui.screens.accounts

import androidx.compose.runtime.MutableState

/**
 * Reads and writes the expanded state of the closed accounts card.
 */
object ClosedAccountsCardLambdas {

    fun closedCardExpanded(expandedState: MutableState<Boolean>): Boolean = expandedState.value

    fun setClosedCardExpanded(expandedState: MutableState<Boolean>, expanded: Boolean) {
        expandedState.value = expanded
    }
}
