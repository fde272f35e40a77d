/*
 * Adapts the email preferences screen to a Navigation Compose destination, forwarding the held
 * navigation controller and shared SpringViewModel on each composition; the animation scope and
 * back stack entry it receives are not passed on.
 */
package com.zaltetro.ui.bottombar

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zaltetro.ui.screens.settings.EmailPreferencesScreen
import com.zaltetro.viewmodels.SpringViewModel

internal class EmailPreferencesComposable (
    private val navController: NavHostController,
    private val springViewModel: SpringViewModel
) {
    @SuppressLint("ComposableNaming")
    @Composable
    operator fun invoke (scope: AnimatedContentScope, entry: NavBackStackEntry) {
        EmailPreferencesScreen(navController, springViewModel)
    }
}
