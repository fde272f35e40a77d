/*
 * Shows a web view screen for the URL passed as a navigation argument, handing the
 * NavHostController on so the screen can navigate away.
 */
package com.zaltetro.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zaltetro.ui.screens.WebViewScreen

class WebViewDestination(private val navController: NavHostController) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // A missing argument gives an empty URL.
        val webViewUrl = backStackEntry.arguments?.getString("WebViewUrlArgumentKey") ?: ""
        WebViewScreen(navController, url = webViewUrl)
    }
}
