package com.zaltetro.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
 * Summary: A custom UI component for displaying credit factors.
 * @param factor The credit factor details to display
 * @param buttonText The text to display on the action button
 * @param onSeeDetailsClicked Callback when "See Details" is clicked, receives factor key and button text
 */
class CreditFactorsCardContent(
    private val factor: CreditFactor?,
    private val buttonText: String,
    private val onSeeDetailsClicked: (String, String) -> Unit
) {
    /**
     * Summary: Main Composable for rendering the credit factor card content
     */
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // The bottom divider sits outside the padded column, so it runs to the card edges while
        // the content stays inset by 16dp.
        Column {
            Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 20.dp)) {
                Text(
                    text = "Your Payment History",
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                    fontFamily = dmSerif400,
                    textAlign = TextAlign.Center
                )

                CreditFactorInfo(
                    stringResource(id = R.string.payment_history_info),
                    listOf("Pay your bills on time every time")
                )

                // Zero horizontal padding lets the divider span the full padded width, and 15dp
                // above and below separates the sections.
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 0.dp, vertical = 15.dp),
                    color = colorResource(id = R.color.zaltetro_lt_gray_lighten_1)
                )

                // SpaceBetween pushes the two figure columns to opposite edges. Top alignment
                // keeps their labels level if the values wrap to different heights.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Column {
                        Text(
                            text = "ON TIME PAYMENTS",
                            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                            fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                            fontFamily = latoRegular,
                            letterSpacing = 1.2.sp,
                            textAlign = TextAlign.Start
                        )
                        // Shows "--" when factor is null or when onTimePayments itself is null, so
                        // the card still renders before data arrives.
                        Text(
                            text = factor?.onTimePayments ?: "--",
                            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                            fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                            fontFamily = dmSerif400,
                            textAlign = TextAlign.Start
                        )
                    }

                    Column {
                        Text(
                            text = "TOTAL PAYMENTS",
                            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                            fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                            fontFamily = latoRegular,
                            letterSpacing = 1.2.sp,
                            textAlign = TextAlign.Start
                        )
                        // Same "--" fallback as on-time payments, so a missing factor shows both
                        // figures as placeholders rather than leaving one blank.
                        Text(
                            text = factor?.totalPayments ?: "--",
                            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                            fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                            fontFamily = dmSerif400,
                            textAlign = TextAlign.Start
                        )
                    }
                }

                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 0.dp, vertical = 15.dp),
                    color = colorResource(id = R.color.zaltetro_lt_gray_lighten_1)
                )

                Text(
                    text = "YOUR ON TIME PAYMENT HISTORY",
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                    fontFamily = latoRegular,
                    letterSpacing = 1.2.sp,
                    textAlign = TextAlign.Start
                )
                // Falls back to "--" like the figures above. The text is shown as given, with no
                // formatting applied here.
                Text(
                    text = factor?.formattedValue ?: "--",
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                    fontFamily = dmSerif400,
                    textAlign = TextAlign.Start
                )

                // The button stays clickable even when factor is null, because the callback does
                // not read factor.
                PrimaryButton(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .fillMaxWidth(),
                    text = buttonText,
                    onClick = {seeCreditFactorDetails(buttonText, onSeeDetailsClicked)},
                )
            }

            HorizontalDivider(
                color = colorResource(id = R.color.zaltetro_lt_gray_lighten_1)
            )
        }
    }

    /**
     * Summary: Handles the "See Details" button click action
     */
    fun seeCreditFactorDetails(buttonText: String, onSeeDetailsClicked: (String, String) -> Unit) {
        // The key is always "payment-history", whatever the factor holds, so every card built from
        // this class opens the same details target. The second argument repeats the label the
        // button showed.
        onSeeDetailsClicked(
            "payment-history",
            buttonText
        )
    }
}
