/*
 * Builds the login screen for one navigation entry. It creates an AuthStateRepository from the
 * SpringViewModel's token service URL and gets login and biometric-prompt view models through
 * their factories. It also reads an optional route argument that turns off the automatic biometric
 * prompt. All of these, plus the caller's SignUpViewModel, are passed to LoginScreen.
 */
package com.zaltetro.navigation

import android.app.Application
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zaltetro.repositories.AuthStateRepository
import com.zaltetro.ui.screens.LoginScreen
import com.zaltetro.viewmodels.LoginViewModel
import com.zaltetro.viewmodels.PromptBiometricViewModel
import com.zaltetro.viewmodels.SignUpViewModel
import com.zaltetro.viewmodels.SpringViewModel
import okhttp3.HttpUrl.Companion.toHttpUrl

internal class LoginDestination(
    private val springViewModel: SpringViewModel,
    private val signUpViewModel: SignUpViewModel,
    private val navController: NavHostController,
) {
    @Composable
    fun AnimatedContentScope.invoke(
        backStackEntry: NavBackStackEntry,
    ) {
        val application: Application = navController.context.applicationContext as Application
        // A new repository is built on each composition, but the login factory only uses it when
        // the current store has no LoginViewModel yet. toHttpUrl throws if the base URL is
        // invalid.
        val myAuthStateRepository = AuthStateRepository(
            10L,
            springViewModel.oauthTokenServiceBaseUrl.toHttpUrl(),
        )
        val loginViewModel: LoginViewModel = viewModel(factory = LoginViewModel.provideFactory(
            application,
            springViewModel,
            myAuthStateRepository,
            LocalSavedStateRegistryOwner.current,
        ))
        val promptBiometricViewModel: PromptBiometricViewModel =
            viewModel(factory = PromptBiometricViewModel.provideFactory(
                application,
                LocalSavedStateRegistryOwner.current,
            ))
        // Only the exact string "yes" sets the flag. Null arguments, a missing key, or a value
        // such as "true" all leave it false.
        var suppressAutoBiometricPrompt: Boolean = false
        if (backStackEntry.arguments?.getString("suppressAutoBiometricPrompt") == "yes") {
            suppressAutoBiometricPrompt = true
        }
        LoginScreen(
            navController,
            springViewModel,
            loginViewModel,
            signUpViewModel,
            promptBiometricViewModel,
            suppressAutoBiometricPrompt,
        )
    }
}
