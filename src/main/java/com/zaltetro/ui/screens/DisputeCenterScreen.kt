/*
 * Renders a help screen about disputing credit report errors: a top app bar around a scrolling
 * list of fixed text, checklists, numbered steps and info cards, with one button that leaves the
 * app for the credit bureau's dispute page. DisputeCenterScreen supplies back navigation and the
 * click handler, and DisputeCenterScreenContent builds the list through populateContentItems. When
 * the button is clicked, its label flows up to onDisputeLinkClicked, which logs the event through
 * the view model and then opens the page. The content composable holds no state beyond its
 * remembered label, so the preview can render it with a no-op handler.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.navigation.NavHostController

import com.zaltetro.R
import com.zaltetro.ui.components.SpringTopAppBar
import com.zaltetro.ui.components.SecondaryButton
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.launchWebUrl
import com.zaltetro.viewmodels.SpringViewModel

@Composable
fun DisputeCenterScreen(navController: NavHostController, springViewModel: SpringViewModel) {
    // The back action and the content are handed to the shared bar, so this screen only decides
    // what happens on back and on the dispute click. The meaning of the leading boolean lives in
    // SpringTopAppBar, not here.
    SpringTopAppBar(true,
        onLeadingClick = { navigateBack(navController) },
        content = {
            DisputeCenterScreenContent( startTransunionDisputeClicked = {
                onDisputeLinkClicked(navController,springViewModel,it)
            })
        })
}

/**
 * popBackStack returns false and leaves the stack as it is when there is nothing to pop, so a
 * screen opened as the start destination stays on screen.
 */
private fun navigateBack(navController: NavHostController) {
    navController.popBackStack()
}

@Composable
fun DisputeCenterScreenContent(startTransunionDisputeClicked: (String) -> Unit) {
    // The same string is both the button label and the value passed to the click callback. The
    // logged event name therefore always matches the visible text, and changing one changes both.
    val startDisputeText = remember { "Start Transaction Dispute" }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The 30dp bottom padding keeps the last info card from sitting flush against the bottom
        // edge when the list is scrolled to the end.
        LazyColumn(contentPadding = PaddingValues(bottom = 30.dp),
            content = {
                populateContentItems(startDisputeText, startTransunionDisputeClicked, this)
            })
    }
}

/**
 * Takes the list scope as a plain parameter rather than a receiver, so every entry goes through
 * scope.item or scope.items. The order of these calls is the on-screen order: header, gap,
 * checklist, gap, numbered steps, gap, cards.
 */
