/*
 * Draws one recommendation card as a fixed-height column. The column stacks a category row with a
 * close icon, the header, the goal, an optional goal-action button, and an illustration pushed to
 * the bottom. Two tap targets share one rule: if the recommendation has a non-blank back header,
 * the card flips through flipCard using the shared list, layout and face states. If it has no back
 * header, a tap on the card body calls clickAction with isFront, while the goal-action button
 * calls recommendationClicked and then scrolls the parent list. The close icon only writes
 * dismissState and showExpandedContent; dismissState is public so whoever holds this object can
 * read it.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import coil.compose.AsyncImage
import com.zaltetro.R
import com.zaltetro.repositories.dto.recommendation.RecommendationDto
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.noRippleClickable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Every MutableState here is passed in rather than created, so any write made here or inside
 * flipCard goes to the same state objects the constructing code holds.
 */
class RecommendationCardContent(
    private val cardBackground: Color,
    private val dto: RecommendationDto,
    private val clickAction: (RecommendationDto, Boolean) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val parentListState: LazyListState,
    private val arrangementValue: MutableState<Float>,
    private val showExpandedContent: MutableState<Boolean>,
    private val userScrollEnabled: MutableState<Boolean>,
    private val cardFace: MutableState<CardFace>,
    private val isFront: Boolean,
    private val titleColor: Color,
    private val textColor: Color,
    private val recommendationClicked: (RecommendationDto) -> Unit,
    val dismissState: MutableState<Boolean>
) {

    /**
     * Being an operator, an instance is drawn by calling it like a function, for example
     * content().
     */
    @Composable
    operator fun invoke() {
        Column(
            Modifier
                .background(cardBackground)
                .height(dimensionResource(id = R.dimen.recommendation_card_height))
                .noRippleClickable {
                    // A card with a back side flips, any other card reports the tap
                    if (!dto.backHeader.isNullOrBlank()) {
                        // Passes exactly the same states as the goal-action path, so a flip
                        // behaves identically whichever target was tapped.
                        flipCard(
                            coroutineScope,
                            parentListState,
                            arrangementValue,
                            showExpandedContent,
                            userScrollEnabled,
                            cardFace,
                            isFront
                        )
                    } else {
                        // No flip is possible here, so the tap is reported with the side flag
                        // unchanged, and no scrolling happens on this path.
                        clickAction(dto, isFront)
                    }
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = remember(dto.displayCategory) { dto.displayCategory.uppercase() },
                    color = textColor,
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                    fontFamily = latoBold,
                    textAlign = TextAlign.Start
                )
                Image(
                    imageVector = Icons.Default.Close,
                    contentDescription = "dismiss",
                    modifier = Modifier.noRippleClickable {
                        // Setting this to true is the only dismiss signal this class gives;
                        // expanded content is collapsed at the same time, so it does not stay open
                        // after the dismiss.
                        dismissState.value = true
                        showExpandedContent.value = false
                    },
                    colorFilter = ColorFilter.tint(textColor)
                )
            }
            // Three lines at 1.0em line height with an ellipsis keep a long header inside the
            // fixed card height.
            Text(
                text = remember(dto) { dto.frontHeader },
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                color = titleColor,
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_32),
                fontFamily = dmSerif400,
                textAlign = TextAlign.Start,
                lineHeight = 1.0.em,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
            Text(
                text = remember(dto) { dto.goal },
                modifier = Modifier
                    .padding(top = 10.dp)
                    .padding(horizontal = 16.dp),
                color = textColor,
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                fontFamily = latoRegular,
                lineHeight = 1.2.em,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
            // remember is keyed on dto, so the value is reread only when a dto that is not equal
            // to the previous one arrives.
            remember(dto) { dto.goalAction }?.let { // Here, goalAction might be null.
                // A blank action string is treated like null, and in both cases no button is
                // drawn.
                if (it.isNotBlank()) {
                    HighlightedTextButton(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 10.dp),
                        buttonText = it,
                        textColor = textColor,
                        highlighted = dto.isGoalActionHighlighted,
                        onClick = {
                            onRecommendationTapped(
                                dto,
                                recommendationClicked,
                                coroutineScope,
                                parentListState,
                                arrangementValue,
                                showExpandedContent,
                                userScrollEnabled,
                                cardFace,
                                isFront
                            )
                        }
                    )
                }
            }
            // In the fixed-height column, this weighted spacer takes whatever height the text
            // leaves and pins the illustration to the bottom; when the text fills the card, it
            // shrinks to zero.
            Spacer(Modifier.weight(1f))
            // The test tag is the illustration value, while the image actually loaded is
            // illustrationForCard, so a test can find the image without knowing the loaded model.
            AsyncImage(
                modifier = Modifier
                    .testTag(dto.illustration)
                    .padding(15.dp)
                    .align(Alignment.CenterHorizontally)
                    .heightIn(min = 170.dp),
                model = remember(dto) { dto.illustrationForCard },
                contentDescription = "",
                colorFilter = ColorFilter.tint(titleColor)
            )
        }


    }

    companion object {

        /**
         * Uses the same back-header rule as a tap on the card body. The difference is the
         * no-back-header case: this path calls recommendationClicked instead of clickAction and
         * then asks the parent list to scroll.
         */
        private fun onRecommendationTapped(
            recommendation: RecommendationDto,
            recommendationClicked: (recommendationDto: RecommendationDto) -> Unit,
            coroutineScope: CoroutineScope,
            parentListState: LazyListState,
            arrangementValue: MutableState<Float>,
            showExpandedContent: MutableState<Boolean>,
            userScrollEnabled: MutableState<Boolean>,
            cardFace : MutableState<CardFace>,
            isFront: Boolean
        ) {
            if (!recommendation.backHeader.isNullOrBlank()) {
                flipCard(
                    coroutineScope,
                    parentListState,
                    arrangementValue,
                    showExpandedContent,
                    userScrollEnabled,
                    cardFace,
                    isFront
                )
            } else {
                recommendationClicked(recommendation)
                coroutineScope.launch {
                    // Runs in a launched coroutine, so the click handler returns at once and the
                    // scroll starts afterwards.
                    ScrollToItemIfHidden(isFront, parentListState)
                }
            }

        }

    }
}
