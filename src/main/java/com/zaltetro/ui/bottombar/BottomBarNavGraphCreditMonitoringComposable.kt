/*
 * Renders CreditMonitoringAlertsScreen as a bottom-bar destination, passing the nav controller and
 * both view models stored at construction.
 */
package com.zaltetro.ui.bottombar

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zaltetro.ui.screens.CreditMonitoringAlertsScreen
import com.zaltetro.viewmodels.HomeScreenViewModel
import com.zaltetro.viewmodels.SpringViewModel

class BottomBarNavGraphCreditMonitoringComposable(private val navController: NavHostController, private val homeViewModel: HomeScreenViewModel, private val springViewModel: SpringViewModel) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // These arguments are positional, so they must follow the screen's order: controller, home
        // view model, then SpringViewModel.
        CreditMonitoringAlertsScreen(navController, homeViewModel, springViewModel)
    }
}
