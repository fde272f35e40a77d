/*
 * Shows the fixed text "Credit Report" as a title through SpringToolbarTitle.
 */
package com.zaltetro.ui.screens

import androidx.compose.runtime.Composable
import com.zaltetro.ui.components.SpringToolbarTitle

@Composable
internal fun CreditReportTitle() {
    SpringToolbarTitle(

        text = "Credit Report"
    )
}
