/*
 * Renders LoanRequestsScreen as a destination, giving it two nav controllers and the
 * SpringViewModel; the scope and back-stack entry are not used.
 */
package com.zaltetro.ui.bottombar

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zaltetro.ui.screens.LoanRequestsScreen
import com.zaltetro.viewmodels.SpringViewModel

class BottomBarNavGraphLoanRequestsComposable(private val navController: NavHostController, private val secondNavController: NavHostController, private val springViewModel: SpringViewModel) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The trailing positional argument compiles because the named arguments before it sit at
        // their own positions.
        LoanRequestsScreen(navController = navController, springViewModel = springViewModel, secondNavController)
    }

}
