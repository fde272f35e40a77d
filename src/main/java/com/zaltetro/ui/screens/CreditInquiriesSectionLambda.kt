/*
 * Renders the expanded body of the credit-inquiries factor as a divider followed by a padded
 * column: a serif title, guidance tips, a second divider, a caption, the user's inquiry figure and
 * a full-width button. The factor, button label and click callback are fixed at construction, and
 * invoke draws from them on each composition. The only way out of this code is the button, which
 * reports a fixed section key and the label back through the callback.
 */
package com.zaltetro.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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

// Content of the expanded "Credit Inquiries" section in the credit factors card.
internal class CreditInquiriesSectionLambda(
    private val factor: CreditFactor?,
    private val buttonText: String,
    private val seeCreditFactorDetailsClicked: (String, String) -> Unit
) {
    /**
     * As an operator, invoke lets callers use an instance like a composable lambda; the children
     * are laid out top to bottom in call order.
     */
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope
    ) {
        // This divider sits outside the padded column, so it spans the full width and separates
        // this section from the content above it.
        HorizontalDivider(
            color = colorResource(R.color.zaltetro_lt_gray_lighten_1)
        )
        Column {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 20.dp)
            ) {
                Text(
                    text = "Credit Inquiries",
                    color = colorResource(R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                    fontFamily = dmSerif400,
                    textAlign = TextAlign.Center
                )
                // This block gets the sub-header from string resources and two fixed tip strings.
                CreditFactorInfo(
                    stringResource(R.string.credit_inquiries_sub_header),
                    listOf(
                        "Don’t open multiple credit cards in a short period of time",
                        "If you’re shopping for a loan, keep all applications within a two-week window",
                    )
                )
                // The 15dp vertical padding spaces this divider between the general guidance and
                // the user's own figure.
                HorizontalDivider(
                    modifier = Modifier.padding(vertical = 15.dp),
                    color = colorResource(R.color.zaltetro_lt_gray_lighten_1)
                )
                Text(
                    text = "YOUR CREDIT INQUIRIES",
                    color = colorResource(R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                    fontFamily = latoRegular,
                    textAlign = TextAlign.Start,
                    letterSpacing = 1.2.sp
                )
                // Whenever the safe-call chain yields null, as with a null factor, "--" is shown
                // instead of a value.
                val factorLabel = factor?.formattedValue ?: "--"
                Text(
                    text = factorLabel,
                    color = colorResource(R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                    fontFamily = dmSerif400,
                    textAlign = TextAlign.Start
                )
                // A click passes "credit-inquiries" first and then the same label shown on the
                // button, so the caller learns both the section and the label.
                PrimaryButton(
                    modifier =
                        Modifier
                            .padding(top = 10.dp)
                            .fillMaxWidth(),
                    buttonText = buttonText,
                    onClick = {
                        seeCreditFactorDetailsClicked("credit-inquiries", buttonText)
                    }
                )
            }
        }
    }
}
