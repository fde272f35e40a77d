/*
 * Renders the content of an expandable "Available Credit" card for one credit factor, as a
 * composable function object that a container can invoke with its ColumnScope. A header row pairs
 * the title with the amount and an expand arrow whose rotation follows the shared selectedCard
 * state. A second row shows the grade pill and a change arrow with its delta. The amount text
 * measures itself and, on overflow, rewrites its own remembered display string into a compact
 * dollar form, which recomposes it. This code only reads selectedCard and never writes it, and a
 * null factor still renders, with "--" as the amount and an empty second row.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaltetro.R
import com.zaltetro.models.creditFactor.CreditFactor
import com.zaltetro.models.creditFactor.CreditFactorChange
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.truncateIfLargeAndPrependDollarSign

internal class CreditFactorCardContentLambda(
    private val factor: CreditFactor?,
    private val selectedCard: MutableState<String>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // SpaceBetween pushes the title to the start and the amount with its arrow to the
                // end of the full-width row.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "Available Credit",
                        color = colorResource(R.color.zaltetro_lt_deep_blue),
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                        fontFamily = latoBold,
                        textAlign = TextAlign.Center
                    )

                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Falls back to "--" when either the factor or its formattedValue is null.
                        val rawValueText = factor?.formattedValue ?: "--"
                        // Remembered with rawValueText as key, so a shortened form written from onTextLayout
                        // survives recomposition. It is seeded again whenever rawValueText changes.
                        var displayText by remember(rawValueText) {
                            mutableStateOf(rawValueText)
                        }
                        // Holds the line limit at one, so an amount too wide for its slot
                        // overflows horizontally instead of wrapping, and that overflow is what
                        // onTextLayout detects.
                        var maxLineSize by remember {
                            mutableIntStateOf(1)
                        }

                        // weight(1f, fill = false) lets the amount shrink to leave room for the
                        // arrow without stretching when it is short. Overflow therefore shows up
                        // only when the row is actually tight.
                        Text(
                            text = displayText,
                            modifier = Modifier
                                .padding(end = 10.dp)
                                .weight(1f, fill = false),
                            color = colorResource(R.color.zaltetro_lt_deep_blue),
                            fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                            fontFamily = dmSerif400,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = maxLineSize,
                            onTextLayout = { result: TextLayoutResult ->
                                // When the amount does not fit, shorten it to a compact dollar form
                                if (result.hasVisualOverflow) {
                                    // Strips the dollar sign and thousands separators before
                                    // parsing. For example, "$12,345.67" becomes 12345.67, while
                                    // "--" or any other non-numeric string gives null.
                                    val numericValue = displayText
                                        .replace("$", "")
                                        .replace(",", "")
                                        .toDoubleOrNull()

                                    // Writing displayText triggers a new composition and layout
                                    // with the shorter string. When parsing fails, the old text is
                                    // kept, so no further state change happens and the Ellipsis
                                    // overflow cuts the text instead.
                                    displayText = numericValue?.let {
                                        truncateIfLargeAndPrependDollarSign(it, true)
                                    } ?: displayText
                                }
                            }
                        )

                        // Reading selectedCard.value during composition subscribes to it, so the
                        // arrow re-renders when the selection changes. It turns 180 degrees only
                        // while the key equals "available-credit".
                        Image(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_expand_arrow),
                            contentDescription = "Expand",
                            modifier = Modifier
                                .rotate(if (selectedCard.value == "available-credit") 180f else 0f),
                            colorFilter = ColorFilter.tint(colorResource(R.color.zaltetro_lt_deep_blue))
                        )
                    }

                }

                // The row stays in the layout even when both of its parts are absent, keeping the
                // 8 dp top gap.
                Row(
                    modifier = Modifier
                        .padding(top = 8.dp).fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // The pill appears only when gradeDescription is non-null. A fixed 130 dp
                    // width keeps pills the same size whatever the text. The background is applied
                    // before the padding, so the 2 dp vertical padding falls inside the coloured,
                    // rounded shape; RoundedCornerShape(20) rounds each corner by 20 percent of
                    // the pill's size.
                    factor?.gradeDescription?.let {
                        Text(
                            text = it.uppercase(),
                            modifier = Modifier
                                .width(130.dp)
                                .wrapContentHeight()
                                .background(
                                    color = factor.bandColor,
                                    shape = RoundedCornerShape(20)
                                )
                                .padding(vertical = 2.dp),
                            color = colorResource(R.color.zaltetro_lt_deep_blue),
                            fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                            fontFamily = latoBold,
                            letterSpacing = 1.2.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Only the two directional values draw an arrow. NO_CHANGE, a null change
                        // and a null factor all draw nothing here.
                        when (factor?.change) {
                            CreditFactorChange.POSITIVE_CHANGE -> {
                                Image(
                                    imageVector = ImageVector.vectorResource(R.drawable.ic_up_arrow),
                                    contentDescription = "Up",
                                    modifier = Modifier.wrapContentSize(),
                                    colorFilter = ColorFilter.tint(colorResource(R.color.zaltetro_lt_deep_blue))
                                )
                            }

                            CreditFactorChange.NEGATIVE_CHANGE -> {
                                Image(
                                    imageVector = ImageVector.vectorResource(R.drawable.ic_down_arrow),
                                    contentDescription = "Down",
                                    modifier = Modifier.wrapContentSize(),
                                    colorFilter = ColorFilter.tint(colorResource(R.color.zaltetro_lt_deep_blue))
                                )
                            }

                            else -> Unit
                        }

                        // The delta appears for every change except NO_CHANGE, so it also shows
                        // beside no arrow for any other value. It is remembered keyed on deltaValue,
                        // so it follows each new deltaValue; a null delta shows as empty text.
                        factor?.change?.let { change ->

                            if (change != CreditFactorChange.NO_CHANGE) {
                                // The 5 dp start padding separates the delta from the arrow drawn
                                // just before it.
                                Text(
                                    text = remember(factor.deltaValue) { factor.deltaValue ?: "" },
                                    modifier = Modifier
                                        .padding(start = 5.dp),
                                    color = colorResource(R.color.zaltetro_lt_deep_blue),
                                    fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                                    fontFamily = latoRegular,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }

                }
            }

        // Drawn even when factor is null, so a list of these cards keeps its separators.
        HorizontalDivider(
            color = colorResource(R.color.zaltetro_lt_gray_lighten_1)
        )
    }

}
