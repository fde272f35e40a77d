/*
 * Builds the first sign-up step, which collects first and last name and also offers Google or
 * Apple sign-in, a login link and a disclosures link. SignUpFirstNameLastNameScreen connects the
 * stateless content composable to the view models and navigation: it logs an initiation event once
 * and hands the view model's name states down. Each of its callbacks logs a click and then
 * navigates or launches something outside the screen. SignUpFirstNameLastNameScreenContent keeps
 * only two local invalid flags, while the name text lives in MutableState objects the caller owns,
 * so edits write straight back to SignUpViewModel. Continue validates both names and reports the
 * result upward, where navigation to the PII screen happens only if neither name failed.
 */
package com.zaltetro.ui.screens.signup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withLink
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

import com.zaltetro.R
import com.zaltetro.models.auth.AuthProvider
import com.zaltetro.navigation.Screen
import com.zaltetro.ui.components.DottedBackground
import com.zaltetro.ui.components.GenericTextField
import com.zaltetro.ui.components.HighlightedTextButton
import com.zaltetro.ui.components.PrimaryButton
import com.zaltetro.ui.components.SecondaryButton
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.TextFieldValueValidations
import com.zaltetro.util.disclosuresUrl
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.launchAppAuth
import com.zaltetro.util.launchWebUrl
import com.zaltetro.util.roundedSurface
import com.zaltetro.util.safeTopPadding
import com.zaltetro.viewmodels.SignUpViewModel
import com.zaltetro.viewmodels.SpringViewModel

/**
 * Renders the disclosures label as a right-aligned clickable link. The link tag and the visible
 * text both come from disclosuresLabel, and a tap only invokes disclosuresClicked.
 */
@Composable
fun SignUpDisclosures( disclosuresClicked: () -> Unit) {
    Text(
        text = buildAnnotatedString {
            // withLink annotates only the text appended inside its block, so the whole label is
            // one clickable span.
            withLink(
                LinkAnnotation.Clickable(
                    tag = disclosuresLabel,
                    linkInteractionListener = { disclosuresClicked() }
                )
            ) {
                append(disclosuresLabel)
            }
        },
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.End,
        fontSize = fontDimensionResource(id = R.dimen.figma_common_font_10),
        fontFamily = latoRegular,
        color = colorResource(id = R.color.zaltetro_lt_gray_darken_1),
    )
}

/**
 * Each callback it supplies first calls springViewModel.logClickEvent with the matching label
 * constant as clickedContent and pageName, then acts. The Google and Apple handlers differ only in
 * the AuthProvider they pass to launchAppAuth.
 */
@Composable
@OptIn(ExperimentalComposeUiApi::class)
fun SignUpFirstNameLastNameScreen(
    navController: NavHostController,
    springViewModel: SpringViewModel,
    signUpViewModel: SignUpViewModel

) {
    // Log that sign-up was initiated
    LaunchedEffect(Unit) {
        // LaunchedEffect is keyed on Unit, so this runs when the composable enters composition and
        // not on recompositions. The event is therefore logged once per entry into the screen.
        springViewModel.logEvent("SignupInitiated", source = "MyZalteTro")
    }
    // These are passed on as MutableState objects rather than their values, so typing and autofill
    // in the content write directly into the view model's state.
    val firstName = signUpViewModel.firstName
    val lastName = signUpViewModel.lastName
    // The two booleans arrive as invalid markers: true means that name failed isValidName. If the
    // first name passes and the last fails, the call receives (false, true) and the user stays on
    // this screen.
    SignUpFirstNameLastNameScreenContent(
        firstName = firstName,
        lastName = lastName,
        continueClicked = { validFirstName, validLastName ->
            springViewModel.logClickEvent(
                clickedContent = continueButtonLabel,
                pageName = pageName,
                isUpsell = signUpViewModel.isUpsell,
                partnerName = "MyZalteTro"
            )
            if (!validFirstName && !validLastName) // All data is validated.
            {
                // The click is logged before this check, so an attempt that fails validation is
                // still recorded.
                navController.navigate(
                    Screen.SignUpPIIScreen.route
                )
            }
        },
        continueWithGoogleClicked = {
            springViewModel.logClickEvent(clickedContent = continueWithGoogleButtonLabel, pageName = pageName)
            launchAppAuth(
                springViewModel.sessionId,
                navController.context,
                AuthProvider.GOOGLE,
                springViewModel,
                false,
                false
            )
        },
        continueWithAppleClicked = {
            springViewModel.logClickEvent(clickedContent = continueWithAppleButtonLabel, pageName = pageName)
            launchAppAuth(
                springViewModel.sessionId,
                navController.context,
                AuthProvider.APPLE,
                springViewModel,
                false,
                false
            )
        },
        loginClicked = {
            springViewModel.logClickEvent(clickedContent = loginTextLabel, pageName = pageName,isUpsell = signUpViewModel.isUpsell, partnerName = "MyZalteTro")
            navController.navigate(Screen.LoginScreen.route)
        },
        disclosuresClicked = {
            springViewModel.logClickEvent(clickedContent = disclosuresLabel, pageName = pageName)
            launchWebUrl(
                navController = navController,
                url = disclosuresUrl,
                springViewModel =springViewModel
            )
        }
    )
}

