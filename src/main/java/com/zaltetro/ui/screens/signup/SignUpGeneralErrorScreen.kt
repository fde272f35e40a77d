/*
 * Shows a sign-up error page whose title, subtitle, logged page name, header layout and button
 * label are all chosen from the error code string in SignUpViewModel's signUpErrorState.
 * SignUpGeneralErrorScreen reads that state, wires analytics and navigation callbacks, and hands
 * drawing to the stateless SignUpGeneralErrorScreenContent, which the preview also uses. When the
 * primary button is pressed, the error code comes back up. "ltCfdFailed" then restarts sign-up at
 * the name screen, and every other code goes to the login screen. Both routes, and the system back
 * button, clear the whole back stack before resetting the error state.
 */
package com.zaltetro.ui.screens.signup

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

import com.zaltetro.R
import com.zaltetro.navigation.Screen
import com.zaltetro.ui.components.DottedBackground
import com.zaltetro.ui.components.PrimaryButton
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.disclosuresUrl
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.launchWebUrl
import com.zaltetro.util.parseHtml
import com.zaltetro.viewmodels.SignUpViewModel
import com.zaltetro.viewmodels.SpringViewModel

/**
 * Stateful entry point that connects the content's callbacks to navigation and analytics and
 * intercepts system back. The page view is logged once per distinct page name for as long as the
 * saved state lives.
 */
@Composable
fun SignUpGeneralErrorScreen(
    navController: NavHostController,
    springViewModel: SpringViewModel,
    signUpViewModel: SignUpViewModel
) {
    // Last logged page name, used to avoid logging the same view event twice
    var loggedEvent by rememberSaveable { mutableStateOf("") }
    // LocalContext can only be read during composition, so it is captured here for the in-app
    // message registration inside the logging callback.
    val context = androidx.compose.ui.platform.LocalContext.current
    // May be null, in which case the content falls through to its default copy and the button
    // reports the code as the text "null".
    val state = signUpViewModel.signUpErrorState.value

    SignUpGeneralErrorScreenContent(
        state = state,
        continueClicked = {
            navigateOnSignUpError(navController, signUpViewModel, it)
        },
        logViewEvent = {
            if (it.isNotEmpty() && loggedEvent != it) {
                // Stored before logging, and kept across configuration changes by
                // rememberSaveable. When LaunchedEffect re-runs after a rotation with the same
                // page name, the check above skips it, so the view is not logged twice. Empty
                // names are never logged.
                loggedEvent = it
                springViewModel.logViewEvent(it)
                springViewModel.registerForInAppMessagesToBlueShift(context, it)
            }
        },
        disclosuresClicked = {
            openDisclosures(navController, springViewModel)
        }
    )

    // Overrides system back so it cannot return to the sign-up step that failed. Popping up to the
    // graph id with inclusive set leaves the login screen as the only back stack entry.
    BackHandler {
        navController.navigate(Screen.LoginScreen.route) {
            popUpTo(navController.graph.id) {
                inclusive = true
            }
        }
        // Reset only after the navigation is queued, so the same back press both leaves the page
        // and clears the stale error.
        signUpViewModel.resetSignUpErrorState()
    }
}

/**
 * Stateless renderer: every branch keys off state?.error, so a null state behaves like an unknown
 * code and gets the default copy and the "Continue" button.
 */
