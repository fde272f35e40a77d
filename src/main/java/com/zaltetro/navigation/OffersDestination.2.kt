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

internal class OffersDestination(
    private val navController: NavHostController,
    private val springViewModel: SpringViewModel,
) {
    @Composable
    fun AnimatedContentScope.invoke(
        backStackEntry: NavBackStackEntry,
    ) {
        // Missing arguments reach the factory as empty strings rather than null, so the view model
        // must treat "" as absent.
        val formUUID = backStackEntry.arguments?.getString("formUUID")
        val verticalIntent = backStackEntry.arguments?.getString("vertical")
        val fORCOfferURLfromAPI = backStackEntry.arguments?.getString("offerUrl")
        val application: Application = navController.context.applicationContext as Application
        // Rebuilt on every recomposition; viewModel() only calls the factory when no
        // OffersViewModel exists yet, so later repository instances go unused.
        val offersRepository = OffersRepository(
            LocalContext.current,
            AuthStateRepository(
                10L,
                springViewModel.oauthTokenServiceBaseUrl.toHttpUrl(),
            ),
            10L,
            "https://offers.api.example".toHttpUrl(),
        )
        val offersViewModel: OffersViewModel = viewModel(factory = OffersViewModel.provideFactory(
            application,
            springViewModel,
            offersRepository,
            formUUID ?: "",
            verticalIntent ?: "",
            fORCOfferURLfromAPI ?: "",
            LocalSavedStateRegistryOwner.current,
        ))
        OffersScreen(
            navController,
            offersViewModel,
        )
    }
}
