/*
 * Places the recommendations section in a lazy-list row and offsets it upward by an amount that
 * depends on layout width. Visibility and refresh flags are read from their holders, so the row
 * recomposes when they change. The list, scroll state and callbacks pass through unchanged.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaltetro.repositories.dto.recommendation.RecommendationDto

@Composable
fun LazyItemScope.RecommendationsItem(
    wideLayout: Boolean,
    isSectionVisible: MutableState<Boolean>,
    isRefreshing: MutableState<Boolean>,
    listState: LazyListState,
    recommendations: SnapshotStateList<RecommendationDto>?,
    onRecommendationClick: (RecommendationDto) -> Unit,
    onRecommendationViewed: (RecommendationDto) -> Unit,
    onRecommendationAction: (Int?, RecommendationDto) -> Unit,
    logRecommendationDismissEvent: (Int?, RecommendationDto) -> Unit,
) {

    // Narrow layouts pull the section up twice as far, -60dp against -30dp on wide ones.
    val recommendationsOffset = if (wideLayout) {
        -30
    } else {
        -60
    }
    // The dismiss callback is adapted to the two-argument logger by passing null as its Int?
    // argument.
    Recommendations(
        modifier = Modifier.offset(y = recommendationsOffset.dp),
        listState = listState, isRecommendationsVisible = isSectionVisible.value,
        recommendations = recommendations,
        onRecommendationClick = onRecommendationClick,
        onRecommendationViewed = onRecommendationViewed,
        onRecommendationAction = onRecommendationAction,
        onRecommendationDismissed = { recommendation ->
            logRecommendationDismissEvent(null, recommendation)
        },
        isRefreshing = isRefreshing.value
    )
}
