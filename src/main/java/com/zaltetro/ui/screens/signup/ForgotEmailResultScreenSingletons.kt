/*
 * Holds a single SpringLogo composable in a singleton, so screens reuse one lambda instance
 * instead of creating a new one.
 */
package com.zaltetro.ui.screens.signup

import androidx.compose.runtime.Composable
import com.zaltetro.ui.components.SpringLogo

/**
 * Extracted Jetpack Compose lambdas for [ForgotEmailResultScreen]
 * (com.zaltetro.ui.screens.signup.ForgotEmailResultScreenKt).
 */
object ForgotEmailResultScreenSingletons {
    internal val springLogoContent: @Composable (() -> Unit) = { SpringLogo() }
}
