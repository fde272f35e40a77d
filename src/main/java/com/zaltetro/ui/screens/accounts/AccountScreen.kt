/*
 * Renders the accounts tab and handles deeplinks into a single account. AccountScreen wraps the
 * screen in a top app bar whose action logs a click and then opens a menu sheet.
 * AccountsScreenContent picks between a shimmer placeholder, grouped account cards or an error
 * screen. Each card filters the shared account list with a predicate and lists its matches through
 * AccountDisplay, which reports a tapped row's identifier back through accountClicked. A pending
 * deeplink in SpringViewModel is held until HomeScreenViewModel has loaded accounts; only then
 * does the screen navigate, and it then clears the deeplink.
 */
package com.zaltetro.ui.screens.accounts

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.zaltetro.R
import com.zaltetro.navigation.Screen
import com.zaltetro.repositories.dto.accounts.AccountsDto
import com.zaltetro.repositories.dto.accounts.filterClosedAccountsPredicate
import com.zaltetro.repositories.dto.accounts.filterCreditCardsPredicate
import com.zaltetro.repositories.dto.accounts.filterOtherTypePredicate
import com.zaltetro.ui.components.ShimmerForAccountScreen
import com.zaltetro.ui.components.SpringTopAppBar
import com.zaltetro.ui.components.UnderlinedText
import com.zaltetro.ui.components.getShimmerBrush
import com.zaltetro.ui.screens.ErrorScreen
import com.zaltetro.ui.screens.LoanAccountsCard
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.convertToUSDFormat
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.navigateWithArgument
import com.zaltetro.viewmodels.HomeScreenViewModel
import com.zaltetro.viewmodels.SpringViewModel

@Composable
fun AccountScreen(
    parentNavController: NavHostController,
    childNavController: NavHostController,
    homeScreenViewModel: HomeScreenViewModel,
    springViewModel: SpringViewModel
) {
    val context = LocalContext.current

    //Access latest update info from centralized state
    val updateInfo = springViewModel.isUpdateAvailable.value

    // The badge and the logged click both read unreadMessageCount, so the count sent with the
    // event matches the badge the user saw. Logging runs before showBottomSheet inside the same
    // click handler.
    SpringTopAppBar(
        trailingVisible = true,
        onActionClick = {
            // log event AccountMenu click
            springViewModel.logClickEvent(
                clickedContent = "Menu",
                inAppMessageUnreadCount = springViewModel.unreadMessageCount.intValue
            )

            // show menu after logging the GTM event
            springViewModel.showBottomSheet({
                // AccountMenuBottomSheetContent returns a composable function, and the trailing ()
                // invokes it inside the sheet's content lambda. Without the call, the sheet would
                // build the function but render nothing.
                AccountMenuBottomSheetContent(
                    springViewModel,
                    parentNavController,
                    updateInfo,
                    context,
                    childNavController
                )()
            })
        },
        badgeCount = springViewModel.unreadMessageCount.intValue,
    ) {
        // Uses the same returned-function pattern: the body's UI is emitted only when the result
        // is invoked here, inside the app bar's content slot.
        AccountScreenBody(childNavController, homeScreenViewModel, springViewModel)()
    }

    // A non-null destination means a deeplink is still waiting to be handled. It stays set until
    // the effect below clears it, so recompositions keep re-entering this block.
    val deeplinkDestination = springViewModel.deeplinkDestination.value
    if (deeplinkDestination != null) {
        // Any destination containing "edit" is split on "/" and only its first segment is kept.
        // For example, "42/edit" gives ["42", "edit"], so the id is "42". Other destinations are
        // used whole as the id, so "42" stays "42".
        val accountId = if (deeplinkDestination.contains("edit")) {
            // split on "/" and return the first splitted string.
            val accountDetail = deeplinkDestination.split("/")
            accountDetail.first()
        } else {
            deeplinkDestination
        }

        // Holds the full destination so the effect can still tell edit from view after accountId
        // has dropped the "/edit" part.
        val deeplinkUrl = deeplinkDestination
        // Using the account count as the effect key restarts the coroutine each time more accounts
        // load. A deeplink that arrives before the list is populated is therefore retried once
        // data appears.
        val size = homeScreenViewModel.accounts.size

        // Re-run whenever the number of loaded accounts changes
        LaunchedEffect(size) {

                val accounts = homeScreenViewModel.accounts

                // Navigate only when the deeplinked account is already loaded
                if (accounts.any { it.id == accountId }) {
                    // The choice repeats the same "edit" test used for accountId, so an edit link
                    // opens the edit screen and any other link opens the read-only details screen.
                    val screen =
                        if (deeplinkUrl.contains("edit")) {
                            // Edit account
                            Screen.EditAccountDetailsScreen
                        } else {
                            // View account details
                            Screen.AccountDetailsScreen
                        }

                    // Both destinations receive the id under the same argument key, so the details
                    // and edit screens must read "AccountDetailsArgumentKey".
                    navigateWithArgument(
                        childNavController,
                        screen,
                        "AccountDetailsArgumentKey",
                        accountId
                    )
                }

                // The deeplink is cleared as soon as any accounts are loaded, whether or not a
                // match was found and navigated to. An id missing from the first non-empty list is
                // therefore dropped and not retried. Clearing it also removes this effect on the
                // next recomposition.
                if (homeScreenViewModel.accounts.isNotEmpty()) {
                    springViewModel.deeplinkDestination.value = null
                }
        }
    }
}

