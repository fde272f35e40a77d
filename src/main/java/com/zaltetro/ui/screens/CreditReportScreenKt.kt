/*
 * Renders the credit report screen in Jetpack Compose: a top bar with back navigation wraps one
 * scrolling column of cards built from account, public record and personal information state.
 * CreditReportScreenContent reads the shimmer flags and state holders it is given and splits the
 * account list by its type string. It hands each slice to its own section. The personal
 * information, address and employment cards share one loading flag and one personal information
 * value, while public records have a separate flag. Loan sections divide their slice into active
 * and closed accounts, show both counts through Title, and pass row taps up through
 * accountClicked. Both dispute center cards report taps through the same disputeCenterClicked
 * callback.
 */
package com.zaltetro.ui.screens

import com.zaltetro.ui.components.SpringToolbarTitle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zaltetro.R
import com.zaltetro.repositories.dto.accounts.AccountsDto
import com.zaltetro.ui.components.UnderlinedText
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.Constants
import com.zaltetro.util.convertToUSDFormat
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.toDateOrNull
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.em
import com.zaltetro.repositories.dto.creditreport.personalInformation.CreditReportPIIDto
import com.zaltetro.ui.components.ShimmerForCardRow
import com.zaltetro.ui.components.getShimmerBrush
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavHostController
import com.zaltetro.repositories.dto.creditreport.publicRecord.PublicRecordData
import com.zaltetro.ui.components.SpringTopAppBar
import com.zaltetro.viewmodels.CreditReportViewModel
import com.zaltetro.viewmodels.HomeScreenViewModel
import com.zaltetro.viewmodels.SpringViewModel
import com.zaltetro.ui.components.shimmerBrush
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.foundation.layout.width
import com.zaltetro.repositories.dto.creditreport.personalInformation.Employer
import com.zaltetro.ui.components.PrimaryButton

/**
 * Lists a section's active accounts, highest balance first. Each row has a tappable creditor name,
 * a report date and a balance. With no accounts it shows one centered notice that embeds type, so
 * type "Student Loans" gives "You have no active Student Loans at this time". Dividers separate
 * the rows, and the last row gets only the trailing spacer.
 */
@Composable
fun ActiveAccountsList(
    activeAccounts: List<AccountsDto>,
    accountClicked: (String, String) -> Unit,
    type: String
) {
    if (activeAccounts.isNotEmpty()) {
        // Highest balance first; a missing balance counts as zero.
        val sortedAccounts = activeAccounts.sortedByDescending {
            it.balance ?: 0.0
        }
        // index is the position in the sorted list. sortedByDescending is a stable sort, so
        // accounts with equal balances, including several with no balance, keep the order they had
        // in activeAccounts.
        sortedAccounts.forEachIndexed { index, account ->
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // SpaceBetween pins the name column to the left edge and the balance to the right
                // edge. Top alignment keeps the balance level with the creditor name rather than
                // centered against the two-line left column.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // The balance Text has no weight, so it is measured first. weight(1f, fill =
                    // false) then lets this column take at most the width that is left. Long
                    // creditor names wrap instead of pushing the balance out of the row, and short
                    // names don't stretch the column.
                    Column(
                        modifier = Modifier.weight(1f, fill = false),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        UnderlinedText(
                            modifier = Modifier
                                .padding(end = 15.dp)
                                .then(
                                    Modifier.composed {
                                        val interactionSource = remember { MutableInteractionSource() }
                                        // The click sends the creditor name, or an empty string
                                        // when it is null, together with uniqueAccountIdentifier.
                                        // This is the (String, String) pair that every section
                                        // forwards unchanged through its accountClicked parameter.
                                        clickable(
                                            interactionSource = interactionSource,
                                            indication = null,
                                            onClick = {
                                                accountClicked(account.creditorName ?: "", account.uniqueAccountIdentifier)
                                            }
                                        )
                                    }
                                ),
                            text = account.creditorName ?: "",
                            fontSize = fontDimensionResource(R.dimen.figma_common_font_14)
                        )
                        // A missing dateReported, or one that toDateOrNull turns into null, falls
                        // back to "-". The row then reads "Reported on -" rather than dropping the
                        // line.
                        val reportedDate = account.dateReported?.toDateOrNull()?.let {
                            Constants.TO_MONTH_DAY_YEAR_FORMATTER.format(it)
                        } ?: "-"

                        if (reportedDate.isNotEmpty()) {
                            Text(
                                modifier = Modifier.padding(top = 3.dp),
                                text = "Reported on $reportedDate",
                                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                                fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                                fontFamily = latoBold,
                                textAlign = TextAlign.Start
                            )
                        }
                    }
                    // The balance falls back to "-" when convertToUSDFormat returns null. It uses
                    // the larger serif font and is right-aligned against the card edge.
                    Text(
                        text = convertToUSDFormat(account.balance) ?: "-",
                        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_19),
                        fontFamily = dmSerif400,
                        textAlign = TextAlign.End
                    )
                }
                // This 12dp gap follows every row, including the last one. When a divider is
                // drawn, it sits between two equal 12dp gaps.
                Spacer(modifier = Modifier.height(12.dp))
                // This compares against lastIndex of the unsorted input, which has the same size
                // as sortedAccounts. A divider therefore follows every row except the final one:
                // with three accounts, dividers follow indices 0 and 1.
                if (index < activeAccounts.lastIndex) {
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(),
                        color = colorResource(R.color.zaltetro_lt_gray_lighten_1),
                        thickness = 1.dp
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
        }

    } else {
        // fillMaxWidth makes TextAlign.Center center the notice across the whole card, not just
        // within the text's own width.
        Text(
            modifier = Modifier
                .padding(vertical = 15.dp)
                .fillMaxWidth(),
            text = "You have no active $type at this time",
            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
            fontFamily = latoRegular,
            textAlign = TextAlign.Center
        )
    }
}

