package com.zaltetro.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.zaltetro.R
import com.zaltetro.repositories.dto.accounts.AccountsDto

// Draws the personal loans card: splits the accounts into active and closed ones and shows
// a title with both lists.
@Composable
fun PersonalLoansSection(accounts: List<AccountsDto>, accountClicked: (String, String) -> Unit) {
    Card(
        modifier = Modifier
            .padding(horizontal = 20.dp),
        shape = RoundedCornerShape(12.dp),
        backgroundColor = Color.White,
        border = null,
        elevation = 5.dp,
    ) {
        val activeAccounts = remember { accounts.filter { it.isActive() } }
        // Both filters test isActive(), so each account lands in exactly one list and the two
        // counts add up to accounts.size.
        val closedAccounts = remember { accounts.filter { it.isActive().not() } }
        val title = remember { "Personal Loans" }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(vertical = 20.dp)
        ) {
            // The header counts come from the same lists drawn below, so the numbers always match
            // the rows shown.
            Title(
                icon = R.drawable.ic_report_personal_loan,
                title = title,
                activeCount = activeAccounts.count(),
                closedCount = closedAccounts.count()
            )
            ActiveAccountsList(
                list = activeAccounts,
                onAccountClicked = accountClicked,
                title = title
            )
            // The closed list's title is singular only for exactly one closed account: 1 gives
            // "Personal Loan", while 0 or 3 give "Personal Loans".
            ClosedAccountsList(
                list = closedAccounts,
                onAccountClicked = accountClicked,
                title = "Personal ${if (closedAccounts.count() == 1) "Loan" else "Loans"}"
            )
        }
    }
}