/**
 * With the shimmer flag false and an empty list, the preview takes the error-screen branch of
 * AccountsScreenContent.
 */
@Preview(showBackground = true)
@Composable
fun AccountScreenPreview() {
    val showShimmerForAccounts = remember { mutableStateOf(false) }
    val accounts = remember { mutableStateListOf<AccountsDto>() }

    AccountsScreenContent(
        showShimmerForAccounts = showShimmerForAccounts,
        accounts = accounts,
        accountClicked = { }
    )
}

/**
 * Has three mutually exclusive states. The shimmer flag wins first; after that, a non-empty list
 * shows the cards, and an empty list shows ErrorScreen with the retry and support callbacks.
 */
@Composable
fun AccountsScreenContent(
    showShimmerForAccounts: MutableState<Boolean>,
    accounts: SnapshotStateList<AccountsDto>,
    accountClicked: (String) -> Unit,
    retry: ((String) -> Unit)? = {},
    navigateToSupportChat: ((String) -> Unit)? = {},
) {
    // The shimmer is shown even when accounts are already present, so the caller must reset this
    // flag before any cards appear.
    if (showShimmerForAccounts.value) {
        ShimmerForAccountScreen(getShimmerBrush())
    } else {
        if (accounts.isNotEmpty()) {
            // The column scrolls as a whole. Its bottom padding equals the bottom navigation bar
            // height dimension, which lets the last card scroll up past that height.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(
                        top = 30.dp,
                        bottom = dimensionResource(R.dimen.bottom_navigation_bar_height)
                    )
                    .padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "Your Accounts",
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                    fontFamily = dmSerif400,
                    textAlign = TextAlign.Center
                )

                // Cards appear in a fixed order: credit cards, current loans, other, then closed.
                // Each card checks its own predicate and emits nothing when no account matches, so
                // an empty category leaves no gap except what its neighbours add.
                CreditCardAccountsCard(accounts, accountClicked)

                LoanAccountsCard(
                    Modifier.padding(top = 20.dp),
                    "Current Loans",
                    accounts = accounts,
                    accountClicked = accountClicked,
                )

                OtherAccountsCard(accounts, accountClicked)

                ClosedAccountsCard(accounts, accountClicked)
            }
        }
        else {
            // Both callbacks are nullable, so null falls back to a no-op lambda and ErrorScreen
            // always receives non-null functions.
            ErrorScreen(retry ?: {}, navigateToSupportChat ?: {})
        }
    }
}

/**
 * The card is emitted only when at least one account satisfies filterClosedAccountsPredicate. The
 * rows themselves come from ClosedAccountsCardContent.
 */
@Composable
fun ClosedAccountsCard(
    accounts: SnapshotStateList<AccountsDto>,
    accountClicked: (String) -> Unit
) {
    if (accounts.any { accountItemsDto ->
            filterClosedAccountsPredicate(accountItemsDto)
        }
    ) {
        ElevatedCard(
            modifier = Modifier
                .padding(top = 20.dp)
                .wrapContentSize(),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.elevatedCardColors(containerColor = Color.White),
            elevation = CardDefaults.elevatedCardElevation(defaultElevation = 5.dp),
        ) {
            // ClosedAccountsCardContent returns a function that takes the card's ColumnScope.
            // Passing this supplies the ElevatedCard content receiver, so the returned content
            // lays out as column children of the card.
            ClosedAccountsCardContent(accounts, accountClicked)(this)
        }
    }
}

/**
 * Shows a green underlined "Confirm" label next to a yellow warning icon. AccountDisplay shows it
 * for editable, active accounts that are not yet confirmed.
 */
