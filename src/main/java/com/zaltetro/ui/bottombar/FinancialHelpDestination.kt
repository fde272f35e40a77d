/*
 * Wraps FinancialHelpScreen in an object that can be called like a function. The constructor
 * captures the nav controller and the shared SpringViewModel once. The invoke operator takes an
 * animated content scope and a back stack entry, matching a Navigation Compose destination, and
 * renders the screen with the captured values.
 */
package com.zaltetro.ui.bottombar

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zaltetro.ui.screens.settings.FinancialHelpScreen
import com.zaltetro.viewmodels.SpringViewModel

/**
 * Destination content that shows FinancialHelpScreen with the given
 * navController and springViewModel.
 */
class FinancialHelpDestination(
    private val navController: NavHostController,
    private val springViewModel: SpringViewModel
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        FinancialHelpScreen(
            navController = navController,
            springViewModel = springViewModel,
        )
    }
}
