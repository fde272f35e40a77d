/*
 * Handles a payment-history tap by reporting a tracking label and then toggling the shared key.
 * For example, "negative-marks" becomes "payment-history", and a second tap clears it to empty.
 */
package com.zaltetro.ui.screens

import androidx.compose.runtime.MutableState

class PaymentHistoryToggleClick(private val onToggle: (trackingInfo: String) -> Unit,
                                private val selectedToggle : MutableState<String>) : Function0<Unit> {
    override fun invoke() {
        onToggle("CreditScoreFactorsPaymentHistoryToggle")
        selectedToggle.value =
            if (selectedToggle.value == "payment-history") {
                ""
            } else "payment-history"
    }
}
