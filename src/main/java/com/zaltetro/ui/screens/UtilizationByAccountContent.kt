/*
 * Renders the credit utilization section inside a parent column: a heading, overall totals from
 * the credit factor, then a per-account breakdown. When isLoading is false, active credit cards
 * that are not charge accounts are listed by utilization from highest to lowest, followed by
 * ChargeAccounts. While loading, a shimmer placeholder takes the place of both. Clicks are not
 * handled here but are passed out through accountClicked with an account's unique identifier, and
 * through disputeClicked from the bottom button.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em

import com.zaltetro.R
import com.zaltetro.models.creditFactor.CreditFactor
import com.zaltetro.repositories.dto.accounts.AccountsDto
import com.zaltetro.ui.components.SecondaryButton
import com.zaltetro.ui.components.ShimmerForCardRow
import com.zaltetro.ui.components.getShimmerBrush
import com.zaltetro.ui.components.UnderlinedText
import com.zaltetro.ui.screens.accounts.AccountInformationRow
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.util.truncateIfLargeAndPrependDollarSign
import com.zaltetro.util.fontDimensionResource

/**
 * Declared on ColumnScope, so it can only be called from inside a column's content. isLoading is
 * passed as state, so reading its value below makes this content recompose whenever loading
 * toggles.
 */
@Composable
internal fun ColumnScope.UtilizationByAccountContent(
    isLoading: MutableState<Boolean>,
    factor: CreditFactor?,
    disputeAnErrorText: String,
    accounts: List<AccountsDto>,
    accountClicked: (id: String) -> Unit,
    disputeClicked: (id: String) -> Unit
) {
    Column(
        Modifier.padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Utilization by Account",
            color = colorResource(R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
            fontFamily = dmSerif400,
            textAlign = TextAlign.Start,
            lineHeight = 1.1.em
        )
        Text(
            text = "Totals",
            modifier = Modifier.padding(top = 30.dp),
            color = colorResource(R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
            fontFamily = latoBold,
            maxLines = 1,
        )
        // A null factor shows "--" in all three totals rows instead of hiding them.
        AccountInformationRow(
            "Balance", factor?.overallBalance ?: "--"
        )
        AccountInformationRow(
            "Limit", factor?.overallLimit ?: "--"
        )
        AccountInformationRow(
            "Utilization", factor?.formattedValue ?: "--"
        )
        if (!isLoading.value) {
            // Keeps only accounts whose type is exactly "creditCard" and that are active and not
            // charge accounts. In descending order, null percentages sort below any number, so
            // percentages 80, null, 30 render as 80, 30, then the null one.
            accounts.filter { it.type == "creditCard" && it.isActive }
                .filter { !it.isChargeAccount }.sortedByDescending { it.utilization?.overallPercentage }
                .forEachIndexed { index, account ->
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Only the first card draws a divider above itself, and every card draws
                        // one below, so n cards produce n + 1 dividers with exactly one between
                        // neighbours.
                        if (index == 0) {
                            HorizontalDivider(
                                modifier = Modifier.padding(vertical = 15.dp)
                            )
                        }
                        // A missing creditor name shows "-", while the value rows fall back to
                        // "--".
                        UnderlinedText(
                            text = account.creditorName ?: "-",
                            fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                            modifier = Modifier
                                .padding(top = 5.dp)
                                .clickable {
                                    // Passes uniqueAccountIdentifier rather than the list index,
                                    // so the caller can identify the account whatever the sort
                                    // order.
                                    accountClicked(account.uniqueAccountIdentifier)
                                }
                        )
                        AccountInformationRow(
                            "Balance", account.balance?.let {
                                truncateIfLargeAndPrependDollarSign(it.toDouble(), true)
                            } ?: "--"
                        )
                        AccountInformationRow(
                            "Limit", account.creditCard?.creditLimit?.let {
                                truncateIfLargeAndPrependDollarSign(it.toDouble(), true)
                            } ?: "--"
                        )
                        // A null utilization renders as "0%", unlike balance and limit, so such a
                        // card reads as unused rather than unknown.
                        AccountInformationRow(
                            "Utilization", "${account.utilization?.overallPercentage ?: 0}%"
                        )
                        HorizontalDivider(
                            modifier = Modifier.padding(vertical = 15.dp)
                        )
                    }
                }
            // Receives the whole unfiltered list, since the filter above has already dropped
            // charge accounts from the card rows.
            ChargeAccounts(accounts, factor, accountClicked)
        } else {
            // While loading, the totals rows above are still shown and only the per-account part
            // is replaced.
            ShimmerForCardRow(
                Modifier.padding(top = 20.dp), brush = getShimmerBrush()
            )
        }
        SecondaryButton(
            Modifier
                .padding(top = 20.dp)
                .fillMaxWidth(),
            disputeAnErrorText,
        ) {
            // The callback receives the button's own label text as its argument.
            disputeClicked(disputeAnErrorText)
        }
    }
}
