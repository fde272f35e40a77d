/*
 * Shows the snapshot screen. Unlike the other destinations, it looks up the SpringViewModel from
 * the injected store owner at composition time instead of taking it in the constructor.
 */
package com.zaltetro.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zaltetro.ui.screens.SnapshotScreen
import com.zaltetro.viewmodels.SpringViewModel

internal class SnapshotDestination(
    private val navController: NavHostController,
    private val viewModelStoreOwner: ViewModelStoreOwner,
) {
    @Composable
    fun AnimatedContentScope.invoke(
        backStackEntry: NavBackStackEntry,
    ) {
        // Because this uses the injected owner and not the entry's own store, it returns the
        // instance that owner already holds, and creates one without a custom factory only if none
        // exists.
        val springViewModel: SpringViewModel = viewModel(viewModelStoreOwner = viewModelStoreOwner)
        SnapshotScreen(navController = navController, springViewModel)
    }
}
