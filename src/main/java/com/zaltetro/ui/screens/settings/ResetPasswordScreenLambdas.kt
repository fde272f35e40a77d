/*
 * Holds the reset password screen's toolbar title, which shows the changePasswordLabel value, as
 * one composable lambda.
 */
package com.zaltetro.ui.screens.settings

import androidx.compose.runtime.Composable
import com.zaltetro.ui.components.SpringToolbarTitle

/**
 * Compose lambda cache for ResetPasswordScreen.
 */
internal object ResetPasswordScreenLambdas {

    val lambda1: @Composable () -> Unit = {
        SpringToolbarTitle(text = changePasswordLabel)
    }

}
