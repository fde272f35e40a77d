/*
 * Renders the "Age of Credit" credit factor as one item inside a parent column. The header row
 * shows the factor's formatted value and an expand arrow, the second row shows a coloured grade
 * badge and a change indicator, and a divider follows. The caller owns selectedKey, and this code
 * only reads it to set the arrow's rotation. A null factor still renders the header, with "--" as
 * the value, but leaves out the badge, the change arrow and the delta.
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
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextLayoutResult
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
 * Declared on ColumnScope so that the divider at the end becomes a sibling of the padded inner
 * Column in the caller's column, and so that weight() is available in the Row below.
 */
@Composable
fun ColumnScope.CreditFactorItemContent(factor: CreditFactor?, selectedKey: MutableState<String>) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Age of Credit",
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontFamily = latoBold,
                fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                textAlign = TextAlign.Center
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Seeded from factor once, when first composed. After that, only the overflow
                // handler below rewrites it.
                val displayText =
                    remember { mutableStateOf(factor?.formattedValue ?: "--") } // Mutable state for display text
                // Starts at one line and is raised to two only when overflow is detected.
                val maxLines = remember { mutableIntStateOf(1) }
                // weight(1f, fill = false) lets the value shrink to leave room for the arrow,
                // which makes hasVisualOverflow true instead of pushing the arrow out. On
                // overflow, the regex splits only at whitespace that follows a letter, so "12 yrs
                // 4 mos" becomes "12 yrs\n4 mos", because the spaces after digits are kept. If the
                // text still overflows, a second pass splits at that "\n" and joins it back into
                // the same string, so the state value stops changing.
                Text(
                    text = displayText.value,
                    color = colorResource(R.color.zaltetro_lt_deep_blue),
                    fontFamily = dmSerif400,
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(end = 10.dp)
                        .weight(1f, fill = false),
                    maxLines = maxLines.intValue, // Allow dynamic line wrapping
                    onTextLayout = { textLayoutResult: TextLayoutResult ->
                        if (textLayoutResult.hasVisualOverflow) {
                            // Rejoin the regex-split parts with newlines and increase maxLines
                            displayText.value = displayText.value.split("(?<=[a-zA-Z])\\s".toRegex()).joinToString("\n")
                            // Set together with the rewritten text so the relayout can show the
                            // inserted line break instead of clipping at one line.
                            maxLines.intValue = 2 // Allow text to take 2 lines
                        }
                    }
                )
                // Turned 180 degrees only when selectedKey equals "age-of-credit", marking this
                // item as the selected one.
                Image(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_expand_arrow),
                    contentDescription = "Expand",
                    colorFilter = ColorFilter.tint(colorResource(R.color.zaltetro_lt_deep_blue)),
                    modifier = Modifier.rotate(if (selectedKey.value == "age-of-credit") 180f else 0f)
                )
            }
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
        ) {
            // The badge appears only when gradeDescription is non-null. It has a fixed 130dp width
            // and takes its background from the factor's bandColor, so a long description wraps
            // inside the pill.
            factor?.gradeDescription?.let {
                Text(
                    text = it.uppercase(),
                    color = colorResource(R.color.zaltetro_lt_deep_blue),
                    fontFamily = latoBold,
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                    letterSpacing = 1.2.sp,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .width(130.dp)
                        .wrapContentHeight()
                        .background(
                            color = factor.bandColor,
                            shape = RoundedCornerShape(20.dp)
                        )
                        .padding(vertical = 2.dp)
                )
            }
            // Change Indicator (Up, Down, Neutral)
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // There is no else branch, so NO_CHANGE, a null change or a null factor draws no
                // arrow.
                when {
                    factor?.change == CreditFactorChange.POSITIVE_CHANGE -> {
                        Image(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_up_arrow),
                            contentDescription = "Up",
                            colorFilter = ColorFilter.tint(colorResource(R.color.zaltetro_lt_deep_blue)),
                            modifier = Modifier.wrapContentSize()
                        )
                    }

                    factor?.change == CreditFactorChange.NEGATIVE_CHANGE -> {
                        Image(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_down_arrow),
                            contentDescription = "Down",
                            colorFilter = ColorFilter.tint(colorResource(R.color.zaltetro_lt_deep_blue)),
                            modifier = Modifier.wrapContentSize()
                        )
                    }
                }
                // The delta shows for any non-null change other than NO_CHANGE. A null deltaValue
                // renders an empty Text that still carries the 5dp start padding.
                if (factor != null && factor.change != null && factor.change != CreditFactorChange.NO_CHANGE) {
                    Text(
                        text = factor.deltaValue ?: "",
                        color = colorResource(R.color.zaltetro_lt_deep_blue),
                        fontFamily = latoRegular,
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(start = 5.dp)
                    )
                }
            }
        }
    }
    // Sits outside the 16dp-padded Column, so it spans the caller's full width and separates this
    // item from the next.
    HorizontalDivider(
        modifier = Modifier,
        color = colorResource(R.color.zaltetro_lt_gray_lighten_1)
    )
}
