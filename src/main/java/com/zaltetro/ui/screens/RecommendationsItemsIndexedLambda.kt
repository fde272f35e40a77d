/*
 * Renders one card of a lazy recommendations list per index, passing both list scroll states, the
 * shared dismiss offset, the scroll lock flag and the analytics callbacks to RecommendationCard.
 * The dismiss, click and view handlers for each card are built from the enclosing lists and
 * callbacks, and remember keeps them across recompositions. The caller runs invoke from a lazy
 * list item, supplying its LazyItemScope and index.
 */
package com.zaltetro.ui.screens

import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.zaltetro.repositories.dto.recommendation.RecommendationDto
import com.zaltetro.repositories.dto.recommendation.RecommendationResponseDto
import com.zaltetro.ui.components.RecommendationCard

// Item content of the recommendations list; the last card is expanded by default.
class RecommendationsItemsIndexedLambda(
    private val items: List<RecommendationResponseDto>,
    private val parentListState: LazyListState,
    private val arrangeValue: MutableFloatState,
    private val lazyListState: LazyListState,
    private val userScrollEnabled: MutableState<Boolean>,
    private val recommendationsList: List<RecommendationResponseDto>,
    private val visibleCardIndicesSet: Set<Int>,
    private val allRecommendationsDismissed: MutableState<Boolean>,
    private val recommendationButtonClicked: (RecommendationDto) -> Unit,
    private val logViewEvent: (RecommendationDto) -> Unit,
    private val logClickEvent: (RecommendationDto, String) -> Unit,
    private val logDismissEvent: (RecommendationDto) -> Unit
) {
    /**
     * Must run inside a lazy list item because animateItem is only available on LazyItemScope;
     * index picks both the card's content and whether it starts expanded.
     */
    @Composable
    fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int
    ) {
        with(lazyItemScope) {
            // index has to be valid for both items and recommendationsList, since each is read at
            // it; an index past either list's end throws IndexOutOfBoundsException.
            val recommendation = items[index]
            // Placement changes, such as neighbours shifting after a dismissal, slide over 700 ms
            // with fading turned off. With three entries, only index 2 has expandedByDefault set
            // to true. Each handler is rebuilt only when one of its remember keys changes.
            RecommendationCard(
                modifier = Modifier
                    .animateItem(
                        fadeInSpec = null,
                        placementSpec = tween(
                            durationMillis = 700
                        ),
                        fadeOutSpec = null
                    ),
                lazyListState = parentListState,
                dismissValue = arrangeValue,
                recClaimListState = lazyListState,
                index,
                userScrollEnabled = userScrollEnabled,
                expandedByDefault = index == recommendationsList.size - 1,
                recommendations = recommendationsList[index].recommendations,
                visibleCardIndicesSet = visibleCardIndicesSet,
                dismissRecommendationHandler = remember(recommendationsList, allRecommendationsDismissed) { DismissRecommendationHandler(recommendationsList, allRecommendationsDismissed) },
                clickRecommendationHandler = remember(recommendationButtonClicked) { RecommendationClickHandler(recommendationButtonClicked) },
                viewRecommendationHandler = remember(
                    recommendationsList,
                    visibleCardIndicesSet,
                    logViewEvent
                ) { RecommendationViewHandler(recommendationsList, visibleCardIndicesSet, logViewEvent) },
                clickEventDto = logClickEvent,
                dismissEventDto = logDismissEvent
            )
        }
    }
}
