/*
 * Renders a login form for an email that already has an account and moves the user on once a
 * profile is loaded. The outer composable takes the email and password states from the login view
 * model. It wraps each action in a remembered lambda that logs a click event and then starts
 * provider auth, logs in or navigates. It passes these to a content composable that owns only the
 * two validation flags. Typing, focus changes and the login button update the shared text states
 * and flags, and login runs only when neither flag is set. When a user profile appears, a launched
 * effect navigates to the PII sign-up route, first copying the credentials into the sign-up view
 * model when isFcs is false.
 */
package com.zaltetro.ui.screens.signup

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.zaltetro.R
import com.zaltetro.models.auth.AuthProvider
import com.zaltetro.navigation.Screen
import com.zaltetro.ui.components.DottedBackground
import com.zaltetro.ui.components.GenericEmailTextField
import com.zaltetro.ui.components.PrimaryButton
import com.zaltetro.ui.components.SecondaryMaxSizeButton
import com.zaltetro.ui.components.TextInputWithBorder
import com.zaltetro.ui.components.getBorderStrokeForTextField
import com.zaltetro.ui.components.grayTextFieldColors
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.TextFieldValueValidations
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.getSafeBottomPadding
import com.zaltetro.util.getSafeTopPadding
import com.zaltetro.util.launchAppAuth
import com.zaltetro.viewmodels.LoginViewModel
import com.zaltetro.viewmodels.SignUpViewModel
import com.zaltetro.viewmodels.SpringViewModel

private lateinit var items: List<String>

/**
 * Connects the view models to the content: it builds stable callbacks, renders the form, and on
 * each recomposition checks the login view model's profile to decide whether to leave this screen.
 */
@Composable
fun SignUpExistingEmailScreen(
    navController: NavHostController,
    springViewModel: SpringViewModel,
    loginViewModel: LoginViewModel,
    signUpViewModel: SignUpViewModel
) {

    val context = navController.context
    val accountsArray = context.resources.getStringArray(R.array.test_accounts)
    items = accountsArray.toList()
    // These are the view model's own MutableStates, not copies of their text, so every edit made
    // in the content writes into the login view model, and the later copy into the sign-up view
    // model sees what was typed.
    val emailAddress = loginViewModel.emailAddress
    val passwordText = loginViewModel.password
    // Each callback is remembered against the objects it captures, so recompositions pass the same
    // lambda instance to the content until a view model or the nav controller changes.
    val continueWithGoogleClicked = remember(springViewModel, navController) {
        { onGoogleSignInClicked(navController, springViewModel) }
    }
    val continueWithAppleClicked = remember(springViewModel, navController) {
        { onAppleSignInClicked(navController, springViewModel) }
    }
    // The content works out its own validation results and reports them here; this lambda only
    // forwards them, and onLoginWithEmail decides whether login starts.
    val loginClicked = remember(springViewModel, loginViewModel) {
        { invalidEmail: Boolean, invalidPassword: Boolean ->
            onLoginWithEmail(springViewModel, loginViewModel, invalidEmail, invalidPassword)
        }
    }
    val forgotPasswordClicked = remember(springViewModel, navController) {
        { onForgotPasswordClicked(navController, springViewModel) }
    }
    val signupClicked = remember(springViewModel, navController) {
        { onSignUpClicked(navController, springViewModel) }
    }

    // Render the UI content
    SignUpExistingEmailScreenContent(
        emailAddress = emailAddress,
        passwordText = passwordText,
        continueWithGoogleClicked = continueWithGoogleClicked,
        continueWithAppleClicked = continueWithAppleClicked,
        loginClicked = loginClicked,
        forgotPasswordClicked = forgotPasswordClicked,
        signupClicked = signupClicked
    )

// Handle user profile state and navigation
val userProfile = loginViewModel.userProfile.value
    // Both branches run inside LaunchedEffect keyed on Unit, so navigation fires once when the
    // branch first enters composition, not on every recomposition. A null profile, or an isFcs
    // that is neither true nor false, leaves the user on this screen.
    if (userProfile != null && userProfile.isFcs == true) {
        LaunchedEffect(Unit) {
            navController.navigate(route = Screen.SignUpPIIScreen.route)
        }
    } else if (userProfile != null && userProfile.isFcs == false) {
    LaunchedEffect(Unit) {
        // The typed credentials and the upsell flag are set before navigate, so they are already
        // in the sign-up view model when the PII route is shown. The loader flag is cleared after
        // the navigate call.
        signUpViewModel.emailAddress.value = loginViewModel.emailAddress.value
        signUpViewModel.password.value = loginViewModel.password.value
        signUpViewModel.setUpsell(true)
        navController.navigate(route = Screen.SignUpPIIScreen.route)
        springViewModel.showHomeScreenLoader.value = false
    }
}
}

