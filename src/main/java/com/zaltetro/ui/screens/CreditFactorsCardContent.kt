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
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.ui.res.stringResource
import com.zaltetro.ui.components.PrimaryButton

/**
 * Implements the composable ColumnScope function type so an instance can be passed wherever a
 * column content lambda is expected. The expanded state is only read here, never written.
 */
class CreditFactorsCardContent(
    private val factor: CreditFactor?,
    private val expandedState: MutableState<String>,
) : @Composable (ColumnScope) -> Unit {
    /**
     * The columnScope argument is not used. The padded Column and the divider are emitted as
     * siblings into the caller's layout, so the divider sits outside the 16dp padding.
     */
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "Negative Marks",
                    color = colorResource(R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                    fontFamily = latoBold,
                    textAlign = TextAlign.Center,
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // remember has no key, so the first value is kept for this call site. A
                    // different factor arriving in a later recomposition at the same position
                    // would not replace it. A null factor or null formattedValue shows "--".
                    val value = remember { factor?.formattedValue ?: "--" }
                    Text(
                        text = value,
                        modifier = Modifier.padding(end = 10.dp),
                        color = colorResource(R.color.zaltetro_lt_deep_blue),
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                        fontFamily = dmSerif400,
                        textAlign = TextAlign.Center,
                    )
                    // The arrow flips 180 degrees only while the shared expanded key equals
                    // "negative-marks". Any other key, including another card's, leaves it at 0.
                    val rotation = if (expandedState.value == "negative-marks") {
                        180f
                    } else {
                        0f
                    }
                    Image(
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_expand_arrow),
                        contentDescription = "Expand",
                        modifier = Modifier.rotate(rotation),
                        colorFilter = ColorFilter
                            .tint(
                                colorResource(R.color.zaltetro_lt_deep_blue),
                            ),
                    )
                }
            }

            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Reading into a local lets the null check smart-cast it. Factor must also be
                // non-null because bandColor is read below.
                val text = factor?.gradeDescription
                // When the badge is skipped, the change row is the only child, so SpaceBetween
                // places it at the start.
                if (factor != null && text != null) {
                    val displayText = text.uppercase()
                    // RoundedCornerShape(20) is a percentage of the shorter side, giving pill ends
                    // on the fixed 130dp-wide badge.
                    Text(
                        text = displayText,
                        modifier = Modifier
                            .width(130.dp)
                            .wrapContentHeight()
                            .background(factor.bandColor, RoundedCornerShape(20))
                            .padding(vertical = 2.dp, horizontal = 0.dp),
                        color = colorResource(R.color.zaltetro_lt_deep_blue),
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                        fontFamily = latoBold,
                        letterSpacing = 1.2.sp,
                        textAlign = TextAlign.Center,
                    )
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A null factor, null change or NO_CHANGE draws no arrow.
                    when (factor?.change) {
                        CreditFactorChange.POSITIVE_CHANGE -> {
                            Image(
                                imageVector = ImageVector.vectorResource(id = R.drawable.ic_up_arrow),
                                contentDescription = "Up",
                                modifier = Modifier
                                    .wrapContentSize(),
                                colorFilter = ColorFilter
                                    .tint(
                                        colorResource(R.color.zaltetro_lt_deep_blue),
                                    ),
                            )
                        }

                        CreditFactorChange.NEGATIVE_CHANGE -> {
                            Image(
                                imageVector = ImageVector.vectorResource(id = R.drawable.ic_down_arrow),
                                contentDescription = "Down",
                                modifier = Modifier
                                    .wrapContentSize(),
                                colorFilter = ColorFilter
                                    .tint(
                                        colorResource(R.color.zaltetro_lt_deep_blue),
                                    ),
                            )
                        }

                        else -> {
                        }
                    }
                    // This check is separate from the arrow choice above. The delta text appears
                    // for any non-null change other than NO_CHANGE.
                    if (factor?.change != null &&
                        factor.change != CreditFactorChange.NO_CHANGE
                    ) {
                        // This is unkeyed like the value above. A null deltaValue still composes
                        // an empty, padded Text.
                        val change = remember { factor.deltaValue ?: "" }
                        Text(
                            text = change,
                            modifier = Modifier.padding(start = 5.dp),
                            color = colorResource(R.color.zaltetro_lt_deep_blue),
                            fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                            fontFamily = latoRegular,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        }
        HorizontalDivider(
            color = colorResource(id = R.color.zaltetro_lt_gray_lighten_1),
        )
    }
}