// Card with the addresses of the credit report: shimmer placeholders while loading,
// the addresses with their report dates, or a notice when there are none.
@Composable
fun AddressCard(
    isLoading: Boolean,
    maskedData: CreditReportPIIDto?,
) {
    Card(
        modifier = Modifier
            .padding(horizontal = 20.dp),
        shape = RoundedCornerShape(12.dp),
        backgroundColor = Color.White,
        elevation = 5.dp
    ) {
        Column(
            modifier = Modifier
                .padding(vertical = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Title is called without counts here, so no "Active | Closed" line appears under the
            // Addresses heading.
            Title(
                R.drawable.ic_addresses,
                "Addresses"
            )
            if (isLoading) {
                // While isLoading is true, two placeholder rows stand in for the addresses, each
                // with a brush from getShimmerBrush(). maskedData is not read at all until the
                // flag turns false.
                repeat(2) {
                    val brushStyle = getShimmerBrush()
                    ShimmerForCardRow(
                        Modifier
                            .padding(horizontal = 20.dp, vertical = 15.dp),
                        brushStyle
                    )
                }
            } else {
                // isNullOrEmpty covers three cases: a null maskedData, a null address list and an
                // empty list. Each of them lands in the notice in the else branch.
                if (!maskedData?.addresses.isNullOrEmpty()) {
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 20.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The safe calls repeat the checks already passed above. The lambda runs
                        // only for a non-null list, and addresses render in list order.
                        maskedData?.addresses?.let { addresses ->
                            addresses.forEach { address ->
                                val formattedDateString = address.dateReported.toDateOrNull()?.let {
                                    Constants.TO_MONTH_DAY_YEAR_FORMATTER.format(it)
                                }
                                Column(
                                    modifier = Modifier
                                        .padding(vertical = 5.dp),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    // Missing parts become empty strings while the separators
                                    // stay. The text is therefore always two lines, and the ", "
                                    // after the city is kept even when city or state is absent.
                                    val addressString = buildString {
                                        append(address.street.orEmpty())
                                        append('\n')
                                        append(address.city.orEmpty())
                                        append(", ")
                                        append(address.state.orEmpty())
                                        append(' ')
                                        append(address.zipCode.orEmpty())
                                    }
                                    Text(
                                        text = addressString,
                                        modifier = Modifier
                                            .padding(top = 5.dp),
                                        color = colorResource(R.color.zaltetro_lt_deep_blue),
                                        fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                                        fontFamily = latoRegular,
                                        textAlign = TextAlign.Start,
                                        lineHeight = 1.1.em
                                    )
                                    // The "Reported on" line appears only when toDateOrNull yields
                                    // a date. Unlike the account rows, there is no "-" fallback,
                                    // so an unparsable date leaves just the address.
                                    formattedDateString?.let {
                                        Text(
                                            text = "Reported on $it",
                                            modifier = Modifier
                                                .padding(
                                                    top = 5.dp,
                                                    bottom = 3.dp
                                                ),
                                            color = colorResource(R.color.zaltetro_lt_medium_gray),
                                            fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                                            fontFamily = latoBold,
                                            textAlign = TextAlign.Start,
                                            lineHeight = 1.1.em
                                        )
                                    }
                                }
                            }
                        }
                    }
                } else {
                    Text(
                        text = "You have no Addresses on your report.",
                        modifier = Modifier
                            .padding(vertical = 15.dp)
                            .fillMaxWidth(),
                        color = colorResource(R.color.zaltetro_lt_deep_blue),
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                        fontFamily = latoRegular,
                        textAlign = TextAlign.Center,
                        lineHeight = 1.1.em
                    )
                }
            }
        }
    }
}

