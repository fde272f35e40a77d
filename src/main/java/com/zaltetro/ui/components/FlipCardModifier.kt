/*
 * Builds a click modifier that decides on each tap whether a recommendation card flips. A card
 * with a non-blank back header reports a "showDetail" click for its DTO, then calls flipCard with
 * the shared list, face, scroll, stack and back-face states. A card without one only asks
 * ScrollToItemIfHidden to scroll the parent list.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.zaltetro.repositories.dto.recommendation.RecommendationDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FlipCardModifier(
    private val dto: RecommendationDto,
    private val onCardClick: (String, RecommendationDto) -> Unit,
    private val scope: CoroutineScope,
    private val lazyListState: LazyListState,
    private val cardFace: MutableState<CardFace>,
    private val userScrollEnabled: MutableState<Boolean>,
    private val stackIndex: MutableState<Int>,
    private val backFaceVisible: MutableState<Boolean>,
    private val isVisible: Boolean
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val interactionSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {
                if (!dto.backHeader.isNullOrBlank()) {
                    onCardClick("showDetail", dto)
                    flipCard(
                        scope,
                        lazyListState,
                        cardFace,
                        userScrollEnabled,
                        stackIndex,
                        backFaceVisible,
                        isVisible,
                    )
                } else  {
                    // ScrollToItemIfHidden is a suspend function and the click handler is not, so
                    // the call is launched on the supplied scope.
                    scope.launch {
                        ScrollToItemIfHidden(isVisible, lazyListState)
                    }
                }
            }
        )
    }
}
