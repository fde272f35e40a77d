/*
 * Wraps HelpScreen in an object that can be called like a function. The constructor captures the
 * nav controller and the shared SpringViewModel once. The invoke operator takes an animated
 * content scope and a back stack entry, matching a Navigation Compose destination, and composes
 * the screen with those captured values.
 */
package com.zaltetro.ui.bottombar

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zaltetro.ui.screens.settings.HelpScreen
import com.zaltetro.viewmodels.SpringViewModel

/**
 * Destination content that shows HelpScreen with the given
 * navController and springViewModel.
 */
class HelpDestination(
    private val navController: NavHostController,
    private val springViewModel: SpringViewModel
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        com.zaltetro.ui.screens.settings.HelpScreen(
            navController = navController,
            springViewModel = springViewModel
        )
    }
}
