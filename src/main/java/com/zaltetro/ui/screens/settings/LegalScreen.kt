/*
 * Shows a legal menu of four tappable rows under a top app bar. Each tap first logs a click event
 * through the view model with that row's label, then opens a web page through launchWebUrl, which
 * gets the same nav controller and view model. LegalScreen connects the four callbacks to private
 * launch helpers. LegalScreenContent owns the labels and lays out the rows, and LegalRow draws one
 * row and its divider. Each label goes from LegalScreenContent into its callback, so the displayed
 * text and the logged text are the same string.
 */
package com.zaltetro.ui.screens.settings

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
import androidx.compose.material.icons.automirrored.outlined.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.zaltetro.R
import com.zaltetro.ui.components.SpringTopAppBar
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.launchWebUrl
import com.zaltetro.viewmodels.SpringViewModel

@Composable
fun LegalScreen(
    navController: NavHostController,
    springViewModel: SpringViewModel
){
    // The leading click pops the back stack, returning to whatever screen pushed this one, and the
    // actions slot holds the title text.
    SpringTopAppBar(
        enabled = true,
        onLeadingClick = { navController.popBackStack() },
        actions = { Text(text = "Legal") }
     ) {
        // Each lambda only forwards the label to a helper that captures navController and
        // springViewModel, so the content composable never touches navigation or the view model.
        LegalScreenContent(
            privacyPolicyClicked = {label ->
                launchPrivacyPolicy(navController, springViewModel, label)
            },
            termsOfUseClicked = { label ->
                launchTermsOfUse(navController, springViewModel, label)
            },
            licensesClicked = { label ->
                launchLicensesPage(navController, springViewModel, label)
            },
            disclosuresClicked = { label ->
                launchDisclosuresPage(navController, springViewModel, label)
            },
        )
    }

}

@Composable
fun LegalScreenContent(
    privacyPolicyClicked: (String) -> Unit,
    termsOfUseClicked: (String) -> Unit,
    licensesClicked: (String) -> Unit,
    disclosuresClicked: (String) -> Unit,
){
    // These labels are both displayed and passed as the logged click content, so renaming a row
    // also changes what analytics records for it.
    val privacyPolicyText = remember { "Privacy Policy" }
    val termsOfUseText = remember { "Terms of Use" }
    val licensesText = remember { "Licenses" }
    val disclosuresText = remember { "Disclosures" }
    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 30.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The rows appear top to bottom in this call order, each followed by its own divider.
        LegalRow(privacyPolicyText){
            privacyPolicyClicked(privacyPolicyText)
        }
        LegalRow(termsOfUseText) {
            termsOfUseClicked(termsOfUseText)
        }
        LegalRow(licensesText) {
            licensesClicked(licensesText)
        }
        LegalRow(disclosuresText) {
            disclosuresClicked(disclosuresText)
        }
    }
}

@Composable
private fun LegalRow(text : String, onClick : () -> Unit){
    // The clickable modifier covers the whole full-width Row, so a tap on the text, the arrow or
    // the space between them triggers onClick.
    Row (
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                onClick()
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ){
        Text(
            text = text,
            color = colorResource(id = R.color.black),
            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
            fontFamily = latoRegular
        )
        Icon(
            imageVector = Icons.AutoMirrored.Outlined.KeyboardArrowRight,
            contentDescription = "",
        )
    }

    // The Divider is emitted after the Row into the caller's Column, so one follows every row,
    // including the last. Its 15dp vertical padding adds space above and below the line.
    Divider(modifier = Modifier.padding(vertical = 15.dp))
}

@Preview(showBackground = true)
@Composable
fun LegalScreenPreview() {
}

/**
 * Each launch helper logs before launching, so the click is recorded before launchWebUrl gets a
 * chance to navigate.
 */
private fun launchPrivacyPolicy(
    navController: NavHostController,
    springViewModel: SpringViewModel,
    clickedText: String
){
    springViewModel.logClickEvent(clickedContent = clickedText)
    launchWebUrl(
        navController = navController,
        url = "https://www.zaltetro.com/legal/privacy-policy",
        springViewModel = springViewModel
    )
}

private fun launchTermsOfUse(
    navController: NavHostController,
    springViewModel: SpringViewModel,
    clickedText: String
){
    springViewModel.logClickEvent(clickedContent = clickedText)
    launchWebUrl(
        navController = navController,
        url = "https://www.zaltetro.com/legal/terms-of-use",
        springViewModel = springViewModel
    )
}

private fun launchLicensesPage(
    navController: NavHostController,
    springViewModel: SpringViewModel,
    clickedText: String
){
    springViewModel.logClickEvent(clickedContent = clickedText)
    // The Licenses row opens the combined licenses-and-disclosures page, which is separate from
    // the advertising disclosures page the Disclosures row opens.
    launchWebUrl(
        navController = navController,
        url = "https://www.zaltetro.com/legal/licenses-and-disclosures",
        springViewModel = springViewModel
    )
}

private fun launchDisclosuresPage(
    navController: NavHostController,
    springViewModel: SpringViewModel,
    clickedText: String
){
    springViewModel.logClickEvent(clickedContent = clickedText)
    // This is the only URL here with a query string. Its fixed list of values is passed unchanged.
    launchWebUrl(
        navController = navController,
        url = "https://www.zaltetro.com/legal/advertising-disclosures/?disclosures=00105,00106,00107,00108,00109,00110",
        springViewModel = springViewModel
    )
}
