/*
 * Shows a screen of three financial help options (credit repair, debt relief and bankruptcy) under
 * a top app bar. Tapping a card logs a click event and a view event, then opens a web URL built
 * from that option's splitter id, the view model's session id and a fresh random UUID. When the
 * screen first enters composition, a LaunchedEffect reads the view model's pending deeplink
 * destination and takes its last path segment. If that segment names one of the three options, it
 * opens the same kind of URL, logs a view event and registers the page for in-app messages, then
 * clears the destination. FinancialHelpScreenContent holds no state: it only renders the list and
 * callback it is given.
 */
package com.zaltetro.ui.screens.settings

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.KeyboardArrowRight
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.zaltetro.R
import com.zaltetro.ui.components.SpringTopAppBar
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.launchWebUrl
import com.zaltetro.viewmodels.SpringViewModel
import java.util.UUID

/**
 * These titles are shown on the cards and also act as lookup keys: the click handler maps them to
 * page names, and the deeplink branch finds list entries by them. Editing a title's text changes
 * both matches.
 */
const val strCreditRepair = "Credit Repair"
const val strDebtRelief = "Debt Relief"
const val strBankruptcy = "Bankruptcy"

@Composable
fun FinancialHelpScreen(
    navController: NavHostController,
    springViewModel: SpringViewModel,
) {
    // Each Triple holds (title, drawable id, splitter id), and the third element becomes the id
    // query parameter of the URL. The list is rebuilt on every recomposition.
    val listOfFinancialHelp: List<Triple<String, Int, String>> = listOf(Triple(strCreditRepair, R.drawable.ic_help_credit_repair, "creditrepair-mobileapp"), Triple(strDebtRelief, R.drawable.ic_help_debt_relief_bag, "debtrelief-mobileapp"), Triple(strBankruptcy, R.drawable.ic_help_bankruptcy, "bankruptcy-mobileapp"))
    val context: Context = LocalContext.current

    SpringTopAppBar(
        enabled = true,
        onLeadingClick = { navController.popBackStack() },
        actions = {
            Text(text = stringResource(R.string.financial_help))
        }
    ) {
        // The callback gets the tapped card's title and splitter id. The URL it opens gets a new
        // UUID as app_form_id each time, so two taps on the same card send different form ids.
        FinancialHelpScreenContent(
            financialHelpClicked = { clickedContent, splitterId ->
                springViewModel.logClickEvent(clickedContent = clickedContent)
                val context = when (clickedContent) {
                    strBankruptcy -> "BankruptcyPage"
                    strDebtRelief -> "DebtReliefPage"
                    strCreditRepair -> "CreditRepairPage"
                    else -> ""
                }
                springViewModel.logViewEvent(context)
                launchWebUrl(
                    navController = navController,
                    url = "https://splitter.finance-app.example/api/split?id=$splitterId&sourceContext=mylt-android" + "-app&sessionid=${springViewModel.sessionId}&app_form_id=${
                        UUID.randomUUID()
                    }", springViewModel
                )
            },
            listOfFinancialHelp = listOfFinancialHelp
        )
        // Keyed on Unit, so the block runs once each time the screen enters composition and not on
        // recompositions.
        LaunchedEffect(Unit) {
            // Takes the last "/" segment, so "help/bankruptcy" gives "bankruptcy", and a value
            // with no "/" gives the whole string. A null destination gives null, and the when
            // block is skipped.
            val pageSplitterId = springViewModel.deeplinkDestination.value?.split("/")?.last()
            pageSplitterId?.let {
                // A segment that matches none of the three keys opens nothing. The deeplink path
                // logs no click event, only a view event.
                when (it) {
                    "bankruptcy" -> {
                        // Looks up the splitter id by title with firstOrNull. If no entry had that
                        // title, the literal "null" would be put into the id parameter.
                        launchWebUrl(
                            navController = navController,
                            url = "https://splitter.finance-app.example/api/split?id=${listOfFinancialHelp.firstOrNull { it.first == strBankruptcy }?.third}&sourceContext=mylt-android" + "-app&sessionid=${springViewModel.sessionId}&app_form_id=${
                                UUID.randomUUID()
                            }", springViewModel
                        )
                        // The view event and the in-app message registration use the same page
                        // name as the tap path's mapping for this option.
                        springViewModel.logViewEvent("BankruptcyPage")
                        springViewModel.registerForInAppMessagesToBlueShift(
                            context,
                            screenName = "BankruptcyPage"
                        )
                    }
                    "creditrepair" -> {
                        launchWebUrl(
                            navController = navController,
                            url = "https://splitter.finance-app.example/api/split?id=${listOfFinancialHelp.firstOrNull { it.first == strCreditRepair }?.third}&sourceContext=mylt-android" + "-app&sessionid=${springViewModel.sessionId}&app_form_id=${
                                UUID.randomUUID()
                            }", springViewModel
                        )
                        // Same sequence as the bankruptcy branch: open the URL, log the view,
                        // register for messages.
                        springViewModel.logViewEvent("CreditRepairPage")
                        springViewModel.registerForInAppMessagesToBlueShift(
                            context,
                            screenName = "CreditRepairPage"
                        )
                    }
                    "debtrelief" -> {
                        launchWebUrl(
                            navController = navController,
                            url = "https://splitter.finance-app.example/api/split?id=${listOfFinancialHelp.firstOrNull { it.first == strDebtRelief }?.third}&sourceContext=mylt-android" + "-app&sessionid=${springViewModel.sessionId}&app_form_id=${
                                UUID.randomUUID()
                            }", springViewModel
                        )
                        // Same sequence as the other two branches, keyed to the debt relief entry.
                        springViewModel.logViewEvent("DebtReliefPage")
                        springViewModel.registerForInAppMessagesToBlueShift(
                            context,
                            screenName = "DebtReliefPage"
                        )
                    }
                }
            }
            // The destination is cleared after every outcome, including no match, so the same
            // deeplink is not handled again when the effect next runs.
            springViewModel.deeplinkDestination.value = null
        }
    }
}

