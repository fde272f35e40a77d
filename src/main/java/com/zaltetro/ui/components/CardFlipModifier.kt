/*
 * Builds a click modifier that sets the card's elevation to 10 and then, in a coroutine on the
 * supplied scope, passes the shared scroll, face and list state to scrollRecommendationCard. These
 * states are passed in rather than created here, so changes made on click are seen by every
 * composable that reads them.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CardFlipModifier(
    private val elevation: MutableState<Float>,
    private val scope: CoroutineScope,
    private val userScrollEnabled: MutableState<Boolean>,
    private val cardFace: MutableState<CardFace>,
    private val isLastItem: Boolean,
    private val lazyListState: LazyListState,
    private val index: Int
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Remembered so the same interaction source survives recomposition instead of being
        // recreated on each call.
        val interactionSource = remember { MutableInteractionSource() }
        // With indication set to null there is no ripple, so the elevation change is the only
        // direct feedback.
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {
                elevation.value = 10f
                scope.launch {
                    scrollRecommendationCard(
                        userScrollEnabled = userScrollEnabled,
                        cardFace = cardFace,
                        isLastItem = isLastItem,
                        lazyListState = lazyListState,
                        index = index
                    )
                }
            }
        )
    }
}
