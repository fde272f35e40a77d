package com.zaltetro.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.tooling.preview.Preview
import com.zaltetro.repositories.dto.recommendation.RecommendationDto
import com.zaltetro.repositories.dto.scoreHistory.CreditScoreHistoryDto
import com.zaltetro.repositories.dto.scoreHistory.ScoreHistory
import com.zaltetro.ui.components.FlipCardState
import java.util.Date
import kotlin.collections.listOf

// Adds the dashboard sections to the lazy column, in display order.
private fun LazyListScope.buildDashboardItems(
    quip: MutableState<String>,
    showShimmerForQuips: MutableState<Boolean>,
    isCreditScoreAnimated: Boolean,
    showShimmerForCreditScoreHistory: MutableState<Boolean>,
    creditScoreHistory: MutableState<CreditScoreHistoryDto>,
    creditScoreCalculation: (String) -> Unit,
    hasCreditScoreAnimationEnded: MutableState<Boolean>,
    isCreditScoreVisible: Boolean,
    creditScoreAnimationEndedListener: () -> Unit,
    historyGraphClicked: (String) -> Unit,
    lastUpdateCreditScoreDate: MutableState<Date>,
    showGraph: Boolean,
    showShimmerForRecommendations: MutableState<Boolean>,
    listState: LazyListState,
    recommendationsList: SnapshotStateList<RecommendationDto>,
    recommendationButtonClicked: (RecommendationDto) -> Unit,
    logRecommendationViewEvent: (RecommendationDto) -> Unit,
    logRecommendationClickEvent: (RecommendationDto, Boolean) -> Unit,
    logRecommendationDismissEvent: (RecommendationDto, Boolean) -> Unit,
    showShimmerForLoanRequests: MutableState<Boolean>,
    filteredLoanRequests: List<LoanRequest>,
    loanRequestsClicked: () -> Unit,
    featuredOpportunity: MutableState<RecommendationDto?>,
    isFeaturedOpportunityEnabled: Boolean,
    featuredOpportunityState: MutableState<FlipCardState>,
    featuredOpportunityRotated: (RecommendationDto, FlipCardState, Boolean) -> Unit,
    showShimmerForCreditFactors: MutableState<Boolean>,
    creditFactors: SnapshotStateList<CreditFactorDto>,
    showCreditFactorsTooltip: (String) -> Unit,
    seeCreditFactorDetailsClicked: (String, String) -> Unit,
    navigateCreditReportScreen: (String) -> Unit,
    logToggleEvent: (String) -> Unit,
    showShimmerForCreditAlerts: MutableState<Boolean>,
    creditMonitoringAlerts: SnapshotStateList<CreditMonitoringAlertDto>,
    seeAllAlertsClicked: (String) -> Unit,
    showShimmerForSuggestedCards: MutableState<Boolean>,
    suggestedCards: SnapshotStateList<CreditCardItem>,
    visibleSuggestedCardsSet: MutableSet<String>,
    suggestedCardLearnMoreClicked: (String, String?) -> Unit,
    shopCreditCardsClicked: (String) -> Unit,
    advertiserDisclosureClicked: (String) -> Unit,
    aprTooltipClicked: (String) -> Unit,
    ratingsTooltipClicked: (String) -> Unit,
    ratesAndFeesClicked: (String, String?) -> Unit,
    ltPayDisclaimer: (String) -> Unit,
    logSuggestedCardViewEvent: (String) -> Unit,
    logSuggestedCardClickEvent: (String, String) -> Unit
) {
    // This item and the credit factors item have no key, so their identity rests on their position
    // in the list. Inserting a section before either one shifts that position and can reset its
    // remembered state.
    item {
        DashboardQuipSection(
            quip = quip,
            showShimmerForQuips = showShimmerForQuips
        )
    }

    // Keyed items keep their remembered state and scroll anchor by key rather than by position, so
    // a section appearing or disappearing above does not hand its state to a neighbour. Keys must
    // stay unique within this list, because a LazyColumn rejects duplicate keys at runtime.
    item(key = "creditScore") {
        CreditScoreSection(
            isCreditScoreAnimated = isCreditScoreAnimated,
            showShimmerForCreditScoreHistory = showShimmerForCreditScoreHistory,
            creditScoreHistory = creditScoreHistory,
            creditScoreCalculation = creditScoreCalculation,
            hasCreditScoreAnimationEnded = hasCreditScoreAnimationEnded,
            isCreditScoreVisible = isCreditScoreVisible,
            creditScoreAnimationEndedListener = creditScoreAnimationEndedListener,
            historyGraphClicked = historyGraphClicked,
            lastUpdateCreditScoreDate = lastUpdateCreditScoreDate
        )
    }

    // This section reads the same creditScoreHistory and showShimmerForCreditScoreHistory holders
    // as the score item above. Replacing either holder's value updates both sections in the same
    // recomposition.
    item(key = "graph") {
        CreditScoreGraphSection(
            isCreditScoreAnimated = isCreditScoreAnimated,
            showShimmerForCreditScoreHistory = showShimmerForCreditScoreHistory,
            creditScoreHistory = creditScoreHistory,
            showGraph = showGraph,
            historyGraphClicked = historyGraphClicked
        )
    }

    // This section shares showShimmerForRecommendations, logRecommendationViewEvent,
    // logRecommendationDismissEvent and recommendationButtonClicked with the best offers item
    // below. Toggling that one shimmer flag switches the placeholders for both sections together.
    item(key = "recommendations") {
        RecommendationsSection(
            isCreditScoreAnimated = isCreditScoreAnimated,
            showShimmerForRecommendations = showShimmerForRecommendations,
            hasCreditScoreAnimationEnded = hasCreditScoreAnimationEnded,
            listState = listState,
            recommendationsList = recommendationsList,
            recommendationButtonClicked = recommendationButtonClicked,
            logRecommendationViewEvent = logRecommendationViewEvent,
            logRecommendationClickEvent = logRecommendationClickEvent,
            logRecommendationDismissEvent = logRecommendationDismissEvent
        )
    }

    item(key = "loanRequests") {
        LoanRequestsSection(
            isCreditScoreAnimated = isCreditScoreAnimated,
            showShimmerForLoanRequests = showShimmerForLoanRequests,
            filteredLoanRequests = filteredLoanRequests,
            loanRequestsClicked = loanRequestsClicked
        )
    }

    // This item is added even when isFeaturedOpportunityEnabled is false, and the flag is passed
    // down to the section. Whether anything is drawn is decided inside BestOffersSection, not
    // here.
    item(key = "bestoffers") {
        BestOffersSection(
            featuredOpportunity = featuredOpportunity,
            isFeaturedOpportunityEnabled = isFeaturedOpportunityEnabled,
            isCreditScoreAnimated = isCreditScoreAnimated,
            showShimmerForRecommendations = showShimmerForRecommendations,
            featuredOpportunityState = featuredOpportunityState,
            listState = listState,
            featuredOpportunityRotated = featuredOpportunityRotated,
            logRecommendationDismissEvent = logRecommendationDismissEvent,
            logRecommendationViewEvent = logRecommendationViewEvent,
            recommendationButtonClicked = recommendationButtonClicked
        )
    }

    // The factors section takes lastUpdateCreditScoreDate and creditScoreHistory from the score
    // item as well. Those values must be in place before this item is composed.
    item {
        CreditFactorsSection(
            showShimmerForCreditFactors = showShimmerForCreditFactors,
            creditFactors = creditFactors,
            creditScoreHistory = creditScoreHistory,
            showCreditFactorsTooltip = showCreditFactorsTooltip,
            seeCreditFactorDetailsClicked = seeCreditFactorDetailsClicked,
            navigateCreditReportScreen = navigateCreditReportScreen,
            logToggleEvent = logToggleEvent,
            lastUpdateCreditScoreDate = lastUpdateCreditScoreDate
        )
    }

    item(key = "alerts") {
        CreditAlertsSection(
            showShimmerForCreditAlerts = showShimmerForCreditAlerts,
            creditMonitoringAlerts = creditMonitoringAlerts,
            seeAllAlertsClicked = seeAllAlertsClicked
        )
    }

    // The listState handed to this section and to the recommendations and best offers sections is
    // the scroll state of the column these items live in, one shared instance. The
    // visibleSuggestedCardsSet is a plain MutableSet, so changing it does not trigger
    // recomposition the way the snapshot lists do.
    item(key = "cards") {
        SuggestedCardsSection(
            listState = listState,
            showShimmerForSuggestedCards = showShimmerForSuggestedCards,
            suggestedCards = suggestedCards,
            visibleSuggestedCardsSet = visibleSuggestedCardsSet,
            suggestedCardLearnMoreClicked = suggestedCardLearnMoreClicked,
            shopCreditCardsClicked = shopCreditCardsClicked,
            advertiserDisclosureClicked = advertiserDisclosureClicked,
            aprTooltipClicked = aprTooltipClicked,
            ratingsTooltipClicked = ratingsTooltipClicked,
            ratesAndFeesClicked = ratesAndFeesClicked,
            ltPayDisclaimer = ltPayDisclaimer,
            logSuggestedCardViewEvent = logSuggestedCardViewEvent,
            logSuggestedCardClickEvent = logSuggestedCardClickEvent
        )
    }
}

