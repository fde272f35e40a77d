/*
 * Builds the forgot-password screen: a scrolling form with a heading, a description, one email
 * field and a request button, inside a top app bar with back navigation. Field edits, focus
 * changes and autofill go through top-level lambdas that write the email state and a local
 * invalid-email flag. Pressing the button validates the address and passes the invalid flag to the
 * screen's callback. For a valid address, that callback turns on loading in SpringViewModel and
 * calls fetchAuthState on LoginViewModel. On each composition the screen also reads the view
 * model's reset-email status, and for a 2xx or 404 code it resets the status to 0 and shows the
 * confirmation dialog.
 */
package com.zaltetro.ui.screens.signup

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.zaltetro.R
import com.zaltetro.ui.components.GenericEmailTextField
import com.zaltetro.ui.components.PrimaryButton
import com.zaltetro.ui.components.SpringTopAppBar
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.TextFieldValueValidations
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.safeBottomPadding
import com.zaltetro.viewmodels.LoginViewModel
import com.zaltetro.viewmodels.SpringViewModel

private val emailAddressLabel = "Email Address"

/**
 * Revalidates the address on every press, storing the result in the shared flag so the field
 * reflects it. The callback receives "is invalid", not "is valid", so callers must treat true as
 * failure.
 */
private val forgotPasswordClick = { emailAddress: MutableState<TextFieldValue>,
    forgotPasswordClicked: (Boolean) -> Unit,
    isInvalidEmailAddress: MutableState<Boolean> ->
    isInvalidEmailAddress.value = !TextFieldValueValidations.isValidEmail(emailAddress.value.text)
    forgotPasswordClicked(isInvalidEmailAddress.value)
}

/**
 * Both system back and the app bar's leading icon pop the navigation back stack, so the two back
 * paths behave the same way.
 */
private val popBackFromBackHandler = { navController: NavHostController -> navController.popBackStack() }

private val popBackFromAppBar = { navController: NavHostController -> navController.popBackStack() }
private val previewFocusIgnored = { _: Boolean -> }
private val requestNewPasswordLabel = "Request New Password"
@Composable
@Preview(showBackground = true)
fun ForgotPasswordScreenPreview() {
    // The preview supplies an empty address and a no-op click handler, so pressing the button here
    // only updates the local invalid flag.
    ForgotPasswordContent(remember { mutableStateOf(TextFieldValue(""))},
        forgotPasswordClicked = previewFocusIgnored
    )
}

private val forgotPasswordLabel = "Forgot password?"

/**
 * How strict the check is depends on the current flag. Once the address is marked invalid, each
 * keystroke runs the full email check, so the error clears as soon as the text becomes valid.
 * While the address is still valid, only blank text sets the flag. For example, typing "a" keeps
 * it valid, while clearing the field to "" marks it invalid.
 */
private val emailValueChanged = { emailAddress: MutableState<TextFieldValue>,
    isInvalidEmailAddress: MutableState<Boolean>,
    value: TextFieldValue ->
    emailAddress.value = value
    if (isInvalidEmailAddress.value) {
        isInvalidEmailAddress.value = !TextFieldValueValidations.isValidEmail(value.text)
    } else {
        isInvalidEmailAddress.value = value.text.isBlank()
    }
}

private val forgotPasswordDesc = "It happens to the best of us. We’ll send you a secure password reset link. \uD83D\uDD12"

// Starts the loading indicator and refreshes the auth state once a valid email was submitted
private val loginFocusChanged = { springViewModel : SpringViewModel,
                                  loginViewModel: LoginViewModel,
                                  isInvalidEmail : Boolean ->
    if (!isInvalidEmail) {
        // This runs only when forgotPasswordClick found the address valid. The loading flag is set
        // before fetchAuthState is called, and an invalid address triggers neither.
        springViewModel.isLoading.value = true
        loginViewModel.fetchAuthState()
    }
}

/**
 * The full email check runs only when the field loses focus. Gaining focus leaves the flag
 * unchanged.
 */
private val emailFocusChanged = { emailAddress: MutableState<TextFieldValue>,
                                  isInvalidEmailAddress: MutableState<Boolean>,
                                  hasFocus : Boolean ->
    if (!hasFocus) {
        isInvalidEmailAddress.value = !TextFieldValueValidations.isValidEmail(emailAddress.value.text)
    }
}

