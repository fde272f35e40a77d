/*
 * Builds the accounts screen body as a full-size box around AccountsScreenContent. It reads the
 * shimmer flag and the account list from HomeScreenViewModel and passes them in with three
 * callbacks. Each callback first logs a click event through SpringViewModel and then acts. Opening
 * an account navigates to its details with the identifier as an argument. A state change refreshes
 * the home view model. The details click returns to the home base of the nav graph.
 */
package com.zaltetro.ui.screens.accounts

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.zaltetro.navigation.Screen
import com.zaltetro.util.navigateWithArgument
import com.zaltetro.util.returnToHomeBase
import com.zaltetro.viewmodels.HomeScreenViewModel
import com.zaltetro.viewmodels.SpringViewModel

internal class AccountScreenBody(
    private val navController: NavHostController,
    private val homeScreenViewModel: HomeScreenViewModel,
    private val springViewModel: SpringViewModel
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            val showShimmerForAccounts = homeScreenViewModel.showShimmerForAccounts
            val accounts = homeScreenViewModel.accounts
            // Each callback is remembered against exactly the objects it captures, so
            // recomposition reuses the same lambda until a view model or the controller changes.
            val onAccountClick = remember(springViewModel, navController) {
                { accountId: String ->
                    openAccountDetailsAction(
                        springViewModel,
                        navController,
                        accountId
                    )
                }
            }
            val onStateChange = remember(springViewModel, homeScreenViewModel) {
                { elementText: String ->
                    refreshAccountsAction(springViewModel, homeScreenViewModel, elementText)
                }
            }
            val onDetailsClick = remember(springViewModel, navController) {
                { elementText: String ->
                    returnHomeAction(
                        springViewModel,
                        navController,
                        elementText
                    )
                }
            }

            AccountsScreenContent(
                showShimmerForAccounts,
                accounts,
                onAccountClick,
                onStateChange,
                onDetailsClick
            )
        }
    }

    companion object {

        private fun openAccountDetailsAction(
            springViewModel: SpringViewModel,
            navController: NavHostController,
            uniqueAccountIdentifier: String
        ) {
            // Unlike the other two actions, this logs the fixed label "Account" rather than text
            // from the content. The identifier is then passed to Screen.AccountDetailsScreen under
            // the string key "AccountDetailsArgumentKey".
            springViewModel.logClickEvent(clickedContent = "Account")

            // Navigate to the account details screen
            navigateWithArgument(
                navController,
                Screen.AccountDetailsScreen,
                "AccountDetailsArgumentKey",
                uniqueAccountIdentifier
            )
        }

        /**
         * The element text supplied by the content is logged unchanged before the refresh is
         * requested, so the event is recorded even if refreshing fails.
         */
        private fun refreshAccountsAction(
            springViewModel: SpringViewModel,
            homeScreenViewModel: HomeScreenViewModel,
            elementText: String
        ) {
            springViewModel.logClickEvent(clickedContent = elementText)

            homeScreenViewModel.refresh()
        }

        private fun returnHomeAction(
            springViewModel: SpringViewModel,
            navController: NavHostController,
            elementText: String
        ) {
            // Logging comes first, then returnToHomeBase navigates on the same controller that
            // opened account details.
            springViewModel.logClickEvent(clickedContent = elementText)

            returnToHomeBase(navController)
        }

    }

}
