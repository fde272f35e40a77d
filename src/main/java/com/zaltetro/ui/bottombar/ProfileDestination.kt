/*
 * Shows ProfileScreen backed by a ProfileViewModel that is built from the destination's captured
 * dependencies. On each composition, invoke turns the stored context into the Application and
 * builds a factory from the shared view models, both repositories and the current saved-state
 * owner. It then gets the view model from the current ViewModelStoreOwner and hands it to the
 * screen together with both nav controllers.
 */
package com.zaltetro.ui.bottombar

import android.app.Application
import android.content.Context

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.savedstate.SavedStateRegistryOwner

import com.zaltetro.repositories.AuthStateRepository
import com.zaltetro.repositories.ZalteTroWebUtilsRepository
import com.zaltetro.ui.screens.settings.ProfileScreen
import com.zaltetro.viewmodels.HomeScreenViewModel
import com.zaltetro.viewmodels.ProfileViewModel
import com.zaltetro.viewmodels.SpringViewModel

class ProfileDestination(
    private val context: Context,
    private val springViewModel: SpringViewModel,
    private val homeScreenViewModel: HomeScreenViewModel,
    private val webUtilsRepository: ZalteTroWebUtilsRepository,
    private val authStateRepository: AuthStateRepository,
    private val navController: NavHostController,
    private val rootNavController: NavHostController,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // provideFactory takes an Application, so the stored context's application context is cast
        // to one.
        val application = context.applicationContext as Application
        val savedStateRegistryOwner: SavedStateRegistryOwner = LocalSavedStateRegistryOwner.current

        val factory = ProfileViewModel.provideFactory(
            application = application,
            lvm = springViewModel,
            homeScreenViewModel = homeScreenViewModel,
            zalteTroWebUtilsRepository = webUtilsRepository,
            owner = savedStateRegistryOwner,
            authStateRepository = authStateRepository,
        )

        // error throws IllegalStateException and stops composition when nothing in the composition
        // provides a ViewModelStoreOwner.
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

        // viewModel returns the instance already kept in this owner for ProfileViewModel if one
        // exists, so the factory only runs on first creation. Extras come from the owner's default
        // creation extras when it offers them, or are empty otherwise.
        val profileViewModel: ProfileViewModel = viewModel(
            viewModelStoreOwner = viewModelStoreOwner,
            factory = factory,
            extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                viewModelStoreOwner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        )

        // navController serves navigation inside this graph, while rootNavController is passed on
        // as the screen's parent controller.
        ProfileScreen(
            navController = navController,
            parentNavController = rootNavController,
            profileViewModel = profileViewModel,
            springViewModel = springViewModel,
            homeScreenViewModel = homeScreenViewModel,
        )
    }
}
