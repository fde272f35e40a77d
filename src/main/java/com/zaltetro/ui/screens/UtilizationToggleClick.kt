/*
 * Toggles the utilization selection after reporting a tracking label. For example, "age-of-credit"
 * switches to "utilization", and "utilization" clears to empty.
 */
package com.zaltetro.ui.screens

import androidx.compose.runtime.MutableState

class UtilizationToggleClick(private val onToggle: (trackingInfo: String) -> Unit,
                             private val selectedToggle: MutableState<String>) : Function0<Unit> {
    override fun invoke() {
        onToggle("CreditScoreFactorsCreditUtilizationToggle")
        selectedToggle.value =
            if (selectedToggle.value == "utilization")
                "" else "utilization"
    }
}