/**
 * Entry composable for the route. The top bar's back action pops navController's back stack, and
 * its title comes from the string resource. The content slot hosts CreditReportScreenBody, which
 * receives all three view models and the controller.
 */
@Composable
fun CreditReportScreen(navController: NavHostController, springViewModel: SpringViewModel, homeScreenViewModel: HomeScreenViewModel, creditReportViewModel: CreditReportViewModel) {
    SpringTopAppBar(
        true,
        { navController.popBackStack() },
        actions = { SpringToolbarTitle(text = stringResource(id = R.string.credit_report_header_title)) },
    ) {
        // The body reads the view models' state holders, so only the content recomposes when
        // they update.
        CreditReportScreenBody(homeScreenViewModel, creditReportViewModel, springViewModel, navController)
    }
}

/**
 * Stateless layout of the report, driven entirely by the state holders and callbacks it receives,
 * so the preview can run it with remembered values. Reading .value inside this scope subscribes
 * it, so a change to either shimmer flag or to personalInformation recomposes the content and
 * passes fresh arguments down.
 */
@Composable
fun CreditReportScreenContent(
    showShimmerForPublicRecords: MutableState<Boolean>,
    showShimmerForPersonalInformation: MutableState<Boolean>,
    accounts: SnapshotStateList<AccountsDto>,
    publicRecords: SnapshotStateList<PublicRecordData>,
    personalInformation: MutableState<CreditReportPIIDto?>,
    disputeCenterClicked: (String) -> Unit,
    accountClicked: (String, String) -> Unit,
) {
    // All cards sit in one vertically scrolling column with 20dp between them, so the whole report
    // scrolls as a single page. The two dispute center blocks are full width, while the cards
    // inset themselves by 20dp.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        DisputeCenterCard(disputeCenterClicked)
        PersonalInformationCard(showShimmerForPersonalInformation.value, personalInformation.value)
        AddressCard(showShimmerForPersonalInformation.value, personalInformation.value)
        EmploymentCard(showShimmerForPersonalInformation.value, personalInformation.value)
        // Each section gets only the accounts whose type equals its literal string. An account
        // with any other type value appears in none of the six sections. filter builds a new list
        // on every recomposition, but List equality compares contents, so each section's
        // remember(accounts) blocks recompute only when the matching accounts differ.
        HomeLoansSection(accounts.filter { it.type == "mortgage" }, accountClicked)
        VehicleLoansSection(accounts.filter { it.type == "auto" }, accountClicked)
        PersonalLoansSection(accounts.filter { it.type == "personal" }, accountClicked)
        StudentLoansSection(accounts.filter { it.type == "student" }, accountClicked)
        CreditCardSection(accounts.filter { it.type == "creditCard" }, accountClicked)
        OtherAccountsSection(accounts.filter { it.type == "other" }, accountClicked)
        // Public records use their own shimmer flag. This card can leave its loading state
        // independently of the three personal information cards above it.
        PublicRecordsCard(showShimmerForPublicRecords.value, publicRecords)
        ExploreDisputeCenterCard(disputeCenterClicked)
    }
}

