/*
 * Flips the shared expanded flag for closed accounts on each call, so anything reading that state
 * recomposes.
 */
package com.zaltetro.ui.screens

import androidx.compose.runtime.MutableState

class ClosedAccountsToggleAction(
    private val isClosedAccountsExpanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isClosedAccountsExpanded.value = !isClosedAccountsExpanded.value
    }
}
