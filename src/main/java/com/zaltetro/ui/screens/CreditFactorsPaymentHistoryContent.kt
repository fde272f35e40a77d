/*
 * Renders the collapsed header of a "Payment History" credit-factor card as Compose UI, built from
 * a nullable CreditFactor and a shared string state. The top row shows the title, the formatted
 * value (or "--" when there is no data) and an expand arrow. The arrow's rotation is driven by the
 * shared state, which this class reads but never writes. The second row shows an uppercase grade
 * pill tinted with the factor's band colour, and an up or down arrow with the change delta. A
 * divider follows as a sibling below the padded content.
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
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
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
import androidx.compose.ui.platform.testTag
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
 * Both constructor values are fixed for the life of the instance, so a new CreditFactor needs a
 * new instance. The MutableState is only read here, and recomposition follows when whoever owns it
 * changes its value. `cards` is a private val, so Kotlin can smart-cast it to non-null inside the
 * null-checked blocks below.
 */
class CreditFactorsPaymentHistoryContent(
    private val cards: CreditFactor?,
    private val singleCardWidth: MutableState<String>,
) {

    /**
     * As a ColumnScope extension, this can only be called inside a Column. It emits two children
     * into that Column: the padded content and then the divider.
     */
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // SpaceBetween pushes the title to the start and the value-and-arrow group to the end
            // of the full-width row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Payment History",
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                    fontFamily = latoBold,
                    textAlign = TextAlign.Center,
                )
                // The value and the arrow are grouped in their own row, so they stay together at
                // the end of the outer row.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Keyed on `cards`, so it is reused across recompositions and recomputed
                    // whenever a different `cards` value arrives.
                    val formattedValue = remember(cards) { cards?.formattedValue ?: "--" }
                    Text(
                        text = formattedValue,
                        textAlign = TextAlign.Center,
                        fontSize = fontDimensionResource(id = R.dimen.figma_common_font_24),
                        fontFamily = dmSerif400,
                        modifier = Modifier.padding(end = 10.dp),
                        color = colorResource(id = R.color.zaltetro_lt_deep_blue)
                    )
                    // The arrow points up while the payment history section is expanded
                    Image(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_expand_arrow),
                        contentDescription = "Expand",
                        modifier = Modifier
                            .rotate(if (singleCardWidth.value == "payment-history") 180f else 0f)
                            .testTag("paymentHistoryDropDownArrow"),
                        colorFilter = ColorFilter.tint(
                            colorResource(id = R.color.zaltetro_lt_deep_blue)
                        )
                    )
                }
            }


            // Second row: the grade pill goes at the start and the change indicator after it. If
            // the pill is absent, SpaceBetween with a single child leaves the indicator at the
            // start, not the end.
            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The pill is skipped entirely when either `cards` or its gradeDescription is
                // null.
                cards?.gradeDescription?.let {
                    // The width is fixed at 130dp, so a long grade description wraps rather than
                    // widening the pill. RoundedCornerShape(20) takes a percentage, giving corners
                    // at 20% of the shorter side. `cards.bandColor` compiles without `?.` because
                    // of the smart cast from the enclosing null check.
                    Text(
                        text = it.uppercase(),
                        modifier = Modifier
                            .width(130.dp)
                            .wrapContentHeight()
                            .background(
                                color = cards.bandColor,
                                shape = RoundedCornerShape(20)
                            )
                            .padding(vertical = 2.dp, horizontal = 0.dp),
                        textAlign = TextAlign.Center,
                        letterSpacing = 1.2.sp,
                        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                        fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                        fontFamily = latoBold
                    )
                }
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null change and NO_CHANGE both fall to the empty else branch, so no arrow
                    // is drawn for them.
                    when (cards?.change) {
                        CreditFactorChange.POSITIVE_CHANGE -> Image(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_up_arrow),
                            contentDescription = "Up",
                            modifier = Modifier.wrapContentSize(),
                            colorFilter = ColorFilter.tint(
                                colorResource(id = R.color.zaltetro_lt_deep_blue)
                            )
                        )

                        CreditFactorChange.NEGATIVE_CHANGE -> Image(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_down_arrow),
                            contentDescription = "Down",
                            modifier = Modifier.wrapContentSize(),
                            colorFilter = ColorFilter.tint(
                                colorResource(id = R.color.zaltetro_lt_deep_blue)
                            )
                        )

                        else -> {}
                    }

                    // The delta follows a looser rule than the arrow. It only needs a non-null
                    // change that is not NO_CHANGE. Because of this, it is shown alongside the up
                    // or down arrows selected above.
                    cards?.change?.let {
                        if (it != CreditFactorChange.NO_CHANGE) {
                            // Keyed on `cards`, like the value above. A null delta gives an empty
                            // text that still keeps its 5dp start padding.
                            val deltaValue = remember(cards) { cards.deltaValue ?: "" }
                            Text(
                                text = deltaValue,
                                modifier = Modifier.padding(start = 5.dp),
                                textAlign = TextAlign.Center,
                                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                                fontFamily = latoRegular,
                                color = colorResource(id = R.color.zaltetro_lt_deep_blue)
                            )
                        }
                    }
                }
            }
        }
        // The divider sits outside the inner Column, so it spans the caller's full width without
        // the 16dp padding.
        HorizontalDivider(color = colorResource(R.color.zaltetro_lt_gray_lighten_1))
    }
}
