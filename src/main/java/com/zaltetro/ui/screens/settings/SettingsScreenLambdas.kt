/*
 * Provides the Settings screen's toolbar title as one composable lambda, built once when this
 * object initializes.
 */
package com.zaltetro.ui.screens.settings

import androidx.compose.runtime.Composable
import com.zaltetro.ui.components.SpringToolbarTitle

/**
 * Compose lambda cache for SettingsScreen.
 */
internal object SettingsScreenLambdas {

    val lambda1: @Composable () -> Unit = {
        SpringToolbarTitle(text = "Settings")
    }

}