/**
 * Autofill writes the value without touching the invalid flag, unlike emailValueChanged.
 */
private val emailTextChanged = { emailAddress: MutableState<TextFieldValue>,
                                 value: TextFieldValue ->
    emailAddress.value = value
}

@Composable
fun ForgotPasswordScreen(navController: NavHostController, springViewModel: SpringViewModel, loginViewModel: LoginViewModel) {
    // Integer division maps every code from 200 to 299 onto 2. For example, 204 / 100 == 2, but
    // 302 / 100 == 3. A 404 is accepted as well, so the same dialog appears for either outcome.
    if (loginViewModel.sendResetPasswordEmailStatus.intValue / 100 == 2 ||
        loginViewModel.sendResetPasswordEmailStatus.intValue == 404) {
        // The status is cleared before the dialog is shown, so later recompositions do not open
        // the dialog again until a new status arrives.
        loginViewModel.sendResetPasswordEmailStatus.intValue = 0
        springViewModel.showResetEmailSentDialog("",
            stringResource(R.string.text_dialog_forgot_pass_desc),
            "Close")
    }
    BackHandler {  popBackFromBackHandler(navController) }

    SpringTopAppBar(
        enabled = true,
        onLeadingClick = { popBackFromAppBar(navController) },
    ) {
        Box(modifier = Modifier
            .fillMaxSize(),
            contentAlignment = Alignment.TopStart) {
            // The form reads and writes loginViewModel.emailAddress directly, so the typed address
            // lives in the view model rather than in composable state.
            ForgotPasswordContent(loginViewModel.emailAddress) {
                loginFocusChanged(springViewModel, loginViewModel, it)
            }
        }
    }
}

@Composable
fun ForgotPasswordContent(emailAddress:MutableState<TextFieldValue>, forgotPasswordClicked: (Boolean) -> Unit) {
    // Remembered per composition and starting false, so no error is shown before the user
    // interacts with the field. The flag resets whenever this content leaves and re-enters
    // composition.
    val isInvalidEmailAddress = remember {
        mutableStateOf(false)
    }

    // Vertical scrolling keeps the button reachable when the soft keyboard or a small screen
    // limits the height.
    Column(modifier = Modifier
        .fillMaxSize()
        .verticalScroll(rememberScrollState())
        .padding(
            all = 20.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Text(
            text = forgotPasswordLabel,
            modifier = Modifier
                .padding(top = 10.dp, bottom = 20.dp)
                .fillMaxWidth()
                .height(IntrinsicSize.Max),
            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_32),
            fontFamily = dmSerif400,
            textAlign = TextAlign.Left
        )

        Text(
            text = forgotPasswordDesc,
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth()
                .height(IntrinsicSize.Max),
            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
            fontFamily = latoRegular,
            textAlign = TextAlign.Left
        )
        
        Text(text = "Email address",
            modifier = Modifier
                .padding(top = 30.dp)
                .fillMaxWidth()
                .height(IntrinsicSize.Max),
            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
            fontFamily = latoBold
        )
        // Typing, focus loss and autofill are routed to separate handlers, and each updates the
        // email state and the invalid flag according to its own rule.
        GenericEmailTextField(modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = 10.dp
            ),
            emailAddress = emailAddress.value,
            enabled = !isInvalidEmailAddress.value,
            label = emailAddressLabel,
            onFocusChanged = { emailFocusChanged(emailAddress,
                isInvalidEmailAddress,
                it) },
            onValueChange = { emailValueChanged(emailAddress,
                isInvalidEmailAddress,
                it) },
            onAutoFillCallBack = { emailTextChanged(emailAddress, it) },
            imeAction = ImeAction.Done
        )

        // The bottom padding uses safeBottomPadding so the button stays clear of the bottom edge.
        // A click validates the address and then reports the result through forgotPasswordClicked.
        PrimaryButton(
            buttonText = requestNewPasswordLabel,
            modifier = Modifier.fillMaxWidth().padding(top = 30.dp, bottom = safeBottomPadding),
            icon = R.drawable.ic_password,
            textColor = R.color.white,
            iconModifier = Modifier.padding(end = 15.dp),
            onClick = { forgotPasswordClick(emailAddress, forgotPasswordClicked, isInvalidEmailAddress) }
        )
    }
}
