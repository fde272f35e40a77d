/*
 * Renders the sign-up existing-email route by pairing a LoginViewModel, created here through its
 * factory, with the SignUpViewModel supplied by the caller, so the screen receives both.
 */
package com.zaltetro.navigation

import android.app.Application
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zaltetro.ui.screens.signup.SignUpExistingEmailScreen
import com.zaltetro.viewmodels.LoginViewModel
import com.zaltetro.viewmodels.SignUpViewModel
import com.zaltetro.viewmodels.SpringViewModel
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Destination for Sign Up Existing Email Screen in navigation graph.
 */
class SignUpExistingEmailDestination(
    private val navController: NavHostController,
    private val springViewModel: SpringViewModel,
    private val signUpViewModel: SignUpViewModel
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The LoginViewModel is scoped to the current ViewModelStoreOwner and is built from the
        // factory only on first request. Its AuthStateRepository targets the OAuth token service
        // base URL, and toHttpUrl() throws on a malformed URL.
        val loginViewModel: LoginViewModel = viewModel(
            factory = LoginViewModel.provideFactory(
                context = navController.context.applicationContext as Application,
                lvm = springViewModel,
                authStateRepository = com.zaltetro.repositories.AuthStateRepository(
                    10,
                    baseUrl = springViewModel.oauthTokenServiceBaseUrl.toHttpUrl()
                ),
                owner = androidx.compose.ui.platform.LocalSavedStateRegistryOwner.current
            )
        )

        // SignUpViewModel comes from the constructor rather than from viewModel(), so whoever
        // builds this destination decides its instance and lifetime.
        SignUpExistingEmailScreen(
            navController = navController,
            springViewModel = springViewModel,
            loginViewModel = loginViewModel,
            signUpViewModel = signUpViewModel
        )
    }
}
