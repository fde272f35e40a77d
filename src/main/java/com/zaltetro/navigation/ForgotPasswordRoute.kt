/*
 * Renders the forgot-password destination: on each composition it builds a LoginViewModel factory
 * from the application, the shared SpringViewModel, a new AuthStateRepository and the current
 * saved-state registry owner. It then resolves the LoginViewModel held by the current
 * ViewModelStoreOwner and hands it, with the controller and SpringViewModel, to
 * ForgotPasswordScreen. The animation scope and back-stack entry passed to invoke are not read.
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
import com.zaltetro.repositories.AuthStateRepository
import com.zaltetro.ui.screens.signup.ForgotPasswordScreen
import com.zaltetro.viewmodels.LoginViewModel
import com.zaltetro.viewmodels.SpringViewModel
import okhttp3.HttpUrl.Companion.toHttpUrl

class ForgotPasswordRoute(
    controller: NavHostController,
    model: SpringViewModel,
) {
    private val model: SpringViewModel = model
    private val controller: NavHostController = controller

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // The cast throws ClassCastException if the controller's application context is not an
        // Application.
        val application = controller.context.applicationContext as Application
        // A factory and an AuthStateRepository are rebuilt on each recomposition, but viewModel()
        // calls the factory only when the store holds no LoginViewModel yet; toHttpUrl throws
        // IllegalArgumentException if the base URL is not a valid http or https URL.
        val factory =
            LoginViewModel.provideFactory(
                application,
                model,
                AuthStateRepository(
                    10L,
                    model.oauthTokenServiceBaseUrl.toHttpUrl(),
                ),
                LocalSavedStateRegistryOwner.current,
            )
        // Fails with IllegalStateException when no ViewModelStoreOwner is in composition; the
        // owner found decides how long the LoginViewModel lives.
        val viewModel: LoginViewModel =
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
                        CreationExtras.Empty
                    },
            )

        ForgotPasswordScreen(
            navController = controller,
            springViewModel = model,
            loginViewModel = viewModel,
        )
    }
}
