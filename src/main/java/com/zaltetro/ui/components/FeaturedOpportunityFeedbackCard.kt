/*
 * Renders a white feedback card that asks why the user is not interested in a recommendation, and
 * reports the chosen answer through callbacks. A caller builds the card from two callbacks and a
 * RecommendationDto, then invokes it inside a Box, because the composable is an invoke operator on
 * BoxScope. Each of the four reason buttons calls a companion helper that passes a fixed reason
 * string and the same dto to feedbackProvided. The close icon passes a prompt string to
 * onDismissClick instead. The class keeps no state of its own, so everything after a tap is up to
 * the callbacks.
 */
package com.zaltetro.ui.components

import com.zaltetro.util.noRippleClickable

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.zaltetro.R
import com.zaltetro.repositories.dto.recommendation.RecommendationDto
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

/**
 * Feedback form for the Featured opportunity
 *
 * @param feedbackProvided Action taken when any of the list item is selected
 * @param dto [RecommendationDto] object
 */
class FeaturedOpportunityFeedbackCard(
    private val feedbackProvided: (String, RecommendationDto) -> Unit,
    private val dto: RecommendationDto,
    private val onDismissClick: (String, RecommendationDto) -> Unit
) {

    /**
     * The helpers take the callback as a parameter rather than reading the constructor fields, so
     * they can be called without an instance; each one fixes the reason text the callback
     * receives.
     */
    companion object {
        fun notAPriorityRightNowFeedback(
            feedbackProvided: (String, RecommendationDto) -> Unit,
            dto: RecommendationDto
        ) {
            // This text matches the first button's label word for word, so the reported reason
            // reads the same as what the user tapped.
            sendFeedback(feedbackProvided, "Not a priority right now", dto)
        }

        fun dontLikeRateTermsOrAmountFeedback(
            feedbackProvided: (String, RecommendationDto) -> Unit,
            dto: RecommendationDto
        ) {
            // The apostrophe here is the typographic ’ rather than ', so any code comparing
            // against this reason must use the same character.
            sendFeedback(feedbackProvided, "Don’t like the rate, terms or amount", dto)
        }

        fun alreadyHavePlanFeedback(
            feedbackProvided: (String, RecommendationDto) -> Unit,
            dto: RecommendationDto
        ) {
            sendFeedback(feedbackProvided, "Already have a plan in place", dto)
        }

        fun dontThinkItWillHelpSaveFeedback(
            feedbackProvided: (String, RecommendationDto) -> Unit,
            dto: RecommendationDto
        ) {
            sendFeedback(feedbackProvided, "Don’t think it will help me save", dto)
        }

        /**
         * Every reason reaches feedbackProvided through this helper; the message is the second
         * parameter here but the first argument of the callback.
         */
        private fun sendFeedback(
            feedbackProvided: (String, RecommendationDto) -> Unit,
            message: String,
            dto: RecommendationDto
        ) { feedbackProvided(message, dto) }
    }

    /**
     * Because this is an extension invoke on BoxScope, a caller can write card() only inside a Box
     * content block; the body never uses the BoxScope receiver.
     */
    @Composable
    operator fun BoxScope.invoke() {
        Column(
            modifier = Modifier
                .background(color = colorResource(R.color.white))
                .padding(vertical = 16.dp, horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With fillMaxWidth and SpaceBetween, the title sits at the left edge and the close
            // icon at the right.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Help us help you",
                    color = colorResource(R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_18),
                    fontFamily = latoBold,
                    letterSpacing = 0.5.sp,
                    textAlign = TextAlign.Start
                )
                // Close icon that dismisses the card
                Image(
                    colorFilter = ColorFilter.tint(colorResource(R.color.zaltetro_lt_deep_blue)),
                    imageVector = Icons.Default.Close,
                    contentDescription = "dismiss",
                    modifier = Modifier.noRippleClickable {
                        // Dismissal sends a question string rather than a reason, so the receiver
                        // gets prompt text along with the same dto instead of an answer from the
                        // user.
                        onDismissClick(
                            "Why are you dismissing this suggestion?",
                            dto
                        )
                    }
                )
            }
            // The 15.dp top padding here and on each button gives the same vertical gap between
            // every item in the column.
            Text(
                modifier = Modifier.padding(top = 15.dp),
                text = "Let us know why you’re not interested in this offer so we can find you a better one next time.",
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                fontFamily = latoRegular,
                lineHeight = 1.3.em,
            )
            // Each label and the string its helper sends are written separately, so changing one
            // label means changing the matching helper too.
            SecondaryButton(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 15.dp),
                buttonText = "Not a priority right now",
                onClick = {
                    notAPriorityRightNowFeedback(
                        feedbackProvided,
                        dto
                    )
                }
            )
            SecondaryButton(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 15.dp),
                buttonText = "Don’t like the rate, terms or amount",
                onClick = {
                    dontLikeRateTermsOrAmountFeedback(
                        feedbackProvided,
                        dto
                    )
                }
            )
            SecondaryButton(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 15.dp),
                buttonText = "Already have a plan in place",
                onClick = {
                    alreadyHavePlanFeedback(
                        feedbackProvided,
                        dto
                    )
                }
            )
            // No callback fires when the card is shown; one fires only when the user taps one of
            // these buttons or the close icon.
            SecondaryButton(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 15.dp),
                buttonText = "Don’t think it will help me save",
                onClick = {
                    dontThinkItWillHelpSaveFeedback(
                        feedbackProvided,
                        dto
                    )
                }
            )
        }

    }
}