/**
 * Owns no name text itself, only whether each field is currently flagged invalid, so it can be
 * driven by view-model state or by the preview's local state.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SignUpFirstNameLastNameScreenContent(
    firstName: MutableState<TextFieldValue>,
    lastName: MutableState<TextFieldValue>,
    continueClicked: (validFirstName:Boolean, validLastName:Boolean) -> Unit,
    continueWithGoogleClicked: () -> Unit,
    continueWithAppleClicked: () -> Unit,
    loginClicked: () -> Unit,
    disclosuresClicked: () -> Unit
) {

    // Both flags start false, so neither field is flagged before interaction. They are remembered
    // only in composition and reset if this content leaves composition, while the names persist in
    // the caller's state.
    val isInvalidLastName = remember {
        mutableStateOf(value = false)
    }
    val isInvalidFirstName = remember {
        mutableStateOf(value = false)
    }
    // Used only by the last name field's Done action to clear focus.
    val focusManager = LocalFocusManager.current

    DottedBackground()
    // The safe top padding comes before verticalScroll, so that inset stays outside the scrolling
    // area. The 20 dp padding after it is part of the scrolled content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = safeTopPadding)
            .verticalScroll(rememberScrollState())
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // fillMaxWidth with TextAlign.End inside SignUpDisclosures pins the link to the right edge
        // of this column.
        SignUpDisclosures(disclosuresClicked = disclosuresClicked)
        Text(
            text = "Sign up for your free Spring account",
            modifier = Modifier
                .padding(top = 20.dp),
            color = colorResource(id = R.color.black),
            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_32),
            fontFamily = dmSerif400,
            lineHeight = 1.1.em,
        )
        Text(
            text = "Become a Spring member to get free credit score monitoring, financial insights, and bright ideas for how you can grow your money. \ud83c\udf31",
            modifier = Modifier
                .padding(top = 15.dp),
            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
            fontFamily = latoRegular,
            color = colorResource(id = R.color.black),
        )
        // onClick only forwards to the caller's handler; the white background is applied after the
        // size modifiers, so it covers the full 50 dp height.
        SecondaryButton(
            modifier = Modifier
                .padding(top = 30.dp)
                .fillMaxWidth()
                .height(50.dp)
                .background(colorResource(id = R.color.white)),
            icon = R.drawable.google_logo,
            buttonText = continueWithGoogleButtonLabel,
            textColor = R.color.black,
            iconModifier = Modifier.padding(end = 20.dp),
            onClick = {
                continueWithGoogleClicked()
            },
        )

        SecondaryButton(
            modifier = Modifier
                .padding(top = 15.dp)
                .fillMaxWidth()
                .height(50.dp)
                .background(colorResource(id = R.color.white)),
            icon = R.drawable.apple_logo,
            buttonText = continueWithAppleButtonLabel,
            textColor = R.color.black,
            iconModifier = Modifier.padding(end = 20.dp),
            onClick = {
                continueWithAppleClicked()
            },
        )
        // The two dividers each carry weight 1f, so they split the width left after the OR label
        // equally, which keeps the label centred.
        Row(
            modifier = Modifier
                .padding(
                    vertical = 30.dp,
                )
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(weight = 1f),
                color = colorResource(id = R.color.zaltetro_lt_gray_lighten_4),
                thickness = 1.dp
            )
            // The 40 dp horizontal padding follows roundedSurface in the chain, so it applies
            // inside it and sets how wide the pill is around the text.
            Text(
                text = "OR",
                modifier = Modifier
                    .roundedSurface(
                        borderRadius = 15.dp,
                        modifier = Modifier
                            .padding(
                                start = 10.dp,
                                end = 10.dp,
                            ),
                        backgroundColor = Color(226, 248, 250),
                    )
                    .padding(
                        start = 40.dp,
                        end = 40.dp,
                        top = 1.dp,
                        bottom = 3.dp
                    ),
                textAlign = TextAlign.Center,
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                fontFamily = latoBold,
                letterSpacing = 1.sp,
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
            )
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(weight = 1f),
                color = colorResource(id = R.color.zaltetro_lt_gray_lighten_4),
                thickness = 1.dp
            )
        }
        // Validation differs by event. Typing flags the field only when the text is blank, for
        // example all spaces sets the flag and any visible character clears it. Losing focus and
        // Continue apply the stricter isValidName check.
        GenericTextField(
            modifier = Modifier.fillMaxWidth(),
            name = firstName.value,
            enabled = !isInvalidFirstName.value,
            label = "First Name",
            supportingText = "Please enter your legal first name",
            autofillNode = remember { AutofillNode(
                autofillTypes = listOf(AutofillType.PersonFirstName),
                onFill = {
                    firstName.value =
                        TextFieldValue(text = it, selection = TextRange(it.length))
                }
            ) },
            onValueChange = {
                firstName.value = it
                isInvalidFirstName.value = firstName.value.text.isBlank()
            },
            onFocusChange = {
                if (!it)
                    isInvalidFirstName.value =
                        !TextFieldValueValidations.isValidName(firstName.value.text)
            },
            imeAction = ImeAction.Next,
        )
        // Mirrors the first name field's validation rules; it differs in using ImeAction.Done with
        // a focus-clearing action instead of Next.
        GenericTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 15.dp),
            name = lastName.value,
            enabled = !isInvalidLastName.value,
            label = "Last Name",
            supportingText = "Please enter your legal last name",
            autofillNode = remember { AutofillNode(
                autofillTypes = listOf(AutofillType.PersonLastName),
                onFill = {
                    lastName.value =
                        TextFieldValue(text = it, selection = TextRange(it.length))
                }
            ) },
            onValueChange = {
                lastName.value = it
                isInvalidLastName.value = lastName.value.text.isBlank()
            },
            onFocusChange = {
                if (!it)
                    isInvalidLastName.value =
                        !TextFieldValueValidations.isValidName(lastName.value.text)
            },
            imeAction = ImeAction.Done,
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
        )

        // Both flags are recomputed with isValidName on every click, whatever they held before.
        // Reading .value right after the writes returns the new values, so continueClicked sees
        // this click's result.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 30.dp)
                .height(50.dp),
            buttonText = continueButtonLabel,
            onClick = {
                isInvalidFirstName.value =
                    !TextFieldValueValidations.isValidName(firstName.value.text)
                isInvalidLastName.value =
                    !TextFieldValueValidations.isValidName(lastName.value.text)

                continueClicked(isInvalidFirstName.value, isInvalidLastName.value)
            }
        )
        // The test tag lets UI tests find this button; the click goes straight to loginClicked
        // with no local handling.
        HighlightedTextButton(
            modifier = Modifier
                .testTag("loginText")
                .padding(
                    top = 25.dp,
                    bottom = 30.dp
                ),
            buttonText = loginTextLabel,
            onClick = loginClicked
        )
    }

}

/**
 * Supplies fresh empty name states and no-op callbacks, so the content renders without view models
 * or navigation.
 */
@Preview
@Composable
fun SignUpFirstNameLastNameScreenPreview() {
    val firstName = remember {
        mutableStateOf(value = TextFieldValue(text = ""))
    }
    val lastName = remember {
        mutableStateOf(value = TextFieldValue(text = ""))
    }
    SignUpFirstNameLastNameScreenContent(firstName = firstName,
        lastName = lastName,
        continueClicked = { _, _ -> },
        continueWithGoogleClicked = {},
        continueWithAppleClicked = {},
        loginClicked = {},
        disclosuresClicked = {})
}

/**
 * Attached as pageName to every click this screen logs.
 */
private const val pageName = "FnameLnamePage"
/**
 * These labels serve both as visible button text and as the clickedContent sent to logClickEvent,
 * so changing one also changes the logged value.
 */
private const val disclosuresLabel = "Disclosures"
private const val continueButtonLabel = "Let’s Go!"
private const val loginTextLabel = "Log in to existing account"
private const val continueWithAppleButtonLabel = "Continue with Apple"
private const val continueWithGoogleButtonLabel = "Continue with Google"
