/*
 * Builds the home dashboard screen from two view models: it shows either the prompt to enable
 * biometrics or the pull-to-refresh dashboard content, then starts effects for the in-app review
 * and deeplink scrolling. `invoke()` reads values from the view models and from the caller's state
 * holders and passes them to `DashboardScreenContent`, together with callbacks that all forward to
 * private companion functions. Most of those functions first log a click through
 * `springViewModel`. They then push a screen on the child controller, open a web address through
 * the parent controller, show a tooltip, or send tracking data to `homeViewModel`. The three
 * `MutableState` values belong to the caller, and only `showHistoryGraphState` is written here, by
 * a callback.
 */
package com.zaltetro.ui.screens

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.PopUpToBuilder

import com.google.common.base.Charsets
import com.zaltetro.R
import com.zaltetro.navigation.Screen
import com.zaltetro.repositories.dto.recommendation.RecommendationDto
import com.zaltetro.repositories.dto.creditcard.SuggestedCardDto
import com.zaltetro.ui.bottombar.BottomHomeNavItem
import com.zaltetro.util.advertisingDisclosureUrl
import com.zaltetro.util.launchWebUrl
import com.zaltetro.util.navigateWithArgument
import com.zaltetro.viewmodels.HomeScreenViewModel
import com.zaltetro.viewmodels.PromptBiometricViewModel
import com.zaltetro.viewmodels.SpringViewModel

import java.net.URLEncoder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds every dependency the dashboard needs, so the companion functions can stay stateless. The
 * caller creates the `MutableState` holders and both nav controllers. Because of that, the
 * caller's lifetime decides how long the expanded, banner and history-graph flags last.
 */
