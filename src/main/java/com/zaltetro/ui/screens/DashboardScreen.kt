/*
 * Builds parts of a credit dashboard in Jetpack Compose. CreditHistoryGraphTabs ties a scrollable
 * tab row and a horizontal pager to one PagerState, so a tap on a tab scrolls the pager and a
 * swipe of the pager moves the selected tab and its indicator. CreditScoreChangeText builds an
 * annotated string with inline icons, measures itself after layout and, if it is too wide,
 * rebuilds with the date on a second line. The LazyListScope extension adds the dashboard sections
 * as lazy items, reading MutableState holders inside each item so only that item recomposes when
 * its flag or data changes. Header and Recommendations are two of those sections, and the preview
 * feeds fixed sample state and no-op callbacks to DashboardScreenContent.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaltetro.R
import com.zaltetro.repositories.dto.creditmonitoring.CreditMonitoringAlertDto
import com.zaltetro.repositories.dto.loanrequest.LoanRequestDto
import com.zaltetro.models.creditFactor.CreditFactor
import com.zaltetro.repositories.dto.creditcard.SuggestedCardDto
import com.zaltetro.ui.components.FeaturedOpportunitiesPanel
import com.zaltetro.ui.components.LoanRequestsComponent
import com.zaltetro.ui.screens.creditcard.SuggestedCards
import com.zaltetro.repositories.dto.scoreHistory.ScoreHistory
import com.zaltetro.ui.components.CreditHistoryGraph
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.toDp
import kotlinx.coroutines.launch
import kotlin.math.abs
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.tooling.preview.Preview
import com.zaltetro.repositories.dto.recommendation.RecommendationDto
import com.zaltetro.repositories.dto.scoreHistory.CreditScoreHistoryDto
import com.zaltetro.ui.components.FlipCardState
import java.util.Date
import kotlin.collections.listOf
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.em
import com.zaltetro.repositories.dto.recommendation.RecommendationResponseDto
import com.zaltetro.ui.components.AnimatedLivingLine
import com.zaltetro.ui.components.ShimmerForRecommendations
import com.zaltetro.ui.components.ShimmerQuipText
import com.zaltetro.ui.components.getShimmerBrush
import com.zaltetro.ui.theme.dmSerif400

/**
 * Shows two credit score graphs, recent and monthly, as swipeable pages under matching tabs; the
 * pager's current page is the only record of which tab is selected.
 */
@Composable
fun CreditHistoryGraphTabs(
    recentCreditScoreList: List<ScoreHistory>,
    monthlyCreditScoreList: List<ScoreHistory>,
) {

    // animateScrollToPage is a suspend function, so tab clicks launch it in this composition-bound
    // scope, which is cancelled when the composable leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    // The number of titles sets the page count, but the pager below only draws pages 0 and 1, so a
    // third title would get an empty page.
    val tabTitles = listOf(" Recent ", " Monthly ")
    // rememberPagerState takes the page count as a lambda; remember keeps one lambda instance
    // across recompositions, and it returns 2 here.
    val tabsCount = remember { { tabTitles.size } }

    // Starts on page 0, the Recent graph, with no partial offset.
    val pagerState = rememberPagerState(
        initialPage = 0,
        initialPageOffsetFraction = 0f,
        pageCount = tabsCount,
    )

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // selectedTabIndex reads pagerState.currentPage, so a finished swipe updates the selected
        // tab and moves the indicator without extra state.
        ScrollableTabRow(
            selectedTabIndex = pagerState.currentPage,
            backgroundColor = Color.Transparent,
            edgePadding = 15.dp,
            indicator = { tabPositions: List<TabPosition> ->
                // Sliding indicator
                val indicatorModifier = when (pagerState.currentPage) {
                    // Under the first tab the indicator is inset 10dp at the start and 7.5dp at
                    // the end, so it is shorter than the tab. The second tab's indicator spans the
                    // whole tab. Any other page index falls back to the first tab's position
                    // without the inset.
                    0 -> with(TabRowDefaults) { Modifier.tabIndicatorOffset(tabPositions[0]) }
                            .padding(start = 10.dp)
                            .padding(end = 7.5.dp)
                    1 -> with(TabRowDefaults) { Modifier.tabIndicatorOffset(tabPositions[1]) }
                    else -> with(TabRowDefaults) { Modifier.tabIndicatorOffset(tabPositions[0]) }
                }

                HorizontalDivider(
                    modifier = indicatorModifier,
                    thickness = 1.dp,
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue)
                )
            },
            divider = {},
            tabs = {
                // Add tabs for all of our pages
                tabTitles.forEachIndexed { index: Int, title: String ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = remember(coroutineScope, pagerState, index) { // Cache the onClick lambda
                            { coroutineScope.launch { pagerState.animateScrollToPage(index) } }
                        },
                        selectedContentColor = Color.White,
                        unselectedContentColor = Color.White,
                    ) {
                        // The label inside each tab is drawn by Content() with an object built
                        // from the tab's index, the shared pager state and the title as its
                        // receiver.
                        with(CreditHistoryGraphTabContent(index, pagerState, title)) { Content() }
                    }
                }
            }
        )
        // The 45dp top padding leaves space between the tab row and the graphs.
        val pagerModifier =
            Modifier
                .fillMaxWidth()
                .padding(top = 45.dp)

        // beyondViewportPageCount = 1 keeps the neighbouring page composed, so its graph is ready
        // while a swipe is in progress. The 70dp page spacing and the 20dp side padding separate
        // the two graphs.
        HorizontalPager(
            state = pagerState,
            modifier = pagerModifier,
            contentPadding = PaddingValues(
                start = 20.dp,
                top = 0.dp,
                end = 20.dp,
                bottom = 20.dp
            ),
            beyondViewportPageCount = 1,
            pageSpacing = 70.dp
        ) { page ->
            when (page) {
                // Page 0 draws the recent list and page 1 the monthly list; any other index draws
                // nothing.
                0 -> CreditHistoryGraph(recentCreditScoreList)
                1 -> CreditHistoryGraph(monthlyCreditScoreList)
                else -> {}
            }
        }
    }
}

