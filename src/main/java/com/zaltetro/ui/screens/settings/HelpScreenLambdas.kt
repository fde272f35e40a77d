/*
 * Keeps the Help screen toolbar title as one composable lambda, created when the object
 * initializes.
 */
package com.zaltetro.ui.screens.settings

import androidx.compose.runtime.Composable
import com.zaltetro.ui.components.SpringToolbarTitle

/**
 * Compose lambda cache for HelpScreen.
 */
internal object HelpScreenLambdas {

    val lambda1: @Composable () -> Unit = {
        SpringToolbarTitle(text = "Help")
    }

}