@Composable
fun FinancialHelpScreenContent(
    financialHelpClicked: (String, String) -> Unit,
    listOfFinancialHelp: List<Triple<String, Int, String>>
) {
    // One header item comes first, then one card item per list entry.
    LazyColumn {
        item {
            Text(
                text = stringResource(R.string.Find_out_if_you_re_eligible_for),
                color = colorResource(id = R.color.zaltetro_lt_blue),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_20),
                fontFamily = latoBold,
                modifier = Modifier.padding(start = 20.dp, top = 10.dp, end=20.dp)
            )
            // Second header line, in regular weight and black, below the bold title text.
            Text(
                text = stringResource(R.string.explore_additional_help_with_your_finances_provided_by_zaltetro),
                color = Color.Black,
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_15),
                fontFamily = latoRegular,
                modifier = Modifier.padding(start = 20.dp, top = 10.dp, end=20.dp)
            )
        }
        // items(count) passes each index as `it`, and that index reads the title, icon and
        // splitter id from the list.
        items(listOfFinancialHelp.size) {
            ElevatedCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 10.dp),
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.elevatedCardColors(containerColor = Color.White),
                elevation = CardDefaults.cardElevation(defaultElevation = 5.dp)
            ) {
                // The whole inner row is the tap target and sends the entry's title and splitter
                // id.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp, vertical = 8.dp)
                        .clickable {
                            financialHelpClicked(
                                listOfFinancialHelp[it].first, listOfFinancialHelp[it].third
                            )
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon comes from the drawable resource id in the Triple's second element.
                    Image(
                        painter = painterResource(id = listOfFinancialHelp[it].second),
                        contentDescription = "image",
                        modifier = Modifier
                            .size(45.dp)
                            .padding(start = 10.dp, top = 6.dp, bottom = 6.dp)
                    )
                    // SpaceBetween places the title at the start and the arrow at the far end.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 10.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically

                    ) {
                        Text(
                            text = listOfFinancialHelp[it].first,
                            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                            fontFamily = latoBold
                        )
                        // The arrow has an empty content description.
                        Icon(
                            Icons.AutoMirrored.Outlined.KeyboardArrowRight,
                            ""
                        )
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun FinancialHelpScreenPreview() {
    // An empty list renders only the header texts.
    FinancialHelpScreenContent(financialHelpClicked = { _, _ -> }, listOfFinancialHelp = listOf())
}