/**
 * Shows the score change as an arrow icon and number, or as changeText when there is no change.
 * The last-updated date and a tooltip icon follow it, and the date moves to its own line once the
 * text is measured too wide.
 */
@Composable
fun CreditScoreChangeText(
    changePercentage: Int,
    changeText: String,
    formattedLastUpdatedDate: String,
    updateOffsetValue: () -> Unit,
    tooltipClicked: (String) -> Unit
) {
    // Screen width in dp; it is the reference for the 67% width limit in the layout callback.
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // Starts false and is only ever set to true, by the layout callback, so once the text wraps it
    // stays wrapped for as long as this state is remembered.
    var addLineSeparator by remember { mutableStateOf(false) }
    // Keyed on the line-break flag and every displayed value, so new changePercentage, changeText
    // or date values rebuild the text.
    val annotatedText by remember(addLineSeparator, changePercentage, changeText, formattedLastUpdatedDate) { // Rebuilt when any key changes
        // The built string is held in a state object, so the by delegate reads it like a plain
        // value.
        mutableStateOf(
            buildAnnotatedString {
                // Example: -5 gives a down arrow, "5 SINCE " and then the date; 12 gives an up
                // arrow, "12 SINCE " and the date; 0 shows changeText in place of the number, and
                // "SINCE " is not added.
                if (changePercentage < 0) {
                    // The id "decrease" must match a key in inlineContentMap for the icon to be
                    // drawn; "[icon]" is only the alternate text for the placeholder.
                    appendInlineContent("decrease", "[icon]")
                    append("${abs(changePercentage)} ")
                    append("SINCE ")
                } else if (changePercentage > 0) {
                    appendInlineContent("increase", "[icon]")
                    append("${abs(changePercentage)} ")
                    append("SINCE ")
                } else {
                    append(changeText)
                }
                // When the flag is set the date starts on a second line, which narrows the text
                // below the width limit.
                if (addLineSeparator) {
                    append("\n")
                }
                // The date string is appended exactly as given; no formatting happens here.
                append(formattedLastUpdatedDate)

                // Tooltip icon at the end of the text
                appendInlineContent("tooltip", "[icon]")

            }
        )
    }

    // Keyed on tooltipClicked, so a new callback rebuilds the map and is used for tooltip taps.
    val inlineContentMap: Map<String, InlineTextContent> = remember(tooltipClicked) {
        // Each inline id maps to a fixed placeholder: the tooltip is 24sp square and each arrow
        // 18sp square. Sizes in sp scale with the user's font size setting.
        mapOf(
            "tooltip" to InlineTextContent(
                Placeholder(
                    width = 24.sp,
                    height = 24.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                )
            ) {
                // Passes whatever message the tooltip content supplies on to tooltipClicked.
                tooltipIconContent { message -> tooltipClicked(message) }
            },
            "increase" to InlineTextContent(
                Placeholder(
                    width = 18.sp,
                    height = 18.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                )
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.trending_up),
                    contentDescription = "Increase Icon",
                    modifier = Modifier.graphicsLayer {
                        // graphicsLayer translation moves only the drawing down by 6dp, converted
                        // to whole pixels. The placeholder keeps its layout position, so the text
                        // around it does not shift.
                        translationY = 6.dp.roundToPx().toFloat()
                    }
                )
            },
            "decrease" to InlineTextContent(
                Placeholder(
                    width = 18.sp,
                    height = 18.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                )
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.trending_down),
                    contentDescription = "Decrease Icon",
                    modifier = Modifier.graphicsLayer {
                        // Uses the same 6dp visual shift as the increase arrow, so both arrows sit
                        // at the same height.
                        translationY = 6.dp.roundToPx().toFloat()
                    }
                )
            }
        )
    }

    Text(
        text = annotatedText,
        modifier = Modifier
            .testTag("creditScoreChangeText")
            .offset(y = -dimensionResource(id = R.dimen.credit_score_change_offset))
            .onGloballyPositioned { coordinates ->
                val xOffset = coordinates.size.width.toDp
                // Calculate width (67%) of parent screen
                val widthPercentage: Double = (screenWidth * 0.67)
                // The measured pixel width is converted with toDp before it is compared with 67%
                // of screenWidthDp. Example: on a 360dp screen the limit is 241.2dp, so a 250dp
                // text sets the flag and the string is rebuilt with a line break.
                // updateOffsetValue runs on every layout pass in which the width is over the
                // limit, so the caller may receive repeated calls.
                if (xOffset > widthPercentage) {
                    // Add a new line if the text is wider than that
                    addLineSeparator = true
                    updateOffsetValue()
                }
            },
        color = (colorResource(id = R.color.zaltetro_lt_deep_blue)),
        fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
        fontFamily = latoRegular,
        letterSpacing = 1.1.sp,
        inlineContent = inlineContentMap
    )
}

