/*
 * Each function builds a new destination object from the controller and view model every time its
 * body runs, then calls it at once with the receiver scope and the entry that currentNavEntry
 * returns.
 */
package com.zaltetro.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.zaltetro.navigation.CreditCardDestination
import com.zaltetro.navigation.CreditCardDetailDestination
import com.zaltetro.viewmodels.SpringViewModel

// NavGraph's credit-card destinations: each shows its destination class for the entry being composed.

@Composable
fun AnimatedContentScope.runCreditCardUnAuthenticated(navController: NavHostController, springViewModel: SpringViewModel) {
    CreditCardDestination(navController, springViewModel)(this, currentNavEntry())
}

@Composable
fun AnimatedContentScope.runCreditCardDetailsUIScreen(navController: NavHostController, springViewModel: SpringViewModel) {
    // The detail destination takes the same two arguments, in the same order, as
    // CreditCardDestination.
    CreditCardDetailDestination(navController, springViewModel)(this, currentNavEntry())
}
