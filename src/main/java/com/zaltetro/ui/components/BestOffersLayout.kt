/*
 * Renders a featured-opportunities panel: a shimmer while loading, otherwise a title above either
 * a two-sided flippable card for the current recommendation or a placeholder card asking the user
 * to check back later. The parent owns flipCardState and every callback, so rotation, feedback and
 * dismissal are reported outward and the panel only draws whatever state it is handed. A view
 * event is sent at most once per recommendation id, checked during composition against the parent
 * list's visible indices. A helper row lays out white label and value pairs, and a preview
 * composes the panel with sample data and no-op callbacks.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.zaltetro.R
import com.zaltetro.repositories.dto.recommendation.RecommendationDto
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.ui.theme.rockSaltRegular
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.getVisibleItemIndices

@Composable
fun FeaturedOpportunitiesPanel(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    dto: RecommendationDto?,
    flipCardState: FlipCardState = FlipCardState.NONE,
    parentListState: LazyListState,
    featuredOpportunityRotated: (String, RecommendationDto, String?) -> Unit,
    featuredOpportunityFeedbackProvided: (String, RecommendationDto) -> Unit,
    featuredOpportunityDismissed: (String, RecommendationDto) -> Unit,
    logViewEvent: (RecommendationDto) -> Unit,
    recommendationActionClicked: (RecommendationDto) -> Unit
) {
    // Ids already reported by logViewEvent, kept across recompositions so the check below does not
    // report the same recommendation again; it is a plain set, not a state object, so adding to it
    // never triggers a recomposition by itself.
    val loggedIds = rememberSaveable { mutableSetOf<String>() }

    // Logs the view once per recommendation, when item 5 is among the visible items in the parent list.
    if (dto != null && !loggedIds.contains(dto.id)) {
        // This holds every visible index, so the test below checks whether item 5 is among them.
        // For example, visible indices [5, 6, 7] and [3, 4, 5] both log the view.
        val visibleIndices = parentListState.getVisibleItemIndices(80)
        // This test only runs when the panel recomposes, so scrolling that does not recompose this
        // composable cannot trigger the log on its own.
        if (5 in visibleIndices) {
            // The event is sent before the id is recorded, and the id is recorded only when the
            // event is sent, so a recommendation that never reaches the visible range is never
            // marked as logged.
            logViewEvent(dto)
            loggedIds.add(dto.id)
        }
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Loading takes precedence over everything else: while isLoading is true, neither the
        // title nor any card is shown, and dto and flipCardState are ignored.
        if (isLoading) {
            ShimmerForFeaturedOpportunity(shimmerBrush)
        } else {
            // The title is a constant, so remember only keeps the same string across
            // recompositions.
            val title = remember { "Featured Opportunities" }
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_24),
                fontFamily = dmSerif400,
                textAlign = TextAlign.Start
            )

            // The flippable card needs both an allowed state and a recommendation; any other
            // state, or a null dto even with NONE, falls through to the placeholder card. For
            // example, dto = null with NONE shows the plain check-back text.
            if ((flipCardState == FlipCardState.NONE || flipCardState == FlipCardState.ROTATED) && dto != null) {
                // Only ROTATED shows the back face; the front face receives the action and rotate
                // callbacks, and the back face receives the feedback and dismiss callbacks
                // together with the same dto.
                FlippableCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .padding(top = 15.dp),
                    front = {
                        FeaturedOpportunityCard(dto, recommendationActionClicked, featuredOpportunityRotated)
                    },
                    back = {
                        with(FeaturedOpportunityFeedbackCard(featuredOpportunityFeedbackProvided, dto, featuredOpportunityDismissed)) { invoke() }
                    },
                    shape = RoundedCornerShape(12.dp),
                    flipped = flipCardState == FlipCardState.ROTATED,
                    defaultElevation = 5.dp
                )
            } else {
                // The placeholder card is flat, with no elevation, and has a fixed 350 dp body, so
                // its size does not depend on the message it holds.
                OutlinedCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .padding(top = 20.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.outlinedCardColors(
                        containerColor = colorResource(R.color.zaltetro_lt_blue_lighten_4),
                    ),
                    elevation = CardDefaults.outlinedCardElevation(defaultElevation = 0.dp),
                    border = BorderStroke(
                        width = 1.dp,
                        color = colorResource(id = R.color.zaltetro_lt_blue_lighten_3)
                    )
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(350.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // FEEDBACK_PROVIDED adds a thank-you line above the usual message; the
                            // whole string is lowercased after it is chosen, and the text is
                            // tilted two degrees counter-clockwise.
                            Text(
                                text = if (flipCardState == FlipCardState.FEEDBACK_PROVIDED) {
                                    "Thanks for the feedback\nCheck back later for\nmore featured\nopportunities"
                                } else {
                                    "Check back later for\nmore featured\nopportunities"
                                }.lowercase(),
                                modifier = Modifier.rotate(-2f),
                                color = colorResource(R.color.zaltetro_lt_deep_blue),
                                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                                fontFamily = rockSaltRegular,
                                textAlign = TextAlign.Center
                            )

                            // The negative offset pulls the decoration left and up so it sits
                            // against the tilted text instead of beside it; the empty content
                            // description gives it no spoken label.
                            Image(
                                imageVector = ImageVector.vectorResource(id = R.drawable.ic_three_lines),
                                contentDescription = "",
                                modifier = Modifier.offset(x = (-5).dp, y = (-20).dp),
                                colorFilter = ColorFilter.tint(
                                    color = colorResource(R.color.zaltetro_lt_deep_blue)
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Places a label on the left and a value on the right of a full-width row. The label always uses
 * the 16 font resource and regular weight, while fontSize and isBold change only the value, whose
 * default size comes from that same resource.
 */
@Composable
internal fun FeaturedOpportunityInformationRow(
    labelText: String,
    valueText: String,
    isBold: Boolean = false,
    fontSize: TextUnit = fontDimensionResource(R.dimen.figma_common_font_16),
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            modifier = Modifier.padding(end = 5.dp),
            text = labelText,
            color = Color.White,
            fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
            fontFamily = latoRegular,
            textAlign = TextAlign.Start
        )

        // Weighted children in a Row are measured after unweighted ones, so the label keeps its
        // natural width and the value takes only what space is left, wrapping rather than pushing
        // the label; fill = false lets a short value stay narrower than that space.
        Text(
            modifier = Modifier.weight(1f, fill = false),
            text = valueText,
            color = Color.White,
            fontSize = fontSize,
            fontFamily = if (isBold) latoBold else latoRegular,
            textAlign = TextAlign.End
        )
    }
}

/**
 * Leaves flipCardState at its default NONE, so with a non-null dto this preview shows the front of
 * the flippable card.
 */
@Preview(showBackground = true)
@Composable
private fun BestOffersPanelPreview() {
    FeaturedOpportunitiesPanel(
        isLoading = false,
        dto = RecommendationDto(displayCategory = "DEBT CONSOLIDATION", frontHeader = "Save up to $130 per mo.", goal = "You could consolidate your credit card debt into one monthly payment to simplify your life and save on interest."),
        parentListState = rememberLazyListState(),
        featuredOpportunityRotated = { _, _, _ -> },
        featuredOpportunityFeedbackProvided = { _, _ -> },
        featuredOpportunityDismissed = { _, _ -> },
        logViewEvent = {},
        recommendationActionClicked = {}
    )
}