// Adds the dashboard sections to the lazy column, in display order. DashboardScreenContent (the
// composable) calls this overload from its LazyColumn.
fun LazyListScope.DashboardScreenContent(
    quip: MutableState<String>,
    showQuipShimmer: MutableState<Boolean>,
    isTablet: Boolean,
    showCreditShimmer: MutableState<Boolean>,
    creditScoreHistory: MutableState<CreditScoreHistoryDto?>,
    creditScoreCalculation: (String) -> Unit,
    hasCreditScoreAnimationEnded: MutableState<Boolean>,
    isHistoryGraphShown: Boolean,
    creditScoreAnimationEndedListener: () -> Unit,
    historyGraphClicked: (String) -> Unit,
    creditScoreReportDate: Date?,
    summaryExpanded: Boolean,
    showRecommendationShimmer: MutableState<Boolean>,
    listState: LazyListState,
    openRecommendationsList: SnapshotStateList<RecommendationResponseDto>,
    recommendationButtonClicked: (RecommendationDto) -> Unit,
    logRecommendationViewEvent: (RecommendationDto) -> Unit,
    logRecommendationClickEvent: (String, RecommendationDto) -> Unit,
    logRecommendationDismissEvent: (String?, RecommendationDto) -> Unit,
    showLoanRequestsShimmer: MutableState<Boolean>,
    loanRequests: List<LoanRequestDto>,
    loanRequestsClicked: () -> Unit,
    featuredOpportunityDto: MutableState<RecommendationDto?>,
    shouldShowBestUserOfferPanel: Boolean,
    isClicked: MutableState<Boolean>,
    featuredOpportunityRotated: (String, RecommendationDto, String?) -> Unit,
    showCreditFactorsShimmer: MutableState<Boolean>,
    creditFactors: SnapshotStateList<CreditFactor>,
    showCreditFactorsTooltip: (String) -> Unit,
    seeCreditFactorDetailsClicked: (String, String) -> Unit,
    navigateCreditReportScreen: (String) -> Unit,
    logToggleEvent: (String) -> Unit,
    showCreditAlertShimmer: MutableState<Boolean>,
    creditMonitoringAlerts: SnapshotStateList<CreditMonitoringAlertDto>,
    seeAllAlertsClicked: (String) -> Unit,
    showSuggestedCardsShimmer: MutableState<Boolean>,
    suggestedCards: SnapshotStateList<SuggestedCardDto>,
    viewedCardIds: MutableSet<String>,
    suggestedCardLearnMoreClicked: (String, String) -> Unit,
    shopCreditCardsClicked: (String) -> Unit,
    advertiserDisclosureClicked: (String) -> Unit,
    aprTooltipClicked: (String) -> Unit,
    ratingsTooltipClicked: (String) -> Unit,
    ratesAndFeesClicked: (String, String) -> Unit,
    ltPayDisclaimer: (String) -> Unit,
    logSuggestedCardViewEvent: (SuggestedCardDto) -> Unit,
    logSuggestedCardClickEvent: (String, SuggestedCardDto) -> Unit
) {
    // This item and the credit factors item have no key, so Compose identifies them by position.
    // The keyed items keep their state by key even if the items before them change.
    item {
        // The state values are read inside each item's lambda, so a change to one flag recomposes
        // only the item that reads it.
        Header(isLoading = showQuipShimmer.value, title = quip.value)
    }

    // The count-up animation runs until hasCreditScoreAnimationEnded turns true. The login popup
    // flag is always passed as false here.
    item(key = "creditScore") {
        CreditScoreSection(
            isLoading = showCreditShimmer.value,
            creditScoreHistory = creditScoreHistory.value,
            date = creditScoreReportDate,
            creditScoreCalculation = creditScoreCalculation,
            shouldAnimate = !hasCreditScoreAnimationEnded.value,
            isLoginPopupVisible = false,
            animationEndedListener = creditScoreAnimationEndedListener
        )
    }

    // The graph shares the shimmer flag and history DTO with the score section above, so the two
    // load and reveal together.
    item(key = "graph") {
        CreditHistoryGraph(
            isLoading = showCreditShimmer.value,
            dto = creditScoreHistory.value,
            isExpanded = isHistoryGraphShown,
            historyGraphClicked = historyGraphClicked
        )
    }

    // The living-line animation runs only while summaryExpanded is false. The outer listState is
    // passed down as parentListState.
    item(key = "recommendations") {
        // Dismissals are logged with a null first argument.
        Recommendations(
            modifier = Modifier,
            parentListState = listState,
            isLoading = showRecommendationShimmer.value,
            recommendationsList = openRecommendationsList,
            recommendationButtonClicked = recommendationButtonClicked,
            logViewEvent = logRecommendationViewEvent,
            logClickEvent = logRecommendationClickEvent,
            logDismissEvent = { logRecommendationDismissEvent(null, it) },
            isAnimating = !summaryExpanded
        )
    }

    // loanRequests is a plain List, not a state holder, so new data arrives only when the caller
    // recomposes with a new list.
    item(key = "loanRequests") {
        LoanRequestsComponent(
            loading = showLoanRequestsShimmer.value,
            loanRequests = loanRequests,
            loanRequestsClicked = loanRequestsClicked
        )
    }

    // The keyed item is always added and is simply empty when the panel is turned off. Both
    // feedback and dismissal go to logRecommendationDismissEvent with their navFrom value, whereas
    // the recommendations row always passes null.
    item(key = "bestoffers") {
        if (shouldShowBestUserOfferPanel) {
            FeaturedOpportunitiesPanel(
                isLoading = showRecommendationShimmer.value,
                dto = featuredOpportunityDto.value,
                parentListState = listState,
                featuredOpportunityRotated = featuredOpportunityRotated,
                featuredOpportunityFeedbackProvided = { navFrom, dto -> logRecommendationDismissEvent(navFrom, dto) },
                featuredOpportunityDismissed = { navFrom, dto -> logRecommendationDismissEvent(navFrom, dto) },
                logViewEvent = logRecommendationViewEvent,
                recommendationActionClicked = recommendationButtonClicked
            )
        }
    }

    // The score shown with the factors is the first weekly entry's score. It is null when the
    // history is null or has no weekly entries, since firstOrNull returns null on an empty list.
    item {
        CreditFactorsCard(
            modifier = Modifier,
            isLoading = showCreditFactorsShimmer.value,
            date = creditScoreReportDate,
            creditFactors = creditFactors,
            creditScore = creditScoreHistory.value?.weekly?.firstOrNull()?.score,
            showCreditFactorsTooltip = showCreditFactorsTooltip,
            seeCreditFactorDetailsClicked = seeCreditFactorDetailsClicked,
            navigateCreditReportScreen = navigateCreditReportScreen,
            logToggleEvent = logToggleEvent
        )
    }

    // The alerts list is a SnapshotStateList, so adding or removing alerts recomposes this item
    // without a new list being passed in.
    item(key = "alerts") {
        CreditAlert(
            isLoadingCreditMonitoringAlerts = showCreditAlertShimmer.value,
            alerts = creditMonitoringAlerts,
            seeAllAlertsClicked = seeAllAlertsClicked
        )
    }

    // viewedCardIds is passed by reference, so any ids SuggestedCards records in it are visible to
    // the caller. The card's apply-now action is wired to suggestedCardLearnMoreClicked.
    item(key = "cards") {
        SuggestedCards(
            parentListState = listState,
            showShimmer = showSuggestedCardsShimmer.value,
            suggestedCards = suggestedCards,
            viewedCardIds = viewedCardIds,
            applyNowClicked = suggestedCardLearnMoreClicked,
            shopCreditCardsClicked = shopCreditCardsClicked,
            advertiserDisclosureClicked = advertiserDisclosureClicked,
            aprTooltipClicked = aprTooltipClicked,
            ratingsTooltipClicked = ratingsTooltipClicked,
            ratesAndFeesClicked = ratesAndFeesClicked,
            ltPayDisclaimer = ltPayDisclaimer,
            logViewEvent = logSuggestedCardViewEvent,
            logClickEvent = logSuggestedCardClickEvent
        )
    }
}

