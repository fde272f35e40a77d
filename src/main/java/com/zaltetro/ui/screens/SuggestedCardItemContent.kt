/*
 * Builds the suggested cards carousel row as a composable LazyItemScope lambda for a lazy list. It
 * passes the shared carousel state, the tracked flag, a copy of the card list and its handlers to
 * SuggestedCards, but wraps the visibility handler so each reported card is first recorded in
 * trackedCardIds.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.zaltetro.repositories.dto.creditcard.SuggestedCardDto
import com.zaltetro.ui.screens.creditcard.SuggestedCards

/**
 * Suggested cards carousel
 */
private class SuggestedCardItemContent(
    private val trackedCarouselState: LazyListState,
    private val cardTracked: MutableState<Boolean>,
    private val suggestedCards: SnapshotStateList<SuggestedCardDto>,
    private val trackedCardIds: MutableSet<String>,
    private val creditCardDetail: (String, String) -> Unit,
    private val applyCards: (SuggestedCardDto) -> Unit,
    private val applyCardDetail: (SuggestedCardDto) -> Unit,
    private val cardDetailOnApply: (SuggestedCardDto) -> Unit,
    private val cardApplyActions: (SuggestedCardDto) -> Unit,
    private val creditCardDisclosure: (String, String) -> Unit,
    private val cardTerms: (SuggestedCardDto) -> Unit,
    private val cardVisible: (SuggestedCardDto) -> Unit,
    private val consumerCreditCards: (String, String) -> Unit,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        cardTracked.value.also {
            // toList gives SuggestedCards a plain copy of the snapshot list. remember, keyed on
            // trackedCardIds and cardVisible, keeps one wrapper lambda across recompositions until
            // either of them changes.
            SuggestedCards(
                trackedCarouselState,
                it,
                suggestedCards.toList(),
                trackedCardIds,
                creditCardDetail,
                applyCards,
                applyCardDetail,
                cardDetailOnApply,
                cardApplyActions,
                creditCardDisclosure,
                cardTerms,
                cardVisible = remember(trackedCardIds, cardVisible) { { card: SuggestedCardDto -> trackSuggestedCardView(trackedCardIds, cardVisible, card) } },
                consumerCreditCards,
            )
        }
    }

    companion object {
        fun trackSuggestedCardView(
            cardTracking: MutableSet<String>,
            cardVisible: (SuggestedCardDto) -> Unit,
            card: SuggestedCardDto,
        ) {
            // The id is added without checking the set first, so the card is forwarded every time
            // this runs, and a null cardId is stored as the empty string.
            cardTracking.add(card.cardId ?: "")
            cardVisible(card)
        }
    }
}
