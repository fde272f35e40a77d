/*
 * Draws the account details screen by passing the account and state from several view models to
 * AccountDetailsScreenContent, together with five click handlers. Each handler first logs the
 * click through springViewModel and then either opens a web URL, navigates somewhere, or opens the
 * nearby-sales customization dialog. A LaunchedEffect keyed on the account starts the property
 * location lookup. The dialog is driven by one remembered boolean state. Opening it blurs the
 * background, and dismissing it clears the flag and removes the blur.
 */
package com.zaltetro.ui.screens.accounts

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavHostController

import com.zaltetro.models.SplitterConfig
import com.zaltetro.models.googlePlaces.Location
import com.zaltetro.navigation.Screen
import com.zaltetro.repositories.dto.accounts.AccountsDto
import com.zaltetro.repositories.dto.accounts.nearbysales.NearBySalesDto
import com.zaltetro.util.launchWebUrl
import com.zaltetro.util.navigateWithArgument
import com.zaltetro.viewmodels.AccountsViewModel
import com.zaltetro.viewmodels.HomeScreenViewModel
import com.zaltetro.viewmodels.SpringViewModel

internal class AccountDetailsScreenBody(
    private val account: AccountsDto,
    private val accountsViewModel: AccountsViewModel,
    private val springViewModel: SpringViewModel,
    private val homeScreenViewModel: HomeScreenViewModel,
    private val parentNavController: NavHostController,
    private val navController: NavHostController,
) : @Composable () -> Unit {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke() {
        // The same MutableState is handed to NearBySalesCustomizationContent, so the dialog
        // content can close itself by writing to it.
        val showCustomizationDialog = remember { mutableStateOf(false) }
        Box(contentAlignment = Alignment.TopStart) {
            // Arguments are positional, so their order must match AccountDetailsScreenContent's
            // parameters. Each handler lambda is remembered and keyed on the objects it captures,
            // so the same instance is kept until one of those keys changes.
            AccountDetailsScreenContent(
                homeScreenViewModel.showShimmerForAccounts,
                accountsViewModel.shimmerForMap,
                accountsViewModel.shimmerForNearBySales,
                account,
                accountsViewModel.propertyLocation.value as Location?,
                accountsViewModel.nearBySales.value as NearBySalesDto?,
                remember(springViewModel, parentNavController) {
                    { clickedContent: String, url: String ->
                        springViewModel.logClickEvent(clickedContent = clickedContent)
                        // Web links go through the outer parentNavController, not the inner
                        // navController.
                        launchWebUrl(parentNavController, url, springViewModel)
                    }
                },
                remember(springViewModel, parentNavController) {
                    { clickedContent: String ->
                        springViewModel.logClickEvent(clickedContent = clickedContent)
                        // Navigation to the authenticated screen also uses the outer controller,
                        // with the vehicle auto purchase splitter id passed as the "splitterId"
                        // argument.
                        parentNavController.navigateWithArgument(
                            Screen.PhoenixAuthenticatedScreen,
                            "splitterId",
                            SplitterConfig.VEHICLE_AUTO_PURCHASE_INSIDE.splitterId
                        )
                    }
                },
                remember(springViewModel) {
                    { clickedContent: String ->
                        springViewModel.logClickEvent(clickedContent = clickedContent)
                        // Setting the flag recomposes this body and shows the dialog below. The
                        // blur applied next is undone only in onDismissRequest.
                        showCustomizationDialog.value = true
                        springViewModel.blurBackground()
                    }
                },
                remember(springViewModel, navController, account) {
                    { clickedContent: String ->
                        springViewModel.logClickEvent(clickedContent = clickedContent)
                        // The account is a remember key, so a different account gives a fresh
                        // lambda that does not hold the old one.
                        navController.navigateToEditAccountDetails(account)
                    }
                },
                remember(springViewModel, navController) {
                    { clickedContent: String ->
                        springViewModel.logClickEvent(clickedContent = clickedContent)
                        navController.navigate(Screen.DisputeCenterScreen.route)
                    }
                },
                accountsViewModel.nearBySalesCriteria,
            )
        }
        // The lookup runs when this enters composition and restarts, cancelling the earlier run,
        // only when the account changes, not on every recomposition.
        LaunchedEffect(account) {
            AccountLocationLookup(account, accountsViewModel).fetchLocation()
        }
        if (showCustomizationDialog.value) {
            // usePlatformDefaultWidth = false lets the customization content set its own width
            // instead of the platform dialog width.
            BasicAlertDialog(
                onDismissRequest = remember(springViewModel) {
                    {
                        // Clearing the flag and unblurring must happen together, or the background
                        // stays blurred after the dialog is gone.
                        showCustomizationDialog.value = false
                        springViewModel.unBlurBackground()
                    }
                },
                properties = DialogProperties(
                    usePlatformDefaultWidth = false
                )
            ) {
                // A new NearBySalesCustomizationContent is built on each recomposition of the
                // dialog and is invoked at once by the trailing call.
                NearBySalesCustomizationContent(
                    accountsViewModel = accountsViewModel,
                    springViewModel = springViewModel,
                    account = account,
                    showCustomizationDialog = showCustomizationDialog,
                )()
            }
        }
    }
}