/**
 * Header block on a light green background: the page title, then an intro paragraph whose closing
 * words are a link into the dispute center.
 */
@Composable
fun DisputeCenterCard(disputeCenterClicked: (String) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.zaltetro_lt_bg_green_light))
            .padding(all = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            "Your Credit Report",
            color = colorResource(R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(R.dimen.figma_common_font_32),
            fontFamily = dmSerif400,
            textAlign = TextAlign.Start,
        )
        // The whole paragraph sits in one ParagraphStyle with a 1.5em line height. Only the final
        // "Dispute Center." span is bold and underlined and carries the link.
        val annotatedString = buildAnnotatedString {
            withStyle(style = ParagraphStyle(lineHeight = 1.5.em)) {
                append("This is your full credit profile as reported by TransUnion. Lenders look at this information when deciding whether or not to give you a loan. If any of this information is not correct or seems inaccurate, visit our ")
                withStyle(style = SpanStyle(fontFamily = latoBold, textDecoration = TextDecoration.Underline)) {
                    // LinkAnnotation.Clickable with a listener handles the tap in code instead of
                    // opening a URL. The listener calls disputeCenterClicked with "Dispute
                    // Center".
                    withLink(link = LinkAnnotation.Clickable(tag = "dispute center", linkInteractionListener = {
                        disputeCenterClicked.invoke("Dispute Center")
                    })) {
                        append("Dispute Center.")
                    }
                }
            }
        }
        // The color, size and font family set here apply to the plain part of the annotated text.
        // The SpanStyle inside it overrides the font family and adds the underline only for the
        // link words.
        Text(text = annotatedString, modifier = Modifier.padding(vertical = 15.dp), color = colorResource(R.color.zaltetro_lt_deep_blue), fontSize = fontDimensionResource(R.dimen.figma_common_font_16), fontFamily = latoRegular)
    }
}

/**
 * Design-time preview with both shimmer flags on. The personal information, address, employment
 * and public record cards show placeholders, while the account sections render from the remembered
 * list.
 */
@Composable
@Preview(showBackground = true)
fun CreditReportScreenPreview() {
    CreditReportScreenContent(
        showShimmerForPublicRecords = remember { mutableStateOf(true) },
        showShimmerForPersonalInformation = remember { mutableStateOf(true) },
        accounts = remember {
            // One account with type "creditCard" is enough to fill CreditCardSection. Every other
            // account section receives an empty list and shows its notice.
            mutableStateListOf(
                AccountsDto(
                    accountName = "Creditor name",
                    type = "creditCard",
                )
            )
        },
        publicRecords = remember { mutableStateListOf() },
        personalInformation = remember { mutableStateOf(null) },
        disputeCenterClicked = {},
        accountClicked = { _, _ -> },
    )
}

