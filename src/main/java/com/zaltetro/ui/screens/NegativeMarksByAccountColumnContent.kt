/*
 * Draws a padded column with a heading, then either the account rows or a shimmer placeholder,
 * then a full-width button. Rows come in two groups: active accounts first, then closed ones after
 * a one-time header, each group ordered by missed payments. The constructor fixes the data and
 * callbacks; every row receives onAccountClick, and the button hands disputeText to
 * onDisputeClick.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.zaltetro.R
import com.zaltetro.repositories.dto.accounts.AccountsDto
import com.zaltetro.ui.components.SecondaryButton
import com.zaltetro.ui.components.ShimmerForCardRow
import com.zaltetro.ui.components.getShimmerBrush
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.util.fontDimensionResource

class NegativeMarksByAccountColumnContent(
    private val isLoaded: MutableState<Boolean>,
    private val accounts: List<AccountsDto>,
    private val disputeText: String,
    private val onDisputeClick: (String) -> Unit,
    private val onAccountClick: (String) -> Unit
) {
    /**
     * Declared as a member extension, so a caller needs both an instance of this class and a
     * ColumnScope receiver to draw it.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Column(modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Text(
                text = "Status of Accounts",
                modifier = Modifier.padding(bottom = 25.dp),
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                fontFamily = dmSerif400,
                lineHeight = 1.1.em,
                textAlign = TextAlign.Start
            )
            // Rows are drawn only while isLoaded.value is false; since that state is read here,
            // changing it recomposes this body and swaps in the shimmer row.
            if (!isLoaded.value) {
                // Two stable sorts in a row give ascending missedPaymentsCount, with ties kept in
                // ascending totalPayments order; for (missed 1, total 10), (0, 30), (1, 5) the
                // first pass yields (1,5), (1,10), (0,30) and the second yields (0,30), (1,5),
                // (1,10).
                accounts.filter { it.isActive }.sortedBy { it.totalPayments }
                    .sortedBy { it.missedPaymentsCount }.forEach { account ->
                        NegativeMarksAccountsListItem(account, onAccountClick)
                    }
                // Closed accounts use the same ordering; if there are none, forEachIndexed never
                // runs and neither the header nor the divider appears.
                accounts.filter { it.isActive.not() }.sortedBy { it.totalPayments }
                    .sortedBy { it.missedPaymentsCount }
                    .forEachIndexed { index, account ->
                        if (index == 0) {
                            // Header and divider shown once, before the first closed account
                            Text(
                                text = "CLOSED ACCOUNTS",
                                color = colorResource(R.color.zaltetro_lt_deep_blue), fontSize = fontDimensionResource(
                                    R.dimen.figma_common_font_14
                                ), fontFamily = latoBold, letterSpacing = 0.7.sp,
                                textAlign = TextAlign.Start)
                            HorizontalDivider(
                                modifier = Modifier.padding(top = 15.dp, bottom = 20.dp)
                            )
                        }
                        NegativeMarksAccountsListItem(account, onAccountClick)
                    }
            } else {
                ShimmerForCardRow(
                    Modifier.padding(top = 20.dp),
                    getShimmerBrush()
                )
            }
            SecondaryButton(
                modifier = Modifier
                    .padding(top = 25.dp)
                    .fillMaxWidth(),
                buttonText = disputeText,
                onClick = remember(onDisputeClick) {
                    {
                        onDisputeClick(disputeText)
                    }
                })
        }
    }
}