@Composable
fun ConfirmStatus() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        UnderlinedText(
            text = "Confirm",
            fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
            fontFamily = latoRegular,
            textColor = colorResource(R.color.zaltetro_lt_green)
        )

        // The icon is sized with the same dimension as the 12 font text size, so the triangle
        // stays as tall as the label's type size.
        Icon(
            painterResource(R.drawable.ic_warning_triangle),
            contentDescription = "",
            modifier = Modifier.size(
                dimensionResource(
                    R.dimen.figma_common_font_12
                )
            ),
            tint = colorResource(id = R.color.zaltetro_lt_yellow)
        )
    }

}

/**
 * The card first tests the list with any and then filters it again to build the rows. The header
 * shows the summed balance and the count, and each matching account gets a row without its type
 * chip.
 */
@Composable
private fun CreditCardAccountsCard(
    accounts: SnapshotStateList<AccountsDto>,
    accountClicked: (String) -> Unit
) {
    if (accounts.any { accountItemsDto ->
            filterCreditCardsPredicate(
                accountItemsDto
            )
        }) {
        ElevatedCard(
            modifier = Modifier
                .padding(top = 20.dp)
                .wrapContentSize(),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.elevatedCardColors(containerColor = Color.White),
            elevation = CardDefaults.elevatedCardElevation(defaultElevation = 5.dp),
        ) {
            val creditCards = accounts.filter { accountItemsDto ->
                filterCreditCardsPredicate(accountItemsDto)
            }.toList()
            // A null balance counts as zero. For example, balances 100.0, null and 50.5 sum to
            // 150.5, and the card still reports 3 accounts.
            val balance = creditCards.sumOf { it.balance ?: 0.0 }
            val creditCardsCount = creditCards.count()

            Column(
                modifier = Modifier
                    .padding(15.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "Credit Cards",
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                    fontFamily = latoBold,
                )

                // convertToUSDFormat can return null, so the header then shows an empty string
                // instead of failing.
                Text(
                    text = convertToUSDFormat(balance) ?: "",
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_32),
                    fontFamily = dmSerif400,
                )

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painterResource(R.drawable.credit_cards),
                        contentDescription = "cards",
                        tint = colorResource(id = R.color.zaltetro_lt_deep_blue)
                    )

                    Text(
                        text = if (creditCardsCount == 1) "1 account" else "$creditCardsCount accounts",
                        modifier = Modifier.padding(start = 5.dp),
                        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                        fontFamily = latoBold,
                    )
                }
            }

            Column(
                modifier = Modifier.padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Passing false for showAccountType makes each row show a monthly payment line or
                // a confirm prompt instead of the type label.
                creditCards.forEach { account ->
                    AccountDisplay(account, false, accountClicked)
                }
            }
        }
    }
}

/**
 * Built the same way as the credit card card, but with filterOtherTypePredicate and the bank icon.
 * Its modifier has no top padding, unlike the other cards.
 */
@Composable
fun OtherAccountsCard(
    accounts: SnapshotStateList<AccountsDto>,
    accountClicked: (String) -> Unit
) {
    if (accounts.any { accountItemsDto ->
            filterOtherTypePredicate(accountItemsDto)
        }) {
        ElevatedCard(
            modifier = Modifier.wrapContentSize(),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.elevatedCardColors(containerColor = Color.White),
            elevation = CardDefaults.elevatedCardElevation(defaultElevation = 5.dp),
        ) {

            val otherAccounts = accounts.filter { accountItemsDto ->
                filterOtherTypePredicate(accountItemsDto)
            }.toList()

            // Uses the same null-as-zero sum as the credit card header, so missing balances lower
            // the total but not the count.
            val balance = otherAccounts.sumOf { it.balance ?: 0.0 }
            val otherAccountCount = otherAccounts.count()

            Column(
                modifier = Modifier.padding(15.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Column {
                    Text(
                        text = "Other",
                        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                        fontFamily = latoBold,
                    )

                    Text(
                        text = convertToUSDFormat(balance) ?: "",
                        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_32),
                        fontFamily = dmSerif400,
                    )

                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painterResource(R.drawable.ic_bank),
                            contentDescription = "loans",
                            tint = colorResource(id = R.color.zaltetro_lt_deep_blue)
                        )

                        Text(
                            text = if (otherAccountCount == 1) "1 account" else "$otherAccountCount accounts",
                            modifier = Modifier.padding(start = 5.dp),
                            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                            fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                            fontFamily = latoBold,
                        )
                    }
                }
            }

            Column(
                modifier = Modifier.padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Relies on the default showAccountType of true, so these rows show the uppercase
                // type chip.
                otherAccounts.forEach { account ->
                    AccountDisplay(account, accountClicked = accountClicked)
                }
            }
        }
    }
}

/**
 * Draws one tappable account row: a divider, the name and balance, then a variant line, with a
 * right-pointing arrow. The variant line is a type chip when showAccountType is true, and
 * otherwise a monthly payment or confirm prompt.
 */
