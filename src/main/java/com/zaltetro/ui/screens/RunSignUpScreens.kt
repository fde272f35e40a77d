/*
 * Every function builds a new destination object from the view models and the controller when its
 * body runs, then renders it for the current entry. There are two call shapes: some objects are
 * called with the receiver scope and the entry, and others are put in scope with with and given
 * only the entry. The constructor argument order differs across these classes, so each call has to
 * follow its own class's order.
 */
package com.zaltetro.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.zaltetro.navigation.SignUpExistingEmailDestination
import com.zaltetro.navigation.SignUpFirstNameLastNameDestination
import com.zaltetro.navigation.SignUpGeneralErrorDestination
import com.zaltetro.navigation.SignUpOowRoute
import com.zaltetro.navigation.SignUpPIIDestination
import com.zaltetro.viewmodels.SignUpViewModel
import com.zaltetro.viewmodels.SpringViewModel

// NavGraph's sign-up destinations: each shows its destination class for the entry being composed.

@Composable
fun AnimatedContentScope.runSignUpFirstNameLastNameScreen(
    navController: NavHostController,
    springViewModel: SpringViewModel,
    signUpViewModel: SignUpViewModel
) {
    // Inside with, invoke resolves against the destination object and receives only the entry.
    with(SignUpFirstNameLastNameDestination(springViewModel, signUpViewModel, navController)) { invoke(currentNavEntry()) }
}

@Composable
fun AnimatedContentScope.runSignUpPIIScreen(
    navController: NavHostController,
    springViewModel: SpringViewModel,
    signUpViewModel: SignUpViewModel
) {
    with(SignUpPIIDestination(springViewModel, signUpViewModel, navController)) { invoke(currentNavEntry()) }
}

// The signup/oow route: the out-of-wallet questions (or the OTP) that verify the sign-up.
@Composable
fun AnimatedContentScope.runSignUpEmailAddressScreen(
    navController: NavHostController,
    springViewModel: SpringViewModel,
    signUpViewModel: SignUpViewModel
) {
    SignUpOowRoute(springViewModel, signUpViewModel, navController)(this, currentNavEntry())
}

@Composable
fun AnimatedContentScope.runExistingEmailFoundScreen(
    navController: NavHostController,
    springViewModel: SpringViewModel,
    signUpViewModel: SignUpViewModel
) {
    // This class and SignUpGeneralErrorDestination take the controller first, while the first-name
    // and PII destinations take it last.
    SignUpExistingEmailDestination(navController, springViewModel, signUpViewModel)(this, currentNavEntry())
}

@Composable
fun AnimatedContentScope.runSignUpGeneralErrorScreen(
    navController: NavHostController,
    springViewModel: SpringViewModel,
    signUpViewModel: SignUpViewModel
) {
    SignUpGeneralErrorDestination(navController, springViewModel, signUpViewModel)(this, currentNavEntry())
}
