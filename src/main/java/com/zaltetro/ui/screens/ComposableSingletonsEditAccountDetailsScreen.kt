/*
 * Holds one shared composable lambda that draws the Edit Account Details toolbar title.
 */
package com.zaltetro.ui.screens

import androidx.compose.runtime.Composable
import com.zaltetro.ui.components.SpringToolbarTitle

object ComposableSingletonsEditAccountDetailsScreen {
    internal val lambda_1: @Composable () -> Unit = {
        SpringToolbarTitle(text = "Edit Account Details")
    }
}