// Draws the personal information card: the legal name, aliases and date of birth.
@Composable
fun PersonalInformationCard(loading: Boolean, data: CreditReportPIIDto?) {
    Card(
        modifier = Modifier.padding(horizontal = 20.dp),
        shape = RoundedCornerShape(12.dp),
        backgroundColor = Color.White,
        elevation = 5.dp
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(vertical = 20.dp)
        ) {
            // Title is called without counts, as for the other personal information cards, so only
            // the heading and divider appear.
            Title(
                R.drawable.ic_profile_icon,
                "Personal Information",
            )
            if (loading) {
                // Both placeholder rows use the shared shimmerBrush value, whereas AddressCard
                // builds a brush for each row with getShimmerBrush().
                repeat(2) {
                    ShimmerForCardRow(
                        brush = shimmerBrush,
                        modifier = Modifier
                            .padding(horizontal = 20.dp, vertical = 15.dp)
                    )
                }
            } else {
                // Three labeled fields follow, each an uppercase caption over a larger value. When
                // loading ends with data still null, both the legal name and the aliases show "-".
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .padding(horizontal = 20.dp, vertical = 10.dp)
                ) {
                    Text(
                        text = "LEGAL NAME",
                        fontFamily = latoRegular,
                        fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                        textAlign = TextAlign.Start,
                        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                        lineHeight = 1.1.em
                    )

                    // The full name appears only when both first and last name are non-empty. With
                    // first name "A" and a null or empty last name, the line shows "-" instead of
                    // a partial name.
                    Text(
                        modifier = Modifier
                            .padding(top = 2.dp),
                        text = if ((data?.firstName ?: "").isNotEmpty() &&
                            (data?.lastName ?: "").isNotEmpty()
                        ) {
                            "${data?.firstName ?: ""} ${data?.lastName ?: ""}"
                        } else "-",
                        fontFamily = latoRegular,
                        fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                        textAlign = TextAlign.Start,
                        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                        lineHeight = 1.1.em
                    )


                    Text(
                        modifier = Modifier
                            .padding(top = 16.dp),
                        text = "ALIASES",
                        fontFamily = latoRegular,
                        fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                        textAlign = TextAlign.Start,
                        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                        lineHeight = 1.1.em
                    )

                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier
                            .padding(vertical = 2.dp)
                    ) {
                        // Null data, a null names list and an empty list all end up in the single
                        // "-" row in the else branch.
                        if (!data?.names.isNullOrEmpty()) {
                            // Each alias is built from the first name plus a space, then the
                            // middle name only when it is non-empty, then a space and the last
                            // name. First "A", middle "M" and last "B" give "A M B". A null part
                            // adds no text, but the fixed spaces around it remain.
                            data?.names?.forEach { alias ->
                                Text(
                                    modifier = Modifier
                                        .padding(top = 2.dp),
                                    text = "${alias.firstName?.plus(" ") ?: ""}${if ((alias.middleName
                                            ?: "").isNotEmpty()
                                    ) alias.middleName
                                    else ""
                                    } ${alias.lastName ?: ""}",
                                    fontFamily = latoRegular,
                                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                                    textAlign = TextAlign.Start,
                                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                                    lineHeight = 1.1.em
                                )
                            }
                        } else {
                            Text(
                                modifier = Modifier
                                    .padding(top = 2.dp),
                                text = "-",
                                fontFamily = latoRegular,
                                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                                textAlign = TextAlign.Start,
                                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                                lineHeight = 1.1.em
                            )
                        }
                    }

                    Text(
                        modifier = Modifier
                            .padding(top = 16.dp),
                        text = "DATE OF BIRTH",
                        fontFamily = latoRegular,
                        fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                        textAlign = TextAlign.Start,
                        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                        lineHeight = 1.1.em
                    )

                    // The birth date uses ISO_MONTH_DATE_SHORT_FORMAT, a different formatter from
                    // the report dates elsewhere in the screen. It falls back to "-" when
                    // toDateOrNull gives null.
                    Text(
                        modifier = Modifier
                            .padding(top = 2.dp),
                        text = (data?.dateOfBirth.toDateOrNull()?.let {
                            Constants.ISO_MONTH_DATE_SHORT_FORMAT.format(it)
                        }) ?: "-",
                        fontFamily = latoRegular,
                        fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                        textAlign = TextAlign.Start,
                        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                        lineHeight = 1.1.em
                    )
                }
            }
        }
    }
}

/**
 * Lists public records, each with a type and court column, a status column and a filing date. It
 * shows placeholders while isLoading and a notice when the list is empty. Iterating the
 * SnapshotStateList here means adding or removing records recomposes this card.
 */
