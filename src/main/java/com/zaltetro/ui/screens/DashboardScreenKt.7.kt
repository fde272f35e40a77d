package com.zaltetro.ui.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.zaltetro.models.creditFactor.CreditFactor
import com.zaltetro.repositories.dto.creditcard.SuggestedCardDto
import com.zaltetro.repositories.dto.creditmonitoring.CreditMonitoringAlertDto
import com.zaltetro.repositories.dto.loanrequest.LoanRequestDto
import com.zaltetro.repositories.dto.recommendation.RecommendationDto
import com.zaltetro.repositories.dto.recommendation.RecommendationResponseDto
import com.zaltetro.repositories.dto.scoreHistory.CreditScoreHistoryDto
import com.zaltetro.util.toDate
import com.zaltetro.util.toDateOrNull
import java.time.LocalDate
import java.util.Date

/**
 * Builds the dashboard list. It derives the score report date and the recent loan requests, then
 * passes everything on to the list-scope overload of the same name.
 */
@Composable
fun DashboardScreenContent(
    showShimmerForQuips: MutableState<Boolean>,
    showShimmerForCreditScoreHistory: MutableState<Boolean>,
    showShimmerForRecommendations: MutableState<Boolean>,
    showShimmerForCreditFactors: MutableState<Boolean>,
    showShimmerForCreditAlerts: MutableState<Boolean>,
    showShimmerForSuggestedCards: MutableState<Boolean>,
    showShimmerForLoanRequests: MutableState<Boolean>,
    creditFactors: SnapshotStateList<CreditFactor>,
    creditScoreHistory: MutableState<CreditScoreHistoryDto?>,
    quip: MutableState<String>,
    featuredOpportunity: MutableState<RecommendationDto?>,
    recommendationsList: SnapshotStateList<RecommendationResponseDto>,
    creditMonitoringAlerts: SnapshotStateList<CreditMonitoringAlertDto>,
    suggestedCards: SnapshotStateList<SuggestedCardDto>,
    loanRequests: SnapshotStateList<LoanRequestDto>,
    listState: LazyListState,
    isCreditScoreVisible: Boolean,
    isRecommendationsVisible: Boolean,
    isFeaturedOppsVisible: Boolean,
    hasCreditScoreAnimationEnded: MutableState<Boolean>,
    seeAllAlertsClicked: (navFrom: String) -> Unit,
    showCreditFactorsTooltip: (String) -> Unit,
    seeCreditFactorDetailsClicked: (navFrom: String, creditFactorKey: String) -> Unit,
    creditScoreCalculation: (String) -> Unit,
    suggestedCardLearnMoreClicked: (navFrom: String, cardName: String) -> Unit,
    shopCreditCardsClicked: (String) -> Unit,
    advertiserDisclosureClicked: (String) -> Unit,
    ratingsTooltipClicked: (String) -> Unit,
    ratesAndFeesClicked: (navFrom: String, endpoint: String) -> Unit,
    aprTooltipClicked: (navFrom: String) -> Unit,
    ltPayDisclaimer: (String) -> Unit,
    recommendationButtonClicked: (RecommendationDto) -> Unit,
    historyGraphClicked: (String) -> Unit,
    logRecommendationViewEvent: (RecommendationDto) -> Unit,
    logRecommendationClickEvent: (navFrom: String, recommendation: RecommendationDto?) -> Unit,
    logRecommendationDismissEvent: (navFrom: String, recommendation: RecommendationDto) -> Unit,
    logSuggestedCardViewEvent: (SuggestedCardDto) -> Unit,
    logSuggestedCardClickEvent: (navFrom: String, card: SuggestedCardDto) -> Unit,
    creditScoreAnimationEndedListener: () -> Unit,
    navigateCreditReportScreen: (String) -> Unit,
    logToggleEvent: (String) -> Unit,
    loanRequestsClicked: () -> Unit,
    featuredOpportunityRotated: (navFrom: String, currentOpportunityRecommendation: RecommendationDto?, recommendationResponseId: String?) -> Unit
) {
    // Reassigned from dateToSet on every composition, so it always follows the current score
    // history.
    var creditScoreDate by remember { mutableStateOf<Date?>(null) }

    // Widths above 600 dp count as tablet; exactly 600 does not.
    val isTablet = LocalConfiguration.current.screenWidthDp > 600
    // Inclusive bounds. A latest score of 299 or 851 leaves the report date null.
    val scoreRange = 300..850
    val firstScoreValue = creditScoreHistory.value?.weekly?.firstOrNull()?.score
    // The report date is only shown for a valid latest score; it prefers the second entry's date.
    val dateToSet: Date? = if (firstScoreValue != null && firstScoreValue in scoreRange) {
        // getOrNull(1) covers a single-entry history, which falls back to the first entry's date.
        // A missing or unparseable date string also yields null.
        val dateString = creditScoreHistory.value?.weekly?.getOrNull(1)?.asOfDate
            ?: creditScoreHistory.value?.weekly?.firstOrNull()?.asOfDate
        dateString?.toDateOrNull()
    } else {
        null
    }

    creditScoreDate = dateToSet

    // rememberSaveable keeps this flag across configuration changes, not just recompositions.
    val isClicked = rememberSaveable { mutableStateOf(false) }
    // The same set instance comes back on each recomposition, so the list below sees one shared
    // set.
    val isEvenCardViewBoolArray = rememberSaveable { mutableSetOf<Int>() }

    // Only loan requests from the last 30 days are shown.
    val loanRequestToShow = buildList {
        loanRequests.forEach { loanRequestDto ->
            val date = loanRequestDto.eventDate.toDateOrNull()
            if (date != null) {
                // The cutoff is recomputed for each request from the current day.
                val thirtyDaysAgo = LocalDate.now().minusDays(30)
                // The test is strictly after, so a request exactly on the 30-day cutoff is
                // excluded.
                if (date.after(thirtyDaysAgo.toDate())) {
                    add(loanRequestDto)
                }
            }
        }
    }

    // The 20 dp top padding sits inside the scrollable area, so it scrolls away with the first
    // item.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(top = 20.dp)
    ) {
        // This call resolves to the LazyListScope overload, because LazyColumn's content lambda is
        // not composable. The shimmer flags and state holders go down as-is, while the loan
        // requests are the filtered copy.
        DashboardScreenContent(
            quip = quip,
            showQuipShimmer = showShimmerForQuips,
            isTablet = isTablet,
            showCreditShimmer = showShimmerForCreditScoreHistory,
            creditScoreHistory = creditScoreHistory,
            creditScoreCalculation = creditScoreCalculation,
            hasCreditScoreAnimationEnded = hasCreditScoreAnimationEnded,
            isCreditScoreVisible = isCreditScoreVisible,
            creditScoreAnimationEndedListener = creditScoreAnimationEndedListener,
            historyGraphClicked = historyGraphClicked,
            creditScoreReportDate = creditScoreDate,
            isRecommendationsVisible = isRecommendationsVisible,
            showRecommendationShimmer = showShimmerForRecommendations,
            listState = listState,
            openRecommendationsList = recommendationsList,
            recommendationButtonClicked = recommendationButtonClicked,
            logRecommendationViewEvent = logRecommendationViewEvent,
            logRecommendationClickEvent = logRecommendationClickEvent,
            logRecommendationDismissEvent = logRecommendationDismissEvent,
            showLoanRequestsShimmer = showShimmerForLoanRequests,
            loanRequests = loanRequestToShow,
            loanRequestsClicked = loanRequestsClicked,
            featuredOpportunityDto = featuredOpportunity,
            isFeaturedOppsVisible = isFeaturedOppsVisible,
            isClicked = isClicked,
            featuredOpportunityRotated = featuredOpportunityRotated,
            showCreditFactorsShimmer = showShimmerForCreditFactors,
            creditFactors = creditFactors,
            showCreditFactorsTooltip = showCreditFactorsTooltip,
            seeCreditFactorDetailsClicked = seeCreditFactorDetailsClicked,
            navigateCreditReportScreen = navigateCreditReportScreen,
            logToggleEvent = logToggleEvent,
            showCreditAlertShimmer = showShimmerForCreditAlerts,
            creditMonitoringAlerts = creditMonitoringAlerts,
            seeAllAlertsClicked = seeAllAlertsClicked,
            showSuggestedCardsShimmer = showShimmerForSuggestedCards,
            suggestedCards = suggestedCards,
            isEvenCardViewBoolArray = isEvenCardViewBoolArray,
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
