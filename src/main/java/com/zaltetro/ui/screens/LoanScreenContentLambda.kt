/*
 * Renders the loan screen by passing view model state to LoanScreenContent, turning its clicks
 * into navigation, and acting on a pending deep link. Account and loan-request clicks navigate on
 * hostController, while test forms and the loans flow use navController. Each click lambda is
 * remembered with the objects it captures as keys, so recomposition reuses it until one of them
 * changes. The deep link comes from springViewModel.deeplinkDestination and is cleared only after
 * a loans flow starts, so that flow starts once per link.
 */
package com.zaltetro.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.zaltetro.navigation.Screen
import com.zaltetro.util.Constants
import com.zaltetro.util.navigateWithArgument
import com.zaltetro.util.navigateWithMultipleArgument
import com.zaltetro.util.startLoansFlow
import com.zaltetro.viewmodels.HomeScreenViewModel
import com.zaltetro.viewmodels.SpringViewModel
import java.net.URISyntaxException
import java.net.URLEncoder
import kotlin.text.Charsets
import org.apache.hc.core5.net.URIBuilder

internal class LoanScreenContentLambda(
    private val navController: NavHostController,
    private val hostController: NavHostController,
    private val homeModel: HomeScreenViewModel,
    private val springViewModel: SpringViewModel,
) {
    @Composable
    fun invoke() {
        LoanScreenContent(
            springViewModel = springViewModel,
            parentNavController = navController,
            loanRequests = springViewModel.loanRequests,
            accounts = homeModel.accounts,
            accountClicked = remember(
                springViewModel,
                hostController,
            ) {
                { accountId: String ->
                    openAccountDetails(hostController, springViewModel, accountId)
                }
            },
            loanRequestClicked = remember(hostController) {
                { value: String ->
                    openLoanRequests(hostController, value)
                }
            },
            launchTestForm = remember(navController) {
                { formId: String ->
                    openPhoenixForm(navController, formId)
                }
            },
        )
        val deepLinkData = springViewModel.deeplinkDestination.value
        if (deepLinkData != null) {
            // With Unit as its key, the effect runs once while this branch stays composed and does
            // not restart when the link changes to another non-null value.
            LaunchedEffect(Unit) {
                val segments = try { URIBuilder(deepLinkData).pathSegments } catch (e: URISyntaxException) { return@LaunchedEffect }
                // A link that is not a valid URI or has no path segments is left in place and not
                // cleared. For "/A/B", result is "A" and the credit value below is "B"; with one
                // segment both are the same.
                val result = segments.firstOrNull() ?: return@LaunchedEffect
                // The first segment must equal an entry name exactly, with matching case, which
                // keeps valueOf below from throwing.
                val isMortgage = Constants.LOAN_FORM_TYPE_CONSTANTS
                    .entries.any { it.name == result }
                // When no entry matches, deeplinkDestination keeps its value and nothing
                // navigates.
                if (isMortgage) {
                    startLoansFlow(
                        navController,
                        loanType = Constants.LOAN_FORM_TYPE_CONSTANTS.valueOf(result),
                        deeplinkQueryParams = URIBuilder(deepLinkData).pathSegments.last(),
                    )
                    // Reset ViewModel property to prevent another flow init
                    springViewModel.deeplinkDestination.value = null
                }
            }
        }
    }

    private companion object {
        /**
         * Both arguments receive the same URL. URLEncoder turns characters such as "/" and ":"
         * into percent escapes, so they do not split the route.
         */
        fun openPhoenixForm(parentNavController: NavHostController, formId: String) {
            navigateWithMultipleArgument(
                parentNavController,
                Screen.PhoenixAuthenticatedScreen,
                // URL-encoded so the form URL can be passed as navigation arguments.
                mapOf(
                    "formUrl" to URLEncoder.encode("https://www.loanforms.example/forms/$formId", Charsets.UTF_8.toString()),
                    "splitterReferrer" to URLEncoder.encode("https://www.loanforms.example/forms/$formId", Charsets.UTF_8.toString()),
                ),
            )
        }

        fun openAccountDetails(
            childNavController: NavHostController,
            springViewModel: SpringViewModel,
            accountId: String,
        ) {
            // The click is logged before the navigation happens.
            springViewModel.logClickEvent(clickedContent = "Account")
            childNavController.navigateWithArgument(
                Screen.AccountDetailsScreen, "AccountDetailsArgumentKey",
                accountId
            )
        }
        
        /**
         * This goes to the fixed LoanRequestsScreen route with no argument attached.
         */
        fun openLoanRequests(childNavController: NavHostController, value: String) {
            childNavController.navigate(
                Screen.LoanRequestsScreen.route
            )
        }
    }
}
