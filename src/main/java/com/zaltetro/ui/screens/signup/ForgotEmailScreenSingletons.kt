/*
 * Holds two reusable composable lambdas on one object: one draws SpringLogo, the other draws
 * nothing.
 */
package com.zaltetro.ui.screens.signup

import androidx.compose.runtime.Composable
import com.zaltetro.ui.components.SpringLogo

/**
 * Extracted Jetpack Compose lambdas for [ForgotEmailScreen]
 * (com.zaltetro.ui.screens.signup.ForgotEmailScreenKt).
 */
object ForgotEmailScreenSingletons {
    internal val springLogoContent: @Composable (() -> Unit) = { SpringLogo() }

    /**
     * Emits no UI, for a composable slot that must be filled but should stay blank.
     */
    internal val emptyContent: @Composable (() -> Unit) = {}
}
