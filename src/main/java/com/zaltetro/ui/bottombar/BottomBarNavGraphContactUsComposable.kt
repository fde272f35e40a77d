/*
 * Wraps ContactUsScreen as a destination needing only the nav controller and SpringViewModel; the
 * scope and entry go unused.
 */
package com.zaltetro.ui.bottombar

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zaltetro.ui.screens.settings.ContactUsScreen
import com.zaltetro.viewmodels.SpringViewModel

/**
 * Dependencies are fixed at construction, so every invocation renders with the same controller and
 * view model.
 */
class BottomBarNavGraphContactUsComposable(private val navController: NavHostController, private val springViewModel: SpringViewModel) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ContactUsScreen(
            navController = navController,
            springViewModel = springViewModel
        )
    }
}
