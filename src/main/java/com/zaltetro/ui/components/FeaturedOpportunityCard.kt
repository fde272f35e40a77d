/*
 * Draws one recommendation as a blue panel: a category label with a close icon, the dto's header
 * and goal, a selectable details summary, an action button and a "Not Interested" link. Data flows
 * one way, from RecommendationDto fields into Text elements. User input flows back through two
 * callbacks. The button sends the dto to recommendationActionClicked. The close icon and the link
 * both call dismissHandler with the dto, a reason string and null. The only state held is
 * remembered values and per-element interaction sources.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.zaltetro.R
import com.zaltetro.repositories.dto.recommendation.RecommendationDto
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

/**
 * Featured opportunity card
 * - Category label + close button in row 1
 * - Header (DM Serif, up to 3 lines) + Goal below
 * - Details summary in SelectionContainer (selectable)
 * - Secondary button: goalAction
 * - Dismiss option text
 */
@Composable
fun FeaturedOpportunityCard(
    dto: RecommendationDto,
    recommendationActionClicked: (RecommendationDto) -> Unit,
    dismissHandler: (String, RecommendationDto, String?) -> Unit
) {
    // The outer column paints the light-blue background and gives every child 16dp of padding on
    // all sides.
    Column(
        modifier = Modifier
            .background(colorResource(id = R.color.zaltetro_lt_blue))
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Row 1: Label + Close button
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier.fillMaxWidth()
        ) {
            // Groups the dot and the label so that SpaceBetween in the parent row pushes the close
            // icon to the far end.
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                // An empty white circle card with 10dp end padding sits before the label; it has
                // no content and no size modifier.
                Card(
                    modifier = Modifier
                        .padding(start = 0.dp, top = 0.dp, end = 10.dp, bottom = 0.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = Color.White
                    ),
                    shape = CircleShape,
                    content = {}
                )

                // The label is fixed text, not read from the dto, so remember without keys
                // computes it once and keeps it.
                val displayCategory = remember {
                    "DEBT CONSOLIDATION"
                }
                Text(
                    text = displayCategory,
                    color = Color.White,
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                    fontFamily = latoRegular,
                    letterSpacing = 0.5.sp,
                    textAlign = TextAlign.Start
                )
            }
            // The close icon uses an Image with a clickable modifier rather than an icon button.
            Image(
                imageVector = Icons.Default.Close,
                contentDescription = "dismiss",
                colorFilter = ColorFilter.tint(Color.White),
                modifier = Modifier
                .composed {
                    // Inside composed, remember ties this interaction source to the icon, so it
                    // survives recomposition.
                    val interactionSource = remember { MutableInteractionSource() }
                    // indication = null turns off the ripple on tap while keeping the click
                    // handling.
                    Modifier.clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                    // Dismissing from the icon sends the literal "DismissX" as the reason, unlike
                    // the link at the bottom.
                    dismissHandler("DismissX", dto, null)
                }
                }
            )
        }

        // Keyed on the value it returns, so it always matches the current frontHeader.
        val displayHeader = remember(dto.frontHeader) { dto.frontHeader }
        // The header is capped at three lines with a 1.0em line height; longer text is cut off
        // with an ellipsis.
        Text(
            text = displayHeader,
            modifier = Modifier
                .padding(
                    start = 0.dp,
                    top = 5.dp,
                    end = 0.dp,
                    bottom = 0.dp
                ),
            color = Color.White,
            fontSize = fontDimensionResource(R.dimen.figma_common_font_27),
            fontFamily = dmSerif400,
            lineHeight = 1.0.em,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            textAlign = TextAlign.Start,
        )
        // Keyed on the value it returns, so goal text is refreshed whenever the goal changes.
        val displayGoal = remember(dto.goal) { dto.goal }
        // The goal text has no maxLines, so it wraps to as many lines as it needs.
        Text(
            text = displayGoal,
            modifier = Modifier.padding(
                    start = 0.dp,
                    top = 5.dp,
                    end = 0.dp,
                    bottom = 0.dp
                ),
            color = Color.White,
            fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
            fontFamily = latoRegular,
            lineHeight = 1.3.em,
        )
        // Details summary - SelectionContainer for copy/paste support
        OutlinedCard(
            modifier = Modifier.padding(
                    start = 0.dp,
                    top = 15.dp,
                    end = 0.dp,
                    bottom = 0.dp
                ).fillMaxWidth(),
            colors = CardDefaults.outlinedCardColors(
                containerColor = Color(0xFF1A78C1),
                contentColor = Color.Transparent
            ),
            shape = RoundedCornerShape(8.dp),
            border = BorderStroke(
                width = 1.dp,
                color = Color.White
            ),
            content = {
                SelectionContainer {
                    // The line height is 1.4 times the same font resource used for the text; for
                    // example, a 10sp size would give a 14sp line height.
                    Text(
                        text = dto.detailsSummary,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = 16.dp,
                                vertical = 16.dp,
                            ),
                        color = Color.White,
                        textAlign = TextAlign.Start,
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                        fontFamily = latoRegular,
                        lineHeight = fontDimensionResource(R.dimen.figma_common_font_16) * 1.4
                    )
                }
            }
        )
        // The button label comes from dto.goalAction and is recomputed only when that field
        // changes.
        val displayGoalAction = remember(dto.goalAction) { dto.goalAction }
        // The button is stretched to full width and sits 30dp below the details card.
        SecondaryButton(
            modifier = Modifier.padding(
                    start = 0.dp,
                    top = 30.dp,
                    end = 0.dp,
                    bottom = 0.dp
                ).fillMaxWidth(),
            buttonText = displayGoalAction,
            textColor = R.color.white,
            border = BorderStroke(
                width = 1.5.dp,
                color = Color.White
            ),
            onClick = remember(recommendationActionClicked, dto) {
                {
                    // The whole dto is passed back, so the caller decides what the action does.
                    recommendationActionClicked(dto)
                }
            }
        )

        // Because this text is also the dismiss reason, changing the visible wording changes the
        // string dismissHandler receives.
        val displayNotInteresed = remember { "Not Interested" }
        // The link is centred with Column's align, while the other children stay start-aligned.
        Text(
            text = displayNotInteresed,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(
                    start = 0.dp,
                    top = 20.dp,
                    end = 0.dp,
                    bottom = 0.dp
                )
                .composed {
                    // Each composed block owns a separate interaction source, so the icon and the
                    // link never share press state.
                    val interactionSource = remember { MutableInteractionSource() }
                    Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) {
                        // The third argument is null here, as it is for the close icon.
                        dismissHandler(displayNotInteresed, dto, null)
                    }
                },
            color = Color.White,
            fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
            fontFamily = latoBold,
            lineHeight = 1.3.em
        )
    }
}
