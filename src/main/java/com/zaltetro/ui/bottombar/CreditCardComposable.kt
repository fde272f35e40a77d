/*
 * Builds the credit card destination. On composition it gets a CreditCardViewModel through that
 * view model's factory, using the application, the shared spring and home view models and the auth
 * repository. It then hands that view model and both navigation controllers to CreditCardScreen.
 */
package com.zaltetro.ui.bottombar

import android.annotation.SuppressLint
import android.app.Application
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zaltetro.repositories.AuthStateRepository
import com.zaltetro.ui.screens.creditcard.CreditCardScreen
import com.zaltetro.viewmodels.CreditCardViewModel
import com.zaltetro.viewmodels.HomeScreenViewModel
import com.zaltetro.viewmodels.SpringViewModel

internal class CreditCardComposable (
    private val navController: NavHostController,
    private val springViewModel: SpringViewModel,
    private val homeViewModel: HomeScreenViewModel,
    private val repository: AuthStateRepository,
    private val rootNavController: NavHostController
) {
    @SuppressLint("ComposableNaming")
    @Composable
    operator fun invoke (scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val mContext = navController.context.applicationContext as Application
        // viewModel() stores the instance in the current ViewModelStoreOwner, which inside a
        // NavHost is the back stack entry. The factory therefore runs only on the first
        // composition, fed the application context cast to Application and a fixed true flag, and
        // recompositions reuse the stored instance.
        val mViewModel = viewModel<CreditCardViewModel>(
            factory = CreditCardViewModel.provideFactory(
                mContext,
                springViewModel,
                homeViewModel,
                repository,
                true,
                LocalSavedStateRegistryOwner.current
            )
        )

        CreditCardScreen(rootNavController, navController, springViewModel, mViewModel, homeViewModel)
    }
}
