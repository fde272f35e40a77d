/*
 * Resets the sign-up view model's state, then navigates to the general sign-up error screen,
 * popping the back stack up to and including the graph's root.
 */
package com.zaltetro.ui.screens.signup

import androidx.navigation.NavHostController
import com.zaltetro.navigation.Screen
import com.zaltetro.viewmodels.SignUpViewModel

private fun resetSignUpAndNavigateToError(signUpViewModel: SignUpViewModel, navController: NavHostController) {
    signUpViewModel.resetSignUpViewModel()
    navController.navigate(Screen.SignUpGeneralErrorScreen.route) {
        popUpTo(navController.graph.id) { inclusive = true }
    }
}
