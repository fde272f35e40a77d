/*
 * Adapts the account screen to the content-lambda shape of a Navigation Compose destination,
 * holding two navigation controllers and two view models and forwarding them to AccountScreen each
 * time it composes.
 */
package com.zaltetro.ui.bottombar

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zaltetro.ui.screens.accounts.AccountScreen
import com.zaltetro.viewmodels.HomeScreenViewModel
import com.zaltetro.viewmodels.SpringViewModel

internal class AccountComposable (
    private val navController: NavHostController,
    private val rootNavController: NavHostController,
    private val homeViewModel: HomeScreenViewModel,
    private val springViewModel: SpringViewModel
) {
    /**
     * Lint expects a composable that returns Unit to be named in PascalCase, but this one has to
     * be called invoke.
     */
    @SuppressLint("ComposableNaming")
    @Composable
    operator fun invoke (scope: AnimatedContentScope, entry: NavBackStackEntry) {
        AccountScreen (navController, rootNavController, homeViewModel, springViewModel)
    }
}
