/*
 * Shows the credit factor summary once the home view model has finished loading credit factors,
 * and until then only mirrors the loading state into the shared SpringViewModel. After loading,
 * each composition reads lists from HomeScreenViewModel, keeps only user alerts whose productType
 * is "CREDIT_SIMULATOR", and takes the score from the first weekly history entry. Navigation and
 * analytics callbacks wrap companion functions and are memoized with remember, so they are rebuilt
 * only when the controller, view model or context they capture changes. All of this is handed to
 * CreditFactorSummaryScreenContent.
 */
package com.zaltetro.ui.screens

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.zaltetro.navigation.Screen
import com.zaltetro.util.launchSplitterUrl
import com.zaltetro.util.navigateWithArgument
import com.zaltetro.viewmodels.HomeScreenViewModel
import com.zaltetro.viewmodels.SpringViewModel

class CreditFactorSummaryScreenLambda3(
    private val model: HomeScreenViewModel,
    private val springViewModel: SpringViewModel,
    private val title: String,
    private val subtitle: String,
    private val showCard: Boolean,
    private val navController: NavHostController,
    private val context: Context,
) {
    @Composable
    operator fun invoke() {
        // While the credit factor shimmer is active, no content is composed and only the loading
        // flag is set to true.
        if (model.showShimmerForCreditFactors.value) {
            springViewModel.isLoading.value = true
        } else {
            springViewModel.isLoading.value = false
            // toList hands the content composable plain List values rather than the view model's
            // own collections.
            val creditFactors = model.creditFactors.toList()
            val accounts = model.accounts.toList()
            val showShimmerForUserAlerts = model.showShimmerForUserAlerts
            val showShimmerForAccounts = model.showShimmerForAccounts
            val userAlerts = model.userAlerts.filter{ it.productType == "CREDIT_SIMULATOR" }.toList()
            val creditScoreHistory = model.creditScoreHistory.value
            // The score falls back to 0 when the history is null, weekly is null or empty, or the
            // first entry has no score. For example, weekly entries scored 712 then 700 give 712,
            // because only the first entry is read.
            val creditScore = creditScoreHistory?.weekly?.firstOrNull()?.score ?: 0
            // Navigation and logging callbacks
            val onNavigateToDisputeCenter: (String) -> Unit = remember(springViewModel, navController) {
                { eventCode: String -> navigateToDisputeCenter(navController, springViewModel, eventCode) }
            }
            val onNavigateToAccountDetails: (String) -> Unit = remember(navController) {
                { accountId: String -> navigateToAccountDetails(navController, accountId) }
            }
            val onOpenSplitterUrl: () -> Unit = remember(navController, springViewModel) {
                { openSplitterUrl(navController, springViewModel) }
            }
            // This is the same logging that navigateToDisputeCenter does, but without navigating,
            // for clicks that stay on this screen.
            val onLogClickEvent: (String) -> Unit = remember(springViewModel) {
                { eventCode: String -> logClickEvent(springViewModel, eventCode) }
            }
            val onLogViewEvent: (String) -> Unit = remember(springViewModel, context) {
                { eventCode: String -> logViewEvent(springViewModel, context, eventCode) }
            }
            CreditFactorSummaryScreenContent(
                creditFactors,
                title,
                subtitle,
                accounts,
                showShimmerForUserAlerts,
                showShimmerForAccounts,
                userAlerts,
                creditScore,
                showCard,
                onNavigateToDisputeCenter,
                onNavigateToAccountDetails,
                onOpenSplitterUrl,
                onLogClickEvent,
                onLogViewEvent
            )
        }
    }

    companion object {
        /**
         * The fixed key "creditinquiries-mobileapp" is passed through to launchSplitterUrl
         * together with the controller and view model.
         */
        fun openSplitterUrl(navController: NavHostController, springViewModel: SpringViewModel){
            launchSplitterUrl(navController, "creditinquiries-mobileapp", springViewModel)
        }

        fun navigateToAccountDetails(navController: NavHostController, accountId: String){
            navController.navigateWithArgument(Screen.AccountDetailsScreen, "AccountDetailsArgumentKey", accountId)
        }

        /**
         * The click is logged before navigate is called, so the event is recorded as the user
         * leaves this screen.
         */
        fun navigateToDisputeCenter(navController: NavHostController, springViewModel: SpringViewModel, eventCode: String){
            springViewModel.logClickEvent(clickedContent = eventCode)
            navController.navigate(Screen.DisputeCenterScreen.route)
        }

        fun logClickEvent(springViewModel: SpringViewModel, eventCode: String){
            springViewModel.logClickEvent(clickedContent = eventCode)
        }

        fun logViewEvent(springViewModel: SpringViewModel, context: Context, eventCode: String){
            // An empty event code is ignored, so "" neither logs a view event nor registers for
            // in-app messages.
            if (eventCode.isNotEmpty()) {
                springViewModel.logViewEvent(eventName = eventCode)
                springViewModel.registerForInAppMessagesToBlueShift(context, eventCode)
            }
        }
    }
}
