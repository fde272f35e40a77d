/*
 * Composes the Phoenix screen in the same way as PhoenixScreenDestination, with the same argument
 * parsing, repositories and PhoenixViewModel factory. The difference is that it calls
 * PhoenixScreen with true as its fourth argument. The offers-return flag in the entry's saved
 * state is read, passed to the screen and then removed.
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

class PhoenixScreenDirectDestination(
    private val springViewModel: SpringViewModel,
    private val signUpViewModel: SignUpViewModel,
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // An unfilled route placeholder counts as a missing argument
        val splitterId = backStackEntry.arguments?.getString("splitterId")?.takeIf { it != "{splitterId}" }
        val formUrl = backStackEntry.arguments?.getString("formUrl")?.takeIf { it != "{formUrl}" }
        // A blank referrer is turned into null as well, so the factory never receives
        // whitespace-only text.
        val splitterReferrer = backStackEntry.arguments?.getString("splitterReferrer")
            ?.takeIf { it != "{splitterReferrer}" }
            ?.let { value ->
                if (value.isBlank()) null else value
            }

        // The key must match the one removed at the end of invoke; false is the value while
        // nothing has stored it.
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

        // The splitter repository takes only a timeout, base URL and context, with no
        // AuthStateRepository, unlike the other two repositories.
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

        // The factory arguments are positional, so their order must match provideFactory's
        // parameter list; the factory runs only when no PhoenixViewModel exists yet for the
        // current ViewModelStoreOwner.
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

        // The positional true is the one difference from PhoenixScreenDestination, which omits
        // that parameter and so leaves it at its default.
        PhoenixScreen(navController, springViewModel, viewModel, true, backFromOffers)
        // The flag is consumed once so it does not apply to later visits
        backStackEntry.savedStateHandle.remove<Any?>("BackFromOffersArgumentKey")
    }
}
