package com.zaltetro.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zaltetro.R
import com.zaltetro.repositories.dto.scoreHistory.CreditScoreHistoryDto
import com.zaltetro.ui.components.ShimmerCreditHistoryGraph
import com.zaltetro.ui.components.getShimmerBrush
import com.zaltetro.ui.theme.latoBold as LatoBold
import com.zaltetro.util.fontDimensionResource

@Composable
fun CreditHistoryGraph(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    dto: CreditScoreHistoryDto?,
    isExpanded: Boolean,
    showTitle: Boolean = true,
    historyGraphClicked: (String) -> Unit
) {
    Column(modifier) {
        if (isLoading) {
            if (isExpanded) {
                ShimmerCreditHistoryGraph(getShimmerBrush())
            } else {
                // While loading and collapsed, a half-width 30dp bar stands in for the title row.
                Spacer(
                    modifier = Modifier
                        .padding(top = 30.dp, start = 0.dp)
                        .padding(horizontal = 20.dp)
                        .fillMaxWidth(fraction = 0.5f)
                        .clip(RoundedCornerShape(15.dp))
                        .height(30.dp)
                        .background(getShimmerBrush())
                )
            }
        } else {
            // The current score is the first weekly entry. A null dto or an empty weekly list
            // gives 0, which fails the range check below.
            val creditScore = dto?.weekly?.firstOrNull()?.score ?: 0
            // Any score outside 300..850 hides the whole section, title included, not just the
            // graph.
            if (creditScore in 300..850 && dto != null) {
                // Reversing puts the entry checked above last. The copies leave the dto lists
                // untouched.
                val weeklyScoreHistory = dto.weekly.asReversed().toMutableList()
                val monthlyScoreHistory = dto.monthly.asReversed().toMutableList()
                // The title text doubles as the key passed to the click callback, so the label and
                // the key always match.
                val key = remember { "Your credit history" }

                if (showTitle) {
                    Row(
                        Modifier
                            .padding(horizontal = 20.dp)
                            .background(colorResource(R.color.zaltetro_lt_highlighter_color))
                            .padding(5.dp)
                            // Clickable without ripple indication
                            .composed {
                                // Inside composed, remember can keep one interaction source per
                                // use of this modifier.
                                clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    historyGraphClicked(key)
                                }
                            },
                        verticalAlignment = Alignment.CenterVertically,
                        content = {
                            Text(
                                text = key,
                                color = colorResource(R.color.zaltetro_lt_deep_blue),
                                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                                fontFamily = LatoBold,
                                textAlign = TextAlign.Center
                            )
                            Image(
                                imageVector = ImageVector.vectorResource(R.drawable.ic_expand_arrow),
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(start = 10.dp)
                                    .rotate(if (isExpanded) 180f else 0f),
                                colorFilter = ColorFilter.tint(colorResource(R.color.zaltetro_lt_deep_blue))
                            )
                        },
                    )
                }
                // The tabs are composed only while expanded, and they animate their height in and
                // out.
                AnimatedVisibility(
                    visible = isExpanded,
                    enter = expandVertically(animationSpec = tween()),
                    exit = shrinkVertically(animationSpec = tween())
                ) {
                    CreditHistoryGraphTabs(weeklyScoreHistory, monthlyScoreHistory)
                }
            }
        }
    }
}

/**
 * Always sends the same fixed key, whatever is shown.
 */
fun creditFactorsTooltipAction(showTooltip: (credit: String) -> Unit) {
    showTooltip.invoke("Credit Factors Tooltip")
}

private fun creditFactorsDrawBehind(
    lastCreditFactorUpdated: Boolean,
    creditFactorsColor: Long,
    drawScope: DrawScope
) = with(drawScope) {
    // Nothing is drawn unless the last credit factor was updated. Multiply then darkens what lies
    // underneath.
    if (lastCreditFactorUpdated) {
        drawRect(
            color = Color(creditFactorsColor.toULong()),
            size = Size(size.width, size.height),
            blendMode = BlendMode.Multiply,
        )
    }
}
