/*
 * Shows one account's details. AccountDetailsScreen finds the account in the home screen's account
 * list and wraps the body in a top bar whose action opens an options sheet.
 * AccountDetailsScreenContent lays out a single lazy list and picks which cards appear from the
 * account's state flags and its type string, adding extra sections for mortgage and auto accounts.
 * The section composables below draw into SectionCard as rows, most of which fall back to "-" when
 * a value is missing. Several edit and option handlers report a label string upward, and
 * navigateToEditAccountDetails moves to the edit screen keyed by the account's identifier.
 */
package com.zaltetro.ui.screens.accounts

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.zaltetro.R
import com.zaltetro.models.googlePlaces.Location
import com.zaltetro.navigation.Screen
import com.zaltetro.repositories.dto.accounts.AccountsDto
import com.zaltetro.repositories.dto.accounts.nearbysales.NearBySalesCriteria
import com.zaltetro.repositories.dto.accounts.nearbysales.NearBySalesDto
import com.zaltetro.ui.components.SpringToolbarTitle
import com.zaltetro.ui.components.SpringTopAppBar
import com.zaltetro.ui.components.PrimaryButton
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.util.noRippleClickable
import com.zaltetro.util.convertToUSDFormat
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.navigateWithArgument
import com.zaltetro.viewmodels.AccountsViewModel
import com.zaltetro.viewmodels.HomeScreenViewModel
import com.zaltetro.viewmodels.SpringViewModel

/**
 * account_details_screen/{AccountDetailsArgumentKey}: the account whose uniqueAccountIdentifier is
 * accountToShow, with its options sheet in the top bar.
 */
@Composable
fun AccountDetailsScreen(
    parentNavController: NavHostController,
    navController: NavHostController,
    homeScreenViewModel: HomeScreenViewModel,
    accountsViewModel: AccountsViewModel,
    springViewModel: SpringViewModel,
    accountToShow: String,
) {
    // The context is read here during composition and captured by the options sheet lambda below,
    // which passes it to AccountOptionsContent.
    val context = LocalContext.current
    // Picks the first account whose identifier equals accountToShow. When none matches, a default
    // AccountsDto stands in, so the screen still renders from that object's default values instead
    // of failing.
    val account = homeScreenViewModel.accounts.firstOrNull {
        it.uniqueAccountIdentifier == accountToShow
    } ?: AccountsDto()

    // The leading click pops the back stack. The handler named onBackClick opens the options sheet
    // for this account through springViewModel.
    SpringTopAppBar(
        enabled = true,
        onLeadingClick = { navController.popBackStack() },
        actionVisible = true,
        onBackClick = {
            springViewModel.showBottomSheet({
                AccountOptionsContent(account, springViewModel, context, navController)()
            })
        },
        actions = { SpringToolbarTitle(text = account.titleForDetailsScreen) },
    ) {
        AccountDetailsScreenBody(
            account,
            accountsViewModel,
            springViewModel,
            homeScreenViewModel,
            parentNavController,
            navController
        )()
    }
}

/**
 * The details list: header, confirm card or closed notice, summary, then the sections of the
 * account's type.
 */
