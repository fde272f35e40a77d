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

// Home loans and other accounts sections: each splits the accounts into active and
// closed groups and draws both groups inside a card.
@Composable
fun HomeLoansSection(accounts: List<AccountsDto>, accountClicked: (String, String) -> Unit) {
    Card(
        modifier = Modifier.padding(horizontal = 20.dp),
        shape = RoundedCornerShape(12.dp),
        backgroundColor = Color.White,
        elevation = 5.dp
    ) {
        // Without a key, remember runs these filters only on first composition and reuses the
        // result on recomposition. Each account goes to exactly one group, so the two sizes add up
        // to accounts.size.
        val activeAccounts = remember { accounts.filter { it.isActive } }
        val closedAccounts = remember { accounts.filter { !it.isActive } }
        val header = remember { "Home Loans" }
        Column(
            modifier = Modifier.padding(vertical = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header shows both counts, so it always reflects the same split as the two lists
            // below it.
            Title(
                R.drawable.ic_report_home_loan,
                header,
                activeAccounts.size,
                closedAccounts.size
            )
            ActiveAccountsList(activeAccounts, accountClicked, header)
            // The label follows the closed count: 1 gives "Home Loan", while 0 or 2 give "Home
            // Loans".
            ClosedAccountsList(
                closedAccounts,
                accountClicked,
                "Home ${if (closedAccounts.size == 1) "Loan" else "Loans"}"
            )
        }
    }
}

@Composable
fun OtherAccountsSection(accounts: List<AccountsDto>, accountClicked: (String, String) -> Unit) {
    Card(
        modifier = Modifier.padding(horizontal = 20.dp),
        shape = RoundedCornerShape(12.dp),
        backgroundColor = Color.White,
        elevation = 5.dp
    ) {
        // Same one-time split as the home loans section.
        val activeAccounts = remember { accounts.filter { it.isActive } }
        val closedAccounts = remember { accounts.filter { !it.isActive } }
        val header = remember { "Other Accounts" }
        Column(
            modifier = Modifier.padding(vertical = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Title(
                R.drawable.ic_report_other_account,
                header,
                activeAccounts.size,
                closedAccounts.size
            )
            ActiveAccountsList(activeAccounts, accountClicked, header)
            // The label reads "Other Account" only when exactly one account is closed.
            ClosedAccountsList(
                closedAccounts,
                accountClicked,
                "Other ${if (closedAccounts.size == 1) "Account" else "Accounts"}"
            )
        }
    }
}
