/*
 * Renders the forgot-email route. It gets a ForgotEmailViewModel from a factory fed with the
 * application, the shared SpringViewModel, an AuthStateRepository pointed at the OAuth token
 * service base URL and the current saved-state owner, then passes it to ForgotEmailScreen.
 */
package com.zaltetro.navigation

import android.app.Application
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zaltetro.ui.screens.signup.ForgotEmailScreen
import com.zaltetro.viewmodels.ForgotEmailViewModel
import com.zaltetro.viewmodels.SpringViewModel
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Destination for Forgot Email Screen in navigation graph.
 *
 * ViewModel: ForgotEmailViewModel — initialized via viewModel() and passed to screen.
 */
class ForgotEmailDestination(
    private val navController: NavHostController,
    private val springViewModel: SpringViewModel
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The factory runs only when the current ViewModelStoreOwner has no ForgotEmailViewModel
        // yet, so later recompositions reuse the stored one. The cast assumes the application
        // context is an Application.
        val forgotEmailViewModel: ForgotEmailViewModel = viewModel(
            factory = ForgotEmailViewModel.provideFactory(
                application = navController.context.applicationContext as Application,
                springViewModel = springViewModel,
                api = com.zaltetro.repositories.AuthStateRepository(
                    10,
                    springViewModel.oauthTokenServiceBaseUrl.toHttpUrl()
                ),
                owner = androidx.compose.ui.platform.LocalSavedStateRegistryOwner.current
            )
        )

        // ForgotEmailScreen gets the view model created above together with the host controller
        // and the shared SpringViewModel.
        ForgotEmailScreen(
            navController = navController,
            springViewModel = springViewModel,
            forgotEmailViewModel = forgotEmailViewModel
        )
    }
}
