/*
 * Renders the credit report's account sections (credit cards, home loans, other accounts and
 * personal loans) as white rounded cards. Each section splits its accounts by isActive and passes
 * both groups to Title for the header counts. The active group goes to ActiveAccountsList and the
 * closed group to ClosedAccountsList, each with a label. ClosedAccountsList keeps a saved expanded
 * flag and shows its rows only after the header is tapped. Every section forwards the same
 * accountClicked callback, which receives the creditor name and the first four characters of the
 * account mask.
 */
package com.zaltetro.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zaltetro.R
import com.zaltetro.repositories.dto.accounts.AccountsDto
import com.zaltetro.ui.components.UnderlinedText
import com.zaltetro.ui.screens.accounts.AccountInformationRow
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.util.Constants
import com.zaltetro.util.convertToUSDFormat
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.toDateOrNull
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment

/**
 * Lists closed accounts under a tappable header such as "3 Closed Credit Cards", built from
 * closedAccounts.size and type. When the list is empty, only an empty Column is emitted, with no
 * header and no rows.
 */
@Composable
fun ClosedAccountsList(
    closedAccounts: List<AccountsDto>,
    accountClicked: (String, String) -> Unit,
    type: String
) {
    Column {
        // Declared before the isNotEmpty check, so the state slot exists whether or not the list
        // is empty. rememberSaveable also keeps the flag across activity recreation.
        var closedAccountsExpanded by rememberSaveable { mutableStateOf(false) }
        if (closedAccounts.isNotEmpty()) {
            Text(
                text = "${closedAccounts.size} Closed $type",
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .composed {
                        // The clickable sits inside composed so that remember can run and give
                        // this modifier its own MutableInteractionSource.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null // Disable default ripple animation
                        ) {
                            // Flipping the state recomposes the screen, and AnimatedVisibility
                            // below then plays the enter or exit animation.
                            closedAccountsExpanded = !closedAccountsExpanded
                        }
                    },
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                fontFamily = latoBold,
                textAlign = TextAlign.Start
            )
            // Rows fade in while expanding vertically and fade out while shrinking. The content is
            // composed only while visible or while the exit animation is running.
            AnimatedVisibility(visible = closedAccountsExpanded,
                enter = fadeIn(animationSpec = tween()) + expandVertically(),
                exit = fadeOut(animationSpec = tween()) + shrinkVertically()
            ) {
                Column {
                    // The index is used only to skip the divider after the last account.
                    closedAccounts.forEachIndexed { index, account ->
                        Column(modifier = Modifier.padding(horizontal = 20.dp)) {
                            UnderlinedText(
                                modifier = Modifier
                                    .padding(top = 15.dp)
                                    .composed {
                                        clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = null // Disable default ripple animation
                                        ) {
                                            // The callback fires only when accountNumberMask is
                                            // non-null and at least four characters long. For
                                            // example, "1234XXXX" passes "1234", while a
                                            // three-character mask makes the tap do nothing. A
                                            // null creditorName is sent as an empty string.
                                            account.accountNumberMask?.let { accountNumber ->
                                                accountNumber.takeIf { it.length >= 4 }
                                                    ?.substring(0, 4)
                                                    ?.let { accountClicked(account.creditorName ?: "", it) }
                                            }
                                        }
                                    },
                                text = account.creditorName ?: "",
                                fontSize = fontDimensionResource(R.dimen.figma_common_font_14)
                            )
                            // openDate is parsed with toDateOrNull and reformatted with
                            // ISO_MONTH_DATE_SHORT_FORMAT. A null or unparseable date shows "-".
                            AccountInformationRow(
                                title = "Date Opened",
                                value = account.openDate?.let { dateStr: String ->
                                    dateStr.toDateOrNull()?.let {
                                        Constants.ISO_MONTH_DATE_SHORT_FORMAT.format(
                                            it
                                        )
                                    }
                                } ?: "-",
                                showDivider = false
                            )
                            // highestBalance goes through toInt before convertToUSDFormat, and a
                            // null value shows "-".
                            AccountInformationRow(
                                title = "Opening Balance",
                                value = account.highestBalance?.let { convertToUSDFormat(it.toInt()) } ?: "-",
                                showDivider = false
                            )
                            // This row leaves showDivider at AccountInformationRow's default,
                            // unlike the two rows above, which pass false.
                            AccountInformationRow(
                                title = "Date Closed",
                                value = account.closedDate?.let { dateStr ->
                                    dateStr.toDateOrNull()?.let {
                                        Constants.ISO_MONTH_DATE_SHORT_FORMAT.format(it)
                                    }
                                } ?: "-"
                            )
                        }
                        // Dividers appear only between accounts, so three closed accounts get two
                        // dividers.
                        if (index != closedAccounts.lastIndex) {
                            HorizontalDivider(
                                modifier = Modifier.padding(top = 15.dp),
                                color = colorResource(R.color.zaltetro_lt_gray_lighten_1)
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws the credit card card with named arguments. Otherwise it follows the same active and closed
 * split as the other sections.
 */
@Composable
fun CreditCardSection(
    accounts: List<AccountsDto>,
    accountClicked: (String, String) -> Unit
) {
    Card(
        modifier = Modifier.padding(horizontal = 20.dp),
        shape = RoundedCornerShape(12.dp),
        backgroundColor = Color.White,
        elevation = 5.dp
    ) {
        // Keyed on accounts, so the filters rerun only when a different list arrives. Each account
        // lands in exactly one group.
        val activeAccounts = remember(accounts) { accounts.filter { it.isActive } }
        val closedAccounts = remember(accounts) { accounts.filter { !it.isActive } }
        // A fixed label that serves as both the Title text and the active list's type.
        val type = remember { "Credit Cards" }

        Column(modifier = Modifier.padding(vertical = 20.dp)) {
            Title(
                icon = R.drawable.ic_report_credit_card,
                title = type,
                activeCount = activeAccounts.size,
                closedCount = closedAccounts.size
            )
            ActiveAccountsList(activeAccounts = activeAccounts, accountClicked = accountClicked, type = type)
            // The closed label switches to singular for one account, giving "1 Closed Credit Card"
            // but "2 Closed Credit Cards". The active list always gets the plural type.
            ClosedAccountsList(closedAccounts = closedAccounts, accountClicked = accountClicked, type = "Credit ${if(closedAccounts.size == 1) "Card" else "Cards"}")
        }
    }
}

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
        // Keyed on accounts, remember reruns these filters whenever the list changes and reuses the
        // result otherwise. Each account goes to exactly one group, so the two sizes add up
        // to accounts.size.
        val activeAccounts = remember(accounts) { accounts.filter { it.isActive } }
        val closedAccounts = remember(accounts) { accounts.filter { !it.isActive } }
        val header = remember { "Home Loans" }
        Column(
            modifier = Modifier.padding(vertical = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Positional arguments follow Title's order as named in CreditCardSection: icon,
            // title, activeCount, closedCount.
            Title(
                R.drawable.ic_report_home_loan,
                header,
                activeAccounts.size,
                closedAccounts.size
            )
            // Positional order is activeAccounts, accountClicked, type, matching the named call in
            // CreditCardSection.
            ActiveAccountsList(activeAccounts, accountClicked, header)
            // For one closed loan, the header reads "1 Closed Home Loan".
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
        // Same split as the home loans section.
        val activeAccounts = remember(accounts) { accounts.filter { it.isActive } }
        val closedAccounts = remember(accounts) { accounts.filter { !it.isActive } }
        val header = remember { "Other Accounts" }
        Column(
            modifier = Modifier.padding(vertical = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The arguments take the same positional order as in HomeLoansSection, only with the
            // other-accounts icon and header.
            Title(
                R.drawable.ic_report_other_account,
                header,
                activeAccounts.size,
                closedAccounts.size
            )
            ActiveAccountsList(activeAccounts, accountClicked, header)
            // The label gives "1 Closed Other Account" for a single account and "Other Accounts"
            // otherwise, including zero, though zero hides the header anyway.
            ClosedAccountsList(
                closedAccounts,
                accountClicked,
                "Other ${if (closedAccounts.size == 1) "Account" else "Accounts"}"
            )
        }
    }
}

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
        val activeAccounts = remember(accounts) { accounts.filter { it.isActive } }
        // isActive.not() is the same test as !isActive, so the two groups still partition the
        // list.
        val closedAccounts = remember(accounts) { accounts.filter { it.isActive.not() } }
        val title = remember { "Personal Loans" }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(vertical = 20.dp)
        ) {
            // count() on a List returns its size, so these values equal those used by the other
            // sections.
            Title(
                icon = R.drawable.ic_report_personal_loan,
                title = title,
                activeCount = activeAccounts.count(),
                closedCount = closedAccounts.count()
            )
            ActiveAccountsList(
                activeAccounts = activeAccounts,
                accountClicked = accountClicked,
                type = title
            )
            // The singular form "Personal Loan" applies only when exactly one closed account
            // exists.
            ClosedAccountsList(
                closedAccounts = closedAccounts,
                accountClicked = accountClicked,
                type = "Personal ${if (closedAccounts.count() == 1) "Loan" else "Loans"}"
            )
        }
    }
}
