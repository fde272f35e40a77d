/*
 * Wraps LegalScreen as a nav-graph destination with the stored nav controller and SpringViewModel;
 * the scope and entry are not read.
 */
package com.zaltetro.ui.bottombar

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zaltetro.ui.screens.settings.LegalScreen
import com.zaltetro.viewmodels.SpringViewModel

/**
 * Dependencies are fixed at construction and reused by every invocation.
 */
class BottomBarNavGraphLegalComposable(private val navController: NavHostController, private val springViewModel: SpringViewModel) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        LegalScreen(navController = navController, springViewModel = springViewModel)
    }
}
