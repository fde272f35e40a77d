/*
 * Builds the screen body by reading the alerts from HomeScreenViewModel and passing them, with
 * three remembered callbacks, to CreditMonitoringAlertsScreenContent. Each callback forwards to a
 * companion function. Two of them log the clicked content through SpringViewModel and then
 * navigate to the dispute center route. The third acknowledges an alert.
 */
package com.zaltetro.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.zaltetro.navigation.Screen
import com.zaltetro.viewmodels.HomeScreenViewModel
import com.zaltetro.viewmodels.SpringViewModel

/**
 * Body of CreditMonitoringAlertsScreen: passes the alerts and the click handlers to the content.
 */
class CreditMonitoringAlertsScreenLambda(
    private val homeScreenViewModel: HomeScreenViewModel,
    private val springViewModel: SpringViewModel,
    private val navController: NavHostController
) {
    
    @Composable
    operator fun invoke() {
        val creditMonitoringAlerts = homeScreenViewModel.creditMonitoringAlerts
        // remember keyed on springViewModel and navController keeps the same lambda instance
        // across recompositions until one of those keys changes, so the content is not handed a
        // new callback on every pass.
        val currentOnGoToDisputeCenterClick = remember(springViewModel, navController) {
            { it: String ->
                onGoToDisputeCenterClick(navController, springViewModel, it)
            }
        }
        val currentOnAlertAcknowledged = remember(homeScreenViewModel) {
            { it: String? ->
                onAlertAcknowledged(homeScreenViewModel, it)
            }
        }
        val currentOnDisputeCenterLinkClicked = remember(springViewModel, navController) {
            { it: String ->
                onDisputeCenterLinkClicked(navController, springViewModel, it)
            }
        }

        CreditMonitoringAlertsScreenContent(
            creditMonitoringAlerts,
            currentOnGoToDisputeCenterClick,
            currentOnAlertAcknowledged,
            currentOnDisputeCenterLinkClicked
        )
    }
    
    companion object {
        private fun onGoToDisputeCenterClick(
            navController: NavHostController,
            springViewModel: SpringViewModel,
            it: String
        ) {
            springViewModel.logClickEvent(clickedContent = it)
            navController.navigate(Screen.DisputeCenterScreen.route)
        }

        private fun onAlertAcknowledged(homeScreenViewModel: HomeScreenViewModel, it: String?) {
            // A null id becomes an empty string through orEmpty, so acknowledgeAlert is still
            // called rather than skipped.
            homeScreenViewModel.acknowledgeAlert(it.orEmpty())
        }

        /**
         * Does the same steps as onGoToDisputeCenterClick, so both click paths log the clicked
         * content first and then open the same route.
         */
        private fun onDisputeCenterLinkClicked(
            navController: NavHostController,
            springViewModel: SpringViewModel,
            it: String
        ) {
            springViewModel.logClickEvent(clickedContent = it)
            navController.navigate(Screen.DisputeCenterScreen.route)
        }
    }
}
