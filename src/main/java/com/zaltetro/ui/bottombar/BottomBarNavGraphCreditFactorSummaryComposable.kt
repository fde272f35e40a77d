/*
 * Opens the credit factor summary for the key in the entry's arguments. A key ending in _simulator
 * switches on simulator mode, and the key is then passed without that text alongside the flag.
 */
package com.zaltetro.ui.bottombar

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zaltetro.ui.screens.CreditFactorSummaryScreen
import com.zaltetro.viewmodels.HomeScreenViewModel
import com.zaltetro.viewmodels.SpringViewModel

class BottomBarNavGraphCreditFactorSummaryComposable(private val navController: NavHostController, private val homeViewModel: HomeScreenViewModel, private val springViewModel: SpringViewModel) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // This is a var because the simulator branch rewrites it. A missing argument leaves it
        // null, so the flag is false and null goes on to the screen.
        var key = entry.arguments?.getString("CreditFactorArgumentKey")

        // A "_simulator" suffix marks the simulator variant; strip it to get the plain factor key
        val isSimulatorScreen = key?.endsWith("_simulator") == true
        if (isSimulatorScreen) {
            // replace removes every occurrence, not only the trailing one: "score_simulator"
            // becomes "score".
            key = key?.replace("_simulator", "")?.replace("_simulator", "")
        }
        CreditFactorSummaryScreen(navController, springViewModel, homeViewModel, key, isSimulatorScreen)
    }
}
