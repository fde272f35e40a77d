/*
 * Renders the account-details destination of the bottom-bar graph. invoke reads the account id
 * from the back-stack entry and builds an AccountsViewModel through its factory. It then passes
 * that model, both nav controllers and the shared view models to AccountDetailsScreen. The
 * constructor holds the dependencies, so the graph can call the instance with a scope and an
 * entry.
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
import com.zaltetro.ui.screens.accounts.AccountDetailsScreen
import com.zaltetro.viewmodels.AccountsViewModel
import com.zaltetro.viewmodels.HomeScreenViewModel
import com.zaltetro.viewmodels.SpringViewModel

class BottomBarNavGraphAccountDetailsComposable(
    private val context: Context, private val springViewModel: SpringViewModel, private val repository: LTApiRepository, private val navController: NavHostController, private val backNavController : NavHostController, private val homeViewModel: HomeScreenViewModel
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // This is null when the argument is absent; the screen then receives an empty string.
        val nuid = entry.arguments?.getString("AccountDetailsArgumentKey")
        // The factory needs an Application, so the application context is cast to one; a context
        // of another type throws ClassCastException.
        val application = context.applicationContext as Application
        val factoryAccountDetails = AccountsViewModel.provideFactory(application, springViewModel, repository, LocalSavedStateRegistryOwner.current)
        // checkNotNull throws IllegalStateException with this message when no owner is in scope.
        // Otherwise the model is scoped to that owner, so a recomposition reuses it and the
        // factory only runs on first creation.
        val viewModel: AccountsViewModel = viewModel(
            viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            },
            factory = factoryAccountDetails
        )
        AccountDetailsScreen(navController, backNavController, homeViewModel, viewModel, springViewModel, nuid ?: "")
    }
}
