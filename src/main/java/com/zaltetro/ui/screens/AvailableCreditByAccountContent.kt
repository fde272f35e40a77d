/*
 * Renders the available-credit breakdown as a composable that a column-scoped slot can call
 * directly. It shows a heading, three total rows taken from the CreditFactor, then either a
 * per-card list or a shimmer placeholder, and finally a dispute button. loadingState is a snapshot
 * state read during composition, so changing it recomposes between the placeholder and the account
 * list. Taps leave only through the two callbacks, and the ColumnScope argument is unused because
 * content sits in its own padded Column.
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
import com.zaltetro.ui.components.UnderlinedText
import com.zaltetro.ui.components.getShimmerBrush
import com.zaltetro.ui.screens.accounts.AccountInformationRow
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.convertToUSDFormat

/**
 * Factor and accounts are plain constructor values, while loadingState is observed state, so only
 * loadingState changes what an existing instance draws on recomposition.
 */
internal class AvailableCreditByAccountContent(
    private val loadingState: MutableState<Boolean>,
    private val factor: CreditFactor?,
    private val disputeAnErrorText: String,
    private val accounts: List<AccountsDto>,
    private val accountClicked: (uniqueAccountIdentifier: String) -> Unit,
    private val disputeClicked: (disputeText: String) -> Unit
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        // Modifier is immutable, so each child builds its own chain from this empty base and no
        // padding leaks from one child to another.
        val modifier = Modifier
        Column(
            modifier = modifier.padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "Available Credit by Account",
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                fontFamily = dmSerif400,
                lineHeight = 1.1.em,
                textAlign = TextAlign.Start
            )
            Text(
                text = "Totals",
                modifier = modifier.padding(top = 30.dp),
                color = colorResource(R.color.black),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                fontFamily = latoBold,
                maxLines = 1
            )
            // Totals show the factor's preformatted strings as they are, with "--" when factor is
            // null.
            AccountInformationRow(
                title = "Limit",
                value = factor?.overallLimit ?: "--"
            )
            AccountInformationRow(
                title = "Balance",
                value = factor?.overallBalance ?: "--"
            )
            AccountInformationRow(
                title = "Available Credit",
                value = factor?.formattedValue ?: "--"
            )

            if (!loadingState.value) {
                // Only active, non-charge accounts whose type is exactly "creditCard" are listed,
                // highest limit first; accounts without a creditCard or limit sort last because
                // nulls compare lowest.
                accounts.filter { !it.isChargeAccount && it.isActive && it.type == "creditCard" }
                    .sortedByDescending { it.creditCard?.creditLimit }
                    .forEachIndexed { index, accountsDto ->

                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // A divider goes above the first card only; with the divider after
                            // every card, adjacent cards share exactly one line.
                            if (index == 0)
                                HorizontalDivider(modifier = modifier.padding(vertical = 15.dp))
                            UnderlinedText(
                                modifier = modifier
                                    .padding(top = 5.dp)
                                    .clickable {
                                        // The caller receives only the account's
                                        // uniqueAccountIdentifier.
                                        accountClicked.invoke(accountsDto.uniqueAccountIdentifier)
                                    },
                                text = accountsDto.creditorName ?: "--",
                                fontSize = fontDimensionResource(R.dimen.figma_common_font_14)
                            )
                            AccountInformationRow(
                                title = "Limit",
                                value = convertToUSDFormat(accountsDto.creditCard?.creditLimit)
                                    ?: "--",
                                showDivider = false
                            )
                            AccountInformationRow(
                                title = "Balance",
                                value = convertToUSDFormat(accountsDto.balance) ?: "--",
                                showDivider = false
                            )
                            // Available credit is computed here with missing values as 0.0: limit
                            // 5000.0 and balance 1200.0 give 3800.0, while no limit and balance
                            // 300.0 give -300.0 before formatting.
                            AccountInformationRow(
                                title = "Available Credit",
                                value = convertToUSDFormat((accountsDto.creditCard?.creditLimit
                                    ?: 0.0) - (accountsDto.balance
                                    ?: 0.0))
                                    ?: "--"
                            )
                            HorizontalDivider(modifier = modifier.padding(vertical = 15.dp))
                        }
                    }
                // Gets the unfiltered account list and the factor rather than the card subset, and
                // is drawn after the cards only when not loading.
                ChargeAccounts(accounts, factor, accountClicked)
            } else {
                // The brush is created only while loading, and a single placeholder row stands in
                // for the whole account list.
                val shimmerBrush = getShimmerBrush()
                ShimmerForCardRow(modifier.padding(top = 20.dp), shimmerBrush)
            }
            // Shown in both states; the callback receives the same text the button displays.
            SecondaryButton(
                modifier.padding(top = 20.dp).fillMaxWidth(),
                disputeAnErrorText, onClick = {
                    disputeClicked.invoke(disputeAnErrorText)
                })
        }
    }
}