@Composable
fun SignUpGeneralErrorScreenContent(
    state: SignUpViewModel.SignUpErrorState?,
    continueClicked: (String) -> Unit,
    logViewEvent: (String) -> Unit,
    disclosuresClicked: () -> Unit
) {
    // Title, subtitle and logged page name depend on the error code
    val errorTitle: String
    val errorSubtitle: String
    // The default page name stays for "ltComponentError", "ltCfdFailed", "Error" and any unmatched
    // or null code. Only the branches that reassign it log a distinct page.
    var signUpPageName = "SignupGeneralErrorPage"

    // Both vals are assigned exactly once per branch, so Kotlin's definite-assignment check fails
    // the build if a new branch forgets either one.
    when (state?.error) {
        "ConflictedEmail" -> {
            errorTitle = stringResource(R.string.error_conflict_account_title)
            errorSubtitle = stringResource(R.string.error_conflict_account_subtitle)
            signUpPageName = "SignupExistingUserFoundPage"
        }

        "ltCreditFileNotFound" -> {
            errorTitle = stringResource(R.string.error_credit_file_title)
            errorSubtitle = stringResource(R.string.error_credit_file_subtitle)
            signUpPageName = "SignupCreditFileNotFoundPage"
        }

        "ltUnauthorized" -> {
            errorTitle = stringResource(R.string.error_unauthorized_title)
            errorSubtitle = stringResource(R.string.error_unauthorized_subtitle)
            signUpPageName = "SignupUnauthorizedPage"
        }

        "ltComponentError" -> {
            errorTitle = stringResource(R.string.error_COMPONENAT_title)
            errorSubtitle = stringResource(R.string.error_COMPONENAT_subtitle)
        }

        "cookies-disabled" -> {
            errorTitle = stringResource(R.string.error_cookies_title)
            errorSubtitle = stringResource(R.string.error_cookies_subtitle)
            signUpPageName = "SocialCookiesDisabledPage"
        }

        "Locked" -> {
            // The state cannot be null here because its error matched "Locked". With lockedForDays
            // = 30, the title reads "Account locked for 30 days" and the subtitle repeats the same
            // number.
            errorTitle = "Account locked for ${state.lockedForDays} days"
            errorSubtitle = "Unfortunately, your security question answers were incorrect so " +
                    "we won’t be able to access your credit file for ${state.lockedForDays} days."
            signUpPageName = "SignupCreditFileLockedPage"
        }

        "ltCfdFailed" -> {
            errorTitle = stringResource(R.string.error_cfd_fail_title)
            errorSubtitle = stringResource(R.string.error_cfd_fail_subtitle)
        }

        "Error" -> {
            errorTitle = stringResource(R.string.signup_error_dialog_title)
            errorSubtitle = stringResource(R.string.signup_error_dialog_subtitle)
        }

        else -> {
            errorTitle = "We weren’t able to access your credit"
            errorSubtitle = "This happens when the identifiable information doesn't match with the information in the credit bureau database or you haven't established any credit yet."
        }
    }

    // Keyed on Unit, so this runs once when the content enters composition. A later change to
    // state redraws the text but does not log the new page name.
    LaunchedEffect(Unit) {
        logViewEvent(signUpPageName)
    }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        DottedBackground()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .safeDrawingPadding()
                .verticalScroll(state = rememberScrollState())
                .padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The disclosures link is drawn above the error content for every error code.
            SignUpDisclosures(disclosuresClicked)
            // "ltCfdFailed" gets an 18dp icon beside a red "SOMETHING WENT WRONG" label in one
            // row. Every other code gets a standalone 40dp icon with 40dp top padding.
            when (state?.error) {
                "ltCfdFailed" -> {
                    // Logotype
                    Row(
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_error_icon),
                            contentDescription = "logo",
                            modifier = Modifier
                                .wrapContentWidth()
                                .height(height = 18.dp),
                            alignment = Alignment.CenterStart
                        )
                        Text(
                            text = "SOMETHING WENT WRONG",
                            modifier = Modifier
                                .padding(start = 5.dp)
                                .fillMaxWidth()
                                .height(IntrinsicSize.Max),
                            textAlign = TextAlign.Start,
                            color = colorResource(id = R.color.lenny_red),
                            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                            lineHeight = 1.2.em,
                            fontFamily = latoBold
                        )
                    }
                }

                else -> {
                    // Logotype
                    Image(
                        painter = painterResource(id = R.drawable.ic_error_icon),
                        contentDescription = "logo",
                        modifier = Modifier
                            .padding(top = 40.dp)
                            .fillMaxWidth()
                            .height(height = 40.dp),
                        alignment = Alignment.CenterStart
                    )
                }
            }
            // Title for Screen
            Text(
                text = errorTitle,
                modifier = Modifier.padding(top = 20.dp)
                    .fillMaxWidth()
                    .height(IntrinsicSize.Max),
                textAlign = TextAlign.Start,
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_32),
                lineHeight = 1.1.em,
                fontFamily = dmSerif400
            )

            // Only "ltCfdFailed" adds the bulleted list of likely causes, placed between the title
            // and the explanation.
            if (state?.error == "ltCfdFailed") {
                // Bulleted details
                Text(
                    text = "Here's why this may have happened:",
                    modifier = Modifier.padding(top = 24.dp)
                        .fillMaxWidth()
                        .height(IntrinsicSize.Max),
                    textAlign = TextAlign.Start,
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                    lineHeight = 1.2.em,
                    fontFamily = latoBold
                )
                Column(
                    modifier = Modifier.padding(start = 5.dp, top = 10.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    BulletedTextForErrors(text = "You tried to sign up too many times")
                    BulletedTextForErrors(text = "You're using a VPN")
                }
            }
            // Explanation of Error
            Text(
                text = errorSubtitle,
                modifier = Modifier.padding(top = 20.dp)
                    .fillMaxWidth()
                    .height(IntrinsicSize.Max),
                textAlign = TextAlign.Start,
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                lineHeight = 1.2.em,
                fontFamily = latoRegular
            )
            // Display the conflicted email for `ConflictedEmail` state.
            if (state?.error == "ConflictedEmail") {
                // For "ConflictedEmail", the email already in use is shown in bold black directly
                // under the subtitle.
                Text(
                    text = state.conflictedEmail,
                    modifier = Modifier.padding(top = 2.dp)
                        .fillMaxWidth()
                        .height(IntrinsicSize.Max),
                    textAlign = TextAlign.Start,
                    color = colorResource(id = R.color.black),
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_18),
                    lineHeight = 1.2.em,
                    fontFamily = latoBold
                )
            }
            // Primary action; its label depends on the error code
            PrimaryButton(
                buttonText = when (state?.error) {
                    "ConflictedEmail" -> {
                        "Log In"
                    }

                    "ltCfdFailed" -> {
                        "Try Again"
                    }

                    else -> {
                        "Continue"
                    }
                },
                icon = if (state?.error == "ltCfdFailed") {
                    // The refresh icon pairs with the "Try Again" label. Every other code passes
                    // null, so the button has no icon.
                    R.drawable.ic_btn_refresh
                } else null,
                iconModifier = Modifier.padding(end = 8.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 30.dp)
                    .height(height = 50.dp)
            ) {
                // Pass the error code to the caller
                continueClicked("${state?.error}")
            }
        }
    }
}

