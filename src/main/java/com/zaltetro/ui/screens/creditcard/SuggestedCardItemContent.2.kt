package com.zaltetro.ui.screens.creditcard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.dp

import com.zaltetro.repositories.dto.creditcard.SuggestedCardDto

/**
 * Rows are read from items by position. suggestedCards is handed whole to SuggestedCardContent
 * alongside the single row.
 */
class SuggestedCardItemContent(
    private val items: List<SuggestedCardDto>,
    private val lazyListState: LazyListState,
    private val suggestedCards: List<SuggestedCardDto>,
    private val originalScreenWidth: Float,
    private val allowedScreenWidth: Float,
    private val fullyVisibleIndices: List<Int>,
    private val maxDp: Int,
    private val logClickEvent: (Event, trackingcarditems) -> Unit,
    private val cardDetailVisibilityAlpha: State<Float>,
    private val ratesAndFeesText: String,
    private val ratesAndFeesClicked: (Event, trackingcarditems) -> Unit,
    private val applyNowButtonText: String,
    private val applyNowClicked: (Event, trackingcarditems) -> Unit,
    private val ratingsTooltipClicked: (Event) -> Unit,
    private val aprTooltipClicked: (Event) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index comes from the lazy list, so items must be the same list the list's item count was
        // built from.
        val suggestedCard = items[index]
        // This state lives only while the row stays composed. A row scrolled out and back starts
        // hidden again.
        val cardDetailVisible = remember { mutableStateOf(false) }

        // Card details are hidden while the list is scrolling
        if (lazyListState.isScrollInProgress) {
            // The check reads isScrollInProgress during composition, so the row recomposes when
            // scrolling starts. Nothing here sets the flag back to true when scrolling stops.
            cardDetailVisible.value = false
        }

        Card(
            shape = RoundedCornerShape(12.dp),
            elevation = 5.dp
        ) {
            SuggestedCardContent(
                suggestedCards,
                originalScreenWidth,
                allowedScreenWidth,
                fullyVisibleIndices,
                index,
                maxDp,
                suggestedCard,
                logClickEvent,
                cardDetailVisible,
                cardDetailVisibilityAlpha,
                ratesAndFeesText,
                ratesAndFeesClicked,
                applyNowButtonText,
                applyNowClicked,
                ratingsTooltipClicked,
                aprTooltipClicked
            )
        }
    }

}
