/*
 * Holds one shared composable lambda that draws the Offers toolbar title.
 */
package com.zaltetro.ui.screens

import androidx.compose.runtime.Composable
import com.zaltetro.ui.components.SpringToolbarTitle

object ComposableSingletonsOffersScreen {
    internal val lambda_1: @Composable () -> Unit = {
        SpringToolbarTitle(text = "Offers")
    }
}