/**
 * The bullet glyph and the text are separate Texts in a top-aligned Row. When the text wraps, the
 * extra lines line up with the text column instead of running under the bullet. These use material
 * rather than material3 Text.
 */
@Composable
private fun BulletedTextForErrors(
    text: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 5.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        androidx.compose.material.Text(
            text = "•",
            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
            fontFamily = latoRegular
        )
        androidx.compose.material.Text(
            text = text.parseHtml(),
            modifier = Modifier.padding(start = 5.dp),
            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
            lineHeight = 1.2.em,
            fontFamily = latoRegular
        )
    }
}

/**
 * Receives the error code as text from the button, so a null state arrives as "null" and takes the
 * login branch.
 */
private fun navigateOnSignUpError(
    navController: NavHostController,
    signUpViewModel: SignUpViewModel,
    errorState: String
) {
    // A failed "ltCfdFailed" check restarts sign-up at the name step on an emptied back stack. Any
    // other code ends sign-up at login.
    if (errorState == "ltCfdFailed") {
        navController.navigate(Screen.SignUpFirstNameLastNameScreen.route) {
            popUpToGraphForCfd(navController)
        }
        // Cleared after navigating, so the next visit to the error page does not show this code
        // again.
        signUpViewModel.resetSignUpErrorState()
    } else {
        navigateToLoginAndReset(signUpViewModel, navController)
    }
}



/**
 * The click is always logged with the page name "SignupGeneralErrorPage", even when the page view
 * was logged under a more specific name such as "SignupCreditFileLockedPage". The disclosures URL
 * is opened afterwards.
 */
private fun openDisclosures(navController: NavHostController, springViewModel: SpringViewModel) {
    springViewModel.logClickEvent(null, disclosuresLabel, null, "SignupGeneralErrorPage")
    launchWebUrl(navController, disclosuresUrl, springViewModel)
}


/**
 * Pops everything up to and including the navigation graph root. The new destination becomes the
 * only entry, and back from it leaves the graph.
 */
private fun NavOptionsBuilder.popUpToGraphForCfd(navController: NavHostController) {
    popUpTo(navController.graph.id) {
        setPopUpToInclusive()
    }
}

/**
 * Returns the receiver only for chaining. Both callers ignore the return value and rely on the
 * inclusive flag alone.
 */
private fun PopUpToBuilder.setPopUpToInclusive(): PopUpToBuilder {
    this.inclusive = true
    return this
}

/**
 * The label reported with the disclosures click event.
 */
private const val disclosuresLabel = "Disclosures"

/**
 * Shared by every non-"ltCfdFailed" button press. It applies the same back-stack clearing as the
 * system back handler, navigating first and resetting the error state second.
 */
private fun navigateToLoginAndReset(
    signUpViewModel: SignUpViewModel,
    navController: NavHostController
) {
    navController.navigate(Screen.LoginScreen.route) {
        popUpToGraphOnReset(navController)
    }
    signUpViewModel.resetSignUpErrorState()
}


/**
 * Same popping rule as popUpToGraphForCfd, used for the path that returns to login.
 */
private fun NavOptionsBuilder.popUpToGraphOnReset(navController: NavHostController) {
    popUpTo(navController.graph.id) {
        setPopUpToInclusive()
    }
}

/**
 * Previews the "ltCfdFailed" code, the branch that differs most from the default. It shows the
 * header row, the bulleted causes and the "Try Again" button with the refresh icon, and its
 * callbacks do nothing.
 */
@Preview
@Composable
fun SignUpGeneralErrorScreenPreview() {
    SignUpGeneralErrorScreenContent(
        state = SignUpViewModel.SignUpErrorState("ltCfdFailed", "a*a.c"),
        continueClicked = {},
        logViewEvent = { _ -> },
        disclosuresClicked = {}
    )
}
