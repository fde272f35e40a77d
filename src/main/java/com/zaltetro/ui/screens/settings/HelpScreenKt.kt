/*
 * Renders the Help settings screen: a top app bar with a back action wrapping three tappable rows
 * labelled Feedback, Contact Us and Legal, followed by AppVersionText. HelpScreen holds the side
 * effects, connecting each row's callback to SpringViewModel.logClickEvent and then to either
 * starting SurveyActivity or navigating to a route from Screen. HelpScreenContent holds no
 * navigation or view-model state; it only reports a tap by passing that row's label string to the
 * matching callback. In every handler the click is logged before the screen changes.
 */
package com.zaltetro.ui.screens.settings

import android.content.Intent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.zaltetro.R
import com.zaltetro.activities.SurveyActivity
import com.zaltetro.navigation.Screen
import com.zaltetro.ui.components.SpringTopAppBar
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.viewmodels.SpringViewModel

/**
 * Connects the stateless content to navigation, activity launch and click logging; the label each
 * row hands back is what gets logged as clickedContent.
 */
@Composable
fun HelpScreen(navController: NavHostController, springViewModel: SpringViewModel) {
    // The composition's Context is captured here so that the feedback handler can build and start
    // an explicit Intent outside composition.
    val context = LocalContext.current;
    // The leading (back) click pops this screen off the back stack instead of navigating to a
    // fixed route.
    SpringTopAppBar(
        enabled = true,
        onLeadingClick = {
            navController.popBackStack()
        },
        actions = { Text("Help") }, content = {
            HelpScreenContent(
                feedBackClicked = {
                    springViewModel.logClickEvent(clickedContent = it)

                    context.startActivity(Intent(context, SurveyActivity::class.java))
                },
                contactUsClicked = {
                    springViewModel.logClickEvent(clickedContent = it)
                    navController.navigate(Screen.ContactUsScreen.route)
                },
                legalClicked = {
                    springViewModel.logClickEvent(clickedContent = it)
                    navController.navigate(Screen.LegalScreen.route)
                })
        }
    )
}

/**
 * Each callback receives the exact text shown on its row, so renaming a label also changes the
 * value that HelpScreen logs.
 */
@Composable
fun HelpScreenContent(
    feedBackClicked: (String) -> Unit,
    contactUsClicked: (String) -> Unit,
    legalClicked: (String) -> Unit
) {
    // The labels are remembered once per composition, and one value serves as both display text
    // and click payload, so the shown and reported strings cannot drift apart.
    val feedbackText = remember { "Feedback" }
    val contactUsText = remember { "Contact Us" }
    val legalText = remember { "Legal" }

    // A single top-aligned column with 20dp horizontal and 30dp vertical padding stacks the rows,
    // dividers and version text in that order.
    Column(
        modifier = Modifier
            .padding(
                horizontal = 20.dp,
                vertical = 30.dp
            )
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Because the row fills the full width and carries the clickable modifier, a tap on the
        // text, the arrow or the space between them triggers the callback.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // also passes the label to the callback; its return value is discarded by
                    // clickable.
                    feedbackText
                        .also(feedBackClicked)
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = feedbackText,
                color = colorResource(R.color.black),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                fontFamily = latoRegular
            )
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = "",
            )
        }

        // The 15dp vertical padding on each divider provides the gap between rows.
        Divider(
            modifier = Modifier
                .padding(
                    vertical = 15.dp
                )
        )

        // Built the same way as the feedback row, but reports contactUsText to contactUsClicked.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    contactUsText
                        .also(contactUsClicked)
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = contactUsText,
                color = colorResource(R.color.black),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                fontFamily = latoRegular
            )
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = "",
            )
        }
        Divider(
            modifier = Modifier
                .padding(
                    vertical = 15.dp
                )
        )


        // Built the same way again; a tap reports legalText to legalClicked.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    legalText
                        .also(legalClicked)
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = legalText,
                color = colorResource(R.color.black),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                fontFamily = latoRegular
            )
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = "",
            )
        }
        Divider(
            modifier = Modifier
                .padding(
                    vertical = 15.dp
                )
        )
        // Placed after the final divider, so it appears below all three rows.
        AppVersionText()

    }
}

@Preview(showBackground = true)
@Composable
fun HelpScreenPreview() {
}
