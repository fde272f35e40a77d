package com.zaltetro.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaltetro.R
import com.zaltetro.models.creditFactor.CreditFactor
import com.zaltetro.repositories.dto.accounts.AccountsDto
import com.zaltetro.ui.components.UnderlinedText
import com.zaltetro.ui.screens.accounts.AccountInformationRow
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

@Composable
fun PaymentHistoryCalculation(
    creditFactor: CreditFactor?
) {
    Row(modifier = Modifier
        .padding(top = 30.dp)
        .fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween) {
        // Both columns take weight 1f, so they split the row width equally whatever their text
        // length.
        Column(modifier = Modifier
            .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Text(
                text = "ON TIME PAYMENTS",
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                fontFamily = latoRegular,
                letterSpacing = 1.2.sp,
                textAlign = TextAlign.Start
            )
            Text(
                text = creditFactor?.onTimePayments ?: "--",
                modifier = Modifier.padding(top = 4.dp),
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_24),
                fontFamily = dmSerif400,
                textAlign = TextAlign.Start
            )
        }
        Column(modifier = Modifier
            .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Text(
                text = "TOTAL PAYMENTS",
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                fontFamily = latoRegular,
                letterSpacing = 1.2.sp,
                textAlign = TextAlign.Start
            )
            Text(
                text = creditFactor?.totalPayments ?: "--",
                modifier = Modifier.padding(top = 4.dp),
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_24),
                fontFamily = dmSerif400,
                textAlign = TextAlign.Start
            )
        }
    }

    // This label and the value below sit outside the Row, so the function emits several top-level
    // nodes, and the caller's layout decides how they stack.
    Text(
        text = "YOUR ON TIME PAYMENTS",
        modifier = Modifier.padding(top = 15.dp),
        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
        fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
        fontFamily = latoRegular,
        letterSpacing = 1.2.sp,
        textAlign = TextAlign.Start
    )
    Text(
        text = creditFactor?.formattedValue ?: "--",
        modifier = Modifier.padding(top = 4.dp),
        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
        fontSize = fontDimensionResource(id = R.dimen.figma_common_font_24),
        fontFamily = dmSerif400,
        textAlign = TextAlign.Start
    )
}

@Composable
fun PaymentsByAccount(
    creditFactor: CreditFactor?,
    accounts: List<AccountsDto>,
    showShimmerForAccounts: MutableState<Boolean>,
    disputeClicked: (String) -> Unit,
    accountClicked: (String) -> Unit
) {
    val disputeText = remember { "Dispute an Error" }
    // Modifier order matters: fillMaxWidth comes before the horizontal padding, so the card spans
    // the width less 20dp on each side.
    ElevatedCard(
        modifier = Modifier
            .padding(top = 30.dp)
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.elevatedCardColors(containerColor = colorResource(id = R.color.white)),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 5.dp)
    ) {
        // The MutableState itself is passed rather than its current value, so
        // PaymentsByAccountContent reads it there and later changes to the shimmer flag reach it.
        PaymentsByAccountContent(
            shimmer = showShimmerForAccounts,
            creditFactor = creditFactor,
            disputeText = disputeText,
            accounts = accounts,
            accountClicked = accountClicked,
            disputeClicked = disputeClicked
        )
    }
}

/**
 * Emits the name and four rows as siblings, so it relies on the caller's column for vertical
 * stacking.
 */
@Composable
fun PaymentsByAccountListItem(
    account: AccountsDto,
    accountClicked: (String) -> Unit
) {
    // A missing creditor name shows "-", unlike the "--" used in the summary above.
    val accountName = account.creditorName ?: "-"
    val modifier = Modifier
        .padding(top = 5.dp)
    UnderlinedText(
        text = accountName,
        modifier = modifier.clickable {
            // The callback receives the account's unique identifier, not its display name, because
            // names can be missing or repeated.
            accountClicked(account.uniqueAccountIdentifier)
        },
        fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14)
    )

    AccountInformationRow(
        leftLabel = "On Time",
        rightValue = account.onTimePayments.toString(),
    )

    AccountInformationRow(
        leftLabel = "Missed",
        rightValue = account.missedPaymentsCount.toString(),
    )

    AccountInformationRow(
        leftLabel = "Total",
        rightValue = account.totalPayments.toString(),
    )

    AccountInformationRow(
        leftLabel = "On Time %",
        rightValue = "${account.onTimePercentage}%",
    )
}
