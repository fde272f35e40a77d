/*
 * Builds an email-preferences settings screen in Jetpack Compose: a top app bar around a
 * vertically scrolling column of headings, a button and labeled toggle rows.
 * EmailPreferencesScreen owns navigation. Its leading app bar action and the system back gesture
 * both pop the back stack. It also loads the stored user email once into local state.
 * EmailPreferencesScreenContent lays out the body. It reuses CommunicationPreferenceRow for every
 * toggle, and each row is handed its own remembered MutableState by the caller. The preview
 * composes only the body, so it needs neither a NavHostController nor a SpringViewModel.
 */
package com.zaltetro.ui.screens.settings

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.zaltetro.R
import com.zaltetro.ui.components.PrimaryButton
import com.zaltetro.ui.components.SpringToggleButton
import com.zaltetro.ui.components.SpringTopAppBar
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.viewmodels.SpringViewModel

/**
 * Text shown in the app bar's actions slot; it is private, so only this file reads it.
 */
private var emailPreferencesLabel = "Email Preferences"

/**
 * Emits a title and subtitle beside a toggle, then an optional divider. The caller owns
 * switchState, so the row shows whatever value the caller holds. Passing vertical as Alignment.Top
 * keeps the toggle level with the title when the subtitle runs to many lines.
 */
