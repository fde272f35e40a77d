/*
 * Renders the footer row of a credit card detail screen: a clickable disclosure label on the left
 * and, on the right, an optional underlined rates-and-fees link above an optional "Terms Apply"
 * caption. Clicks are not handled here; each label hands its text, plus the card's bank terms link
 * for rates and fees, to callbacks supplied by the caller. Both labels on the right depend on
 * issuer flags, so a null card shows only the disclosure.
 */
package com.zaltetro.ui.screens.creditcard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zaltetro.R
import com.zaltetro.repositories.dto.creditcard.CardsDto
import com.zaltetro.ui.components.UnderlinedText
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

@Composable
fun CreditCardDetailScreenContentItem(
    ratesAndFeesText: String,
    card: CardsDto?,
    disclosureText: String,
    ratesAndFeesClicked: (String, String) -> Unit,
    disclosureClicked: (String) -> Unit,
) {

    Row(
        modifier = Modifier
            .padding(
                horizontal = 20.dp,
                vertical = 20.dp,
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = disclosureText,
            modifier = Modifier.clickable {
                // The callback receives the same string that is displayed.
                disclosureClicked.invoke(disclosureText)
            },
            color = colorResource(id = R.color.zaltetro_lt_common_gray),
            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_11),
            fontFamily = latoRegular
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The link is shown only when the bank terms link is non-blank and the issuer flag is
            // exactly true; a null card, issuer or flag counts as false. For example, bankTerms of
            // " " with the flag true still hides it.
            if (!card?.links?.bankTerms.isNullOrBlank() && (card?.issuer?.hasRatesAndFees == true)) {

                UnderlinedText(
                    Modifier.clickable {
                        // The condition above smart-casts card to non-null, and orEmpty keeps the
                        // second argument a String because links is read again when the click
                        // happens.
                        ratesAndFeesClicked.invoke(
                            ratesAndFeesText,
                            card.links?.bankTerms.orEmpty()
                        )
                    },
                    ratesAndFeesText,
                    textColor = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                    fontFamily = latoBold
                )
            }

            // This check is independent of the link check, so the caption can appear without the
            // link; Alignment.End pushes it to the column's right edge.
            if (card?.issuer?.hasRatesAndFeesTermsApply == true) {

                Text(
                    text = "Terms Apply",
                    modifier = Modifier
                        .align(alignment = Alignment.End)
                        .padding(top = 2.dp),
                    color = colorResource(id = R.color.zaltetro_lt_gray_lighten),
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_10),
                    fontFamily = latoRegular
                )
            }
        }
    }
}
