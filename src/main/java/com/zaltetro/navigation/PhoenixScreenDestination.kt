/*
 * Composes the Phoenix screen for a back stack entry. It turns route arguments into nullable
 * inputs and builds the Phoenix, splitter and offers repositories from base URLs held by the
 * shared SpringViewModel. It passes these, with both shared view models, to a PhoenixViewModel
 * factory. A saved-state flag set when returning from offers is read before the screen is drawn
 * and removed right after it.
 */
package com.zaltetro.navigation

import android.app.Application
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zaltetro.repositories.AuthStateRepository
import com.zaltetro.repositories.OffersRepository
import com.zaltetro.repositories.PhoenixRepository
import com.zaltetro.repositories.SplitterRepository
import com.zaltetro.ui.screens.PhoenixScreen
import com.zaltetro.viewmodels.PhoenixViewModel
import com.zaltetro.viewmodels.SignUpViewModel
import com.zaltetro.viewmodels.SpringViewModel
import okhttp3.HttpUrl.Companion.toHttpUrl

class PhoenixScreenDestination(
    private val springViewModel: SpringViewModel,
    private val signUpViewModel: SignUpViewModel,
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // An unfilled route placeholder counts as a missing argument
        val splitterId = backStackEntry.arguments?.getString("splitterId")?.takeIf { it != "{splitterId}" }
        val formUrl = backStackEntry.arguments?.getString("formUrl")?.takeIf { it != "{formUrl}" }
        // Besides the placeholder check, a blank referrer such as a run of spaces also becomes
        // null, so the factory only gets null or text with content.
        val splitterReferrer = backStackEntry.arguments?.getString("splitterReferrer")
            ?.takeIf { it != "{splitterReferrer}" }
            ?.let { value ->
                if (value.isBlank()) null else value
            }

        // Collecting the flow as state makes this composable recompose when the flag is set in
        // this entry's saved state; false is used while the key is absent.
        val backFromOffers = backStackEntry.savedStateHandle.getStateFlow("BackFromOffersArgumentKey", false).collectAsState().value

        val application = navController.context.applicationContext as Application
        val phoenixRepository =
            PhoenixRepository(
                LocalContext.current,
                authStateRepository = AuthStateRepository(
                    timeout = 10,
                    baseUrl = springViewModel.oauthTokenServiceBaseUrl.toHttpUrl()
                ),
                timeout = 10,
                baseUrl = springViewModel.phoenixRepositoryBaseUrl.toHttpUrl()
            )

        val splitterRepository =
            SplitterRepository(
                timeout = 0,
                baseUrl = springViewModel.splitterRepositoryBaseUrl.toHttpUrl(),
                context = LocalContext.current
            )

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

        // The factory runs only when the current ViewModelStoreOwner holds no PhoenixViewModel
        // yet; later compositions get the same instance, so the repositories rebuilt here and any
        // changed arguments are then ignored.
        val viewModel: PhoenixViewModel = viewModel(
            factory = PhoenixViewModel.provideFactory(
                springViewModel,
                signUpViewModel,
                application,
                phoenixRepository,
                splitterRepository,
                offersRepository,
                splitterId,
                formUrl,
                splitterReferrer,
                LocalSavedStateRegistryOwner.current
            )
        )

        // The value was captured above, so the screen still gets true on this composition even
        // though the key is removed on the next line.
        PhoenixScreen(navController, springViewModel, phoenixViewModel = viewModel, comingBackFromOffers = backFromOffers)
        // The flag is consumed once so it does not apply to later visits
        backStackEntry.savedStateHandle.remove<Any?>("BackFromOffersArgumentKey")
    }
}
