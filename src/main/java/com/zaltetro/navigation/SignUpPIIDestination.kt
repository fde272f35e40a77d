/*
 * Shows the sign-up step for personal details, passing the navigation controller and the caller's
 * SpringViewModel and SignUpViewModel unchanged to the screen.
 */
package com.zaltetro.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zaltetro.ui.screens.signup.SignUpPIIScreen
import com.zaltetro.viewmodels.SignUpViewModel
import com.zaltetro.viewmodels.SpringViewModel

internal class SignUpPIIDestination(
    private val springViewModel: SpringViewModel,
    private val signUpViewModel: SignUpViewModel,
    private val navController: NavHostController,
) {
    @Composable
    fun AnimatedContentScope.invoke(
        backStackEntry: NavBackStackEntry,
    ) {
        // The screen gets the constructor's SignUpViewModel instance, not one looked up for this
        // entry.
        SignUpPIIScreen(navController, springViewModel, signUpViewModel)
    }
}
