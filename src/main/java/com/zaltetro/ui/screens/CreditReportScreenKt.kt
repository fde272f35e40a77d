package com.zaltetro.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.zaltetro.R
import com.zaltetro.repositories.dto.accounts.AccountsDto
import com.zaltetro.ui.components.UnderlinedText
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.Constants
import com.zaltetro.util.convertToUSDFormat
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.toDateOrNull

/**
 * Renders one row per account, or a centred message when the list is empty. Clicks report the
 * creditor name and account id, with an empty string standing in for either when null.
 */
@Composable
fun ActiveAccountsList(
    activeAccounts: List<AccountsDto>,
    accountClicked: (String, String) -> Unit,
    type: String
) {
    if (activeAccounts.isNotEmpty()) {
        // Highest balance first; a missing balance counts as zero.
        val sortedAccounts = activeAccounts.sortedByDescending {
            it.balance ?: 0.0
        }
        // The index is taken from the sorted list. activeAccounts has the same size, so its
        // lastIndex marks the last sorted row.
        sortedAccounts.forEachIndexed { index, account ->
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // A weight with fill = false lets a long creditor name shrink and wrap instead
                    // of pushing the balance out of the row.
                    Column(
                        modifier = Modifier.weight(1f, fill = false),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        UnderlinedText(
                            modifier = Modifier
                                .padding(end = 15.dp)
                                .then(
                                    Modifier.composed {
                                        // remember inside composed keeps one interaction source
                                        // per row across recompositions. Without a composable
                                        // scope, remember could not be called here.
                                        val interactionSource = remember { MutableInteractionSource() }
                                        // indication = null makes the name clickable with no
                                        // ripple or highlight.
                                        clickable(
                                            interactionSource = interactionSource,
                                            indication = null,
                                            onClick = {
                                                accountClicked(account.creditorName ?: "", account.accountId ?: "")
                                            }
                                        )
                                    }
                                ),
                            text = account.creditorName ?: "",
                            fontSize = fontDimensionResource(R.dimen.figma_common_font_14)
                        )
                        // A missing or unparseable date falls back to "-", giving "Reported on -".
                        val reportedDate = account.dateReported?.toDateOrNull()?.let {
                            Constants.TO_MONTH_DAY_YEAR_FORMATTER.format(it)
                        } ?: "-"

                        if (reportedDate.isNotEmpty()) {
                            Text(
                                modifier = Modifier.padding(top = 3.dp),
                                text = "Reported on $reportedDate",
                                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                                fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                                fontFamily = latoBold,
                                textAlign = TextAlign.Start
                            )
                        }
                    }
                    // When the balance cannot be formatted and the result is null, "-" is shown
                    // instead.
                    Text(
                        text = convertToUSDFormat(account.balance) ?: "-",
                        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_19),
                        fontFamily = dmSerif400,
                        textAlign = TextAlign.End
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
                // The divider and its spacer go only between rows. Every row, including the last,
                // still gets the 12 dp gap above.
                if (index < activeAccounts.lastIndex) {
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(),
                        color = colorResource(R.color.zaltetro_lt_gray_lighten_1),
                        thickness = 1.dp
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
        }

    } else {
        // type is inserted as given; for example, "loans" reads "You have no active loans at this
        // time".
        Text(
            modifier = Modifier
                .padding(vertical = 15.dp)
                .fillMaxWidth(),
            text = "You have no active $type at this time",
            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
            fontFamily = latoRegular,
            textAlign = TextAlign.Center
        )
    }
}
