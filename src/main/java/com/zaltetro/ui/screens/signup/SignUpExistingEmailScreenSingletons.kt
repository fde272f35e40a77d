/*
 * Holds one reusable composable lambda that draws the ic_password drawable as a Material Icon,
 * tinted by default with the surrounding content colour.
 */
package com.zaltetro.ui.screens.signup

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zaltetro.R

/**
 * Extracted Jetpack Compose lambdas for [SignUpExistingEmailScreen]
 * (com.zaltetro.ui.screens.signup.SignUpExistingEmailScreenKt).
 */
object SignUpExistingEmailScreenSingletons {
    internal val passwordIcon: @Composable (() -> Unit) = { Icon(painterResource(R.drawable.ic_password), "") }
}
