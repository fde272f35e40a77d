/*
 * Click handler that logs an event, then opens or closes the credit-inquiries tab.
 */
package com.zaltetro.ui.screens

import androidx.compose.runtime.MutableState

internal class CreditInquiriesToggleAction(
    private val logToggleEvent: (String) -> Unit,
    private val selectedTab: MutableState<String> 
) : () -> Unit {
    override fun invoke() {
        logToggleEvent("CreditScoreFactorsCreditInquiriesToggle")
        // Selected becomes empty, anything else becomes selected, so two taps restore the first
        // state.
        selectedTab.value = if (selectedTab.value == "credit-inquiries") {
            ""
        } else {
            "credit-inquiries"
        }
    }
}
