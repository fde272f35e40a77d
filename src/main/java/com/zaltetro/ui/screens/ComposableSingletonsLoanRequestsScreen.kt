/*
 * Holds one shared composable lambda that draws the Loan requests toolbar title.
 */
package com.zaltetro.ui.screens

import androidx.compose.runtime.Composable
import com.zaltetro.ui.components.SpringToolbarTitle

object ComposableSingletonsLoanRequestsScreen {
    internal val lambda_1: @Composable () -> Unit = {
        SpringToolbarTitle(text = "Loan requests")
    }
}
