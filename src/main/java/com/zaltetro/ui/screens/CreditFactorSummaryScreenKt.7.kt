package com.zaltetro.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.zaltetro.R
import com.zaltetro.repositories.dto.accounts.AccountsDto
import com.zaltetro.repositories.dto.creditfactoroverview.Inquiry
import com.zaltetro.ui.components.UnderlinedText
import com.zaltetro.ui.screens.accounts.AccountInformationRow
import com.zaltetro.util.fontDimensionResource

@Composable
fun InquiriesByAccount(list: List<Inquiry>?, disputeClicked:(String) -> Unit) {

    ElevatedCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 30.dp)
            .padding(horizontal = 20.dp),
               shape = RoundedCornerShape(
            12.dp
        ),
        colors = CardDefaults.elevatedCardColors(
            containerColor = colorResource(id = R.color.white)
        ),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 5.dp)
    ){

        InquiriesByAccountContent(list, disputeClicked)
    }
}




@Composable
fun NegativeMarksAccountsListItem(account: AccountsDto, accountClicked: (String) -> Unit) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        val creditorName = account.creditorName ?: "-"

        val fontDimension = fontDimensionResource(id = R.dimen.figma_common_font_14)

        UnderlinedText(text = creditorName, fontSize = fontDimension,
            modifier = Modifier
            .padding(top = 5.dp)
            .clickable { accountClicked(account.uniqueAccountIdentifier) }
        )

        // Delinquent is checked before derogatory, so an account with both flags shows
        // "Delinquent". A null negativeMarks shows "Good".
        val status = if (account.negativeMarks?.isDelinquent() == true) {
            "Delinquent"
        } else if (account.negativeMarks?.isDerogatory() == true) {
            "Derogatory"
        } else {
            "Good"
        }

        // This must match the status above: salmon for either flag, and deep blue for "Good",
        // including when negativeMarks is null.
        val statusColor = if (account.negativeMarks?.isDelinquent() == true || account.negativeMarks?.isDerogatory() == true) {
            colorResource(id = R.color.zaltetro_lt_electric_salmon)
        } else {
            colorResource(id = R.color.zaltetro_lt_deep_blue)
        }


        AccountInformationRow(
            label = "Status",
            value = status,
            valueColor = statusColor
        )

        // A missing negativeMarks or payStatusText shows "--", unlike the single "-" used for a
        // missing creditor name.
        val details = account.negativeMarks?.payStatusText ?: "--"

        AccountInformationRow(
            label = "Details",
            value = details,
        )

        // Every item ends with a divider, including the last one in the list.
        HorizontalDivider(
            modifier = Modifier.padding(vertical = 15.dp)
        )

    }
}

@Composable
fun NegativeMarksByAccount(accounts: List<AccountsDto>, disputeClicked:(String) -> Unit, accountClicked: (String) -> Unit, showShimmerForAccounts: MutableState<Boolean>) {
    val disputeText = remember { "Dispute an Error" }

    ElevatedCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 30.dp)
            .padding(horizontal = 20.dp),
        shape = RoundedCornerShape(
            12.dp
        ),
        colors = CardDefaults.elevatedCardColors(
            containerColor = colorResource(id = R.color.white)
        ),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 5.dp)
    ){
       // The shimmer flag is passed as the MutableState itself, so the content reads its current
       // value rather than a copy taken here.
       NegativeMarksByAccountContent(showShimmerForAccounts, accounts, disputeText, disputeClicked, accountClicked)
    }

}
