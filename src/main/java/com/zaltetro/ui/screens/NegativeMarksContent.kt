/*
 * Renders a credit-report panel about negative marks as composable content for an
 * animated-visibility container. The class only stores the factor, the button label and a click
 * callback, and invoke lays them out when composed. A padded inner column stacks a heading, an
 * info block with two tips, a divider, a small label, the factor's formatted value and a
 * full-width button. A divider after the padded column closes the panel. Clicking the button
 * reports the fixed key "negative-marks" together with the label to the callback.
 */
package com.zaltetro.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaltetro.R
import com.zaltetro.models.creditFactor.CreditFactor
import com.zaltetro.ui.components.PrimaryButton
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

/**
 * Because the class implements the composable function type, an instance can be passed wherever a
 * content lambda taking AnimatedVisibilityScope is expected; a null factor is allowed and shows as
 * "--".
 */
class NegativeMarksContent(
    private val factor: CreditFactor?,
    private val buttonText: String,
    private val onSeeDetailsClicked: (String, String) -> Unit,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    /**
     * The scope argument is required by the function type but is never read, so the layout does
     * not depend on the animation state.
     */
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {

        // The outer column has no padding, so the final divider runs the full width while the
        // inner column insets everything else by 16dp sideways and 20dp vertically.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Column(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Text(
                    text = "Your Negative Marks",
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                    fontFamily = dmSerif400,
                    textAlign = TextAlign.Center,
                )

                // The info paragraph comes from a string resource, and the two tips are fixed
                // English strings passed as a list.
                CreditFactorInfo(
                    stringResource(R.string.negative_marks_info),
                    listOf(
                        "Make payments on time",
                        "Dispute errors on your credit report"
                    )
                )

                HorizontalDivider(
                    modifier = Modifier.padding(vertical = 15.dp),
                    color = colorResource(id = R.color.zaltetro_lt_gray_lighten_1)
                )

                Text(
                    text = "YOUR NEGATIVE MARKS",
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                    fontFamily = latoRegular,
                    letterSpacing = 1.2.sp,
                    textAlign = TextAlign.Start,
                )

                // A value of "0" is shown as a message; a missing value as "--".
                Text(
                    text = factor?.formattedValue?.let { if (it == "0") "No marks present" else it }
                        ?: "--",
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                    fontFamily = dmSerif400,
                    textAlign = TextAlign.Start,
                )

                // The callback gets the constant key first and the label second, so a label of
                // "See details" produces ("negative-marks", "See details").
                PrimaryButton(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .fillMaxWidth(),
                    buttonText = buttonText,
                    onClick = {
                        onSeeDetailsClicked.invoke("negative-marks", buttonText)
                    },
                )
            }

            HorizontalDivider(color = colorResource(id = R.color.zaltetro_lt_gray_lighten_1))
        }
    }
}
