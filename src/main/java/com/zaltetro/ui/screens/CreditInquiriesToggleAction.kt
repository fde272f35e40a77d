package com.zaltetro.ui.screens

import androidx.compose.runtime.MutableState

internal class CreditInquiriesToggleAction(
    private val cards: (String) -> Unit,
    private val singleCardWidth: MutableState<String> 
) : () -> Unit {
    override fun invoke() {
        cards("CreditScoreFactorsCreditInquiriesToggle")
        // A second tap clears the value to empty; otherwise this key replaces whichever card key
        // was set.
        singleCardWidth.value = if (singleCardWidth.value == "credit-inquiries") {
            ""
        } else {
            "credit-inquiries"
        }
    }
}
