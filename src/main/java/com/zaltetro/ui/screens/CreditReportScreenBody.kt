/*
 * Decides whether to draw the credit report from the home screen view model's accounts shimmer
 * flag. Once accounts have loaded, it builds two click handlers that log the clicked content and
 * then navigate. It passes them with the report data to CreditReportScreenContent and clears the
 * shared loading flag. While the accounts shimmer is still showing, it sets that flag instead.
 */
package com.zaltetro.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.zaltetro.navigation.Screen
import com.zaltetro.util.navigateWithArgument
import com.zaltetro.viewmodels.CreditReportViewModel
import com.zaltetro.viewmodels.HomeScreenViewModel
import com.zaltetro.viewmodels.SpringViewModel

@Composable
internal fun CreditReportScreenBody(
    homeScreenViewModel: HomeScreenViewModel,
    creditReportViewModel: CreditReportViewModel,
    springViewModel: SpringViewModel,
    navController: NavHostController
) {
    if (!homeScreenViewModel.showShimmerForAccounts.value) {
        // Keyed on the view model and the controller, so the lambda is rebuilt only when one of
        // them changes.
        val onDisputeCenterClicked = remember(springViewModel, navController) {
            { clickedContent: String ->
                springViewModel.logClickEvent(clickedContent = clickedContent)
                navController.navigate(Screen.DisputeCenterScreen.route)
            }
        }
        val onAccountClicked = remember(springViewModel, navController) {
            { clickedContent: String, accountId: String ->
                springViewModel.logClickEvent(clickedContent = clickedContent)
                // The account identifier travels as a navigation argument under this literal key.
                navController.navigateWithArgument(
                    Screen.AccountDetailsScreen,
                    "AccountDetailsArgumentKey",
                    accountId
                )
            }
        }
        CreditReportScreenContent(
            creditReportViewModel.showShimmerForPublicRecords,
            creditReportViewModel.showShimmerForPersonalInformation,
            homeScreenViewModel.accounts,
            creditReportViewModel.publicRecords,
            creditReportViewModel.personalInformation,
            onDisputeCenterClicked,
            onAccountClicked
        )
        // The shared loading flag is cleared on every composition that shows the content, and set
        // again whenever the accounts shimmer is on.
        springViewModel.isLoading.value = false
    } else {
        springViewModel.isLoading.value = true
    }
}
