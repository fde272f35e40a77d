/*
 * Builds the featured opportunities row as a composable LazyItemScope lambda for a lazy list. It
 * renders FeaturedOpportunitiesPanel from the current recommendation, and its panel callbacks
 * write the shared flip card state before or after forwarding to the supplied handlers, so the
 * next recomposition draws the panel at its new stage.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaltetro.repositories.dto.recommendation.RecommendationDto
import com.zaltetro.ui.components.FeaturedOpportunitiesPanel
import com.zaltetro.ui.components.FlipCardState

/**
 * Renders Featured Opportunity card section based on configuration
 */
private class FeaturedOpportunityItemContent(
    private val recommendations: MutableState<RecommendationDto?>,
    private val isCard: Boolean,
    private val isFeatured: Boolean,
    private val dashPanelVisible: MutableState<Boolean>,
    private val dashCardState: MutableState<FlipCardState>,
    private val carouselState: LazyListState,
    private val scoreCardInspect: (String, RecommendationDto, String) -> Unit,
    private val scoreCardDismiss: (String, RecommendationDto) -> Unit,
    private val scoreCardHelp: (Boolean) -> Unit,
    private val scoreCardMessage: (String) -> Unit,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Nothing is drawn while recommendations is null or when isCard is false. A featured
        // layout keeps its position, otherwise the panel moves up 30dp, and both keep 30dp of
        // bottom padding.
        recommendations.value?.also { value ->
            if (isCard) {
                // Inside onCardRotate, value is the callback's String argument and shadows the
                // outer recommendation. Rotate sets ROTATED before calling scoreCardInspect, while
                // feedback and dismiss both report through scoreCardDismiss first and then set
                // FEEDBACK_PROVIDED or DISMISSED.
                FeaturedOpportunitiesPanel(
                    Modifier
                        .offset(0.dp, if (isFeatured) 0.dp else (-30).dp)
                        .padding(bottom = 30.dp),
                    dashPanelVisible.value,
                    value,
                    dashCardState.value,
                    carouselState,
                    onCardRotate = { value, data, message ->
                        dashCardState.value = FlipCardState.ROTATED
                        scoreCardInspect(value, data, message)
                    },
                    onScoreFeedbackClick = { title, data ->
                        scoreCardDismiss(title, data)
                        dashCardState.value = FlipCardState.FEEDBACK_PROVIDED
                    },
                    onScoreCardDismissClick = { title, data ->
                        scoreCardDismiss(title, data)
                        dashCardState.value = FlipCardState.DISMISSED
                    },
                    scoreCardClick = scoreCardHelp,
                    alpha = scoreCardMessage,
                )
            }
        }
    }
}
