/*
 * Both functions construct their destination from the two view models and the controller, in that
 * order. Each then calls it immediately with the receiver scope and the current back stack entry.
 */
package com.zaltetro.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.zaltetro.navigation.PhoenixScreenDestination
import com.zaltetro.navigation.PhoenixScreenDirectDestination
import com.zaltetro.viewmodels.SignUpViewModel
import com.zaltetro.viewmodels.SpringViewModel

// NavGraph's Phoenix form destinations: the outside (unauthenticated) form and the direct one of a logged-in user.

@Composable
fun AnimatedContentScope.runPhoenixScreen(
    navController: NavHostController,
    springViewModel: SpringViewModel,
    signUpViewModel: SignUpViewModel
) {
    PhoenixScreenDestination(springViewModel, signUpViewModel, navController)(this, currentNavEntry())
}

@Composable
fun AnimatedContentScope.runPhoenixAuthenticatedScreen(
    navController: NavHostController,
    springViewModel: SpringViewModel,
    signUpViewModel: SignUpViewModel
) {
    // The direct destination takes the same constructor arguments in the same order as
    // PhoenixScreenDestination; only the class differs.
    PhoenixScreenDirectDestination(springViewModel, signUpViewModel, navController)(this, currentNavEntry())
}