@Composable
fun AccountDetailsScreenContent(
    showShimmerForAccounts: MutableState<Boolean>,
    showShimmerForMap: MutableState<Boolean>,
    showShimmerForNearBySales: MutableState<Boolean>,
    account: AccountsDto,
    location: Location?,
    nearBySales: NearBySalesDto?,
    webLinkClicked: (String, String) -> Unit,
    shopVehicleLoansClicked: (String) -> Unit,
    customizeClicked: (String) -> Unit,
    editAccountClicked: (String) -> Unit,
    disputeClicked: (String) -> Unit,
    nearBySalesCriteria: MutableState<NearBySalesCriteria>,
) {
    // The bottom content padding equals the bottom navigation bar height, so the last item can
    // scroll clear of a bar of that size. Items are spaced 20 dp apart.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 20.dp),
        contentPadding = PaddingValues(
            top = 30.dp,
            bottom = dimensionResource(R.dimen.bottom_navigation_bar_height)
        ),
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        // While account data is loading, only the loading item is added, and return@LazyColumn
        // leaves the builder, so no header, summary or type sections appear.
        if (showShimmerForAccounts.value) {
            item(content = AccountDetailsScreenLambdas.loadingItem)
            return@LazyColumn
        }
        item { AccountHeaderItem(account).invoke(this) }
        // The closed notice wins over the confirm card: an account with isActive false,
        // isEditableAccount true and isConfirmed false shows only the closed notice. The confirm
        // card needs an account that is active, editable and unconfirmed; any other combination
        // shows neither item.
        if (!account.isActive) {
            item(content = AccountDetailsScreenLambdas.closedAccountItem)
        } else if (account.isEditableAccount && !account.isConfirmed) {
            item { with(ConfirmAccountCardItem(editAccountClicked, disputeClicked)) { Content() } }
        }
        item { with(SummarySectionItem(account, location, showShimmerForMap, editAccountClicked)) { Content() } }
        // The type is matched as an exact string. Any value other than mortgage or auto adds no
        // further sections, because the when has no else branch.
        when (account.type) {
            "mortgage" -> {
                item { MortgageLoanItem(editAccountClicked, account).invoke(this) }
                item {
                    SectionCard {
                        // orEmpty gives editAccountClicked a non-null String, using an empty
                        // string when the label is null. The content is invoked with the card's
                        // ColumnScope as its receiver.
                        HomeEquitySectionContent(account, webLinkClicked) { editAccountClicked(it.orEmpty()) }(this)
                    }
                }
                item {
                    with(NearBySalesItem(showShimmerForNearBySales, nearBySales, customizeClicked, nearBySalesCriteria)) {
                        Content()
                    }
                }
            }
            "auto" -> {
                item { with(VehicleDetailsItem(account, editAccountClicked)) { Content() } }
                item { VehicleValueItem(shopVehicleLoansClicked, account).invoke(this) }
                item { VehicleRecallsItem(account).invoke(this) }
            }
        }
    }
}

/**
 * Opens edit_account_details for this account (the edit screen finds it by its
 * uniqueAccountIdentifier).
 */
fun NavHostController.navigateToEditAccountDetails(account: AccountsDto) {
    // Sends the identifier under the literal key AccountDetailsArgumentKey, the same name as the
    // placeholder in the details route pattern given in AccountDetailsScreen's doc.
    navigateWithArgument(
        Screen.EditAccountDetailsScreen,
        "AccountDetailsArgumentKey",
        account.uniqueAccountIdentifier
    )
}

/**
 * The white rounded card every section of the details screen sits in.
 */
@Composable
fun SectionCard(content: @Composable ColumnScope.() -> Unit) {
    // The card adds no inner padding, so each section sets its own (20 dp in the sections below).
    // The content runs in the card's ColumnScope.
    ElevatedCard(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.elevatedCardColors(containerColor = Color.White),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 5.dp),
        content = content
    )
}

/**
 * A section's title.
 */
@Composable
fun Header(title: String) {
    Text(
        text = title,
        color = colorResource(R.color.zaltetro_lt_deep_blue),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
        fontFamily = dmSerif400,
        textAlign = TextAlign.Start
    )
}

/**
 * Shows the creditor name above the balance in a larger size. A null name, or a null result from
 * convertToUSDFormat, shows "-".
 */
