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
 * Renders one credit-factor card body. The card only reads expandedCard and never writes it, so
 * whatever owns that shared state has to toggle it. A null factor still renders, with
 * placeholders.
 */
class CreditFactorsCardContent(private val factor: CreditFactor?, private val expandedCard: MutableState<String>) {
    /**
     * Being a ColumnScope extension, this can only be called from inside a Column or another
     * ColumnScope receiver.
     */
    @Composable
    fun ColumnScope.invoke() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Row 1: Credit Inquiries and Value
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Credit Inquiries",
                    color = colorResource(R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                    fontFamily = latoBold,
                    textAlign = TextAlign.Center
                )
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // remember has no key, so the text is worked out once for this composition
                    // slot and kept across recompositions. A null factor or a null formattedValue
                    // shows "--".
                    val formattedValue = remember { factor?.formattedValue ?: "--" }
                    Text(
                        text = formattedValue,
                        modifier = Modifier.padding(end = 10.dp),
                        color = colorResource(R.color.zaltetro_lt_deep_blue),
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                        fontFamily = dmSerif400,
                        textAlign = TextAlign.Center
                    )
                    // Reading expandedCard.value here makes the arrow recompose when the key
                    // changes. It flips 180 degrees only on an exact match with "credit-inquiries"
                    // and points down for every other key.
                    Image(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_expand_arrow),
                        contentDescription = "Expand",
                        modifier = Modifier.rotate(if (expandedCard.value == "credit-inquiries") 180f else 0f),
                        colorFilter = ColorFilter.tint(colorResource(R.color.zaltetro_lt_deep_blue))
                    )
                }
            }
            
            // Row 2: Grade and Change
            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Grade chip with dynamic color
                if (factor?.gradeDescription != null) {
                    // Inside the null check, factor and gradeDescription smart-cast to non-null.
                    // The chip has a fixed 130dp width, and the shape's 20 means 20 percent
                    // corners. Without the chip, SpaceBetween puts the change row at the start.
                    Text(
                        text = factor.gradeDescription.uppercase(),
                        modifier = Modifier
                            .width(130.dp)
                            .wrapContentHeight()
                            .background(factor.bandColor, RoundedCornerShape(20))
                            .padding(horizontal = 0.dp, vertical = 2.dp),
                        color = colorResource(R.color.zaltetro_lt_deep_blue),
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                        fontFamily = latoBold,
                        letterSpacing = 1.2.sp,
                        textAlign = TextAlign.Center
                    )
                }
                
                // Change indicator
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null change or NO_CHANGE draws no arrow.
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
                        else -> {}
                    }
                    // Any non-null change other than NO_CHANGE shows the delta text, even one with
                    // no arrow. A null deltaValue becomes an empty string, but its 5dp start
                    // padding still takes up space.
                    if (factor?.change != null && factor.change != CreditFactorChange.NO_CHANGE) {
                        Text(
                            text = factor?.deltaValue ?: "",
                            modifier = Modifier.padding(start = 5.dp),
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
}