/**
 * Apart from the two validation flags it holds no state: all text lives in the passed states and
 * every action goes through the passed lambdas, which lets the preview render it with local states
 * and no-op callbacks.
 */
@Composable
fun SignUpExistingEmailScreenContent(
    emailAddress: MutableState<TextFieldValue>,
    passwordText: MutableState<TextFieldValue>,
    continueWithGoogleClicked: () -> Unit,
    continueWithAppleClicked: () -> Unit,
    loginClicked: (Boolean, Boolean) -> Unit,
    forgotPasswordClicked: () -> Unit,
    signupClicked: () -> Unit
) {
    // These use plain remember, so both flags reset to false if the content leaves composition or
    // the activity is recreated. A field starts out not invalid until the user edits it, leaves it
    // or submits.
    var isInvalidPassword = remember { mutableStateOf(false) }
    var isInvalidEmailAddress = remember { mutableStateOf(false) }
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // It is drawn first inside the Box, so the Column paints over it.
        DottedBackground()
        // The safe top inset is applied before verticalScroll, so it stays fixed outside the
        // scrolling area; the 20dp padding comes after it and scrolls with the content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = getSafeTopPadding())
                .verticalScroll(rememberScrollState())
                .padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Image(
                painter = painterResource(id = R.drawable.ic_error_icon),
                contentDescription = "logo",
                modifier = Modifier
                    .padding(top = 40.dp)
                    .fillMaxWidth()
                    .height(30.dp),
                alignment = Alignment.CenterStart
            )

            Text(
                "Hey, we recognize you!",
                modifier = Modifier
                    .padding(top = 20.dp)
                    .fillMaxWidth()
                    .height(IntrinsicSize.Max),
                color = colorResource(id = R.color.black),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_32),
                fontFamily = dmSerif400,
                textAlign = TextAlign.Start,
                lineHeight = 1.1.em
            )
            Text(
                "There’s already a Spring account associated with your email address. Log in now to start making money moves.",
                modifier = Modifier
                    .padding(top = 20.dp)
                    .fillMaxWidth()
                    .height(IntrinsicSize.Max),
                color = colorResource(id = R.color.black),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                fontFamily = latoRegular,
                textAlign = TextAlign.Start
            )
            // Button labels come from the private constants, so the shown text matches the
            // clickedContent that the matching handler logs.
            SecondaryMaxSizeButton(
                buttonText = continueWithGoogleButtonLabel,
                icon = R.drawable.google_logo,
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                textColor = R.color.black,
                borderStroke = BorderStroke(1.dp, colorResource(id = R.color.black)),
                modifier = Modifier
                    .padding(top = 30.dp)
                    .fillMaxWidth()
                    .height(50.dp)
                    .clip(RoundedCornerShape(5.dp))
                    .background(colorResource(id = R.color.white))
            ) {
                runContinueWithGoogleClick(continueWithGoogleClicked)
            }
            SecondaryMaxSizeButton(
                buttonText = continueWithAppleButtonLabel,
                icon = R.drawable.apple_logo,
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                textColor = R.color.black,
                borderStroke = BorderStroke(1.dp, colorResource(id = R.color.black)),
                modifier = Modifier
                    .padding(top = 15.dp)
                    .fillMaxWidth()
                    .height(50.dp)
                    .clip(RoundedCornerShape(5.dp))
                    .background(colorResource(id = R.color.white))
            ) {
                runContinueWithAppleClick(continueWithAppleClicked)
            }
            Row(
                modifier = Modifier
                    .padding(top = 30.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each divider takes weight 1f, so the two share equally whatever width the OR
                // label leaves.
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    thickness = 1.dp,
                    color = colorResource(id = R.color.zaltetro_lt_gray_lighten_4)
                )
                // The first padding spaces the pill away from the dividers and the background
                // fills the rounded shape. The second padding sits inside the shape, so the colour
                // extends 40dp past the text on each side.
                Text(
                    text = "OR",
                    modifier = Modifier
                        .padding(start = 10.dp, end = 10.dp)
                        .background(
                            shape = RoundedCornerShape(15.dp),
                            color = Color(
                                red = 0xE2,
                                green = 0xF8,
                                blue = 0xFA
                            )
                        )
                        .padding(start = 40.dp, top = 1.dp, end = 40.dp, bottom = 3.dp),
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                    fontFamily = latoBold,
                    letterSpacing = 1.sp,
                    textAlign = TextAlign.Center,

                    )
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    thickness = 1.dp,
                    color = colorResource(id = R.color.zaltetro_lt_gray_lighten_4)
                )
            }
            // Typing and loss of focus both feed isInvalidEmailAddress, whose negation is passed
            // as enabled. Autofill writes the value through updateEmailAddress without touching
            // that flag.
            GenericEmailTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 30.dp),
                emailAddress = emailAddress.value,
                enabled = !isInvalidEmailAddress.value,
                label = "Email Address",
                onValueChange = remember(emailAddress) {
                    { updated: TextFieldValue -> onEmailAddressChanged(emailAddress, isInvalidEmailAddress, updated) }
                },
                onFocusChanged = remember(emailAddress) {
                    { focused: Boolean -> onEmailFocusChanged(emailAddress, isInvalidEmailAddress, focused) }
                },
                onAutoFillCallBack = remember(emailAddress) {
                    { updated: TextFieldValue -> updateEmailAddress(emailAddress, updated) }
                }
            )

            // isValidPassword is the negation of the shared flag. onPasswordChanged sets that flag
            // on each keystroke and onLoginButtonClicked sets it on submit.
            PasswordTextFieldForLogin(
                passwordText = passwordText,
                isValidPassword = !isInvalidPassword.value,
                onValueChange = remember(passwordText) {
                    { updated: TextFieldValue -> onPasswordChanged(passwordText, isInvalidPassword, updated) }
                }
            )

            // The click handler is remembered against the two text states and the callback. The
            // flag states it also captures are remembered themselves, so the same instances are
            // used across recompositions.
            PrimaryButton(
                buttonText = loginButtonLabel,
                icon = R.drawable.ic_password,
                iconTint = colorResource(id = R.color.white),
                iconModifier = Modifier
                    .padding(end = 15.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 30.dp)
                    .height(50.dp),
                onClick = remember(emailAddress, passwordText, loginClicked) {
                    { onLoginButtonClicked(emailAddress, passwordText, loginClicked, isInvalidEmailAddress, isInvalidPassword) }
                }
            )
            // This is clickable text rather than a button; a tap goes through
            // runForgotPasswordClick to the handler that logs the click and navigates to the
            // forgot-password route.
            Text(
                text = forgotPasswordButtonLabel,
                modifier = Modifier
                    .padding(top = 20.dp)
                    .clickable { runForgotPasswordClick(forgotPasswordClicked) },
                color = colorResource(id = R.color.zaltetro_lt_blue),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14),
                fontFamily = latoBold,
                textAlign = TextAlign.Center
            )
            // The bottom padding adds the inset from getSafeBottomPadding to the 30dp margin, so
            // this card, the last item, can be scrolled clear of that inset.
            Card(
                modifier = Modifier
                    .padding(
                        top = 30.dp,
                        bottom = 30.dp + getSafeBottomPadding()
                    ) // Apply padding for the entire Card
                    .fillMaxWidth()
                    .wrapContentHeight(), // This allows the Card to grow with its content
                colors = CardDefaults.cardColors(
                    containerColor = Color.White,
                ),
                shape = RoundedCornerShape(8.dp),
                elevation = CardDefaults.cardElevation(defaultElevation = 5.dp)
            ) {
                // Content inside the Card
                Column(
                    modifier = Modifier
                        .fillMaxSize() // Fill the entire Card
                        .padding(20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Only this text is clickable inside the card; a tap goes through
                    // runSignupClick to the remembered sign-up callback.
                    Text(
                        text = "Sign Up",
                        modifier = Modifier.clickable { runSignupClick(signupClicked) }
                    )
                }
            }
        }
    }
}


