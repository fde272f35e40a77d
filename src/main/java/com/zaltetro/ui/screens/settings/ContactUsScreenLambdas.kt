/*
 * Holds the Contact Us toolbar title as a single composable lambda, built once when the object
 * first loads.
 */
package com.zaltetro.ui.screens.settings

import androidx.compose.runtime.Composable
import com.zaltetro.ui.components.SpringToolbarTitle

/**
 * Compose lambda cache for ContactUsScreen.
 */
internal object ContactUsScreenLambdas {

    val lambda1: @Composable () -> Unit = {
        SpringToolbarTitle(text = "Contact Us")
    }

}
