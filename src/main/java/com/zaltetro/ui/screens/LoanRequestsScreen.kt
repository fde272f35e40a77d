/*
 * Shows the user's loan requests inside a top app bar, either as one card of request rows or, when
 * the list is empty, as a card that invites a new request. LoanRequestsScreen supplies the list
 * from SpringViewModel and handles navigation, while LoanRequestsScreenContent only draws and
 * reports taps through two callbacks. A row's "View Results" tap first logs the label, then opens
 * an in-app offers screen or the offer web page. The empty-state button also logs its label, then
 * returns to the Loan bottom tab. getIconForLoanRequest picks each row's icon, and a preview
 * overload draws the content with sample data.
 */
package com.zaltetro.ui.screens

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.zaltetro.R
import com.zaltetro.navigation.Screen
import com.zaltetro.repositories.dto.loanrequest.LoanRequestDto
import com.zaltetro.ui.bottombar.BottomHomeNavItem
import com.zaltetro.ui.components.PrimaryButton
import com.zaltetro.ui.components.SecondaryButton
import com.zaltetro.ui.components.SpringTopAppBar
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.Constants
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.isStagingBuild
import com.zaltetro.util.launchWebUrl
import com.zaltetro.util.navigateWithMultipleArgument
import com.zaltetro.util.prependDollarSign
import com.zaltetro.util.toDateOrNull
import com.zaltetro.viewmodels.SpringViewModel
import java.nio.charset.StandardCharsets

/**
 * Suppresses Android lint's restricted-API check for the whole function, and that includes the
 * back-stack read in the new-request callback below. The function uses two controllers:
 * navController serves the back action and the Loan tab route, and parentNavController serves the
 * offer screens.
 */
@SuppressLint("RestrictedApi")
@Composable
fun LoanRequestsScreen(
    navController: NavHostController,
    springViewModel: SpringViewModel,
    parentNavController: NavHostController
){
    // The leading click pops this screen off navController. The trailing lambda is the bar's last
    // argument and supplies the body drawn with it.
    SpringTopAppBar(enabled = true,
        onLeadingClick = {
            navController.popBackStack()
        },
        actions = { Text(text = "Loan Requests") }) {
        // The list is read here during composition, so if the view model changes this snapshot
        // list, the rows recompose with it.
        val loanList = springViewModel.loanRequests
        // The callbacks come in order: the first gets the tapped button's label and that row's
        // DTO, the second gets the empty-state button label. Each one logs the label through
        // logClickEvent before it navigates.
        LoanRequestsScreenContent(
            loanList,
            { title, loanRequestDto ->
                springViewModel.logClickEvent(clickedContent = title)

                // Both conditions must hold, and contains is case-sensitive. For example, a
                // staging build with an offer URL holding "/myresults/" takes the in-app route. A
                // production build with the same URL, or a staging build whose URL lacks
                // "myresults", falls to launchWebUrl.
                if(isStagingBuild() && loanRequestDto.offerPageUrl.contains("myresults")){
                    val values: Map<String, String> = mapOf(
                        "formUUID" to loanRequestDto.qFormUid,
                        "vertical" to loanRequestDto.productType,
                        "offerUrl" to java.net.URLEncoder.encode(
                            loanRequestDto.offerPageUrl,
                            StandardCharsets.UTF_8.toString()
                        )
                    );
                    // The parent controller is used here, so Screen.OffersAuthenticatedScreen is
                    // looked up in the parent's graph and not in the tab graph that navController
                    // drives.
                    navigateWithMultipleArgument(parentNavController, Screen.OffersAuthenticatedScreen, values
                    )
                }else{
                    launchWebUrl(
                        parentNavController,
                        loanRequestDto.offerPageUrl,
                        springViewModel
                    )
                }
            },
            {loanText ->
                springViewModel.logClickEvent(clickedContent = loanText)
                // This checks the whole back stack, not just the entry below this screen.
                // popBackStack pops every entry above the Loan tab, so it lands on that tab even
                // when other screens sit between it and this screen.
                val isSameDestination = navController.currentBackStack.value
                    .any { it.destination.route == BottomHomeNavItem.Loan.route }
                if(isSameDestination){
                    // With inclusive = false the Loan entry itself stays and becomes the visible
                    // destination. For example, a stack of Loan, Details, LoanRequests pops
                    // Details and this screen.
                    navController.popBackStack(BottomHomeNavItem.Loan.route, inclusive = false)
                }else{
                    // This branch runs only when no Loan entry is anywhere on the stack. It uses
                    // the usual bottom-tab pattern: pop back to the graph's own entry while saving
                    // the state of the popped entries, then restore any state saved earlier for
                    // the Loan route.
                    navController.navigate(BottomHomeNavItem.Loan.route){
                        navController.graph.id.let {
                            popUpTo(it){
                                saveState = true
                            }
                        }
                        restoreState = true
                    }
                }
            }
        )
    }
}

/**
 * Takes no view model, so a preview or test can drive it. The String given to each callback is the
 * text of the tapped button, which lets the caller log exactly what the user saw.
 */
