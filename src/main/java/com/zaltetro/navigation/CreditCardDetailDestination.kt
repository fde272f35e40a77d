package com.zaltetro.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zaltetro.ui.screens.creditcard.CreditCardDetailScreen
import com.zaltetro.viewmodels.SpringViewModel
import java.util.UUID

/**
 * Destination for Credit Card Detail Screen in navigation graph.
 *
 * Extracts the `ctauid` nav argument and passes it to CreditCardDetailScreen.
 */
class CreditCardDetailDestination(
    private val navController: NavHostController,
    private val springViewModel: SpringViewModel
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The fallback UUID is not remembered. While the argument is missing, each recomposition
        // gives the screen a different random ctauid.
        val ctauid = backStackEntry.arguments?.getString("ctauid")
            ?: UUID.randomUUID().toString() // Fallback when the argument is missing

        CreditCardDetailScreen(
            navController = navController,
            springViewModel = springViewModel,
            ctauid = ctauid
        )
    }
}