//===============================================================================================================
// private functions and preview implementations
//===============================================================================================================

private fun updateEmailAddress(emailAddress: MutableState<TextFieldValue>, updated: TextFieldValue) {
    // Used for autofill: it replaces the value without changing the email's invalid flag, so an
    // autofilled address is not checked until the field loses focus or the form is submitted.
    emailAddress.value = updated
}

private fun onEmailAddressChanged(emailAddress: MutableState<TextFieldValue>, isInvalidEmailAddress: MutableState<Boolean>, updated: TextFieldValue) {
    emailAddress.value = updated
    if (isInvalidEmailAddress.value) {
        isInvalidEmailAddress.value = !TextFieldValueValidations.isValidEmail(updated.text)
    }
    // This check sets the final value of the flag: blank or whitespace-only text such as "  "
    // marks the field invalid, and any other text such as "a" clears it. Full format validation is
    // left to loss of focus and to submit.
    if (updated.text.isBlank()) {
        isInvalidEmailAddress.value = true
    } else {
        isInvalidEmailAddress.value = false
    }
}

/**
 * Each label serves both as on-screen text and as the clickedContent passed to logClickEvent.
 */
private const val continueWithGoogleButtonLabel = "Continue with Google"

private const val continueWithAppleButtonLabel = "Continue with Apple"

