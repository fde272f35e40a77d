/*
 * Shows the first-name and last-name sign-up step, passing the navigation controller and the
 * caller's SpringViewModel and SignUpViewModel straight to the screen.
 */
package com.zaltetro.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zaltetro.ui.screens.signup.SignUpFirstNameLastNameScreen
import com.zaltetro.viewmodels.SignUpViewModel
import com.zaltetro.viewmodels.SpringViewModel

internal class SignUpFirstNameLastNameDestination(
    private val springViewModel: SpringViewModel,
    private val signUpViewModel: SignUpViewModel,
    private val navController: NavHostController,
) {
    @Composable
    fun AnimatedContentScope.invoke(
        backStackEntry: NavBackStackEntry,
    ) {
        // No view model is looked up for this entry, so the screen gets the same SignUpViewModel
        // instance that was passed to the constructor.
        SignUpFirstNameLastNameScreen(navController, springViewModel, signUpViewModel)
    }
}
