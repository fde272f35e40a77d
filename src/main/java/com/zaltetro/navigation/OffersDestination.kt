/*
 * Composes the offers screen for one back stack entry. It reads three string arguments and builds
 * an offers repository whose token handling goes through an AuthStateRepository at the base URL
 * held by the shared SpringViewModel. It then obtains an OffersViewModel through its factory and
 * hands that view model and the NavHostController to OffersScreen.
 */
package com.zaltetro.navigation

import android.app.Application
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zaltetro.repositories.AuthStateRepository
import com.zaltetro.repositories.OffersRepository
import com.zaltetro.ui.screens.OffersScreen
import com.zaltetro.viewmodels.OffersViewModel
import com.zaltetro.viewmodels.SpringViewModel
import okhttp3.HttpUrl.Companion.toHttpUrl

class OffersDestination(private val navController: NavHostController, private val springViewModel: SpringViewModel) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // A missing argument or bundle becomes an empty string, so the factory always receives
        // non-null values for all three arguments.
        val formUUID = backStackEntry.arguments?.getString("formUUID") ?: ""
        val vertical = backStackEntry.arguments?.getString("vertical") ?: ""
        val offerUrl = backStackEntry.arguments?.getString("offerUrl") ?: ""
        val application = navController.context.applicationContext as Application
        val offersRepository =
            OffersRepository(
                context = LocalContext.current,
                authStateRepository = AuthStateRepository(
                    timeout = 10,
                    baseUrl = springViewModel.oauthTokenServiceBaseUrl.toHttpUrl()
                ),
                timeout = 10,
                baseUrl = "https://offers-api.example".toHttpUrl()
            )

        // viewModel() returns the instance already held by the current ViewModelStoreOwner, so the
        // factory and the repository built above only take effect when that instance is first
        // created.
        val viewModel: OffersViewModel = viewModel(
            factory = OffersViewModel.provideFactory(
                application,
                springViewModel,
                offersRepository,
                formUUID,
                vertical,
                offerUrl,
                LocalSavedStateRegistryOwner.current
            )
        )

        OffersScreen(navController = navController, offersViewModel = viewModel)
    }
}
