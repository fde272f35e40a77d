/*
 * Reads a URL from the destination's arguments and shows it with WebViewScreen, using the single
 * navigation controller it holds.
 */
package com.zaltetro.ui.bottombar

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zaltetro.ui.screens.WebViewScreen

internal class WebViewComposable (private val navController: NavHostController) {
    @SuppressLint("ComposableNaming")
    @Composable
    operator fun invoke (scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Falls back to an empty string when the argument or the arguments bundle is absent.
        val url = entry.arguments?.getString("WebViewUrlArgumentKey") ?: ""
        WebViewScreen (navController, url)
    }
}