private fun populateContentItems(
    startDisputeText: String,
    startTransunionDisputeClicked: (String) -> Unit,
    scope: LazyListScope
) {
    // The header is a single lazy item, so its title, intro text and button scroll together as one
    // block with a tinted background.
    scope.item {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.zaltetro_lt_teal_lighten_4))
                .padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "Dispute Resource Center",
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_32),
                fontFamily = dmSerif400,
                color = colorResource(id = R.color.zaltetro_lt_blue_darken_3),
                textAlign = TextAlign.Start,
                lineHeight = 1.1.em
            )
            Text(
                text = "Found an error on your credit report? You can dispute it for free with our credit bureau partner, TransUnion, to help protect your credit and keep it healthy. ",
                modifier = Modifier
                    .padding(top = 10.dp),
                fontFamily = latoRegular,
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                textAlign = TextAlign.Start,
                lineHeight = 1.1.em,
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
            )
            Box(
                modifier = Modifier
                    .background(Color.Transparent)
                    .padding(top = 20.dp), contentAlignment = Alignment.TopStart
            ) {
                // iconFirst = false places the link-out icon after the label, and the 10dp start
                // padding on the icon separates it from the text.
                SecondaryButton(
                    Modifier
                        .fillMaxWidth(), buttonText = startDisputeText,
                    icon = R.drawable.ic_link_out_2, iconFirst = false, iconModifier = Modifier.padding(start = 10.dp),
                    onClick = {
                        startTransunionDisputeClicked.invoke(startDisputeText)
                    })
            }
        }
    }
    scope.item {
        // A Spacer has no content of its own, so its height comes only from the padding and yields
        // a 25dp gap between the header and the checklist.
        Spacer(modifier = Modifier.padding(top = 25.dp))
    }
    // Each string becomes one row below, and the row count follows the list size. Adding or
    // removing an entry needs no other change.
    val items = listOf<String>(
        "Closed account reported as open",
        "On-time payment reported as delinquent",
        "Incorrect credit limit on your account",
        "New account opened due to identity theft",
        "Incorrect account balance due to fraud"
    )
    // The lambda receives the row index, which picks the text, so five entries give indices 0
    // through 4.
    scope.items(count = items.size, itemContent = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp), horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painterResource(id = R.drawable.ic_checkmark_dispute),
                contentDescription = "",
                modifier = Modifier
                    .width(18.dp)
                    .height(26.dp)
                    .padding(vertical = 5.dp)
            )
            Text(
                text = items[it],
                fontFamily = latoRegular,
                fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                color = colorResource(id = R.color.zaltetro_lt_deep_blue)
            )
        }
    })
    scope.item {
        Spacer(modifier = Modifier.padding(top = 20.dp))
    }
    // The order of these steps sets their displayed numbers, because each number is derived from
    // the position in this list.
    val numberedTextList = listOf(
        "You file a dispute with TransUnion. They review your dispute and start an investigation.",
        "TransUnion contacts any creditor that’s involved to verify your dispute details.",
        "TransUnion updates your credit report as needed and notifies you of the results."
    )
    // Each row carries its own 15dp top padding, which spaces the steps apart as well as
    // separating the first step from the gap above.
    scope.items(count = numberedTextList.size, itemContent = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 15.dp)
                .padding(horizontal = 20.dp), horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both children of this Box are centered on the same spot, so the step number is drawn
            // on top of the hand-drawn circle rather than beside it.
            Box(
                modifier = Modifier.height(IntrinsicSize.Max),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painterResource(id = R.drawable.ic_hand_drawn_circle),
                    contentDescription = "",
                    tint = colorResource(id = R.color.zaltetro_lt_teal),
                    modifier = Modifier
                        .width(52.dp)
                        .height(48.dp)
                )
                Text(
                    text = (it + 1).toString(),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_32),
                    fontFamily = dmSerif400,
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                )
            }
            Text(
                text = numberedTextList[it],
                fontFamily = latoRegular,
                fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                color = colorResource(id = R.color.zaltetro_lt_deep_blue)
            )
        }
    })
    scope.item {
        Spacer(modifier = Modifier.padding(top = 20.dp))
    }
    // Each Triple holds the card title, then the body text, then the drawable id for its image. A
    // new card needs all three values in that order.
    val cardContents = listOf(
        Triple(
            "You can’t dispute factual information.",
            "Unhappy with your account? Want a higher credit score? Unfortunately, if the details are correct on your credit report, filing a dispute is not the answer.",
            R.drawable.ic_factual_dispute
        ),
        Triple(
            "You can’t dispute your credit score.",
            "Because your score changes often and is based on multiple factors, you cannot dispute it. ",
            R.drawable.ic_score_dispute
        ),
        Triple(
            "Creditor names may look different.",
            "Some creditors may use shortened names or abbreviations on your report, so be sure to double-check the details before filing a dispute.",
            R.drawable.ic_question_bubble
        )
    )
    // The vertical padding of 10dp sits above and below every card, so adjacent cards are 20dp
    // apart, with room for the 3dp elevation shadow to show.
    scope.items(count = cardContents.size, itemContent = {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 20.dp, vertical = 10.dp),
            shape = RoundedCornerShape(5.dp),
            colors = CardDefaults.cardColors(containerColor = colorResource(id = R.color.white)),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 3.dp
            )
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 15.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The 8dp start padding is applied inside the 60dp size, so the drawn image is
                // narrower than 60dp while the slot keeps its full width.
                Image(
                    painterResource(id = cardContents[it].third), contentDescription = "image",
                    modifier = Modifier
                        .size(60.dp)
                        .padding(start = 8.dp)
                )
                // The end padding of 8dp keeps long body text from running into the card's right
                // edge when it wraps.
                Column(
                    modifier = Modifier.padding(start = 12.dp, end = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = cardContents[it].first,
                        fontFamily = latoBold,
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_18),
                        color = colorResource(id = R.color.zaltetro_lt_deep_blue)
                    )
                    Text(
                        text = cardContents[it].second,
                        fontFamily = latoRegular,
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                        modifier = Modifier
                            .padding(top = 4.dp)
                    )
                }
            }
        }
    })
}

// Logs the click and opens the TransUnion dispute page.
private fun onDisputeLinkClicked(context: NavHostController,springViewModel:SpringViewModel,it: String) {
    // The click is logged first with a null first argument and the button label, and only then is
    // the page launched, so the event is recorded even if the navigation leaves the app.
    springViewModel.logClickEvent(null,it)
    // The NavHostController arrives under the parameter name context and is passed on with the
    // view model.
    launchWebUrl(context,
        "https://www.transunion.com/credit-disputes/dispute-your-credit",springViewModel
    )
}

@Preview(showBackground = true)
@Composable
fun DisputeCenterScreenPreview() {
    // Only the content is previewed with an empty click handler, so no controller or view model is
    // needed and the top bar is not shown.
    DisputeCenterScreenContent(startTransunionDisputeClicked = {})
}