private const val loginButtonLabel = "Log In"

private const val forgotPasswordButtonLabel = "Forgot Password?"

/**
 * It is only passed to logClickEvent; the card shows its own literal text.
 */
private const val signUpButtonLabel = "Sign Up"

/**
 * Logs the click first, then calls launchAppAuth with the session id, the nav controller's context
 * and the GOOGLE provider. onAppleSignInClicked does the same with APPLE.
 */
private fun onGoogleSignInClicked(navController: NavHostController, springViewModel: SpringViewModel) {
    springViewModel.logClickEvent(clickedContent = continueWithGoogleButtonLabel, pageName = "login")
    launchAppAuth(springViewModel.sessionId, navController.context, AuthProvider.GOOGLE, springViewModel, false, false)
}

private fun onAppleSignInClicked(navController: NavHostController, springViewModel: SpringViewModel) {
    springViewModel.logClickEvent(clickedContent = continueWithAppleButtonLabel, pageName = "login")
    launchAppAuth(springViewModel.sessionId, navController.context, AuthProvider.APPLE, springViewModel, false, false)
}

/**
 * Logs every press, even one that failed validation, and calls loginWithEmailAndPassword only when
 * both flags are false. For example, a blank password makes isInvalidPassword true, so the click
 * is logged and no login starts. The call takes no arguments, so it logs in with whatever the view
 * model holds.
 */
private fun onLoginWithEmail( springViewModel: SpringViewModel,
                      loginViewModel: LoginViewModel, isInvalidEmailAddress: Boolean, isInvalidPassword: Boolean) {
    springViewModel.logClickEvent(clickedContent = loginButtonLabel, pageName = "login")
    if (!isInvalidEmailAddress && !isInvalidPassword) {
        loginViewModel.loginWithEmailAndPassword()
    }
}

/**
 * Logs the click, then navigates to the forgot-password route without any validation.
 */
private fun onForgotPasswordClicked(navController: NavHostController, springViewModel: SpringViewModel) {
    springViewModel.logClickEvent(clickedContent = forgotPasswordButtonLabel, pageName = "login")
    navController.navigate(route = Screen.ForgotPasswordScreen.route)
}

/**
 * Logs the click, then starts the sign-up flow at the first-name/last-name route.
 */
private fun onSignUpClicked(navController: NavHostController, springViewModel: SpringViewModel) {
    springViewModel.logClickEvent(clickedContent = signUpButtonLabel, pageName = "login")
    navController.navigate(route = Screen.SignUpFirstNameLastNameScreen.route)
}

/**
 * Validates only when focus is lost; gaining focus leaves the flag alone. A flag set here stays
 * until the next edit reaches onEmailAddressChanged.
 */
private fun onEmailFocusChanged(emailAddress: MutableState<TextFieldValue>, isInvalidEmailAddress: MutableState<Boolean>, focused: Boolean) {
    if (!focused)
        isInvalidEmailAddress.value = !TextFieldValueValidations.isValidEmail(emailAddress.value.text)
}

/**
 * The password has no format rule here, unlike the email: any non-blank text is valid, so "x"
 * clears the flag while "" or "   " sets it.
 */
private fun onPasswordChanged(passwordText: MutableState<TextFieldValue>, isInvalidPassword: MutableState<Boolean>, updated: TextFieldValue) {
    passwordText.value = updated
    if (passwordText.value.text.isBlank()) {
        isInvalidPassword.value = true
    } else {
        isInvalidPassword.value = false
    }
}

