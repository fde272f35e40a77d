/*
 * Holds two composable lambdas, each created once: a toolbar title showing changePasswordLabel,
 * and a slot that renders EmailPreferencesScreenContent with no arguments.
 */
package com.zaltetro.ui.screens.settings

import androidx.compose.runtime.Composable
import com.zaltetro.ui.components.SpringToolbarTitle

/**
 * Compose lambda cache for EmailPreferencesScreen.
 */
internal object EmailPreferencesScreenLambdas {

    val lambda1: @Composable () -> Unit = {
        SpringToolbarTitle(text = changePasswordLabel)
    }

    val lambda2: @Composable () -> Unit = {
        EmailPreferencesScreenContent()
    }

}
