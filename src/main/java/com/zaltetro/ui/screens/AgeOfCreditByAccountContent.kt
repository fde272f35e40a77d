/*
 * Shows a padded section headed "Age of Your Active Accounts" that holds either a shimmer
 * placeholder while loading or one block per active account. Each block has a clickable creditor
 * name, the month and year it was opened, and its age measured against the credit factor's
 * reported date. The caller owns the loading flag, the account list and both click handlers. A
 * dispute button always sits at the bottom.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em

import com.zaltetro.R
import com.zaltetro.models.creditFactor.CreditFactor
import com.zaltetro.repositories.dto.accounts.AccountsDto
import com.zaltetro.repositories.dto.creditfactoroverview.CreditFactorOverviewDto
import com.zaltetro.ui.components.SecondaryButton
import com.zaltetro.ui.components.ShimmerForCardRow
import com.zaltetro.ui.components.UnderlinedText
import com.zaltetro.ui.components.getShimmerBrush
import com.zaltetro.ui.screens.accounts.AccountInformationRow
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.util.Constants
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.toDateOrNull

@Composable
fun ColumnScope.AgeOfCreditByAccountContent(
    isLoading: MutableState<Boolean>,
    creditFactor: CreditFactor?,
    disputeAnErrorText: String,
    accounts: List<AccountsDto>,
    disputeClicked: (String) -> Unit,
    accountClicked: (String) -> Unit,
) {
    Column(
        modifier = Modifier.padding(
           start = 20.dp,
           top = 20.dp,
           end = 20.dp,
           bottom = 20.dp
       )
    ) {
        Text(
           text = "Age of Your Active Accounts",
           color = colorResource(R.color.zaltetro_lt_deep_blue),
           textAlign = TextAlign.Start,
           fontSize = fontDimensionResource(id = R.dimen.figma_common_font_24),
           lineHeight = 1.1.em,
           fontFamily = dmSerif400,
       )

         // Reading the MutableState here means a change to the flag recomposes this block,
         // swapping the placeholder and the list. The heading and dispute button show in both
         // states.
         if (isLoading.value) {
             val brush = getShimmerBrush()
             ShimmerForCardRow(modifier = Modifier.padding(top = 20.dp), brush = brush)
         } else {
             // Inactive accounts are dropped before sorting, so index 0 is the first active
             // account in ascending openDate order. With no active accounts, nothing appears
             // between the heading and the button.
             accounts.filter { creditAccountsDto ->
                 creditAccountsDto.isActive
             }.sortedBy { it.openDate }.forEachIndexed { index, item ->
                 Column {
                     // Only the first block gets the 30dp gap, which separates the list from the
                     // heading once rather than between rows.
                     if (index == 0) {
                         Spacer(modifier = Modifier.height(30.dp))
                     }
                     UnderlinedText(
                         modifier = Modifier
                             .padding(top = 5.dp)
                             .clickable {
                                 // The caller receives the account's uniqueAccountIdentifier, not
                                 // its display name.
                                 accountClicked(item.uniqueAccountIdentifier)
                             },
                         text = item.creditorName ?: "-",
                         fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14),
                     )

                     AccountInformationRow(
                         title = "Opened",
                         value = item.openDate?.toDateOrNull()?.let {
                             Constants.TO_MONTH_YEAR_SHORT_FORMATTER.format(
                                 it
                             )
                         } ?: "-",
                     )
                     // A null creditFactor passes a null reportedDate, so the age shows "--" then,
                     // as it does whenever the year difference comes back null.
                     AccountInformationRow(
                         title = "Age",
                         value = CreditFactor.getYearDifferenceWithDecimals(
                             item.openDate, creditFactor?.reportedDate
                         )?.let {
                             // A value such as 2.5 years goes to formatDoubleToYrsAndMos, with
                             // "--" as its own fallback text.
                             CreditFactorOverviewDto.formatDoubleToYrsAndMos(
                                 it, "--"
                             )
                         } ?: "--"
                     )
                     HorizontalDivider(
                         modifier = Modifier.padding(vertical = 15.dp)
                     )
                 }
            }
        }

        // The button's label doubles as the callback argument, so the handler learns which text
        // was tapped.
        SecondaryButton(
            modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxWidth(),
            buttonText = disputeAnErrorText,
            onClick = { disputeClicked(disputeAnErrorText) },
        )
    }
}