@Composable
fun LoanRequestsScreenContent(
    loanRequests: SnapshotStateList<LoanRequestDto>,
    offersClicked: (String,LoanRequestDto) -> Unit,
    newRequest: (String)->Unit
) {
    // The same remembered string is both the button label and the callback argument, so the logged
    // text always matches the button.
    val loanRequestsClicked = remember { "Begin your Loan Request" }
    // An empty list shows the empty-state card instead of the scrolling list.
    if(loanRequests.isNotEmpty()){
        // All rows sit in one card inside a scrolling Column, not a lazy list, so every request is
        // composed at once and the whole page scrolls as one piece.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Recent Loan Requests",
                modifier = Modifier
                    .padding(start = 25.dp, top = 30.dp),
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                fontFamily = dmSerif400
            )
            // A single elevated card holds every request. Rows are kept apart only by the dividers
            // added after each row but the last.
            ElevatedCard(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .padding(top = 20.dp, bottom = 30.dp)
                    .wrapContentHeight(),
                shape = RoundedCornerShape(10.dp),
                colors = CardDefaults.cardColors(
                    containerColor = Color.White
                ),
                elevation = CardDefaults.cardElevation(
                    defaultElevation = 5.dp
                )
            ){
                // The index is used only to leave out the divider after the last row.
                loanRequests.forEachIndexed{index,dto ->
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 20.dp, vertical = 15.dp)
                            .wrapContentHeight(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(vertical = 5.dp),
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalAlignment = Alignment.CenterVertically

                        ){
                            // The icon depends on the request's loanRequestType.
                            Icon(
                                painter = getIconForLoanRequest(dto),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(30.dp),
                                tint = colorResource(R.color.zaltetro_lt_deep_blue),
                            )
                            Column(
                                horizontalAlignment = Alignment.Start,
                                verticalArrangement = Arrangement.Top
                            ){
                                // The match is exact and case-sensitive. A title of "Personal"
                                // with loanPurpose "Debt Consolidation" shows "Debt
                                // Consolidation", and a title of "Auto Loan" is shown as it is.
                                Text(
                                    text = if(dto.title == "Personal") dto.loanPurpose else dto.title,
                                    color = colorResource(R.color.zaltetro_lt_deep_blue),
                                    fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                                    fontFamily = latoBold,
                                    letterSpacing = 0.7.sp,
                                )
                                // If eventDate can't be parsed, toDateOrNull gives null and the
                                // row shows the placeholder "--/--/----" instead of failing. A
                                // parsed date is formatted with the shared short month-date
                                // format.
                                val formattedDate = dto.eventDate.toDateOrNull()?.let {
                                    Constants.ISO_MONTH_DATE_SHORT_FORMAT.format(it)
                                } ?: "--/--/----"
                                Text(
                                    text = "Submitted $formattedDate",
                                    modifier = Modifier.padding(top = 3.dp),
                                    color = colorResource(R.color.zaltetro_lt_deep_blue),
                                    fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                                    fontFamily = latoRegular
                                )
                            }
                        }
                        // This row holds five children, the three stat blocks and two spacers.
                        // spacedBy(15.dp) puts four 15dp gaps between them, 60dp in all. The three
                        // weight(1f) blocks share what is left in equal thirds after the two 1dp
                        // spacers.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 10.dp),
                            horizontalArrangement = Arrangement.spacedBy(15.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .weight(1f)
                                    .padding(top = 3.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                Column(
                                    modifier = Modifier
                                        .wrapContentWidth(),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start,
                                ) {
                                    Text(
                                        text = "AMOUNT",
                                        color = colorResource(R.color.zaltetro_lt_deep_blue),
                                        fontSize = fontDimensionResource(R.dimen.figma_common_font_11),
                                        fontFamily = latoRegular
                                    )
                                    // prependDollarSign can return null, and in that case the
                                    // block shows "N/A".
                                    val amount = (prependDollarSign(value = dto.amountRequested)?: "N/A")
                                    Text(
                                        text = amount,
                                        modifier = Modifier
                                            .padding(top = 3.dp),
                                        color = colorResource(R.color.zaltetro_lt_deep_blue),
                                        fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                                        fontFamily = dmSerif400
                                    )
                                }
                            }
                            // A 1dp-wide, 45dp-tall gray strip that acts as a vertical divider
                            // between stat blocks.
                            Spacer(
                                modifier = Modifier
                                    .width(1.dp)
                                    .height(45.dp)
                                    .background(
                                        colorResource(R.color.zaltetro_lt_gray_lighten_2)
                                    )
                            )
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .weight(1f)
                                    .padding(top = 3.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                Column(
                                    modifier = Modifier
                                        .wrapContentWidth(),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start,
                                ) {
                                    Text(
                                        text = "LENDERS",
                                        color = colorResource(R.color.zaltetro_lt_deep_blue),
                                        fontSize = fontDimensionResource(R.dimen.figma_common_font_11),
                                        fontFamily = latoRegular
                                    )
                                    // referralCount is shown as a bare number under the "LENDERS"
                                    // label.
                                    Text(
                                        text = dto.referralCount.toString(),
                                        modifier = Modifier
                                            .padding(top = 3.dp),
                                        color = colorResource(R.color.zaltetro_lt_deep_blue),
                                        fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                                        fontFamily = dmSerif400
                                    )
                                }
                            }
                            Spacer(
                                modifier = Modifier
                                    .width(1.dp)
                                    .height(45.dp)
                                    .background(
                                        colorResource(R.color.zaltetro_lt_gray_lighten_2)
                                    )
                            )
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .weight(1f)
                                    .padding(top = 3.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                Column(
                                    modifier = Modifier
                                        .wrapContentWidth(),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start,
                                ) {
                                    Text(
                                        text = "OFFERS",
                                        color = colorResource(R.color.zaltetro_lt_deep_blue),
                                        fontSize = fontDimensionResource(R.dimen.figma_common_font_11),
                                        fontFamily = latoRegular
                                    )
                                    // offerCount is shown as a bare number under the "OFFERS"
                                    // label.
                                    Text(
                                        text = dto.offerCount.toString(),
                                        modifier = Modifier
                                            .padding(top = 3.dp),
                                        color = colorResource(R.color.zaltetro_lt_deep_blue),
                                        fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                                        fontFamily = dmSerif400
                                    )
                                }
                            }
                        }
                        // The row uses SpaceEvenly, but its one child fills the full width, so the
                        // button spans the row.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 12.dp),
                            horizontalArrangement = Arrangement.SpaceEvenly,
                            verticalAlignment = Alignment.CenterVertically
                        ){
                            SecondaryButton(
                                modifier = Modifier.fillMaxWidth(),
                                buttonText = "View Results",
                            ){
                                // The label passed here is what the screen logs before choosing
                                // between the in-app offers route and the web URL.
                                offersClicked("View Results",dto)
                            }
                        }
                    }
                    // A divider is drawn after each row except the last. With three requests, rows
                    // 0 and 1 get one and row 2 does not.
                    if(index != (loanRequests.size-1)){
                        HorizontalDivider(
                            modifier = Modifier
                                .padding(top = 5.dp)
                        )
                    }

                }
            }
        }
    }else{
        // The empty-state card hugs its content vertically, unlike the list branch, which fills
        // the screen.
        Card(
            modifier = Modifier
                .padding(top = 30.dp, start = 20.dp, end = 20.dp),
            colors = CardDefaults.cardColors(
                containerColor = Color.White
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 5.dp
            ),
            shape = RoundedCornerShape(10.dp),
        ) {
            Column(
                modifier = Modifier.padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_bank_sleeping),
                    contentDescription = "",
                    tint = colorResource(id = R.color.zaltetro_lt_green)
                )
                Text(
                    text = "No Loan Requests",
                    modifier = Modifier
                        .padding(top = 20.dp),
                    color = colorResource(R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                    fontFamily = dmSerif400
                )
                Text(
                    text = "Shop and compare loans on our marketplace when you\u2019re ready. Get offers from multiple lenders and choose the one" +
                            " that\u2019s best for you.",
                    modifier = Modifier
                        .padding(top = 20.dp),
                    color = colorResource(R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                    fontFamily = latoRegular
                )
                // Tapping hands the same label to newRequest, which sends the user to the Loan
                // bottom tab.
                PrimaryButton(
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .fillMaxWidth(),
                    buttonText = loanRequestsClicked,
                    onClick = { newRequest(loanRequestsClicked) }
                )
            }
        }
    }
}

