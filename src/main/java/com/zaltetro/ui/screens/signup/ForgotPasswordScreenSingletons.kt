package com.zaltetro.ui.screens.signup

import androidx.compose.runtime.Composable
import com.zaltetro.ui.components.SpringLogo

/**
 * Extracted Jetpack Compose lambdas for [ForgotPasswordScreen]
 * (com.zaltetro.ui.screens.signup.ForgotPasswordScreenKt).
 */
object ForgotPasswordScreenSingletons {
    /**
     * Initialized once with the object, so every caller reuses this same lambda instance on
     * recomposition.
     */
    internal val springLogoContent: @Composable (() -> Unit) = { SpringLogo() }
}
