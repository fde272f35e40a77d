/*
 * Shows the outcome of a forgotten-email lookup: either the recovered address or a not-found
 * message, with buttons that return to login, retry, contact support or start sign-up.
 * ForgotEmailResultScreen owns navigation, analytics logging and the contact dialog flag, and
 * passes click lambdas into the stateless ForgotEmailResultScreenContent, which only lays out text
 * and buttons. Both functions treat an email as found only when it is non-empty and not the
 * literal string "null", and each repeats that test on the same email argument. Every button
 * callback first logs the pressed label as clicked content and only then acts.
 */
package com.zaltetro.ui.screens.signup

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.zaltetro.R
import com.zaltetro.navigation.Screen
import com.zaltetro.ui.components.HighlightedTextButton
import com.zaltetro.ui.components.PrimaryButton
import com.zaltetro.ui.components.SecondaryButton
import com.zaltetro.ui.components.SpringTopAppBar
import com.zaltetro.ui.dialog.ContactUsDialogScreen
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.getSafeBottomPadding
import com.zaltetro.viewmodels.SpringViewModel

@Composable
fun ForgotEmailResultScreen(
    email: String,
    navController: NavHostController,
    springViewModel: SpringViewModel,
) {
    // Holds whether the contact dialog is visible; being remembered, it lasts across
    // recompositions but resets once this screen leaves composition.
    val showDialogContactUs = remember { mutableStateOf(false) }
    val context = LocalContext.current

    // System back pops just this entry, matching the toolbar's leading action.
    BackHandler { navController.popBackStack() }

    // Keyed on Unit, this runs once each time the screen enters composition, logging a single view
    // event and registering for in-app messages under a page name chosen by the found/not-found
    // test.
    LaunchedEffect(Unit) {
        if(email.isNotEmpty() && email != "null") {
            springViewModel.logViewEvent("ForgottenEmailRetrievedPage")
            springViewModel.registerForInAppMessagesToBlueShift(context, "ForgottenEmailRetrievedPage")
        } else {
            springViewModel.logViewEvent("UnableToRetrieveForgottenEmailPage")
            springViewModel.registerForInAppMessagesToBlueShift(context, "UnableToRetrieveForgottenEmailPage")
        }
    }

    SpringTopAppBar(
        enabled = true,
        onLeadingClick = { navController.popBackStack() },
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            ForgotEmailResultScreenContent(
                    email = email,
                    submitButtonClick = { clickedContent ->
                        springViewModel.logClickEvent(
                            clickedContent = clickedContent
                        )
                        if(email.isNotEmpty() && email != "null") {
                            // Found case: popping back to the login route non-inclusively removes
                            // every entry above login, so a stack of Login, ForgotEmail, Result
                            // becomes just Login.
                            navController.popBackStack(
                                route = Screen.LoginScreen.route,
                                inclusive = false
                            )
                        } else {
                            // Not-found case: removes only this screen, returning to the previous
                            // entry so the user can enter details again.
                            navController.popBackStack()
                        }
                    },
                    contactUsClick = { clickedContent ->
                        springViewModel.logClickEvent(
                            clickedContent = clickedContent
                        )
                        showDialogContactUs.value = true
                    },
                    createAccount = { clickedContent ->
                        springViewModel.logClickEvent(
                            clickedContent = clickedContent
                        )
                        navController.navigate(Screen.SignUpFirstNameLastNameScreen.route) {
                            // Entries above login are cleared before sign-up is pushed, so back
                            // from sign-up lands on login, not on this result page.
                            popUpTo(Screen.LoginScreen.route) {
                                inclusive = false
                            }
                        }
                    }
                )
        }
    }

    // The dialog's callback writes back whatever Boolean it reports, so the dialog disappears once
    // it passes false.
    if (showDialogContactUs.value) {
        ContactUsDialogScreen {
            showDialogContactUs.value = it
        }
    }
}

/**
 * Stateless layout; each callback receives the visible label of the pressed button, which the
 * caller logs as the clicked content.
 */
@Composable
fun ForgotEmailResultScreenContent(
    email: String,
    submitButtonClick: (String) -> Unit,
    contactUsClick: (String) -> Unit,
    createAccount: (String) -> Unit
) {
    // Vertical scrolling keeps the long not-found message and all buttons reachable on short
    // screens, with 20dp padding applied inside the scroll area.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = if(email.isNotEmpty() && email != "null") "We found your account!\ud83e\udd73\n" else "No account found",
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max),
            color = colorResource(R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(R.dimen.figma_common_font_32),
            fontFamily = dmSerif400,
            textAlign = TextAlign.Left
        )
        // Found: the address itself is shown; otherwise an explanatory message takes its place.
        if(email.isNotEmpty() && email != "null"){
            Text(
                text = email,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp)
                    .height(IntrinsicSize.Max),
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_22),
                fontFamily = latoBold,
                textAlign = TextAlign.Start
            )
        } else {
            Text(
                text = "Unfortunately, this information was not found in our database. Please try again or contact us to resolve this issue.",
                modifier = Modifier
                    .padding(top = 15.dp)
                    .fillMaxWidth()
                    .height(IntrinsicSize.Max),
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                fontFamily = latoRegular,
                textAlign = TextAlign.Start
            )
        }

        // The label is both displayed and passed to the callback, so the logged click content
        // always equals the shown text, e.g. "Try Again" when nothing was found.
        val submitButtonText = remember {
            if (email.isNotEmpty() && email != "null") {
                "Log In"
            } else {
                "Try Again"
            }
        }
        val secondaryButtonText = remember{
            if (email.isNotEmpty() && email != "null") {
                "Don\u2019t Recognize This Email?"
            } else {
                "Contact Us"
            }
        }

        val signupButtonText = remember {
            "Create a New Account"
        }
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 30.dp),
            buttonText = submitButtonText,
            onClick = {
                submitButtonClick(submitButtonText)
            },
        )

        // In both states this button calls contactUsClick and opens the contact dialog; only its
        // label differs between found and not-found.
        SecondaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 25.dp),
            buttonText = secondaryButtonText,
            onClick = {
                contactUsClick(secondaryButtonText)
            }
        )

        // Here the test uses isBlank, so the create-account button appears for an empty,
        // whitespace-only or "null" email.
        if (email.isBlank() || email == "null") {
            HighlightedTextButton(
                modifier = Modifier.padding(top = 25.dp, bottom = getSafeBottomPadding()),
                buttonText = signupButtonText,
                fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                onClick = {
                    createAccount(signupButtonText)
                }
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ForgotEmailResultScreenPreview() {
    // An empty email renders the not-found layout, so the preview shows all three buttons.
    ForgotEmailResultScreenContent(
        email = "",
        submitButtonClick = {},
        contactUsClick = {},
        createAccount = {}
    )
}
