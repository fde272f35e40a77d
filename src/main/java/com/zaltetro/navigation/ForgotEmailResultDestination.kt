package com.zaltetro.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zaltetro.ui.screens.signup.ForgotEmailResultScreen
import com.zaltetro.viewmodels.SpringViewModel

/**
 * Destination for Forgot Email Result Screen in navigation graph.
 *
 * Reads the `email` nav argument and passes it to the screen.
 */
class ForgotEmailResultDestination(
    private val navController: NavHostController,
    private val springViewModel: SpringViewModel
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // A missing `email` argument becomes an empty string. The screen always gets a non-null
        // value and must treat empty as "no email submitted".
        val email = backStackEntry.arguments?.getString("email") ?: ""

        ForgotEmailResultScreen(
            email = email,
            navController = navController,
            springViewModel = springViewModel
        )
    }
}
