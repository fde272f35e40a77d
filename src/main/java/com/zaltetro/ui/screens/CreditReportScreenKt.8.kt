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

/**
 * Card listing vehicle loans, split into active and closed; accountClicked goes to both lists.
 */
@Composable
fun VehicleLoansSection(accounts: List<AccountsDto>, accountClicked: (String, String) -> Unit) {
    Card(
        modifier = Modifier.padding(horizontal = 20.dp),
        shape = RoundedCornerShape(12.dp),
        backgroundColor = Color.White,
        elevation = 5.dp
    ) {
        // With no remember key, both lists are built once from the first accounts passed. Each
        // account lands in exactly one list, so the two counts add up to accounts.size.
        val activeAccounts = remember { accounts.filter { it.isActive() } }
        val closedAccounts = remember { accounts.filter { !it.isActive() } }
        val type = remember { "Vehicle Loans" }
        Column(
            modifier = Modifier.padding(vertical = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Title(
                R.drawable.ic_report_auto_loan,
                type,
                activeAccounts.size,
                closedAccounts.size
            )
            ActiveAccountsList(activeAccounts, accountClicked, type)
            // One closed account gives "Vehicle Loan"; zero or two or more give "Vehicle Loans".
            ClosedAccountsList(
                closedAccounts,
                accountClicked,
                "Vehicle ${if (closedAccounts.size == 1) "Loan" else "Loans"}"
            )
        }
    }
}
