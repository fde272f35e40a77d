/*
 * Renders the body of a "Payments by Account" card inside a caller's ColumnScope: a heading, four
 * totals rows from the credit factor, then either the account lists or a shimmer placeholder, and
 * last a dispute button. All inputs are fixed by the constructor, and calling the object as a
 * composable reads isLoading, so a change to that state recomposes the list section. Active and
 * closed accounts with at least one payment are listed in two groups, each group ordered the same
 * way. List items pass their clicks to onAccountClick.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.ColumnScope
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
import androidx.compose.ui.unit.sp

import com.zaltetro.R
import com.zaltetro.models.creditFactor.CreditFactor
import com.zaltetro.repositories.dto.accounts.AccountsDto
import com.zaltetro.ui.components.SecondaryButton
import com.zaltetro.ui.components.ShimmerForCardRow
import com.zaltetro.ui.components.getShimmerBrush
import com.zaltetro.ui.screens.accounts.AccountInformationRow
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.util.fontDimensionResource

internal class PaymentsByAccountColumnContent(
    private val isLoading: MutableState<Boolean>,
    private val factor: CreditFactor?,
    private val disputeAnErrorText: String,
    private val accounts: List<AccountsDto>,
    private val disputeClicked: (String) -> Unit,
    private val onAccountClick: (String) -> Unit
) {

    @Composable
    operator fun invoke(elevatedCardScope: ColumnScope) {
        // The scope only becomes the receiver here. The inner Column sets its own padding and
        // alignment.
        with(elevatedCardScope) {
            Column(
                modifier = Modifier
                    .padding(20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = "Payments by Account",
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_24),
                    fontFamily = dmSerif400,
                    textAlign = TextAlign.Start,
                    lineHeight = 1.1.em,

                    )
                Text(
                    modifier = Modifier
                        .padding(
                            top = 30.dp,
                        ),
                    text = "Totals",
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14),
                    fontFamily = latoBold,
                    maxLines = 1,

                    )
                // Each totals row shows "--" when factor is null or when that field of it is null.
                AccountInformationRow(title = "On Time", value = factor?.onTimePayments ?: "--")
                AccountInformationRow(title = "Missed", value = factor?.missedPayments ?: "--")
                AccountInformationRow(title = "Total", value = factor?.totalPayments ?: "--")
                AccountInformationRow(title = "On Time%", value = factor?.formattedValue ?: "--")
                // The list section is shown only when loading is finished. While loading, the
                // shimmer row takes its place, but the totals and the button still render.
                if (!isLoading.value) {
                    // This flag is reset on every composition. Only the first active account gets
                    // a divider above it, so the group is set off from the totals.
                    var isFirstActiveAccount = true
                    // Both sorts are stable, so the later sort by utilization is the main order
                    // and payment date only breaks ties. For example, accounts A (40%), B (40%,
                    // later date) and C (70%) come out as C, B, A. A missing utilization counts as
                    // 0.0, which puts that account after any account with a positive percentage.
                    // The date is compared as a nullable value, so in this descending order a null
                    // date sorts last within a tie.
                    accounts
                        .filter { accountsDto ->
                            accountsDto.totalPayments > 0 && accountsDto.isActive
                        }
                        .sortedByDescending { accountsDto ->
                            accountsDto.lastPaymentDate
                        }.sortedByDescending { accountsDto ->
                            accountsDto.utilization?.overallPercentage?.toDouble() ?: 0.0
                        }.forEach {
                            // Each active account is wrapped in its own Column holding the
                            // optional top divider, the item and a trailing divider.
                            Column {
                                if (isFirstActiveAccount) {
                                    HorizontalDivider(
                                        modifier = Modifier.padding(vertical = 15.dp)
                                    )
                                }
                                PaymentsByAccountListItem(account = it, accountClicked = onAccountClick)
                                // The forEach runs in order during composition, so clearing the
                                // flag after the first item keeps the top divider to one.
                                isFirstActiveAccount = false

                                HorizontalDivider(
                                    modifier = Modifier.padding(vertical = 15.dp)
                                )
                            }

                        }
                    // Closed accounts use the same filter, with isActive negated, and the same
                    // ordering. The header and its divider appear once, before the first closed
                    // account, so no header shows when there are none.
                    var isFirstClosedAccount = true
                    accounts.filter { accountsDto ->
                        accountsDto.totalPayments > 0 && !accountsDto.isActive
                    }.sortedByDescending { accountsDto ->
                        accountsDto.lastPaymentDate
                    }.sortedByDescending { accountsDto ->
                        accountsDto.utilization?.overallPercentage?.toDouble() ?: 0.0
                    }.forEach {
                        if (isFirstClosedAccount) {
                            Text(
                                modifier = Modifier,
                                text = "CLOSED ACCOUNTS",
                                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14),
                                fontFamily = latoBold,
                                letterSpacing = .7.sp,
                                textAlign = TextAlign.Start,

                                )
                            HorizontalDivider(
                                modifier = Modifier.padding(vertical = 15.dp)
                            )
                        }
                        PaymentsByAccountListItem(account = it, accountClicked = onAccountClick)
                        isFirstClosedAccount = false
                        HorizontalDivider(
                            modifier = Modifier.padding(vertical = 15.dp)
                        )
                    }
                } else {

                    // The brush is made once here and handed to the placeholder row.
                    val shimmerBrush = getShimmerBrush()
                    ShimmerForCardRow(
                        modifier = Modifier
                            .padding(top = 20.dp), brush = shimmerBrush
                    )
                }

                // The button shows whether or not loading is done, and it passes its own label
                // text to disputeClicked.
                SecondaryButton(modifier = Modifier
                    .padding(
                        top = 20.dp,
                    )
                    .fillMaxWidth(), buttonText = disputeAnErrorText, onClick = {
                    disputeClicked(disputeAnErrorText)
                })
            }

        }
    }

}

// The most recent payment date the account's type carries (card, mortgage or student loan).
private val AccountsDto.lastPaymentDate: String?
    get() = creditCard?.lastPaymentDate ?: mortgage?.lastPaymentDate ?: student?.lastPaymentDate