@Composable
fun CommunicationPreferenceRow(
    title: String,
    subtitle: String,
    vertical: Alignment.Vertical = Alignment.CenterVertically,
    showDivider: Boolean = true,
    switchState: MutableState<Boolean>,
    switchClicked: (Boolean) -> Unit,
) {
    // The 20dp top padding sets the spacing between consecutive rows and between a row and the
    // divider above it.
    Row(
        modifier = Modifier
            .padding(top = 20.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = vertical,
    ) {
        // weight(1f) lets the toggle measure first and gives the text column all the remaining
        // width, so a long subtitle wraps instead of pushing the toggle off screen. The end
        // padding keeps a 20dp gap before the toggle.
        Column(
            modifier = Modifier.weight(1f).padding(end = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                color = colorResource(id = R.color.black),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                fontFamily = latoBold,
                textAlign = TextAlign.Start,
            )
            Text(
                text = subtitle,
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                fontFamily = latoRegular,
                textAlign = TextAlign.Start,
            )
        }
        // onUpdate writes the new value into switchState before calling switchClicked. This way
        // the toggle's position updates on recomposition whatever the callback does, and the
        // callback sees the same value the row now shows.
        SpringToggleButton(
            selected = switchState,
            onUpdate = {
                switchState.value = it
                switchClicked(it)
            }
        )
    }
    // The divider is emitted after the Row rather than inside it, so it lands in the caller's
    // layout directly below the row at full width.
    if (showDivider) {
        HorizontalDivider(
            modifier = Modifier.padding(top = 20.dp),
            color = colorResource(R.color.zaltetro_lt_gray_lighten_2)
        )
    }
}

/**
 * Screen entry point reached through navigation; the body itself takes no parameters from here.
 */
@Composable
fun EmailPreferencesScreen(
    navController: NavHostController,
    springViewModel: SpringViewModel
){
    // Starts as an empty string and keeps its value across recompositions until the effect below
    // replaces it.
    var email by remember { mutableStateOf("") }

    // Keyed on Unit, so the read runs once each time the screen enters composition, not on every
    // recomposition. A null auth state falls back to an empty string through the elvis operator.
    LaunchedEffect(Unit) {
        email = springViewModel.localDataStoreRepository.readUserAuthState()?.email ?: ""
    }

    // Intercepts system back and pops the back stack, the same action as the app bar's leading
    // click, so both exits behave alike.
    BackHandler {
        navController.popBackStack()
    }
    SpringTopAppBar(
        enabled = true,
        onLeadingClick = {navController.popBackStack()},
        actions = { Text(text = emailPreferencesLabel) },
    ) {
        EmailPreferencesScreenContent()
    }
}

/**
 * All toggle states are created with remember inside this function. Each one starts false whenever
 * the content enters composition and lives only while it stays there; remember does not survive a
 * configuration change.
 */
@Composable
fun EmailPreferencesScreenContent() {
    // Padding is applied before verticalScroll, so the 20dp horizontal inset sits outside the
    // scroll container and stays fixed while the content scrolls.
    Column(
        modifier = Modifier.padding(horizontal = 20.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Screen title
        Text(
            text = "Manage Your Email Preferences",
            modifier = Modifier.padding(top = 30.dp),
            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
            fontFamily = dmSerif400,
            textAlign = TextAlign.Start,
        )

        // Description / heading
        Text(
            text = "Choose what type of emails you’d like to receive from ExampleCo.",
            modifier = Modifier.padding(top = 20.dp),
            color = colorResource(id = R.color.zaltetro_lt_common_gray),
            fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
            fontFamily = latoRegular,
            textAlign = TextAlign.Start,
        )

        // Unsubscribe from all button
        PrimaryButton(
            modifier = Modifier.padding(top = 20.dp),
            buttonText = "Unsubscribe From All",
            fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
            onClick = {
            }
        )

        // Divider
        HorizontalDivider(
            modifier = Modifier.padding(vertical = 25.dp),
            color = colorResource(R.color.zaltetro_lt_gray_lighten_2)
        )

        // Screen Section/Title
        Text(
            text = "Communication",
            color = colorResource(id = R.color.black),
            fontSize = fontDimensionResource(R.dimen.figma_common_font_22),
            fontFamily = latoRegular,
            textAlign = TextAlign.Start,
        )

        // Credit score changes
        // Subscription 1
        CommunicationPreferenceRow(
            switchState = remember { mutableStateOf(false) },
            switchClicked = {
            },
            title = "Credit score changes",
            subtitle = "Get alerted when something changes with your credit score.",
        )

        // Fraud Alerts
        // Subscription 2
        CommunicationPreferenceRow(
            switchState = remember { mutableStateOf(false) },
            switchClicked = {
            },
            title = "Fraud alerts",
            subtitle = "Get emails about suspicious activity or changes to your credit file.",
        )

        // Home value updates
        // Subscription 3
        CommunicationPreferenceRow(
            switchState = remember { mutableStateOf(false) },
            switchClicked = {
            },
            title = "Home value updates",
            subtitle = "Find out when your home value goes up or down.",
        )

        // Savings alerts and recommendations
        // Subscription 4
        CommunicationPreferenceRow(
            switchState = remember { mutableStateOf(false) },
            switchClicked = {
            },
            title = "Savings alerts and recommendations",
            subtitle = "Get notified if we find opportunities for you to save on loans, bills, and more.",
        )

        // Promotional opportunities
        // Subscription 5
        CommunicationPreferenceRow(
            switchState = remember { mutableStateOf(false) },
            switchClicked = {
            },
            title = "Promotional opportunities",
            subtitle = "Find out about products that might be a good fit for you.",
        )

        // Money management tips
        // Subscription 6
        CommunicationPreferenceRow(
            switchState = remember { mutableStateOf(false) },
            switchClicked = {
            },
            title = "Money management tips",
            subtitle = "Get tips and advice to help you manage your money.",
        )

        // The bottom padding of 10dp adds to the 20dp top padding of the following row, leaving a
        // 30dp gap between this heading and that row's title.
        Text(
            text = "Use of Credit Information",
            modifier = Modifier.padding(top = 30.dp, bottom = 10.dp),
            color = colorResource(id = R.color.black),
            fontSize = fontDimensionResource(R.dimen.figma_common_font_22),
            fontFamily = latoRegular,
            textAlign = TextAlign.Start,
        )

        // This is the last row. Its multi-paragraph subtitle makes Top alignment needed to keep
        // the toggle beside the title, and its divider is turned off because the spacer below ends
        // the column.
        CommunicationPreferenceRow(
            switchState = remember { mutableStateOf(false) },
            switchClicked = {
            },
            title = "ExampleCo periodic credit pulls",
            subtitle = "ExampleCo periodically conducts soft credit inquiries for consumers who have opted in to certain services. We do this to present consumers with credit monitoring and alerts and credit offers that may be of interest. You may opt out of allowing ExampleCo to conduct periodic soft credit inquiries to present you with credit offers and financing options.\n\n" +
                    "Note that opting out may limit ExampleCo’s ability to provide you with personalized services and tailored experiences. We strive to offer the best possible customer experience, and allowing us to periodically access and use your credit information ensures that we meet your specific needs and preferences. By opting out, you may miss out on future enhancements or improvements that could enhance your overall experience.",
            vertical = Alignment.Top,
            showDivider = false,
        )

        // Leaves 30dp of empty space after the final subtitle, so when scrolled fully down the
        // text does not end flush with the bottom edge.
        Spacer(modifier = Modifier.height(30.dp))
    }
}

/**
 * Renders only the body, because EmailPreferencesScreen needs a live NavHostController and
 * SpringViewModel that a preview does not supply.
 */
@Composable
@Preview(showBackground = true)
fun EmailPreferencesScreenPreview() {
    // All toggles appear off here, since each remembered state starts false.
    EmailPreferencesScreenContent()
}