/**
 * Each state holder is wrapped in remember so a recomposition of the preview keeps the same holder
 * instead of building a fresh one on every pass.
 */
@Preview(showBackground = true)
@Composable
fun DashboardScreenPreview() {
    // Every shimmer flag is false here, so the preview draws the real section content instead of
    // loading placeholders. isCreditScoreAnimated is false and hasCreditScoreAnimationEnded is
    // true, so the score starts in its finished state with no animation to wait for. The empty
    // snapshot lists show how each section looks with no data.
    DashboardScreenContent(
        showShimmerForQuips = remember { mutableStateOf(false) },
        showShimmerForCreditScoreHistory = remember { mutableStateOf(false) },
        showShimmerForRecommendations = remember { mutableStateOf(false) },
        showShimmerForLoanRequests = remember { mutableStateOf(false) },
        showShimmerForCreditFactors = remember { mutableStateOf(false) },
        showShimmerForCreditAlerts = remember { mutableStateOf(false) },
        showShimmerForSuggestedCards = remember { mutableStateOf(false) },
        creditFactors = remember { mutableStateListOf() },
        creditScoreHistory = remember { mutableStateOf(CreditScoreHistoryDto(
            listOf(ScoreHistory(score = 740)),
            listOf(ScoreHistory(score = 780))))},
        quip = remember { mutableStateOf("jordan") },
        featuredOpportunity = remember { mutableStateOf(RecommendationDto()) },
        recommendationsList = remember { mutableStateListOf() },
        filteredLoanRequests = remember { mutableStateListOf() },
        creditMonitoringAlerts = remember { mutableStateListOf() },
        suggestedCards = remember { mutableStateListOf() },
        listState = rememberLazyListState(),
        isCreditScoreAnimated = false,
        isCreditScoreVisible = true,
        showGraph = true,
        hasCreditScoreAnimationEnded = remember { mutableStateOf(true) },
        loanRequestsClicked = {},
        shopCreditCardsClicked = {},
        advertiserDisclosureClicked = {},
        aprTooltipClicked = {},
        ratingsTooltipClicked = {},
        historyGraphClicked = {},
        creditScoreCalculation = {},
        creditScoreAnimationEndedListener = {},
        featuredOpportunityRotated = { _, _, _ -> },
        recommendationButtonClicked = {},
        showCreditFactorsTooltip = { _ -> },
        seeCreditFactorDetailsClicked = { _, _ -> },
        logRecommendationViewEvent = {},
        logRecommendationClickEvent = { _, _ -> },
        logRecommendationDismissEvent = { _, _ -> },
        suggestedCardLearnMoreClicked = { _, _ -> },
        seeAllAlertsClicked = {},
        logToggleEvent = {},
        navigateCreditReportScreen = {},
        logSuggestedCardViewEvent = {},
        logSuggestedCardClickEvent = { _, _ -> },
        ratesAndFeesClicked = { _, _ -> },
        ltPayDisclaimer = { _ -> }
    )
}
