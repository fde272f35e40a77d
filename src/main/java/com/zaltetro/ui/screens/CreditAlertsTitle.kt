/*
 * Shows the fixed text "Credit Alerts" as a title through SpringToolbarTitle.
 */
package com.zaltetro.ui.screens

import androidx.compose.runtime.Composable
import com.zaltetro.ui.components.SpringToolbarTitle

@Composable
internal fun CreditAlertsTitle() {
    SpringToolbarTitle(

        text = "Credit Alerts"
    )
}