@Composable
fun AccountDisplay(
    account: AccountsDto,
    showAccountType: Boolean = true,
    accountClicked: (String) -> Unit
) {
    // The interaction source is remembered so it survives recomposition. With indication set to
    // null below, taps give no ripple or other visual feedback.
    val buttonInteractionSource = remember {
        MutableInteractionSource()
    }
    // The whole row is the click target and reports account.uniqueAccountIdentifier.
    Column(
        modifier = Modifier.clickable(buttonInteractionSource,
            indication = null,
            onClick = { accountClicked(account.uniqueAccountIdentifier) }),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HorizontalDivider()

        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Weight 1f gives this column all width left over after the arrow icon, so long text
            // cannot push the arrow off the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 15.dp, bottom = 10.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The weighted name takes the remaining space beside the balance and truncates
                    // to one ellipsized line. A null creditor name shows "-".
                    Text(
                        text = account.creditorName ?: "-",
                        modifier = Modifier.weight(1f),
                        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                        fontFamily = latoBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )

                    Text(
                        text = convertToUSDFormat(account.balance) ?: "",
                        modifier = Modifier.padding(start = 5.dp),
                        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                        fontFamily = latoBold
                    )
                }

                if (showAccountType) {

                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The chip's weight uses fill = false, so it can shrink and wrap a long
                        // label but never stretches. That leaves room at the end of the row for
                        // ConfirmStatus.
                        Text(
                            text = account.accountTypeLabel.uppercase(),
                            modifier = Modifier
                                .wrapContentWidth()
                                .wrapContentHeight()
                                .background(
                                    color = colorResource(R.color.zaltetro_lt_green_lighten_1),
                                    shape = RoundedCornerShape(20.dp)
                                )
                                .padding(horizontal = 20.dp, vertical = 5.dp)
                                .weight(1f, fill = false),
                            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                            fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                            fontFamily = latoBold,
                            letterSpacing = 1.2.sp,
                            textAlign = TextAlign.Start
                        )

                        // The confirm prompt needs all three conditions: the account is editable,
                        // not yet confirmed, and still active.
                        if (account.isEditableAccount) {
                            if (!account.isConfirmed && account.isActive) {
                                ConfirmStatus()
                            }
                        }
                    }

                    Spacer(Modifier.height(15.dp))

                } else {
                    // Without the type chip, a confirmed account with a known monthly payment
                    // shows that amount. Otherwise the row may fall back to the confirm prompt
                    // below.
                    if (account.isConfirmed && account.monthlyPayment != null) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "Monthly payment",
                                modifier = Modifier.weight(1f, fill = false),
                                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                                fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                                fontFamily = latoRegular,
                                textAlign = TextAlign.Start
                            )

                            Text(
                                text = convertToUSDFormat(account.monthlyPayment) ?: "",
                                modifier = Modifier.weight(1f, fill = false),
                                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                                fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                                fontFamily = latoRegular,
                                letterSpacing = 1.2.sp,
                                textAlign = TextAlign.Start
                            )
                        }

                        Spacer(Modifier.height(15.dp))
                    } else {
                        // The prompt uses the same three conditions as the chip branch but is
                        // right-aligned on its own line. When none of these cases apply, no line
                        // or spacer is added, so the row ends after the name and balance.
                        if (account.isEditableAccount && !account.isConfirmed && account.isActive) {
                            Box(
                                modifier = Modifier.fillMaxWidth(),
                                contentAlignment = Alignment.CenterEnd,

                                ) {
                                ConfirmStatus()
                            }

                            Spacer(Modifier.height(15.dp))
                        }
                    }
                }
            }


            // The expand arrow is rotated 270 degrees so it points sideways. Its 18dp top padding
            // lines it up with the name row's 15dp top padding.
            Icon(
                painterResource(R.drawable.ic_expand_arrow), contentDescription = "expand",
                modifier = Modifier
                    .padding(start = 10.dp, top = 18.dp)
                    .size(15.dp)
                    .rotate(270f),
                tint = colorResource(id = R.color.zaltetro_lt_deep_blue)
            )
        }
    }
}

@Composable
@Preview(showBackground = true)
fun AccountDisplayPreview() {
    // The very long creditor name and large balance test the ellipsis on the name and the
    // fixed-width balance text. Because showAccountType defaults to true, the type chip is shown.
    AccountDisplay(
        AccountsDto(
            112,
            creditorName = "Credit Card asdf sdf sdf sdf  sf sd fsd f dsf dsf dsf sdf  s fsd fds ",
            balance = 111211111.33,
            type = "creditCard"
        ),
        accountClicked = {}
    )
}
