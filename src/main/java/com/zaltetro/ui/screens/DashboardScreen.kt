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
import com.zaltetro.repositories.dto.scoreHistory.ScoreHistory
import com.zaltetro.ui.components.CreditHistoryGraph
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.toDp
import kotlinx.coroutines.launch
import kotlin.math.abs

@Composable
fun CreditHistoryGraphTabs(
    recentCreditScoreList: List<ScoreHistory>,
    monthlyCreditScoreList: List<ScoreHistory>,
) {

    val coroutineScope = rememberCoroutineScope()
    val tabTitles = listOf(" Recent ", " Monthly ")
    // pageCount expects a lambda. Remembering it keeps the same instance across recompositions. It
    // yields 2 here.
    val tabsCount = remember { { tabTitles.size } }

    val pagerState = rememberPagerState(
        initialPage = 0,
        initialPageOffsetFraction = 0f,
        pageCount = tabsCount,
    )

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // The selected tab follows the pager's current page, and tab clicks animate the pager, so
        // swiping and tapping stay in sync.
        ScrollableTabRow(
            selectedTabIndex = pagerState.currentPage,
            backgroundColor = Color.Transparent,
            edgePadding = 15.dp,
            indicator = { tabPositions: List<TabPosition> ->
                // Sliding indicator
                val indicatorModifier = when (pagerState.currentPage) {
                    // tabPositions is indexed by the current page. Only pages 0 and 1 have their
                    // own indicator, and any other page falls back to the first tab.
                    0 -> androidx.compose.ui.text.android.b.f(
                        with(TabRowDefaults) { Modifier.tabIndicatorOffset(tabPositions[0]) }
                            .padding(start = 10.dp)
                            .padding(end = 7.5.dp),
                        2
                    )
                    1 -> androidx.compose.ui.text.android.b.f(
                        with(TabRowDefaults) { Modifier.tabIndicatorOffset(tabPositions[1]) },
                        2
                    )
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
                        tabLabel(index, pagerState, title)
                    }
                }
            }
        )
        val pagerModifier =
            Modifier
                .fillMaxWidth()
                .padding(top = 45.dp)

        // With two pages and one extra page kept beyond the viewport, both graphs stay composed.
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
                // Page order must match tabTitles: page 0 shows recent scores and page 1 shows
                // monthly scores.
                0 -> CreditHistoryGraph(recentCreditScoreList)
                1 -> CreditHistoryGraph(monthlyCreditScoreList)
                else -> {}
            }
        }
    }
}

@Composable
fun CreditScoreChangeText(
    changePercentage: Int,
    changeText: String,
    formattedLastUpdatedDate: String,
    updateOffsetValue: () -> Unit,
    tooltipClicked: (String) -> Unit
) {
    val screenWidth = LocalConfiguration.current.screenWidthDp
    var addLineSeparator by remember { mutableStateOf(false) }
    // Only addLineSeparator is a key, so new changePercentage, changeText or date values do not
    // rebuild the text until that flag changes.
    val annotatedText by remember(addLineSeparator) { // Rebuilt when addLineSeparator changes
        mutableStateOf(
            buildAnnotatedString {
                // Zero shows changeText instead of a number. Otherwise abs drops the sign because
                // the icon carries the direction, so -12 renders as the decrease icon followed by
                // "12 SINCE ".
                if (changePercentage < 0) {
                    // The ids "decrease", "increase" and "tooltip" must match keys in
                    // inlineContentMap, or the placeholder renders nothing.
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
                if (addLineSeparator) {
                    append("\n")
                }
                append(formattedLastUpdatedDate)

                // Tooltip icon at the end of the text
                appendInlineContent("tooltip", "[icon]")

            }
        )
    }

    // Remembered without keys, so the tooltipClicked captured on first composition stays in use.
    val inlineContentMap: Map<String, InlineTextContent> = remember {
        mapOf(
            "tooltip" to InlineTextContent(
                Placeholder(
                    width = 24.sp,
                    height = 24.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                )
            ) {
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
                        // Shifts the arrow 6 dp down from its centred placeholder position. The
                        // shift is rounded to whole pixels.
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
                // Once the text is measured wider than the threshold, the flag switches on and is
                // never cleared, so the text keeps its line break after later layouts.
                // updateOffsetValue runs on every layout pass where the width still exceeds the
                // threshold, not only the first.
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