class DashboardScreenComposable internal constructor(
    private val homeViewModel: HomeScreenViewModel,
    private val springViewModel: SpringViewModel,
    private val context: Context,
    private val promptBiometricViewModel: PromptBiometricViewModel,
    private val pullRefreshState: PullRefreshState,
    private val coroutineScope: CoroutineScope,
    private val lazyListState: LazyListState,
    private val childNavController: NavHostController,
    private val parentNavController: NavHostController,
    private val showHistoryGraphState: MutableState<Boolean>,
    private val alertBannerVisibleState: MutableState<Boolean>,
    private val summaryExpandedState: MutableState<Boolean>,
) {

    /**
     * As an `operator fun invoke`, an instance can be called like a composable function. The
     * biometrics branch replaces the whole dashboard. The effects at the end run after either
     * branch.
     */
    @Composable
    operator fun invoke() {
        if (homeViewModel.showBiometrics.value) { // Check if biometrics value is true
            // `LaunchedEffect(Unit)` runs once each time this branch enters composition. If
            // `showBiometrics` goes false and then true again, the effect starts again.
            LaunchedEffect(Unit) { BiometricEnableEffect(springViewModel, context)() }
            PromptEnableBiometric(
                promptBiometricViewModel,
                springViewModel,
                homeViewModel
            )
        } else {
            // The `Box` layers the dashboard and the banner in one area. `pullRefresh` feeds drag
            // gestures into `pullRefreshState`, whose `progress` also drives the banner's
            // visibility below.
            Box(
                modifier = Modifier
                    .animateContentSize()
                    .pullRefresh(pullRefreshState),
                contentAlignment = Alignment.TopStart,
            ) {
                // These values are read on every recomposition of this `Box` and passed down
                // without change.
                val shimmerForQuips = homeViewModel.showShimmerForQuips
                val shimmerForCSH = homeViewModel.showShimmerForCreditScoreHistory
                val shimmerForRecommendations = homeViewModel.showShimmerForRecommendations
                val shimmerForCF = homeViewModel.showShimmerForCreditFactors
                val shimmerForCreditAlerts = homeViewModel.showShimmerForCreditAlerts
                val shimmerForSuggestedCards = homeViewModel.showShimmerForSuggestedCards
                val shimmerForLoans = springViewModel.showShimmerForLoanRequests
                val creditFactorsSummaries = homeViewModel.creditFactors
                val creditScoreHistory = homeViewModel.creditScoreHistory
                val quipDto = homeViewModel.quip
                val featureOpportunity = homeViewModel.featuredOpportunity
                val recommendations = homeViewModel.recommendationsList
                val creditMonitoringAlerts = homeViewModel.creditMonitoringAlerts
                val suggestedCards = homeViewModel.suggestedCards
                val loanRequests = springViewModel.loanRequests
                // The `by` delegation reads `.value` here, so this scope recomposes when the
                // caller's state changes. For example, `toggleHistoryGraphBody` flipping
                // `showHistoryGraphState` redraws the content with the new `isHistoryGraphShown`.
                val summaryExpanded by summaryExpandedState
                val showHistoryGraph by showHistoryGraphState
                // This is a function call rather than a stored value, so it runs again on every
                // recomposition of this scope.
                val shouldShowBestUserOffersPanel = homeViewModel.showBestOffersPanel()
                val hasCreditScoreAnimationEnded = homeViewModel.hasCreditScoreAnimationEnded

                // Each lambda captures constructor fields and passes them, together with the UI's
                // arguments, to a companion function. In those functions, a parameter named `it`
                // is the clicked-content label that gets logged.
                DashboardScreenContent(
                    showShimmerForQuips = shimmerForQuips,
                    showShimmerForCreditScoreHistory = shimmerForCSH,
                    showShimmerForRecommendations = shimmerForRecommendations,
                    showShimmerForCreditFactors = shimmerForCF,
                    showShimmerForCreditAlerts = shimmerForCreditAlerts,
                    showShimmerForSuggestedCards = shimmerForSuggestedCards,
                    showShimmerForLoanRequests = shimmerForLoans,
                    creditFactors = creditFactorsSummaries,
                    creditScoreHistory = creditScoreHistory,
                    quip = quipDto,
                    featuredOpportunity = featureOpportunity,
                    recommendationsList = recommendations,
                    creditMonitoringAlerts = creditMonitoringAlerts,
                    suggestedCards = suggestedCards,
                    loanRequests = loanRequests,
                    listState = lazyListState,
                    summaryExpanded = summaryExpanded,
                    isHistoryGraphShown = showHistoryGraph,
                    shouldShowBestUserOfferPanel = shouldShowBestUserOffersPanel,
                    hasCreditScoreAnimationEnded = hasCreditScoreAnimationEnded,
                    ratingsTooltipClicked = { showRatingsInfoTooltipBody(springViewModel, context, it) },
                    navigateCreditReportScreen = { navigateToCreditReportBody(springViewModel, childNavController, it) },
                    logSuggestedCardViewEvent = { onSuggestedCardViewedBody(homeViewModel, it) },
                    loanRequestsClicked = { navigateToLoanRequestsBody(springViewModel, childNavController) },
                    aprTooltipClicked = { showCreditCardAprTooltipBody(springViewModel, context, it) },
                    seeAllAlertsClicked = { navigateToCreditMonitoringAlertsBody(springViewModel, childNavController, it) },
                    seeCreditFactorDetailsClicked = { creditFactorTitle, clickEventContent ->
                        onCreditFactorClickBody(springViewModel, childNavController, creditFactorTitle, clickEventContent)
                    },
                    shopCreditCardsClicked = { navigateToCreditCardBody(springViewModel, childNavController, it) },
                    ltPayDisclaimer = { showHowWeGetPaidTooltipBody(springViewModel, context, it) },
                    showCreditFactorsTooltip = { onCreditFactorBreakdownClickBody(springViewModel, homeViewModel, it) },
                    creditScoreCalculation = { showCreditScoreTooltipBody(springViewModel, it) },
                    logRecommendationViewEvent = { onRecommendationViewedBody(homeViewModel, it) },
                    logSuggestedCardClickEvent = { logEvent, suggestedCardDto -> onSuggestedCardClickBody(homeViewModel, logEvent, suggestedCardDto) },
                    historyGraphClicked = { toggleHistoryGraphBody(springViewModel, showHistoryGraphState, it) },
                    advertiserDisclosureClicked = { openAdvertisingDisclosureBody(springViewModel, parentNavController, it) },
                    logRecommendationDismissEvent = { isPositiveAction, recommendation -> onRecommendationDismissedBody(homeViewModel, isPositiveAction, recommendation) },
                    suggestedCardLearnMoreClicked = { clickEventContent, url ->
                        openWebUrlBody(springViewModel, parentNavController, clickEventContent, url)
                    },
                    ratesAndFeesClicked = { clickEventContent, url ->
                        openUrlOrPdfBody(springViewModel, childNavController, parentNavController, clickEventContent, url)
                    },
                    recommendationButtonClicked = { recommendation -> onRecommendationClickBody(homeViewModel, coroutineScope, springViewModel, childNavController, recommendation) },
                    logRecommendationClickEvent = { eventContent, recommendationDto -> onRecommendationContentClickBody(homeViewModel, eventContent, recommendationDto) },
                    creditScoreAnimationEndedListener = { onCreditScoreAnimationEndedBody(homeViewModel) },
                    logToggleEvent = { logInteractionButtonClickBody(springViewModel, it) },
                    featuredOpportunityRotated = { clickedContent, recommendation, responseType ->
                        onRecommendationResponseBody(homeViewModel, clickedContent, recommendation, responseType)
                    },
                )
                // The banner shows while the alert flag is set, or once a pull passes a quarter of
                // its threshold. For example, a `progress` of 0.3 shows it even when
                // `alertBannerVisibleState` is false, and 0.2 does not. It enters by expanding and
                // leaves by shrinking vertically.
                AnimatedVisibility(
                    visible = alertBannerVisibleState.value || pullRefreshState.progress > 0.25f,
                    modifier = Modifier.align(alignment = Alignment.TopCenter),
                    enter = expandVertically(),
                    exit = shrinkVertically(),
                ) {
                }
            }
        }
        // This sits outside the biometrics branch. It runs once per entry of this composable into
        // composition, whichever branch is shown.
        LaunchedEffect(Unit) { InAppReviewEffect(homeViewModel, context)() }
        // The value is read during composition, so a new destination recomposes this scope.
        // Because it is the effect key, a change cancels the running effect and starts a new one.
        val deeplinkDestination = springViewModel.deeplinkDestination.value
        LaunchedEffect(key1 = deeplinkDestination) {
            // A change to null also restarts the effect, but the effect then does nothing.
            // Scrolling happens only for a non-null destination.
            if (deeplinkDestination != null) DeeplinkScrollEffect(lazyListState, springViewModel)()
        }
    }

    /**
     * These helpers hold no state and get every dependency as a parameter. Most of them log the
     * click before acting, so the event is recorded even if navigation throws.
     */
    companion object {
        /**
         * Switches to the credit card tab in the usual bottom-navigation way. It pops back to the
         * child graph's root while saving the popped state, then restores any saved state of the
         * card tab. Without this, repeated taps would stack copies of the tab.
         */
        private fun navigateToCreditCardBody(springViewModel: SpringViewModel, childNavController: NavHostController, it: String) {
            springViewModel.logClickEvent(clickedContent = it)
            childNavController.navigate(BottomHomeNavItem.CreditCard.route) {
                // The function reference is used as the `PopUpToBuilder` block, so the only
                // setting applied is `saveState`.
                popUpTo(childNavController.graph.id, popUpToBuilder = ::configurePopUpToSaveStateBody)
                restoreState = true
            }
        }

        /**
         * This is a plain push with no `popUpTo`, so back returns to the dashboard.
         */
        private fun navigateToCreditReportBody(springViewModel: SpringViewModel, navController: NavHostController, it: String) {
            springViewModel.logClickEvent(clickedContent = it)
            navController.navigate(route = Screen.CreditReportScreen.route)
        }

        /**
         * `saveState = true` keeps the state of the popped destinations, so a later `restoreState
         * = true` can bring it back.
         */
        private fun configurePopUpToSaveStateBody(popUpToBuilder: PopUpToBuilder) {
            popUpToBuilder.saveState = true
        }

        /**
         * Unlike the in-tab screens, the address is opened through the parent controller.
         */
        private fun openWebUrlBody(
            springViewModel: SpringViewModel,
            parentNavController: NavHostController,
            clickEventContent: String,
            url: String,
        ) {
            springViewModel.logClickEvent(clickedContent = clickEventContent)
            launchWebUrl(parentNavController, url = url, springViewModel)
        }

        /**
         * The three string-resource tooltips share one pattern. Each logs the click, loads its
         * text through `context`, and shows a dialog without a close button.
         */
        private fun showRatingsInfoTooltipBody(springViewModel: SpringViewModel, context: Context, it: String) {
            springViewModel.logClickEvent(clickedContent = it)
            val message = context.getString(R.string.text_about_our_ratings_info)
            springViewModel.showTooltipDialog(subTitleText = message, hasCloseButton = false)
        }

        /**
         * Two strings arrive here. `clickedContent` is only logged, while `creditFactorClicked`
         * travels as the navigation argument. The destination must read it under the same key,
         * `"CreditFactorArgumentKey"`.
         */
        private fun onCreditFactorClickBody(
            springViewModel: SpringViewModel,
            childNavController: NavHostController,
            creditFactorClicked: String,
            clickedContent: String,
        ) {
            springViewModel.logClickEvent(clickedContent = clickedContent)
            childNavController.navigateWithArgument(
                Screen.CreditFactorSummaryScreen,
                argName = "CreditFactorArgumentKey", argValue = creditFactorClicked,
            )
        }

        /**
         * Reports that a card was seen, using the fixed interaction type `"view"`.
         */
        private fun onSuggestedCardViewedBody(homeViewModel: HomeScreenViewModel, suggestedCard: SuggestedCardDto) {
            homeViewModel.trackSuggestedCards(suggestedCard, interactionType = "view")
        }

        private fun showHowWeGetPaidTooltipBody(springViewModel: SpringViewModel, context: Context, it: String) {
            springViewModel.logClickEvent(clickedContent = it)
            val message = context.getString(R.string.text_credit_card_how_does_lt_get_paid)
            springViewModel.showTooltipDialog(subTitleText = message, hasCloseButton = false)
        }

        /**
         * The UI callback passes no label, so a fixed `"RecentLoanRequest"` is logged.
         */
        private fun navigateToLoanRequestsBody(springViewModel: SpringViewModel, childNavController: NavHostController) {
            springViewModel.logClickEvent(clickedContent = "RecentLoanRequest")
            childNavController.navigate(route = Screen.LoanRequestsScreen.route)
        }

        /**
         * Nothing in this file sets the flag back to false. Once the animation reports its end,
         * the flag stays true for as long as `homeViewModel` keeps it.
         */
        private fun onCreditScoreAnimationEndedBody(homeViewModel: HomeScreenViewModel) {
            homeViewModel.hasCreditScoreAnimationEnded.value = true
        }

        private fun showCreditCardAprTooltipBody(springViewModel: SpringViewModel, context: Context, it: String) {
            springViewModel.logClickEvent(clickedContent = it)
            val message = context.getString(R.string.text_credit_card_apr_information)
            springViewModel.showTooltipDialog(subTitleText = message, hasCloseButton = false)
        }

        /**
         * Unlike the other tooltips, the dialog here is opened by `homeViewModel`, not
         * `springViewModel`.
         */
        private fun onCreditFactorBreakdownClickBody(springViewModel: SpringViewModel, homeViewModel: HomeScreenViewModel, it: String) {
            springViewModel.logClickEvent(clickedContent = it)
            homeViewModel.showCreditFactorBreakdownTooltip()
        }

        private fun onRecommendationViewedBody(homeViewModel: HomeScreenViewModel, recommendation: RecommendationDto) {
            homeViewModel.trackAlerts(recommendation.trackingInfo, "view")
        }

        /**
         * This is the only `logClickEvent` call here with an explicit `eventName`. The other calls
         * leave it to the method's default.
         */
        private fun logInteractionButtonClickBody(springViewModel: SpringViewModel, it: String) {
            springViewModel.logClickEvent(eventName = "InteractionButton", clickedContent = it)
        }

        /**
         * A commitment-category recommendation causes no navigation; it is only tracked with
         * `"commit"` and `"dismiss"`. Any other recommendation starts its deeplink effect and is
         * tracked as `"click"`.
         */
        private fun onRecommendationClickBody(
            homeViewModel: HomeScreenViewModel,
            coroutineScope: CoroutineScope,
            springViewModel: SpringViewModel,
            childNavController: NavHostController,
            recommendation: RecommendationDto,
        ) {
            if (recommendation.isCommitmentCategory) {
                homeViewModel.trackAlerts(recommendation.trackingInfo, "commit", "dismiss")
            } else {
                // `launch` returns at once, so the tracking call below does not wait for
                // navigation. Cancelling the caller's scope also cancels this navigation.
                coroutineScope.launch { RecommendationDeeplinkEffect(recommendation, springViewModel, childNavController)() }
                homeViewModel.trackAlerts(recommendation.trackingInfo, interactionType = "click")
            }
        }

        /**
         * Logs the click, then flips the caller's flag. For example, false becomes true, and
         * `invoke` recomposes with the graph shown.
         */
        private fun toggleHistoryGraphBody(springViewModel: SpringViewModel, showHistoryGraphState: MutableState<Boolean>, it: String) {
            springViewModel.logClickEvent(clickedContent = it)
            showHistoryGraphState.value = !showHistoryGraphState.value
        }

        /**
         * The interaction type is whatever label the UI supplies, passed through unchanged.
         */
        private fun onRecommendationContentClickBody(
            homeViewModel: HomeScreenViewModel,
            clickedContent: String,
            recommendation: RecommendationDto,
        ) {
            homeViewModel.trackAlerts(recommendation.trackingInfo, interactionType = clickedContent)
        }

        /**
         * `isPositiveAction` is nullable and is passed as `responseType` without change, including
         * null.
         */
        private fun onRecommendationDismissedBody(homeViewModel: HomeScreenViewModel, isPositiveAction: String?, recommendation: RecommendationDto) {
            homeViewModel.trackAlerts(
                recommendation.trackingInfo,
                interactionType = "dismiss",
                responseType = isPositiveAction,
            )
        }

        /**
         * Always opens the shared `advertisingDisclosureUrl`, whatever was clicked. The label is
         * used only for logging.
         */
        private fun openAdvertisingDisclosureBody(springViewModel: SpringViewModel, parentNavController: NavHostController, it: String) {
            springViewModel.logClickEvent(clickedContent = it)
            launchWebUrl(parentNavController, advertisingDisclosureUrl, springViewModel)
        }

        private fun navigateToCreditMonitoringAlertsBody(springViewModel: SpringViewModel, childNavController: NavHostController, it: String) {
            springViewModel.logClickEvent(clickedContent = it)
            childNavController.navigate(Screen.CreditMonitoringAlertsScreen.route)
        }

        /**
         * The UI's click label becomes the interaction type for the suggested-card tracking.
         */
        private fun onSuggestedCardClickBody(
            homeViewModel: HomeScreenViewModel,
            clickEventContent: String,
            suggestedCard: SuggestedCardDto,
        ) {
            homeViewModel.trackSuggestedCards(
                suggestedCard,
                interactionType = clickEventContent,
            )
        }

        /**
         * Unlike the other tooltips, its text is inline rather than loaded from resources. It adds
         * a title and a `"Got it"` button, keeps the close button, and sets `eventName` to
         * `"homebase_clicked"`.
         */
        private fun showCreditScoreTooltipBody(
            springViewModel: SpringViewModel,
            it: String,
        ) {
            springViewModel.logClickEvent(clickedContent = it)
            springViewModel.showTooltipDialog(
                titleText = "How your credit score is calculated",
                subTitleText = "Your score uses VantageScore\u00ae \u2013 a popular credit score model developed by the major credit bureaus: Equifax, Experian and TransUnion.\n\nVantageScore\u00ae determines your score based on factors like payment history and credit usage. Review your score in Acme Credit to see how you\u2019re doing and what\u2019s impacting your score.\n\nIf you check your score in multiple places, don\u2019t worry if it varies. Different credit score models use different calculations, but they should all give you a general understanding of your credit health.",
                buttonText = "Got it",
                hasCloseButton = true,
                eventName = "homebase_clicked",
            )
        }

        /**
         * The PDF check is a case-sensitive substring test anywhere in the address. A path ending
         * in `terms.pdf?v=2` opens the in-app viewer, while one ending in `terms.PDF` goes to
         * `launchWebUrl`.
         */
        private fun openUrlOrPdfBody(
            springViewModel: SpringViewModel,
            childNavController: NavHostController,
            parentNavController: NavHostController,
            clickEventContent: String,
            url: String,
        ) {
            springViewModel.logClickEvent(clickedContent = clickEventContent)
            val isPdf = url.contains(".pdf")
            if (isPdf) {
                // Handle PDF URLs internally
                childNavController.navigateWithArgument(
                    Screen.PdfViewerScreen,
                    "PDFUrlArgumentKey",
                    URLEncoder.encode(url, Charsets.UTF_8.toString()),
                )
            } else {
                // Handle non-PDF URLs
                launchWebUrl(parentNavController, url = url, springViewModel)
            }
        }

        /**
         * When the featured opportunity rotates, the UI's label and the nullable response type are
         * forwarded to `trackAlerts` without change.
         */
        private fun onRecommendationResponseBody(
            homeViewModel: HomeScreenViewModel,
            clickedContent: String,
            recommendation: RecommendationDto,
            responseType: String?,
        ) {
            homeViewModel.trackAlerts(
                recommendation.trackingInfo,
                interactionType = clickedContent,
                responseType = responseType,
            )
        }
    }

}
