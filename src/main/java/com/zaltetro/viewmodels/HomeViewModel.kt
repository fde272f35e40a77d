/*
 * Stores the Spring view model and a service URL. In runHomeScreen, it builds the biometric,
 * home-screen and notification view models before handing them to HomeScreen. runHomeScreen reads
 * the springViewModel passed to it, not the property. provideFactory lets the view model provider
 * build this class from the same two values.
 */
package com.zaltetro.viewmodels

import android.app.Application
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.savedstate.SavedStateRegistryOwner
import com.zaltetro.repositories.AuthStateRepository
import com.zaltetro.ui.screens.HomeScreen
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Holds NavGraph's home destination: builds the view models the home screen needs and shows it.
 */
class HomeViewModel(
    val springViewModel: SpringViewModel,
    val appVersionCheckServiceBaseUrl: String
) : ViewModel() {

    @Composable
    fun runHomeScreen(
        navController: NavHostController,
        homeUIState: HomeUIState,
        springViewModel: SpringViewModel
    ) {
        val application = navController.context.applicationContext as Application
        // Created first because the home-screen factory below takes it as an argument.
        val promptBiometricViewModel: PromptBiometricViewModel =
            viewModel(factory = PromptBiometricViewModel.provideFactory(
                application,
                LocalSavedStateRegistryOwner.current,
            ))
        // viewModel() returns the stored instance after the first composition. The factory
        // arguments, including the new AuthStateRepository, are built on every recomposition but
        // used only once per owner.
        val homeScreenViewModel: HomeScreenViewModel =
            viewModel(factory = HomeScreenViewModel.provideFactory(
                application,
                springViewModel,
                promptBiometricViewModel,
                AuthStateRepository(10L, springViewModel.oauthTokenServiceBaseUrl.toHttpUrl()),
                LocalSavedStateRegistryOwner.current,
            ))
        // No factory is given, so the default one builds it.
        val promptNotificationViewModel: PromptNotificationViewModel = viewModel()
        HomeScreen(
            navController,
            springViewModel,
            promptNotificationViewModel,
            homeScreenViewModel
        )
    }

    companion object {
        fun provideFactory(
            springViewModel: SpringViewModel,
            baseUrl: String,
            owner: SavedStateRegistryOwner,
            defaultArgs: Bundle? = null
        ): AbstractSavedStateViewModelFactory =
            object : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
                // key, modelClass and handle are ignored, and each create returns a new
                // HomeViewModel.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(
                    key: String,
                    modelClass: Class<T>,
                    handle: SavedStateHandle
                ): T = HomeViewModel(springViewModel, baseUrl) as T
            }
    }
}
