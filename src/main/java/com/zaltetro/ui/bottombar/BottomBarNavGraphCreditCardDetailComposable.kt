/*
 * Shows the credit card detail screen for the card id carried in the entry's ctauid argument.
 */
package com.zaltetro.ui.bottombar

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zaltetro.ui.screens.creditcard.CreditCardDetailScreen
import com.zaltetro.viewmodels.SpringViewModel
import java.util.UUID

class BottomBarNavGraphCreditCardDetailComposable(private val navController: NavHostController, private val springViewModel: SpringViewModel) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Falls back to a fresh random id when no card id was passed
        val ctauid = entry.arguments?.getString("ctauid") ?: UUID.randomUUID().toString()
        // The screen gets a non-null id in every case. A generated id is not remembered, so it
        // changes on each recomposition.
        CreditCardDetailScreen(navController, springViewModel, ctauid)
    }
}
