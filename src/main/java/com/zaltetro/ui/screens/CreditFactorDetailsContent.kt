/*
 * Draws the expanded age-of-credit panel: a title, an explanation with one tip, a labelled value
 * taken from the optional credit factor, and a button that opens details.
 * CreditFactorDetailsContent is itself the composable lambda handed to an animated-visibility
 * container, so its constructor fields are its only inputs. The button click goes through the
 * companion functions. They fix the url argument to "age-of-credit" and pass the button text on as
 * the tracking label.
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
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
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
 * Because factor, buttonText and the callback are held as fields, one instance can be passed
 * wherever AnimatedVisibilityScope content is expected.
 */
class CreditFactorDetailsContent(
    private val factor: CreditFactor?,
    private val buttonText: String,
    private val seeCreditFactorDetailsClicked: (url: String, trackingInfo: String) -> Unit
) : @Composable
(AnimatedVisibilityScope) -> Unit {
    companion object {
        fun onSeeDetailsClicked(
            buttonText: String,
            seeCreditFactorDetailsClicked: (url: String, trackingInfo: String) -> Unit
        ) {
            seeDetailsClickAction(seeCreditFactorDetailsClicked, buttonText)
        }

        /**
         * Argument order matters here: the first parameter is the url, so "age-of-credit" goes
         * there and buttonText becomes the tracking info.
         */
        private fun seeDetailsClickAction(
            seeCreditFactorDetailsClicked: (url: String, trackingInfo: String) -> Unit,
            buttonText: String
        ) {
            seeCreditFactorDetailsClicked(
                "age-of-credit",
                buttonText
            )
        }
    }
    @Composable
    override fun invoke(
        p1: AnimatedVisibilityScope
    ) {
        Column(
            modifier = Modifier,
        ) {
            // The inner column carries the 16dp/20dp padding, and the outer column has none, so
            // the last divider spans the full width.
            Column(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    color = colorResource(id = com.zaltetro.R.color.zaltetro_lt_deep_blue),
                    text = "Your Age of Credit",
                    fontSize = fontDimensionResource(id = com.zaltetro.R.dimen.figma_common_font_24),
                    fontFamily = dmSerif400,
                    textAlign = TextAlign.Center,
                )
                // The body text comes from a string resource, while the single tip is an inline
                // literal with typographic apostrophes.
                CreditFactorInfo(
                    stringResource(id = com.zaltetro.R.string.age_of_credit_info),
                    listOf(
                        "Don\u2019t close old accounts if you don\u2019t have to"
                    )
                )
                // Separates the explanation from the value block, with 15dp above and below and no
                // horizontal inset.
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 0.dp, vertical = 15.dp),
                    color = colorResource(id = R.color.zaltetro_lt_gray_lighten_1)
                )
                Text(
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    text = "AGE OF CREDIT",
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                    fontFamily = latoRegular,
                    letterSpacing = 1.2.sp,
                    textAlign = TextAlign.Start,
                )
                // Expand the abbreviated units, e.g. "Yr" to "year"
                val displayValue = factor?.abbreviatedDisplayValue?.replace(
                    "Yr",
                    "year"
                )?.replace(
                    "Mo",
                    "month"
                ) ?: "--"
                // For example, "2 Yr 3 Mo" renders as "2 year 3 month". If the factor or its
                // abbreviated value is null, the placeholder "--" shows instead.
                Text(
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    text = displayValue,
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_24),
                    fontFamily = dmSerif400,
                    textAlign = TextAlign.Start,
                )
                // Keyed on both inputs, so the same click lambda is reused across recompositions
                // and is rebuilt only when the callback or the button text changes.
                val lambda = remember(seeCreditFactorDetailsClicked, buttonText) {
                    { onSeeDetailsClicked(buttonText, seeCreditFactorDetailsClicked) }
                }
                PrimaryButton(
                    modifier = Modifier.padding(top = 10.dp).fillMaxWidth(),
                    buttonText = buttonText,
                    onClick = lambda
                )
            }
            HorizontalDivider(
                color = colorResource(id = R.color.zaltetro_lt_gray_lighten_1)
            )
        }
    }
}