@Composable
fun getIconForLoanRequest(item: LoanRequestDto): Painter {
    return when(item.loanRequestType){
        Constants.LOAN_TYPE_CONSTANTS.MORTGAGE_LOAN -> painterResource(R.drawable.ic_home_loan)
        Constants.LOAN_TYPE_CONSTANTS.AUTO_LOAN -> painterResource(R.drawable.ic_auto_loan)
        Constants.LOAN_TYPE_CONSTANTS.BUSINESS_LOAN -> painterResource(R.drawable.ic_business_loan)
        else -> {
            return painterResource(R.drawable.ic_money_bag)
        }
    }
}


/**
 * Preview-only overload. It shares the name of the content composable but takes no parameters, so
 * calls that pass the three arguments resolve to the real one.
 */
@Preview(showBackground = true)
@Composable
fun LoanRequestsScreenContent(){
    // remember keeps the same sample list across preview recompositions. The two entries are alike
    // and set only amount, form id and product type, so every other field takes its default.
    val loanRequests = remember {
        mutableStateListOf(
            LoanRequestDto(
                amountRequested = 1000.1,
                qFormUid = "ad",
                productType = "PERSONAL"
            ),
            LoanRequestDto(
                amountRequested = 1000.1,
                qFormUid = "ad",
                productType = "PERSONAL"
            )
        )
    }
    // No-op callbacks, so taps in the preview do nothing.
    LoanRequestsScreenContent(loanRequests,{_,_ -> },{})

}