// Validates both fields, then reports the results to the login callback
private fun onLoginButtonClicked(
    emailAddress: MutableState<TextFieldValue>,
    passwordText: MutableState<TextFieldValue>,
    loginClicked: (Boolean, Boolean) -> Unit,
    isInvalidEmailAddress: MutableState<Boolean>,
    isInvalidPassword: MutableState<Boolean>
) {
    // Both flags are written before the callback runs, so the field errors show even when the
    // callback does nothing, and the same values are then passed on. An address that fails the
    // format check makes the email flag true.
    isInvalidEmailAddress.value = !TextFieldValueValidations.isValidEmail(emailAddress.value.text)
    isInvalidPassword.value = passwordText.value.text.isBlank()
    loginClicked(isInvalidEmailAddress.value, isInvalidPassword.value)
}


/**
 * Wraps TextInputWithBorder with a lock icon, a show/hide toggle, a password keyboard and a border
 * that depends on focus; the text itself stays in the caller's state.
 */
@Composable
private fun PasswordTextFieldForLogin(
    passwordText: MutableState<TextFieldValue>,
    isValidPassword: Boolean,
    onValueChange: (TextFieldValue) -> Unit
) {
    // rememberSaveable keeps the show/hide choice across activity recreation, while the focus flag
    // uses plain remember and resets to false.
    var passwordVisible by rememberSaveable { mutableStateOf(false) }
    val isFocused = remember { mutableStateOf(false) }

    TextInputWithBorder(
        value = passwordText.value,
        placeholder = {
            Text(
                "Password",
                color = if (isValidPassword) colorResource(id = R.color.zaltetro_lt_gray_darken_2) else colorResource(id = R.color.lenny_red),
                fontFamily = latoRegular,
                textAlign = TextAlign.Center
            )
        },
        border = getBorderStrokeForTextField(
            isEditable = !isValidPassword,
            isFocused = isFocused.value
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 15.dp)
            .onFocusChanged { state ->
                isFocused.value = state.isFocused
            },
        leadingIcon = {
            Icon(
                imageVector = Icons.Filled.Lock,
                contentDescription = null,
                tint = Color.Gray
            )
        },
        trailingIcon = {
            IconButton(onClick = { passwordVisible = !passwordVisible }) {
                // The icon and its description follow the current state: while the password is
                // visible the button offers Hide, and while it is masked it offers Show. The
                // stored text is never changed, only how it is drawn.
                Icon(
                    imageVector = if (passwordVisible) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                    contentDescription = if (passwordVisible) "Hide password" else "Show password",
                    tint = Color.Gray
                )
            }
        },
        colors = grayTextFieldColors(),
        onValueChange = onValueChange,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
        isDisabled = !isValidPassword,
        errorComposeText = "Please enter a valid password"
    )
}

/**
 * Each run helper only invokes the lambda it receives, so a click passes straight to the
 * remembered callback from the outer screen.
 */
private fun runContinueWithGoogleClick(onGoogleSignInClicked:()->Unit){
    onGoogleSignInClicked()
}

private fun runContinueWithAppleClick(onAppleSignInClicked: () -> Unit){
    onAppleSignInClicked()
}

private fun runForgotPasswordClick(onForgotPasswordClicked: () -> Unit){
    onForgotPasswordClicked()
}

private fun runSignupClick(onSignUpClicked: () -> Unit){
    onSignUpClicked()
}

/**
 * Renders the content with empty local text states and no-op callbacks, so it needs no view models
 * and no navigation.
 */
@Composable
@Preview
fun SignUpExistingEmailScreenPreview() {
    val emailAddress = remember { mutableStateOf(TextFieldValue("")) }
    val passwordText = remember { mutableStateOf(TextFieldValue("")) }

    SignUpExistingEmailScreenContent(
        emailAddress = emailAddress,
        passwordText = passwordText,
        continueWithGoogleClicked = { noOpPreviewGoogleClick() },
        continueWithAppleClicked = { noOpAppleClick() },
        loginClicked = { s1:Boolean, s2: Boolean -> noOpLoginResult(s1, s2) },
        forgotPasswordClicked = { noOpPreviewForgotClick() },
        signupClicked = { noOpPreviewSignUpClick() }
    )
}

/**
 * These are no-op targets for the preview's callbacks; the login one ignores both flags.
 */
private fun noOpPreviewSignUpClick() { }

private fun noOpLoginResult(invalidEmailAddress: Boolean, passwordNotEntered: Boolean) { }

private fun noOpPreviewForgotClick() { }

private fun noOpPreviewGoogleClick() { }

private fun noOpAppleClick() { }
