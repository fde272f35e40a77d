/*
 * Draws a card's content as a full-width horizontal pager, and because the class is itself a
 * composable taking a LazyItemScope it can be passed straight to a lazy list as an item body. The
 * caller owns the PagerState, so anything else holding that state, such as a tab row, moves pages
 * in step with this pager.
 */
package com.zaltetro.ui.screens.creditcard

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zaltetro.repositories.dto.creditcard.CardsDto
import com.zaltetro.util.getSafeBottomPadding

class CreditCardPagerItem(
    private val pagerState: PagerState,
    private val card: CardsDto?,
    private val onExpertReviewsTooltip: (String) -> Unit
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(item: LazyItemScope) {
        // Bottom padding is 140dp plus the safe bottom inset, and beyondViewportPageCount of 1
        // keeps one neighbouring page composed off screen.
        HorizontalPager(
            state = pagerState, modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(bottom = 140.dp + getSafeBottomPadding()),
            beyondViewportPageCount = 1,
            pageSpacing = 70.dp,
            verticalAlignment = Alignment.Top,
        ) { pageIndex ->
            when (pageIndex) {
                // Indices 0, 1 and 2 map to summary, details and reviews, with card passed through
                // even when null; any other index the state reports draws nothing.
                0 -> {
                    SummaryContent(card)
                }
                1 -> {
                    DetailsContent(card)
                }
                2 -> {
                    ReviewsContent(card, onExpertReviewsTooltip)
                }
                else -> Unit
            }
        }
    }
}
