/*
 * Builds the settings destination. It creates or reuses a PromptBiometricViewModel from the
 * application and the current saved-state owner, then passes it with the navigation controller and
 * the shared SpringViewModel to SettingsScreen.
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
import com.zaltetro.ui.screens.settings.SettingsScreen
import com.zaltetro.viewmodels.PromptBiometricViewModel
import com.zaltetro.viewmodels.SpringViewModel

internal class SettingsComposable (
    private val navController: NavHostController,
    private val springViewModel: SpringViewModel
) {
    @SuppressLint("ComposableNaming")
    @Composable
    operator fun invoke (scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val mContext = navController.context.applicationContext as Application
        // The factory runs only when the current ViewModelStoreOwner (the back stack entry inside
        // a NavHost) has no instance yet; recompositions get the stored one.
        val mViewModel = viewModel<PromptBiometricViewModel>(
            factory = PromptBiometricViewModel.provideFactory(
                mContext,
                LocalSavedStateRegistryOwner.current
            )
        )
        SettingsScreen (navController, mViewModel, springViewModel)
    }
}
