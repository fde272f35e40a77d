/*
 * Each function creates its destination object anew when its body runs and renders it for the
 * current entry. Only the log-in destination needs the sign-up view model, and the web view
 * destination needs just the controller.
 */
package com.zaltetro.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.zaltetro.navigation.ForgotEmailDestination
import com.zaltetro.navigation.ForgotEmailResultDestination
import com.zaltetro.navigation.ForgotPasswordRoute
import com.zaltetro.navigation.LoginDestination
import com.zaltetro.navigation.WebViewDestination
import com.zaltetro.viewmodels.SignUpViewModel
import com.zaltetro.viewmodels.SpringViewModel

// NavGraph's destinations of the start, log-in and help screens: each shows its destination class for the
// back stack entry being composed (currentNavEntry).

@Composable
fun AnimatedContentScope.runLoginScreen(
    navController: NavHostController,
    springViewModel: SpringViewModel,
    signUpViewModel: SignUpViewModel
) {
    // LoginDestination is put in scope with with and handed only the entry, while the other
    // destinations in this file are also called with the receiver scope.
    with(LoginDestination(springViewModel, signUpViewModel, navController)) { invoke(currentNavEntry()) }
}

@Composable
fun AnimatedContentScope.runForgotPasswordScreen(navController: NavHostController, springViewModel: SpringViewModel) {
    // ForgotPasswordRoute and the forgot-email destinations take the controller before the view
    // model, which is the reverse of the order LoginDestination uses.
    ForgotPasswordRoute(navController, springViewModel)(this, currentNavEntry())
}

@Composable
fun AnimatedContentScope.runForgotEmailAddressScreen(navController: NavHostController, springViewModel: SpringViewModel) {
    ForgotEmailDestination(navController, springViewModel)(this, currentNavEntry())
}

@Composable
fun AnimatedContentScope.runForgotEmailResultScreen(navController: NavHostController, springViewModel: SpringViewModel) {
    ForgotEmailResultDestination(navController, springViewModel)(this, currentNavEntry())
}

@Composable
fun AnimatedContentScope.runWebViewScreen(navController: NavHostController) {
    WebViewDestination(navController)(this, currentNavEntry())
}
