/*
 * Provides the Legal screen's toolbar title as a single composable lambda, allocated once on
 * object initialization.
 */
package com.zaltetro.ui.screens.settings

import androidx.compose.runtime.Composable
import com.zaltetro.ui.components.SpringToolbarTitle

/**
 * Compose lambda cache for LegalScreen.
 */
internal object LegalScreenLambdas {

    val lambda1: @Composable () -> Unit = {
        SpringToolbarTitle(text = "Legal")
    }

}
