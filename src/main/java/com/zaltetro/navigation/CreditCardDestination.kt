package com.zaltetro.navigation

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
import com.zaltetro.viewmodels.SpringViewModel
import okhttp3.HttpUrl.Companion.toHttpUrl

class CreditCardDestination(
    private val navController: NavHostController,
    private val springViewModel: SpringViewModel
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // A new AuthStateRepository is built on every recomposition, but viewModel() calls the
        // factory only when no CreditCardViewModel exists for this owner. toHttpUrl() throws on a
        // malformed base URL, failing composition.
        val creditCardViewModel: CreditCardViewModel = viewModel(
            factory = CreditCardViewModel.provideFactory(
                context = navController.context.applicationContext as Application,
                lvm = springViewModel,
                homeScreenViewModel = null,
                authStateRepository = AuthStateRepository(10, baseUrl = springViewModel.oauthTokenServiceBaseUrl.toHttpUrl()),
                owner = LocalSavedStateRegistryOwner.current
            )
        )

        // With no child controller, the screen navigates to the card details with this controller.
        CreditCardScreen(
            parentNavController = navController,
            springViewModel = springViewModel,
            creditCardViewModel = creditCardViewModel
        )
    }
}