/**
 * Must be called inside an AnimatedVisibilityScope. A null factor is allowed, and every value then
 * shows "--".
 */
@Composable
fun AnimatedVisibilityScope.CreditFactorsCardContent(
    factor: CreditFactor?,
    buttonText: String,
    onSeeDetailsClicked: (String, String) -> Unit
) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){

        // This column carries the 16dp side and 20dp vertical inset for all content except the
        // bottom divider.
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ){

            // Header title
            Text(
                text = "Your Credit Utilization",
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = com.zaltetro.R.dimen.figma_common_font_24),
                fontFamily = dmSerif400,
                textAlign = TextAlign.Center
            )

            // Takes the description text followed by the list of tips shown under it.
            CreditFactorInfo(
                stringResource(R.string.utilization_info),
                listOf("Reduce your total balances","Increase your credit limits"),
            )

            // Horizontal divider
            HorizontalDivider(
                color = colorResource(R.color.zaltetro_lt_gray_lighten_1),
                modifier = Modifier.padding(vertical = 15.dp)
            )

            // SpaceBetween pins the balances column to the start edge and the limit column to the
            // end edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),

                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                ) {

                    // Title text
                    Text(
                        text = "CREDIT BALANCES",
                        letterSpacing = 1.2.sp,
                        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                        fontSize = fontDimensionResource(id = com.zaltetro.R.dimen.figma_common_font_12),
                        fontFamily = latoRegular,
                        textAlign = TextAlign.Start
                    )

                    // Balance value
                    Text(
                        text = factor?.overallBalance ?: "--",
                        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                        fontSize = fontDimensionResource(id = com.zaltetro.R.dimen.figma_common_font_24),
                        fontFamily = dmSerif400,
                        textAlign = TextAlign.Start,
                    )

                }

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                ) {

                    // Title text
                    Text(
                        text = "CREDIT LIMIT",
                        letterSpacing = 1.2.sp,
                        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                        fontSize = fontDimensionResource(id = com.zaltetro.R.dimen.figma_common_font_12),
                        fontFamily = latoRegular,
                        textAlign = TextAlign.Start
                    )

                    // Shows "--" when factor or overallLimit is null, matching the balance column.
                    Text(
                        text = factor?.overallLimit ?: "--",
                        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                        fontSize = fontDimensionResource(id = com.zaltetro.R.dimen.figma_common_font_24),
                        fontFamily = dmSerif400,
                        textAlign = TextAlign.Start,
                    )

                }

            }

            // Horizontal divider
            HorizontalDivider(
                color = colorResource(R.color.zaltetro_lt_gray_lighten_1),
                modifier = Modifier.padding(vertical = 15.dp)
            )

            // Title text
            Text(
                text = "YOUR CREDIT UTILIZATION",
                letterSpacing = 1.2.sp,
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = com.zaltetro.R.dimen.figma_common_font_12),
                fontFamily = latoRegular,
                textAlign = TextAlign.Start
            )

            // Shows "--" when factor or formattedValue is null. The text is shown as given, with
            // no formatting here.
            Text(
                text = factor?.formattedValue ?: "--",
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = com.zaltetro.R.dimen.figma_common_font_24),
                fontFamily = dmSerif400,
                textAlign = TextAlign.Start,
            )

            // Keyed on both inputs, so the button keeps the same click lambda across
            // recompositions and gets a new one only when the callback or label changes. A caller
            // that passes a fresh lambda on every recomposition rebuilds it each time.
            val seeDetailsAction = remember(onSeeDetailsClicked, buttonText) {
                createSeeDetailsAction(buttonText, onSeeDetailsClicked)
            }

            PrimaryButton(
                buttonText = buttonText,
                modifier = Modifier
                    .padding(top = 10.dp)
                    .fillMaxWidth(),
                onClick = seeDetailsAction
            )
        }

        // Sits outside the padded column, so this divider spans the full card width with no inset.
        HorizontalDivider(
            color = colorResource(R.color.zaltetro_lt_gray_lighten_1)
        )

    }

}

/**
 * Always reports "utilization" as the first argument, with the button label as the second. The
 * result is typed () -> Unit to match onClick.
 */
private fun createSeeDetailsAction(buttonText: String, onSeeDetailsClicked: (String, String) -> Unit) = {
    onSeeDetailsClicked("utilization", buttonText)
    Unit
}
