/*
 * Renders the SignUpOOWScreen destination: each composition builds a PromptBiometricViewModel
 * factory from the application and the current saved-state registry owner, then resolves that view
 * model from the current ViewModelStoreOwner. It passes the result, with the shared
 * SpringViewModel, SignUpViewModel and controller, to the screen. The two view models passed in
 * come from outside, while the biometric one is held by the store owner, so its lifetime follows
 * that owner. The invoke parameters are not read.
 */
package com.zaltetro.navigation

import android.app.Application
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zaltetro.ui.screens.signup.SignUpOOWScreen
import com.zaltetro.viewmodels.PromptBiometricViewModel
import com.zaltetro.viewmodels.SignUpViewModel
import com.zaltetro.viewmodels.SpringViewModel

class SignUpOowRoute(
    springViewModel: SpringViewModel,
    signUpViewModel: SignUpViewModel,
    controller: NavHostController,
) {
    private val springViewModel: SpringViewModel = springViewModel
    private val signUpViewModel: SignUpViewModel = signUpViewModel
    private val controller: NavHostController = controller

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // Throws ClassCastException if the controller's application context is not an Application.
        val application = controller.context.applicationContext as Application
        // Rebuilt on each recomposition; viewModel() uses it only to create the
        // PromptBiometricViewModel the first time the store lacks one.
        val factory =
            PromptBiometricViewModel.provideFactory(
                application,
                LocalSavedStateRegistryOwner.current
            )
        // checkNotNull fails with IllegalStateException when no ViewModelStoreOwner is provided.
        val viewModel: PromptBiometricViewModel =
            viewModel(
                factory = factory,
                viewModelStoreOwner =
                    checkNotNull(value = LocalViewModelStoreOwner.current) {
                        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                    },
                extras =
                    if (LocalViewModelStoreOwner.current is HasDefaultViewModelProviderFactory) {
                        (LocalViewModelStoreOwner.current as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
                    } else {
                        // Owners that do not supply default creation extras get none.
                        CreationExtras.Empty
                    },
            )

        SignUpOOWScreen(
            navController = controller,
            springViewModel = springViewModel,
            signUpViewModel = signUpViewModel,
            biometricViewModel = viewModel,
        )
    }
}
