/*
 * Renders the edit-account destination. invoke reads the account id from the entry and builds an
 * EditAccountViewModel through a factory given that id, the repository and both shared view
 * models. It then hands the model to EditAccountDetailsScreen. The nav controller, repository and
 * view models come from the constructor, so each invocation uses the same instances.
 */
package com.zaltetro.ui.bottombar

import android.app.Application
import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zaltetro.repositories.LTApiRepository
import com.zaltetro.ui.screens.EditAccountDetailsScreen
import com.zaltetro.viewmodels.EditAccountViewModel
import com.zaltetro.viewmodels.HomeScreenViewModel
import com.zaltetro.viewmodels.SpringViewModel

class BottomBarNavGraphEditAccountDetailsComposable(
    private val context: Context, private val navController: NavHostController, private val repository: LTApiRepository, private val homeViewModel: HomeScreenViewModel, private val springViewModel: SpringViewModel
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // This may be null; it goes to the factory unchanged but to the screen as an empty string.
        val nuid = entry.arguments?.getString("AccountDetailsArgumentKey")
        // The cast throws ClassCastException if the application context is not an Application.
        val application = context.applicationContext as Application
        // The id is handed to the factory as well as to the screen. The factory is used only when
        // the store owner holds no EditAccountViewModel yet.
        val factoryAccountDetails = EditAccountViewModel.provideFactory(application, springViewModel, homeViewModel, nuid, repository, LocalSavedStateRegistryOwner.current)
        // Throws IllegalStateException with this message when no ViewModelStoreOwner is in scope.
        val viewModel: EditAccountViewModel = viewModel(
            viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            },
            factory = factoryAccountDetails
        )
        EditAccountDetailsScreen(navController, homeViewModel, viewModel, springViewModel, nuid ?: "")
    }
}