@Composable
fun PublicRecordsCard(isLoading: Boolean, publicRecords: SnapshotStateList<PublicRecordData>) {
    Card(Modifier.padding(horizontal = 20.dp),
        shape = RoundedCornerShape(12.dp),
        backgroundColor = Color.White,
        border = null,
        elevation = 5.dp) {

        Column(modifier = Modifier.padding(vertical = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {

            // Title is called without counts, so only the heading and its divider are drawn.
            Title(R.drawable.ic_public_record, "Public Records")

            if (isLoading) {
                repeat(2) { ShimmerForCardRow(Modifier.padding(horizontal = 20.dp, vertical = 15.dp), shimmerBrush) }
            }
            else {
                if (publicRecords.isEmpty().not()) {
                    Column(modifier = Modifier.padding(horizontal = 20.dp, vertical = 5.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start) {

                        // Records render in list order without sorting, unlike the account rows,
                        // which are sorted by balance.
                        for (record in publicRecords) {
                            // run makes the parsed date the receiver of the formatter call. When
                            // toDateOrNull gives null, the text is "-" and the row reads "Filed on
                            // -".
                            val dateFiled = record.dateFiled.toDateOrNull()?.run { Constants.TO_MONTH_DAY_YEAR_FORMATTER.format(this) } ?: "-"

                            Column(modifier = Modifier.padding(vertical = 5.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start) {

                                Row(modifier = Modifier,
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top) {

                                    // Weights 2 and 1 give two thirds of the row to this text and
                                    // one third to the right-aligned status. A null type or court
                                    // leaves that line empty, but the newline stays, so the text
                                    // always takes two lines.
                                    Text(text = "${record.typeDescription ?: ""}\n${record.courtName ?: ""}",
                                        modifier = Modifier.weight(2F),
                                        color = colorResource(R.color.zaltetro_lt_deep_blue),
                                        fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                                        fontFamily = latoRegular,
                                        textAlign = TextAlign.Start,
                                        lineHeight = 1.1.em)

                                    // The status is bold and right-aligned in its third of the
                                    // row. A null status leaves that cell empty.
                                    Text(text = record.statusDescription ?: "",
                                        modifier = Modifier.weight(1F),
                                        color = colorResource(R.color.zaltetro_lt_deep_blue),
                                        fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                                        fontFamily = latoBold,
                                        textAlign = TextAlign.End,
                                        lineHeight = 1.1.em)
                                }

                                Text(text = "Filed on $dateFiled",
                                    modifier = Modifier.padding(top = 5.dp, bottom = 5.dp),
                                    color = colorResource(R.color.zaltetro_lt_deep_blue),
                                    fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                                    fontFamily = latoBold,
                                    textAlign = TextAlign.Start,
                                    lineHeight = 1.1.em)
                            }
                        }
                    }
                }
                else {
                    Text(text = "You have no Public Records at this time",
                        modifier = Modifier
                            .padding(vertical = 15.dp)
                            .fillMaxWidth(),
                        color = colorResource(R.color.zaltetro_lt_deep_blue),
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                        fontFamily = latoRegular,
                        textAlign = TextAlign.Center,
                        lineHeight = 1.1.em)
                }
            }
        }
    }
}

/**
 * Student loan card. It splits the accounts it receives into active and closed by isActive, shows
 * both counts under the heading, then lists the active accounts followed by the closed ones.
 */
@Composable
fun StudentLoansSection(
    accounts: List<AccountsDto>,
    accountClicked: (String, String) -> Unit
) {
    Card(
        modifier = Modifier.padding(horizontal = 20.dp),
        shape = RoundedCornerShape(12.dp),
        backgroundColor = Color.White,
        elevation = 5.dp
    ) {
        // Recomputed whenever accounts change
        val listOfAccountsActive = remember(accounts) { accounts.filter { it.isActive } }
        // The header counts come from these remembered lists, so they follow the current split of
        // accounts.
        val listOfAccountsClosed = remember(accounts) { accounts.filter { !it.isActive } }
        // Remembered once, this string serves as the heading, the icon's content description, and
        // the noun in the empty-active notice.
        val title = remember { "Student Loans" }

        Column(
            modifier = Modifier.padding(vertical = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Title(
                R.drawable.ic_student_loan,
                title,
                listOfAccountsActive.size,
                listOfAccountsClosed.size
            )

            // Passing title makes the empty case read "You have no active Student Loans at this
            // time".
            ActiveAccountsList(listOfAccountsActive, accountClicked, title)
            // The closed label is singular only for exactly one account. A count of 1 gives
            // "Student Loan", while 0 or 2 give "Student Loans".
            ClosedAccountsList(
                listOfAccountsClosed, accountClicked,
                "Student ${if (listOfAccountsClosed.size == 1) "Loan" else "Loans"}"
            )
        }
    }
}

/**
 * Shared card heading: a black-tinted 26dp icon beside the title in a large serif font, an
 * optional count line, and a divider under both. The count line appears when either count is
 * passed, and a missing count shows as 0. activeCount 3 with closedCount null reads "3 Active | 0
 * Closed", and cards that pass neither get no count line.
 */
@Composable
internal fun Title(
    icon: Int,
    title: String,
    activeCount: Int? = null,
    closedCount: Int? = null
) {

    Column(
        modifier = Modifier.padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top
        ) {
            // icon must be a vector drawable resource id, since it is loaded through
            // ImageVector.vectorResource. The title doubles as the image's content description.
            Image(
                imageVector = ImageVector.vectorResource(icon),
                contentDescription = title,
                modifier = Modifier
                    .padding(top = 10.dp)
                    .size(26.dp),
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.tint(colorResource(R.color.black))
            )

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    modifier = Modifier.padding(top = 6.dp),
                    color = colorResource(R.color.black),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                    fontFamily = dmSerif400,
                    textAlign = TextAlign.Start,
                    lineHeight = 1.1.em
                )

                run {
                    if (activeCount != null || closedCount != null) {
                        Text(
                            text = "${activeCount ?: 0} Active | ${closedCount ?: 0} Closed",
                            color = colorResource(R.color.black),
                            fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                            fontFamily = latoRegular,
                            textAlign = TextAlign.Start
                        )
                    }
                }
            }
        }
        // The divider sits inside the Column's 20dp side padding, so it stops short of the card
        // edges. Its 15dp vertical padding separates the heading from the card body.
        HorizontalDivider(
            modifier = Modifier.padding(vertical = 15.dp),
            color = colorResource(R.color.zaltetro_lt_gray_lighten_5)
        )
    }
}

/**
 * Vehicle loan card, built the same way as StudentLoansSection: it splits the accounts into active
 * and closed, shows both counts in the heading, then draws both lists.
 */
@Composable
fun VehicleLoansSection(accounts: List<AccountsDto>, accountClicked: (String, String) -> Unit) {
    Card(
        modifier = Modifier.padding(horizontal = 20.dp),
        shape = RoundedCornerShape(12.dp),
        backgroundColor = Color.White,
        elevation = 5.dp
    ) {
        // Keyed on accounts, both lists are rebuilt whenever accounts change. Each
        // account lands in exactly one list, so the two counts add up to accounts.size.
        val activeAccounts = remember(accounts) { accounts.filter { it.isActive } }
        val closedAccounts = remember(accounts) { accounts.filter { !it.isActive } }
        // Remembered once and reused as the heading and as the noun in the empty-active notice,
        // which reads "You have no active Vehicle Loans at this time".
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
            // One closed account gives the label "Vehicle Loan", and any other count gives
            // "Vehicle Loans".
            ClosedAccountsList(
                closedAccounts,
                accountClicked,
                "Vehicle ${if (closedAccounts.size == 1) "Loan" else "Loans"}"
            )
        }
    }
}

/**
 * Employment card. It shows placeholders while isLoading, otherwise one entry per employer with
 * name, address and report date, or a notice when there are none.
 */
@Composable
fun EmploymentCard(
    isLoading: Boolean,
    dto: CreditReportPIIDto?
) {
    Card(
        modifier = Modifier.padding(
            horizontal = 20.dp
        ),
        shape = RoundedCornerShape(12.dp),
        backgroundColor = Color.White,
        elevation = 5.dp
    ) {
        Column(
            modifier = Modifier.padding(
                vertical = 20.dp
            ),
            Arrangement.Top,
            Alignment.Start
        ) {
            // Title is called without counts, so the heading has no "Active | Closed" line.
            Title(R.drawable.ic_employment, "Employment")
            if (isLoading) {
                // Two shimmer placeholder rows while the report loads
                repeat(2) {
                    // shimmerBrush is read on each iteration, so both rows share the same brush
                    // value.
                    val brush = shimmerBrush
                    ShimmerForCardRow(
                        Modifier
                            .padding(
                                horizontal = 20.dp,
                                vertical = 15.dp
                            ),
                        brush
                    )
                }
            }
            else {
                // Keeping the list in a local val lets the isNullOrEmpty check smart-cast it. In
                // the else branch the list is known to be non-null and non-empty.
                val employmentList = dto?.employers
                if (employmentList.isNullOrEmpty())
                    Text(
                        text = "You have no Employment on your report",
                        modifier = Modifier
                            .padding(vertical = 15.dp)
                            .fillMaxWidth()
                        ,
                        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                        fontFamily = latoRegular,
                        lineHeight = 1.1.em,
                        textAlign = TextAlign.Center
                    )
                else {
                    Column(
                        modifier = Modifier.padding(
                                            horizontal = 20.dp
                                        ),
                        Arrangement.Top,
                        Alignment.Start
                    ) {
                        // Employers render in list order. Here reportedDate falls back to an empty
                        // string instead of "-", so an employer whose date doesn't parse simply
                        // has no "Reported on" line.
                        employmentList.forEach { employer: Employer ->
                            val reportedDate=
                                employer.dateReported.toDateOrNull()?.let {
                                    Constants.TO_MONTH_DAY_YEAR_FORMATTER.format(it)
                                }?:""
                            Column(
                                modifier = Modifier
                                    .padding(
                                        vertical = 5.dp
                                    )
                                ,
                                Arrangement.Top,
                                Alignment.Start
                            ) {
                                val employerNameText = employer.name?:""
                                // Street and city each add their own leading newline only when
                                // present, and the city line carries the comma. Name "N", no
                                // street, city "C", state "S" and zip "1" give "N\nC, S 1".
                                val streetAddressLine = employer.address?.street?.let { itStreet ->
                                    "\n$itStreet"
                                } ?: ""
                                val cityLine = employer.address?.city?.let { itCity ->
                                    "\n$itCity,"
                                } ?: ""
                                val state = employer.address?.state ?: ""
                                val zipCode = employer.address?.zipCode ?: ""
                                val employerName = "$employerNameText$streetAddressLine$cityLine $state $zipCode"
                                Text(
                                    text = employerName,
                                    modifier = Modifier
                                        .padding(top = 5.dp)
                                    ,
                                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                                    fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                                    fontFamily = latoRegular,
                                    lineHeight = 1.1.em,
                                    textAlign = TextAlign.Start
                                )
                                // An empty reportedDate comes only from the fallback above, so
                                // this hides the line exactly when toDateOrNull gave null.
                                if (reportedDate.isNotEmpty()) {
                                    val reportedOnDate =
                                        "Reported on $reportedDate"
                                    Text(
                                        text = reportedOnDate,
                                        modifier = Modifier
                                            .padding(top = 5.dp, bottom = 3.dp)
                                        ,
                                        color = colorResource(id = R.color.zaltetro_lt_medium_gray),
                                        fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                                        fontFamily = latoBold,
                                        lineHeight = 1.1.em,
                                        textAlign = TextAlign.Start
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Closing call to action on a dark teal background: a heading, a short paragraph and a button that
 * invokes disputeCenterClicked with "Dispute Center.".
 */
@Composable
fun ExploreDisputeCenterCard(disputeCenterClicked: (String) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = colorResource(id = R.color.zaltetro_lt_teal_darken_1))
            .padding(25.dp),
        Arrangement.Top,
        Alignment.CenterHorizontally
    ) {
        Text(
            text = "See a mistake?",
            color = colorResource(id = R.color.zaltetro_lt_highlighter_color),
            fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
            fontFamily = dmSerif400,
            textAlign = TextAlign.Start
        )
        val ft2 = "Dispute credit report errors to help fight fraud and keep your credit healthy. We\u2019ll show you it works. "
        Text(
            text = ft2,
            modifier = Modifier
                        .padding(top = 16.dp)
            ,
            color = colorResource(id = R.color.white),
            fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
            fontFamily = latoRegular,
            textAlign = TextAlign.Start
        )
        // textColor and containerColor are passed as color resource ids, not Color values. The
        // button is a fixed 260 by 55dp regardless of screen width.
        PrimaryButton(
            modifier = Modifier
                            .padding(top = 25.dp, bottom = 10.dp)
                            .height(55.dp)
                                           .width(260.dp)
            ,
            buttonText = "Explore Dispute Center",
            textColor = R.color.zaltetro_lt_deep_blue,
            containerColor = R.color.white,
        ) {
            // The argument keeps its trailing period, while the link in DisputeCenterCard passes
            // "Dispute Center" without one.
            disputeCenterClicked("Dispute Center.")
        }
    }
}
