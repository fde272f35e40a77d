/*
 * Renders the expanded body of the available-credit factor card as Compose UI: a title, an info
 * block with two tips, total credit and credit used side by side, available credit below them, and
 * a full-width button. The class is called like a function, and its three constructor values drive
 * the output. The nullable CreditFactor supplies the three figures. buttonText labels the button.
 * The callback reports clicks to the caller. No state is held here, so each recomposition reads
 * the current field values again.
 */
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
 * Expanded content of the available-credit factor card: totals, used and available credit
 * and a button that opens the factor's details.
 */
internal class CreditFactorsCardAnimatedContent(
    val cards:CreditFactor?,
    val buttonText: String,
    val seeCreditFactorDetailsClicked: (String, String) -> Unit
) {
    /**
     * Composable entry point, called as instance(scope) because of the operator modifier, so a
     * caller can hold one instance and use it as a content lambda.
     */
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // The outer Column keeps the closing divider outside the padded inner Column, so that
        // divider spans the full width while every other element is inset by 16dp horizontally and
        // 20dp vertically.
        Column {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 20.dp)
            ) {
                Text(
                    text = "Your Available Credit",
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_24),
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontFamily = dmSerif400,
                    textAlign = TextAlign.Center
                )

                // Passes the explanation from a string resource together with two fixed tip lines;
                // CreditFactorInfo decides how they are laid out.
                CreditFactorInfo(
                    stringResource(R.string.available_credit_info),
                    listOf("Increase your credit lines", "Spend less of your available credit")
                )

                HorizontalDivider(
                    modifier = Modifier.padding(vertical = 15.dp),
                    color = colorResource(id = R.color.zaltetro_lt_gray_lighten_1),
                )

                // fillMaxWidth with SpaceBetween pushes the total-credit column to the start edge
                // and the credit-used column to the end edge. Top alignment keeps the two headings
                // level even if one value wraps onto more lines.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Column {
                        Text(
                            text = "TOTAL CREDIT",
                            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                            fontFamily = latoRegular,
                            letterSpacing = 1.2.sp,
                            textAlign = TextAlign.Start
                        )
                        // Shows "--" when cards is null or when overallLimit itself is null, so
                        // the card still draws before data arrives.
                        Text(
                            text = cards?.overallLimit?:"--",
                            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_24),
                            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                            fontFamily = dmSerif400,
                            textAlign = TextAlign.Start
                        )
                    }
                    Column {
                        Text(
                            text = "CREDIT USED",
                            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                            fontFamily = latoRegular,
                            letterSpacing = 1.2.sp,
                            textAlign = TextAlign.Start
                        )
                        // Uses the same "--" fallback as the total, applied to overallBalance,
                        // which is shown as the credit used.
                        Text(
                            text = cards?.overallBalance?:"--",
                            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_24),
                            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                            fontFamily = dmSerif400,
                            textAlign = TextAlign.Start
                        )
                    }
                }

                HorizontalDivider(
                    modifier = Modifier.padding(vertical = 15.dp),
                    color = colorResource(id = R.color.zaltetro_lt_gray_lighten_1),
                )

                Text(
                    text = "AVAILABLE CREDIT",
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontFamily = latoRegular,
                    letterSpacing = 1.2.sp,
                    textAlign = TextAlign.Start
                )

                // formattedValue is displayed unchanged as the available figure. No arithmetic on
                // the limit and balance happens here, so any difference between these three
                // numbers comes from the CreditFactor data itself.
                Text(
                    text = cards?.formattedValue?:"--",
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_24),
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontFamily = dmSerif400,
                    textAlign = TextAlign.Start
                )
                // The click sends the fixed key "available-credit" together with the same label
                // shown on the button, so the handler can tell which factor card opened the
                // details and with what text.
                PrimaryButton(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .fillMaxWidth(),
                    buttonText = buttonText,
                    onClick = { seeCreditFactorDetailsClicked("available-credit", buttonText) }
                )
            }
            // Has no padding, unlike the two dividers inside the inner Column, so it marks the
            // card's bottom edge across the full width.
            HorizontalDivider(
                color = colorResource(id = R.color.zaltetro_lt_gray_lighten_1),
            )
        }
    }
}
