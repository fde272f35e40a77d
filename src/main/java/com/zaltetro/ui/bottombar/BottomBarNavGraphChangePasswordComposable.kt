/*
 * Wraps ChangePasswordScreen as a nav-graph destination with the stored nav controller and shared
 * view models; the scope and entry are accepted to fit the destination signature but are not read.
 */
package com.zaltetro.ui.bottombar

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zaltetro.ui.screens.settings.ChangePasswordScreen
import com.zaltetro.viewmodels.HomeScreenViewModel
import com.zaltetro.viewmodels.SpringViewModel

class BottomBarNavGraphChangePasswordComposable(private val navController: NavHostController, private val homeViewModel: HomeScreenViewModel, private val springViewModel: SpringViewModel) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Named arguments keep this call independent of the screen's parameter order.
        ChangePasswordScreen(
            navController = navController,
            springViewModel = springViewModel,
            homeScreenViewModel = homeViewModel
        )
    }
}
