/*
 * Both functions build OffersDestination the same way and call it at once with the receiver scope
 * and the current entry. The object is created anew each time the body runs.
 */
package com.zaltetro.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.zaltetro.navigation.OffersDestination
import com.zaltetro.viewmodels.SpringViewModel

// NavGraph's offers destinations: each shows its destination class for the entry being composed.

@Composable
fun AnimatedContentScope.runOffersScreen(navController: NavHostController, springViewModel: SpringViewModel) {
    OffersDestination(navController, springViewModel)(this, currentNavEntry())
}

@Composable
fun AnimatedContentScope.runAuthenticatedOffersScreen(navController: NavHostController, springViewModel: SpringViewModel) {
    // The call is identical to the one in runOffersScreen, and this function adds no behavior of
    // its own.
    OffersDestination(navController, springViewModel)(this, currentNavEntry())
}
