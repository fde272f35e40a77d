/*
 * Renders the sign-up general error route by forwarding the host controller, the shared
 * SpringViewModel and the caller-supplied SignUpViewModel straight to SignUpGeneralErrorScreen,
 * without creating any view model of its own.
 */
package com.zaltetro.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zaltetro.ui.screens.signup.SignUpGeneralErrorScreen
import com.zaltetro.viewmodels.SignUpViewModel
import com.zaltetro.viewmodels.SpringViewModel

/**
 * Destination for Sign Up General Error Screen in navigation graph.
 */
class SignUpGeneralErrorDestination(
    private val navController: NavHostController,
    private val springViewModel: SpringViewModel,
    private val signUpViewModel: SignUpViewModel
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The SignUpViewModel is the instance handed to the constructor, so this screen shares it
        // with anything else that received it.
        SignUpGeneralErrorScreen(
            navController = navController,
            springViewModel = springViewModel,
            signUpViewModel = signUpViewModel
        )
    }
}