@Composable
fun AccountHeaderSection(dto: AccountsDto) {
    Column(verticalArrangement = Arrangement.spacedBy(5.dp)) {
        Text(
            text = dto.creditorName ?: "-",
            color = colorResource(R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
            fontFamily = dmSerif400,
        )
        Text(
            text = convertToUSDFormat(dto.balance) ?: "-",
            color = colorResource(R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(R.dimen.figma_common_font_32),
            fontFamily = dmSerif400,
        )
    }
}

@Composable
fun ClosedAccountText() {
    SectionCard(AccountDetailsScreenLambdas.closedAccountCard)
}

/**
 * The confirm prompt of an unconfirmed account: verify opens the edit screen, dispute the dispute
 * center.
 */
@Composable
fun ConfirmAccountCard(onEditAccount: (String) -> Unit, onDispute: (String) -> Unit) {
    SectionCard {
        ConfirmAccountCardContent("Verify account", onEditAccount, "Dispute account", onDispute)(this)
    }
}

/**
 * Shows seven rows, with no divider after the last. Monthly payment and interest rate get an edit
 * handler only for editable accounts, and null otherwise; the handler passes the row's own title,
 * such as "Interest rate", to onEditAccount.
 */
@Composable
fun SummarySection(
    dto: AccountsDto,
    location: Location?,
    showShimmerForMap: MutableState<*>,
    onEditAccount: (String) -> Unit,
) {
    SectionCard {
        Column(modifier = Modifier.padding(20.dp)) {
            Header("Summary")
            AccountInformationRow(title = "Account type", value = dto.accountTypeLabel)
            AccountInformationRow(title = "Account number", value = dto.accountNumberMask ?: "-")
            AccountInformationRow(title = "Balance", value = convertToUSDFormat(dto.balance) ?: "-")
            AccountInformationRow(
                title = "Monthly payment",
                value = convertToUSDFormat(dto.monthlyPayment) ?: "-",
                onEditIconClicked = if (dto.isEditableAccount) ({ onEditAccount("Monthly payment") }) else null
            )
            // An interestRate of 6.25 renders as "6.25%", and a null rate renders as "-".
            AccountInformationRow(
                title = "Interest rate",
                value = dto.interestRate?.let { "$it%" } ?: "-",
                onEditIconClicked = if (dto.isEditableAccount) ({ onEditAccount("Interest rate") }) else null
            )
            AccountInformationRow(title = "Opened", value = dto.openDate ?: "-")
            AccountInformationRow(title = "Reported", value = dto.dateReported ?: "-", showDivider = false)
        }
    }
}

/**
 * Every field is read through the nullable mortgage, so each row falls back to "-" when the
 * account has no mortgage data. The property address edit handler is always supplied, with no
 * isEditableAccount check.
 */
@Composable
fun MortgageLoanDetails(dto: AccountsDto, onEditAccountClicked: (String) -> Unit) {
    val mortgage = dto.mortgage
    val address = mortgage?.propertyAddress
    SectionCard {
        Column(modifier = Modifier.padding(20.dp)) {
            Header("Mortgage details")
            // A present address is joined as street, comma, city, comma, then state and ZIP
            // separated by a space.
            AccountInformationRow(
                title = "Property address",
                value = address?.let { "${it.street}, ${it.city}, ${it.state} ${it.zipCode}" } ?: "-",
                onEditIconClicked = { onEditAccountClicked("Property address") }
            )
            // termDisplayName and typeDisplayName receive "-", and the outer fallback covers a
            // null mortgage.
            AccountInformationRow(title = "Loan term", value = mortgage?.termDisplayName("-") ?: "-")
            AccountInformationRow(title = "Property type", value = mortgage?.typeDisplayName("-") ?: "-")
            AccountInformationRow(
                title = "Monthly escrow",
                value = convertToUSDFormat(mortgage?.monthlyEscrow) ?: "-",
                showDivider = false
            )
        }
    }
}

@Composable
fun NearBySalesSection(
    isLoading: MutableState<*>,
    dto: NearBySalesDto?,
    customizeClicked: (String) -> Unit,
    criteria: NearBySalesCriteria,
) {
    // The star-projected state is cast unchecked to MutableState<Boolean>. Because generic types
    // are erased at runtime, callers must pass a state that holds a Boolean.
    @Suppress("UNCHECKED_CAST")
    val content = NearBySalesSectionContent(isLoading as MutableState<Boolean>, dto, "Customize", customizeClicked, criteria)
    SectionCard {
        with(content) { Content() }
    }
}

/**
 * Every row reads through the nullable auto field and falls back to "-". Only the vehicle row has
 * an edit handler.
 */
@Composable
fun VehicleDetailsSection(dto: AccountsDto, onEditAccount: (String) -> Unit) {
    val auto = dto.auto
    SectionCard {
        Column(modifier = Modifier.padding(20.dp)) {
            Header("Vehicle details")
            // Joins the non-null year, make and model with spaces. For example, year 2021 with
            // make and model both null gives "2021", and all three null give an empty string,
            // which ifEmpty replaces with "-".
            AccountInformationRow(
                title = "Vehicle",
                value = listOfNotNull(auto?.year?.toString(), auto?.make, auto?.model).joinToString(" ").ifEmpty { "-" },
                onEditIconClicked = { onEditAccount("Vehicle") }
            )
            AccountInformationRow(title = "Trim", value = auto?.trim ?: "-")
            AccountInformationRow(title = "Mileage", value = auto?.mileage?.toString() ?: "-")
            AccountInformationRow(title = "Condition", value = auto?.condition ?: "-", showDivider = false)
        }
    }
}

/**
 * The options sheet of the details screen: contact the lender, edit the account, open the dispute
 * center. Each reports the option's label.
 */
@Composable
fun AccountOptions(
    account: AccountsDto,
    onContactDialog: (String) -> Unit,
    onDisputeCenter: (String) -> Unit,
    onEditAccount: (String) -> Unit,
) {
    // Dispute center is always listed. Contact needs lenderContact and edit needs an editable
    // account, so the sheet shows between one and three options.
    Column(modifier = Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(20.dp)) {
        Header(account.creditorName ?: "Options")
        if (account.lenderContact != null) {
            OptionText("Contact lender", onContactDialog)
        }
        if (account.isEditableAccount) {
            OptionText("Edit account", onEditAccount)
        }
        OptionText("Dispute center", onDisputeCenter)
    }
}

/**
 * Clickable text without a ripple that passes its own text to onClick, so one handler can tell
 * which option fired.
 */
@Composable
private fun OptionText(text: String, onClick: (String) -> Unit) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable { onClick(text) },
        color = colorResource(R.color.zaltetro_lt_deep_blue),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
        fontFamily = latoBold,
    )
}

