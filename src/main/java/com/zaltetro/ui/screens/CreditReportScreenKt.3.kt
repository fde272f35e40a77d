package com.zaltetro.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.em
import androidx.navigation.NavHostController

import com.zaltetro.R
import com.zaltetro.repositories.dto.accounts.AccountsDto
import com.zaltetro.repositories.dto.creditreport.personalInformation.CreditReportPIIDto
import com.zaltetro.repositories.dto.creditreport.publicRecord.PublicRecordData
import com.zaltetro.ui.components.SpringTopAppBar
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.viewmodels.CreditReportViewModel
import com.zaltetro.viewmodels.HomeScreenViewModel
import com.zaltetro.viewmodels.SpringViewModel

import androidx.compose.ui.unit.dp

@Composable
fun CreditReportScreen(navController: NavHostController, springViewModel: SpringViewModel, homeScreenViewModel: HomeScreenViewModel, creditReportViewModel: CreditReportViewModel) {
    SpringTopAppBar(
        true,
        { navController.popBackStack() },
        title = { ScreenText(stringResource(id = R.string.credit_report_header_title)) },
    ) {
        // State holders are passed rather than their values, so reading `.value` happens inside
        // the content and only that scope recomposes when the view model updates them.
        CreditReportScreenContent(
            showShimmerForPublicRecords = creditReportViewModel.showShimmerForPublicRecords,
            showShimmerForPersonalInformation = creditReportViewModel.showShimmerForPersonalInformation,
            accounts = creditReportViewModel.accounts,
            publicRecords = creditReportViewModel.publicRecords,
            personalInformation = creditReportViewModel.creditReportPII,
            disputeCenterClicked = {
                homeScreenViewModel.semAnalyticsHandler(navController = navController, eventTitle = "Dispute Center", summary = null)
            },
            accountClicked = { title, summary ->
                springViewModel.setAccountsDto(creditReportViewModel.getCurrentAccount(title))
                homeScreenViewModel.semAnalyticsHandler(navController = navController, eventTitle = title, summary = summary)
            },
        )
    }
}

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
    // The whole screen scrolls as one column, with 20dp between every card and section.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        DisputeCenterCard(disputeCenterClicked)
        // The three personal cards share one shimmer flag and one nullable PII value. Each card
        // must handle null itself, as the preview passes null.
        PersonalInformationCard(showShimmerForPersonalInformation.value, personalInformation.value)
        AddressCard(showShimmerForPersonalInformation.value, personalInformation.value)
        EmploymentCard(showShimmerForPersonalInformation.value, personalInformation.value)
        // Each section gets only the accounts whose type exactly matches its string. An account
        // with any other type, or different casing, shows in no section. The six filters build new
        // lists on every recomposition.
        HomeLoansSection(accounts.filter { it.type == "mortgage" }, accountClicked)
        VehicleLoansSection(accounts.filter { it.type == "auto" }, accountClicked)
        PersonalLoansSection(accounts.filter { it.type == "personal" }, accountClicked)
        StudentLoansSection(accounts.filter { it.type == "student" }, accountClicked)
        CreditCardSection(accounts.filter { it.type == "creditCard" }, accountClicked)
        OtherAccountsSection(accounts.filter { it.type == "other" }, accountClicked)
        // Public records are not filtered and have their own shimmer flag, separate from personal
        // information.
        PublicRecordsCard(showShimmerForPublicRecords.value, publicRecords)
        ExploreDisputeCenterCard(disputeCenterClicked)
    }
}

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
        val annotatedString = buildAnnotatedString {
            // Line height scales with font size. At the 16-size font used below, that gives a line
            // height of 24.
            withStyle(style = ParagraphStyle(lineHeight = 1.5.em)) {
                append("This is your full credit profile as reported by TransUnion. Lenders look at this information when deciding whether or not to give you a loan. If any of this information is not correct or seems inaccurate, visit our ")
                withStyle(style = SpanStyle(fontFamily = latoBold, textDecoration = TextDecoration.Underline)) {
                    // Only the "Dispute Center." span is clickable, bold and underlined. A tap
                    // calls the same callback as the other dispute entry point.
                    withLink(link = LinkAnnotation.Clickable(tag = "dispute center", linkInteractionListener = {
                        disputeCenterClicked.invoke("Dispute Center")
                    })) {
                        append("Dispute Center.")
                    }
                }
            }
        }
        Text(text = annotatedString, modifier = Modifier.padding(vertical = 15.dp), color = colorResource(R.color.zaltetro_lt_deep_blue), fontSize = fontDimensionResource(R.dimen.figma_common_font_16), fontFamily = latoRegular)
    }
}

@Composable
@Preview(showBackground = true)
fun CreditReportScreenPreview() {
    // Both shimmer flags start true and the single account is a credit card. The preview therefore
    // shows loading cards and one populated credit-card section.
    CreditReportScreenContent(
        showShimmerForPublicRecords = remember { mutableStateOf(true) },
        showShimmerForPersonalInformation = remember { mutableStateOf(true) },
        accounts = remember {
            mutableStateListOf(
                AccountsDto(
                    lowCreditLimit = 1234.50,
                    accountName = "Creditor name",
                    isHousingDisputed = true,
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
