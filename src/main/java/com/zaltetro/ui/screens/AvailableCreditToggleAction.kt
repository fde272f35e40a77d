package com.zaltetro.ui.screens

import androidx.compose.runtime.MutableState

internal class AvailableCreditToggleAction(
    private val cards: (String) -> Unit,
    private val singleCardWidth: MutableState<String> 
) : () -> Unit {
    override fun invoke() {
        cards("CreditScoreFactorsAvailableCreditToggle")
        // A second tap clears the value to empty; otherwise this key replaces whichever card key
        // was set.
        singleCardWidth.value = if (singleCardWidth.value == "available-credit") {
            ""
        } else {
            "available-credit"
        }
    }
}
