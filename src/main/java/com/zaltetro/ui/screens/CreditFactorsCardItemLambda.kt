/*
 * Draws one summary card for the credit utilization factor. It shows a header row with a fixed
 * title, the formatted value and an expand arrow, then a second row with a colored grade pill and
 * an up or down change marker with its delta, and a divider below. All content comes from one
 * nullable CreditFactor, and every part falls back to a placeholder or is left out when that
 * factor or its fields are null. The expand arrow follows a MutableState shared with the caller,
 * which this card only reads.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaltetro.R
import com.zaltetro.models.creditFactor.CreditFactor
import com.zaltetro.models.creditFactor.CreditFactorChange
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

/**
 * Used as a composable function object. cards may be null, and then the header shows "--" with no
 * pill, arrow or delta. singleCardWidth is read but never written here, so the caller that owns it
 * decides which card counts as expanded.
 */
internal class CreditFactorsCardItemLambda(
    private val cards: CreditFactor?,
    private val singleCardWidth: MutableState<String>,
) {
    /**
     * Emits a padded Column and then a divider into the caller's layout. Because
     * singleCardWidth.value is read during composition, a change to it from elsewhere recomposes
     * this card and turns the arrow.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // SpaceBetween puts the title at the start edge and the value-and-arrow group at the
            // end edge of the full width.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title is a fixed literal, so it stays the same whatever cards holds.
                Text(
                    text = "Credit Utilization",
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                    textAlign = TextAlign.Center,
                    fontFamily = latoBold
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Remembered with cards as the key, so a different cards passed later
                    // updates the text.
                    val value = remember(cards) { cards?.formattedValue ?: "--" }
                    // The 10.dp end padding keeps the value apart from the arrow, for example "--"
                    // when cards is null.
                    Text(
                        text = value,
                        modifier = Modifier.padding(end = 10.dp),
                        textAlign = TextAlign.Center,
                        fontFamily = dmSerif400,
                        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                        fontSize = fontDimensionResource(id = R.dimen.figma_common_font_24)
                    )
                    // The arrow is flipped while the utilization card is the expanded one
                    Image(
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_expand_arrow),
                        contentDescription = "Expand",
                        modifier = Modifier.rotate(
                            if (singleCardWidth.value == "utilization") 180f else 0f
                        ),
                        colorFilter = ColorFilter.tint(
                            colorResource(id = R.color.zaltetro_lt_deep_blue)
                        )
                    )
                }
            }
            // Second row, with the grade pill at the start and the change group at the end. If the
            // pill is left out, SpaceBetween with a single child places the change group at the
            // start.
            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The pill shows only when both cards and gradeDescription are non-null. cards is
                // a private val, so it is smart-cast inside the let and bandColor can be read
                // without a null check.
                cards?.gradeDescription?.let {
                    // Fixed 130.dp width with a 20 percent corner radius, so the pill has the same
                    // size for every grade. The text is uppercased, so "good" shows as "GOOD".
                    Text(
                        text = it.uppercase(),
                        modifier = Modifier
                            .width(130.dp)
                            .wrapContentHeight()
                            .background(color = cards.bandColor, shape = RoundedCornerShape(20))
                            .padding(vertical = 2.dp),
                        fontFamily = latoBold,
                        letterSpacing = 1.2.sp,
                        textAlign = TextAlign.Center,
                        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                        fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12)
                    )
                }

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // An arrow is drawn only for POSITIVE_CHANGE and NEGATIVE_CHANGE. NO_CHANGE, a
                    // null change or a null cards draw nothing here.
                    when (cards?.change) {
                        CreditFactorChange.POSITIVE_CHANGE -> {
                            Image(
                                imageVector = ImageVector.vectorResource(id = R.drawable.ic_up_arrow),
                                contentDescription = "Up",
                                modifier = Modifier.wrapContentSize(),
                                colorFilter = ColorFilter.tint(
                                    colorResource(id = R.color.zaltetro_lt_deep_blue)
                                )
                            )
                        }

                        CreditFactorChange.NEGATIVE_CHANGE -> {
                            Image(
                                imageVector = ImageVector.vectorResource(id = R.drawable.ic_down_arrow),
                                contentDescription = "Down",
                                modifier = Modifier.wrapContentSize(),
                                colorFilter = ColorFilter.tint(
                                    colorResource(id = R.color.zaltetro_lt_deep_blue)
                                )
                            )
                        }

                        else -> {}
                    }
                    // The null check on change also smart-casts cards to non-null for the lines
                    // below. A change other than the two arrow cases that is still not NO_CHANGE
                    // shows the delta with no arrow in front of it.
                    if (cards?.change != null && cards.change != CreditFactorChange.NO_CHANGE) {
                        // Also remembered with cards as the key, so it follows the card. A null
                        // deltaValue renders an empty Text that still takes its 5.dp start
                        // padding.
                        val delta = remember(cards) { cards.deltaValue ?: "" }
                        Text(
                            text = delta,
                            modifier = Modifier.padding(start = 5.dp),
                            textAlign = TextAlign.Center,
                            fontFamily = latoRegular,
                            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12)
                        )
                    }
                }
            }
        }
        // Sits outside the padded Column, so the divider is not inset by its 16.dp and spans
        // whatever width the caller's layout gives it.
        HorizontalDivider(
            color = colorResource(id = R.color.zaltetro_lt_gray_lighten_1)
        )
    }
}