/**
 * The lender's contact sheet: name, phone and address, with a call button when a number is known.
 */
@Composable
fun LenderContactInformation(account: AccountsDto, onCall: () -> Unit) {
    // The phone row always shows, with "-" when either the contact or its number is null. The call
    // button needs a non-null number, and onCall receives no number from this function.
    val contact = account.lenderContact
    Column(modifier = Modifier.padding(20.dp)) {
        Header(account.creditorName ?: "Lender")
        AccountInformationRow(title = "Phone", value = contact?.telephoneNumber ?: "-")
        if (contact?.telephoneNumber != null) {
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                buttonText = "Call",
                onClick = onCall
            )
        }
    }
}

/**
 * The vehicle's value card: KBB values, the equity tabs (trade-in, private party) and the shop
 * button.
 */
@Composable
fun VehicleValueSection(dto: AccountsDto, onValueClick: (String) -> Unit) {
    // tabLabels is remembered so that the list, and the pager's page count of two, stay stable
    // across recompositions. Page 0 is the first label, which VehicleEquityTable reads as
    // trade-in, so the label order must match that mapping.
    val tabLabels = remember { listOf("Trade-in", "Private party") }
    val pagerState = rememberPagerState { tabLabels.size }
    // This scope is tied to the composition and is cancelled when the composable leaves it; it is
    // passed to the content together with the pager state.
    val coroutineScope = rememberCoroutineScope()
    SectionCard {
        VehicleValueSectionContent(dto, pagerState, "Shop vehicle loans", onValueClick, tabLabels, coroutineScope)(this)
    }
}

/**
 * One equity tab: page 0 reads the trade-in value and equity, page 1 the private party ones.
 */
@Composable
fun VehicleEquityTable(dto: AccountsDto, page: Int) {
    // Only page 0 reads the trade-in figures; page 1, and any other index, falls to private party.
    val value = if (page == 0) dto.auto?.valuation?.tradeIn else dto.auto?.valuation?.privateParty
    val equity = if (page == 0) dto.auto?.equity?.tradeInEquity else dto.auto?.equity?.privatePartyEquity
    Column {
        AccountInformationRow(title = "Vehicle value", value = convertToUSDFormat(value) ?: "-")
        AccountInformationRow(title = "Loan balance", value = convertToUSDFormat(dto.balance) ?: "-")
        AccountInformationRow(title = "Equity", value = convertToUSDFormat(equity) ?: "-", showDivider = false)
    }
}

/**
 * The vehicle's open recalls; each opens to its issue and solution.
 */
@Composable
fun VehicleRecalls(dto: AccountsDto) {
    // A null recall list becomes empty and null entries are dropped, so an account whose recalls
    // are all null shows the no-recalls text.
    val recalls = dto.auto?.recalls.orEmpty().filterNotNull()
    SectionCard {
        Column(modifier = Modifier.padding(20.dp)) {
            Header("Recalls")
            if (recalls.isEmpty()) {
                Text(
                    text = "No open recalls",
                    modifier = Modifier.padding(top = 10.dp),
                    color = colorResource(R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                )
            }
            // remember sits inside the loop without a key, so each expanded flag follows the
            // recall's position in the list. Every recall starts collapsed, and a tap on its title
            // toggles it.
            recalls.forEach { recall ->
                val expanded = remember { mutableStateOf(false) }
                Text(
                    text = recall.componentDesc ?: "-",
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .noRippleClickable { expanded.value = !expanded.value },
                    color = colorResource(R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                    fontFamily = latoBold,
                )
                // The details are composed only while expanded, with an animation in and out, and
                // are invoked with the AnimatedVisibilityScope receiver.
                AnimatedVisibility(visible = expanded.value) { RecallDetails(recall).invoke(this) }
            }
        }
    }
}
