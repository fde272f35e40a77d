/*
 * Builds the home screen for one navigation entry. It takes the Application from the controller's
 * context and gets a biometric-prompt view model. That view model, a new AuthStateRepository and
 * the shared SpringViewModel go into the home view model factory. The notification view model
 * comes from the injected store owner, and all of these are passed to HomeScreen.
 */
package com.zaltetro.navigation

import android.app.Application
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zaltetro.repositories.AuthStateRepository
import com.zaltetro.ui.screens.HomeScreen
import com.zaltetro.viewmodels.HomeScreenViewModel
import com.zaltetro.viewmodels.PromptBiometricViewModel
import com.zaltetro.viewmodels.PromptNotificationViewModel
import com.zaltetro.viewmodels.SpringViewModel
import okhttp3.HttpUrl.Companion.toHttpUrl

internal class HomeDestination(
    private val navController: NavHostController,
    private val springViewModel: SpringViewModel,
    private val viewModelStoreOwner: ViewModelStoreOwner,
) {
    @Composable
    fun AnimatedContentScope.invoke(
        backStackEntry: NavBackStackEntry,
    ) {
        // The cast throws ClassCastException if the application context is not an Application, and
        // both factories below need an Application.
        val application: Application = navController.context.applicationContext as Application
        val promptBiometricViewModel: PromptBiometricViewModel =
            viewModel(factory = PromptBiometricViewModel.provideFactory(
                application,
                LocalSavedStateRegistryOwner.current,
            ))
        // toHttpUrl throws IllegalArgumentException when the configured base URL is not a valid
        // http or https URL, so a bad value fails the whole composition.
        val myAuthStateRepository = AuthStateRepository(
            10L,
            springViewModel.oauthTokenServiceBaseUrl.toHttpUrl(),
        )
        // This runs after promptBiometricViewModel because its factory needs that instance. The
        // factory only runs when the store has no HomeScreenViewModel yet, so later compositions
        // keep the first instance and its first repository.
        val homeScreenViewModel: HomeScreenViewModel =
            viewModel(factory = HomeScreenViewModel.provideFactory(
                application,
                springViewModel,
                promptBiometricViewModel,
                myAuthStateRepository,
                LocalSavedStateRegistryOwner.current,
            ))
        // Unlike the two view models above, this one is resolved against the injected owner, so
        // every caller that passes the same owner gets the same instance.
        val promptNotificationViewModel: PromptNotificationViewModel =
            viewModel(viewModelStoreOwner = viewModelStoreOwner)
        HomeScreen(navController,
            springViewModel,
            promptNotificationViewModel,
            homeScreenViewModel)
    }
}
