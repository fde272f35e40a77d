/*
 * Renders a collapsible card that summarises the loan accounts in an observable list. Nothing is
 * drawn unless at least one account passes filterLoanPredicate. Otherwise a header shows the
 * title, the summed balance in USD format and the loan count, and an animated body below it lists
 * one AccountDisplay per loan. A saved expanded flag is toggled by tapping the header and drives
 * both the body's visibility and the arrow's rotation. With alwaysExpanded set, the flag starts
 * true, taps are ignored and the arrow is hidden, so the list stays open.
 */
package com.zaltetro.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.zaltetro.R
import com.zaltetro.repositories.dto.accounts.AccountsDto
import com.zaltetro.repositories.dto.accounts.filterLoanPredicate
import com.zaltetro.ui.screens.accounts.AccountDisplay
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.util.convertToUSDFormat
import com.zaltetro.util.fontDimensionResource

/**
 * Reading the SnapshotStateList during composition subscribes this card to it, so adding, removing
 * or replacing accounts recomposes the totals and rows.
 */
@Composable
fun LoanAccountsCard(
    modifier: Modifier = Modifier,
    title: String,
    accounts: SnapshotStateList<AccountsDto>,
    accountClicked: (accountId: String) -> Unit,
    alwaysExpanded: Boolean = false
) {
    // When no account is a loan, the whole card is skipped, including its bottom padding, rather
    // than showing an empty card.
    if (accounts.any { filterLoanPredicate(it) }) {
        ElevatedCard(
            modifier = modifier
                .padding(bottom = 20.dp)
                .wrapContentSize(),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.elevatedCardColors(containerColor = Color.White),
            elevation = CardDefaults.elevatedCardElevation(
                defaultElevation = 5.dp
            )
        ) {
            // rememberSaveable keeps the flag across recreation, and its initial value is read
            // only on first composition. If alwaysExpanded later changes, the stored flag is not
            // reset, though the tap guard and arrow follow the new value.
            val expanded = rememberSaveable { mutableStateOf(alwaysExpanded) }
            val loans = accounts.filter { filterLoanPredicate(it) }
            // Null balances count as zero, so balances 1200.5, null and 300 give a total of
            // 1500.5.
            val total = loans.sumOf { it.balance ?: 0.0 }
            val numLoans = loans.size

            Column(
                modifier = Modifier
                    .padding(15.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The whole header row is the tap target. Passing a remembered interaction source
                // with a null indication removes the ripple.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                if (alwaysExpanded == false) {
                                    expanded.value = !expanded.value
                                }
                            }
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {


                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = title,
                            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                            fontFamily = latoBold
                        )

                        // If convertToUSDFormat returns null, an empty string is shown instead of
                        // the amount.
                        Text(
                            text = convertToUSDFormat(total) ?: "",
                            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_32),
                            fontFamily = dmSerif400
                        )
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_loans_envelope),
                                contentDescription = "loans",
                                tint = colorResource(id = R.color.zaltetro_lt_deep_blue)
                            )
                            // Only a count of exactly one uses the singular. A count of zero
                            // cannot appear here because of the guard around the card.
                            Text(
                                text = if (numLoans == 1) "1 account" else "$numLoans accounts",
                                modifier = Modifier.padding(start = 5.dp),
                                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                                fontFamily = latoBold
                            )
                        }
                    }
                    if (alwaysExpanded == false) {
                        // The weighted spacer takes the leftover width and pushes the arrow to the
                        // right edge. It exists only in toggle mode.
                        Spacer(Modifier.weight(1f))

                        // The arrow turns 180 degrees while expanded and returns to 0 when
                        // collapsed.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_expand_arrow),
                            contentDescription = "expand",
                            modifier = Modifier.rotate(if (expanded.value) 180f else 0f),
                            tint = colorResource(id = R.color.zaltetro_lt_deep_blue)
                        )
                    }
                }
            }


            // The body sits below the padded header column inside the card. Expanding grows it
            // vertically while fading in, and collapsing fades it while shrinking it.
            AnimatedVisibility(
                visible = expanded.value,
                enter = expandVertically().plus(fadeIn()),
                exit = fadeOut().plus(shrinkVertically())
            ) {


                Column(
                    modifier = Modifier
                        .padding(horizontal = 20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The list is filtered again with the same predicate, so the rows match the
                    // counted loans and keep the order of the source list. The caller's
                    // accountClicked is handed to each row unchanged.
                    accounts.filter { filterLoanPredicate(it) }
                        .forEach {
                            AccountDisplay(
                                account = it,
                                accountClicked = accountClicked
                            )
                        }
                }
            }
        }
    }
}
