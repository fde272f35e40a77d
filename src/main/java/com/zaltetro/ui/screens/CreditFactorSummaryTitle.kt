/*
 * Shows the fixed text "Credit Factor Summary" as a title through SpringToolbarTitle.
 */
package com.zaltetro.ui.screens

import androidx.compose.runtime.Composable
import com.zaltetro.ui.components.SpringToolbarTitle

@Composable
internal fun CreditFactorSummaryTitle() {
    SpringToolbarTitle(
        text = "Credit Factor Summary"
    )
}
