/*
 * Renders the home equity checkup section of one account's card as a Compose column: a fixed
 * header, then one of two branches chosen by the account's confirmation flag. Confirmed accounts
 * get an optional headline, rows for home value, mortgage balance, total equity and accessible
 * equity, an optional message and an optional action button, all read from the mortgage's
 * homeEquityCheckupData, where a missing field either hides its element or falls back to "-".
 * Unconfirmed accounts get a prompt and a confirm button instead. Clicks leave only through the
 * two constructor callbacks, and amounts are green when positive and deep blue otherwise.
 */
package com.zaltetro.ui.screens.accounts

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em

import com.zaltetro.R
import com.zaltetro.repositories.dto.accounts.AccountsDto
import com.zaltetro.ui.components.PrimaryButton
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.ui.theme.rockSaltRegular
import com.zaltetro.util.convertToUSDFormat
import com.zaltetro.util.fontDimensionResource

/**
 * Holds the account to show and the two click callbacks; nothing is kept between compositions
 * except what invoke remembers.
 */
internal class HomeEquitySectionContent(
    private val account: AccountsDto,
    private val homeEquityButtonClicked: (String, String) -> Unit,
    private val confirmAccountClicked: (String?) -> Unit
) {
    /**
     * Being an operator, an instance is called like a composable function from inside the card's
     * column.
     */
    @Composable
    operator fun invoke(thisElevatedCard: ColumnScope) {
        // The same label is shown on the confirm button and handed to confirmAccountClicked, so
        // both always match.
        val confirmAccountsText = remember { "Confirm Your Account" }
        Column(modifier = Modifier.padding(20.dp)) {
            Header("Home equity checkup")
            // Every row below is built only for confirmed accounts; otherwise only the prompt and
            // confirm button appear.
            if (account.isConfirmed) {
                if (account.mortgage?.homeEquityCheckupData?.headerText != null) {
                    // The headline is lowercased before display, so the search below matches
                    // "Positive" or "POSITIVE" too.
                    val lowerHeaderText = account.mortgage.homeEquityCheckupData?.headerText?.lowercase()
                    // The word "positive" is highlighted; without it no highlight is added
                    val boldIndex = lowerHeaderText?.indexOf("positive")?.takeIf { it != -1 }
                    // The lowercased text is what gets appended, so the whole headline is shown in
                    // lower case, not just the highlighted word.
                    val annotatedString = buildAnnotatedString {
                        append(lowerHeaderText)
                        if (boldIndex != null) addStyle(
                            style = SpanStyle(color = colorResource(R.color.zaltetro_lt_green)),
                            start = boldIndex,
                            end = boldIndex + "positive".length
                        )
                    }
                    Text(
                        text = annotatedString,
                        color = colorResource(R.color.zaltetro_lt_deep_blue),
                        textAlign = TextAlign.Center,
                        fontFamily = rockSaltRegular,
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 5.dp),
                        lineHeight = 1.2.em
                    )
                }
                // Green marks a known home value; with none, the row falls back to deep blue and
                // "-" if formatting yields null.
                AccountInformationRow(
                    title = "Est. home value",
                    value = convertToUSDFormat(account.mortgage?.homeEquityCheckupData?.homeValue) ?: "-",
                    valueColor = if (account.mortgage?.homeEquityCheckupData?.homeValue != null) {
                        colorResource(R.color.zaltetro_lt_green)
                    } else {
                        colorResource(R.color.zaltetro_lt_deep_blue)
                    }
                )
                // The balance is shown as a negative amount, so 150000 becomes -150000.0 before
                // formatting; zero is kept as 0.0 because negating it would give -0.0.
                AccountInformationRow(
                    title = "Remaining mortgage",
                    value = account.mortgage?.homeEquityCheckupData?.mortgageBalance
                        ?.toDouble()
                        ?.let { if (it == 0.0) 0.0 else -it }
                        .let { convertToUSDFormat(it) } ?: "-"
                )
                // Separates the value and balance rows from the equity totals below.
                HorizontalDivider(
                    modifier = Modifier.padding(top = 10.dp)
                )
                // Zero or negative equity, such as -5000, is deep blue; only a positive value is
                // green, and a missing one is deep blue.
                AccountInformationRow(
                    title = "Est. total equity",
                    value = convertToUSDFormat(account.mortgage?.homeEquityCheckupData?.equityValue) ?: "-",
                    valueColor = account.mortgage?.homeEquityCheckupData?.equityValue?.let {
                        if (it.toDouble() <= 0) colorResource(R.color.zaltetro_lt_deep_blue)
                        else colorResource(R.color.zaltetro_lt_green)
                    } ?: colorResource(R.color.zaltetro_lt_deep_blue)
                )
                // The null check runs first in the && chain, so the !! comparison is reached only
                // when a value exists; 0 or less stays deep blue.
                AccountInformationRow(
                    title = "Accessible equity",
                    value = convertToUSDFormat(account.mortgage?.homeEquityCheckupData?.accessibleEquityValue) ?: "-",
                    valueColor = if (account.mortgage?.homeEquityCheckupData?.accessibleEquityValue != null &&
                                    account.mortgage.homeEquityCheckupData?.accessibleEquityValue!! > 0
                    ) {
                        colorResource(R.color.zaltetro_lt_green)
                    } else {
                        colorResource(R.color.zaltetro_lt_deep_blue)
                    }
                )
                // A null, empty or whitespace-only message hides this text entirely.
                if (!account.mortgage?.homeEquityCheckupData?.message.isNullOrBlank()) {
                    Text(
                        text = account.mortgage?.homeEquityCheckupData?.message.orEmpty(),
                        modifier = Modifier.padding(top = 15.dp),
                        color = colorResource(R.color.zaltetro_lt_deep_blue),
                        textAlign = TextAlign.Start,
                        fontFamily = latoRegular,
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_14)
                    )
                }
                // The button appears only when the data supplies button text.
                if (account.mortgage?.homeEquityCheckupData?.buttonText != null) {
                    // remember is keyed on the button text, so the label is worked out again
                    // whenever that text changes.
                    val buttonText = remember(account.mortgage.homeEquityCheckupData?.buttonText) {
                        // Any casing of "learn more" is shown as "Learn more"; any other text is
                        // shown exactly as sent.
                        if (account.mortgage.homeEquityCheckupData?.buttonText
                                ?.equals("Learn more", ignoreCase = true) == true
                        ) {
                            "Learn more"
                        } else {
                            account.mortgage.homeEquityCheckupData?.buttonText
                        }
                    }
                    // The click reports the shown label and the target URL, with an empty string
                    // for either when it is null.
                    PrimaryButton(
                        modifier = Modifier.padding(top = 15.dp).fillMaxWidth(),
                        buttonText = buttonText,
                        onClick = {
                            homeEquityButtonClicked(
                                buttonText.orEmpty(),
                                account.mortgage.homeEquityCheckupData?.targetUrl.orEmpty()
                            )
                        }
                    )
                }
            } else {
                // Shown in place of all equity figures until the account is confirmed.
                Text(
                    text = "Please confirm your account to see your equity.",
                    color = colorResource(R.color.zaltetro_lt_deep_blue),
                    textAlign = TextAlign.Center,
                    fontFamily = latoRegular,
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                    modifier = Modifier.fillMaxWidth().padding(top = 15.dp),
                    lineHeight = 1.2.em
                )
                // Reports the remembered label, not a URL, because this path only asks for account
                // confirmation.
                PrimaryButton(
                    modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
                    buttonText = confirmAccountsText,
                    onClick = {
                        confirmAccountClicked(confirmAccountsText)
                    }
                )
            }
        }
    }
}