/**
 * Renders the dashboard with every shimmer flag false, so the loaded layout shows. Sample data is
 * two one-entry score lists (740 and 780), a default featured opportunity and empty lists
 * elsewhere. Every callback is a no-op.
 */
@Preview(showBackground = true)
@Composable
fun DashboardScreenPreview() {
    DashboardScreenContent(
        showShimmerForQuips = remember { mutableStateOf(false) },
        showShimmerForCreditScoreHistory = remember { mutableStateOf(false) },
        showShimmerForRecommendations = remember { mutableStateOf(false) },
        showShimmerForLoanRequests = remember { mutableStateOf(false) },
        showShimmerForCreditFactors = remember { mutableStateOf(false) },
        showShimmerForCreditAlerts = remember { mutableStateOf(false) },
        showShimmerForSuggestedCards = remember { mutableStateOf(false) },
        creditFactors = remember { mutableStateListOf() },
        creditScoreHistory = remember { mutableStateOf<CreditScoreHistoryDto?>(CreditScoreHistoryDto(
            listOf(ScoreHistory(score = 740)),
            listOf(ScoreHistory(score = 780))))},
        quip = remember { mutableStateOf("jordan") },
        featuredOpportunity = remember { mutableStateOf<RecommendationDto?>(RecommendationDto()) },
        recommendationsList = remember { mutableStateListOf() },
        loanRequests = remember { mutableStateListOf() },
        creditMonitoringAlerts = remember { mutableStateListOf() },
        suggestedCards = remember { mutableStateListOf() },
        listState = rememberLazyListState(),
        summaryExpanded = false,
        isHistoryGraphShown = true,
        shouldShowBestUserOfferPanel = true,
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

/**
 * Shows a shimmer while the quip loads, then the quip as a large serif heading; heightIn keeps at
 * least 20dp of height even for an empty title.
 */
@Composable
private fun Header(
  isLoading: Boolean,
  title: String
) {
  // While loading, the shimmer replaces the text entirely rather than sitting on top of it.
  if (isLoading) {
    ShimmerQuipText(getShimmerBrush())
  } else {
    Text(
      text = title,
      modifier = Modifier
        .heightIn(min = 20.dp)
        .padding(horizontal = 20.dp),
      color = colorResource(id = R.color.zaltetro_lt_deep_blue),
      fontSize = fontDimensionResource(R.dimen.figma_common_font_32),
      fontFamily = dmSerif400,
      textAlign = TextAlign.Start,
      lineHeight = 1.1.em
    )
  }
}

/**
 * Shows a horizontal, snapping row of recommendation cards over a background tinted in its top
 * half. Spacing, scroll enabling, the dismissed-id set and the caught-up flag are created here and
 * handed to recommendationRowItems. Whatever those items change in them controls the row's layout,
 * scrolling and the message shown for an empty list.
 */
@Composable
fun Recommendations(
  modifier: Modifier,
  parentListState: LazyListState,
  isLoading: Boolean,
  recommendationsList: MutableList<RecommendationResponseDto>,
  recommendationButtonClicked: (RecommendationDto) -> Unit,
  logViewEvent: (RecommendationDto) -> Unit,
  logClickEvent: (String, RecommendationDto) -> Unit,
  logDismissEvent: (RecommendationDto) -> Unit,
  isAnimating: Boolean
) {
  // The colour is resolved here because drawBehind runs in a draw scope, where composable calls
  // such as colorResource are not allowed.
  val backgroundColor = colorResource(R.color.zaltetro_lt_green_lighten_3)
  // Chooses between the "all caught up" and the "can't find" message when the list is empty
  val allCaughtUp = rememberSaveable { mutableStateOf(false) }
  // The row keeps its own scroll state, separate from the parent list's, and the snap fling uses
  // it so a fling settles on an item boundary.
  val rowState = rememberLazyListState()
  val flingBehavior = rememberSnapFlingBehavior(rowState)
  // Keyed on isLoading, so each change of the loading flag resets the spacing to 15dp and
  // scrolling to enabled.
  val itemSpacing = remember(isLoading) { mutableFloatStateOf(15f) }
  val userScrollEnabled = remember(isLoading) { mutableStateOf(true) }
  // An insertion-ordered set of dismissed ids. It is not a state object, so adding to it does not
  // by itself trigger recomposition.
  val dismissedRecommendations = rememberSaveable { LinkedHashSet<String>() }

  Column(
    modifier = modifier
      .fillMaxWidth()
      .drawBehind {
        // Multiplies the tint over the top half only: for a 400px-tall column the rectangle covers
        // the top 200px at full width.
        drawRect(
          color = backgroundColor,
          size = Size(size.width, size.height / 2),
          blendMode = BlendMode.Multiply
        )
      }
  ) {
    // The shimmer stands in for the title as well as the cards.
    if (isLoading) {
      ShimmerForRecommendations(getShimmerBrush())
    } else {
      val title = remember { "Today\u2019s Recommendations" }
      Text(
        text = title,
        modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp),
        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
        fontFamily = dmSerif400,
        textAlign = TextAlign.Start
      )
      // A non-empty list shows the animated line and the card row; an empty list shows the message
      // box instead.
      if (recommendationsList.isNotEmpty()) {
        AnimatedLivingLine(
          modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .fillMaxHeight(),
          visible = isAnimating
        )
        LazyRow(
          modifier = Modifier.fillMaxWidth(),
          state = rowState,
          contentPadding = PaddingValues(horizontal = 20.dp),
          horizontalArrangement = Arrangement.spacedBy(itemSpacing.floatValue.dp),
          flingBehavior = flingBehavior,
          userScrollEnabled = userScrollEnabled.value
        ) {
          // Passes the shared row state so the item builder can change spacing and scrolling,
          // record dismissals and set allCaughtUp.
          recommendationRowItems(
            recommendationsList,
            parentListState,
            itemSpacing,
            rowState,
            userScrollEnabled,
            dismissedRecommendations,
            allCaughtUp,
            recommendationButtonClicked,
            logViewEvent,
            logClickEvent,
            logDismissEvent
          )
        }
      } else {
        // allCaughtUp picks the message: true shows the caught-up text, false the can't-find text.
        // The \n breaks split each message over lines.
        ShowDataLoadFailureBox(
          Modifier.padding(20.dp),
          if (allCaughtUp.value) "you're all caught\nup for now!"
          else "sorry, we can\u2019t find your\nrecommendations -\ncome back soon!",
          colorResource(R.color.zaltetro_lt_green_lighten_1)
        )
      }
    }
  }
}
