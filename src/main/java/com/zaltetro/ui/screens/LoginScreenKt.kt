/*
 * Renders the login screen and routes its results to navigation. LoginScreen connects the view
 * models, navigation and lifecycle events to LoginScreenContent, which draws the form and reports
 * button taps through callbacks. The email and password texts are MutableState objects owned by
 * LoginViewModel and passed down, so edits in the form and picks in TestAccountsDialog write
 * straight into the view model. Biometric login turns on a single showBiometricPrompt flag, which
 * can be set on first entry, on resume after backgrounding, or by the biometric icon;
 * DisplayBiometricPrompt shows the system prompt while the flag is true and clears it through
 * onDismiss. Once login sets userProfile, its isFcs value decides whether the user goes to the
 * home screen or into the sign-up flow.
 */
package com.zaltetro.ui.screens

import android.annotation.SuppressLint
import android.content.pm.ApplicationInfo
import android.util.Log
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import com.zaltetro.R
import com.zaltetro.models.LoginErrorState
import com.zaltetro.navigation.Screen
import com.zaltetro.ui.components.DisposableEffectWithLifeCycle
import com.zaltetro.ui.components.FixedBottomButton
import com.zaltetro.ui.components.SecondaryButton
import com.zaltetro.ui.components.SpringTopAppBar
import com.zaltetro.ui.components.TextInputWithBorder
import com.zaltetro.ui.components.getBorderStrokeForTextField
import com.zaltetro.ui.components.grayTextFieldColors
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.checkForBiometrics
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.viewmodels.LoginViewModel
import com.zaltetro.viewmodels.PromptBiometricViewModel
import com.zaltetro.viewmodels.SignUpViewModel
import com.zaltetro.viewmodels.SpringViewModel

/**
 * Drives the content from local states and a fixed error state whose showOauthButtons is true, so
 * the OAuth buttons appear; every callback does nothing.
 */
@Preview(showBackground = true)
@Composable
fun LoginScreenPreview() {
    val emailAddress = remember { mutableStateOf(TextFieldValue("")) }
    val passwordText = remember { mutableStateOf(TextFieldValue("")) }
    val showBiometricIcon = remember { mutableStateOf(true) }
    LoginScreenContent(
        emailAddress = emailAddress,
        passwordText = passwordText,
        showBiometricIcon = showBiometricIcon,
        loginErrorState = LoginErrorState("Title Text", "Subtitle text", true),
        continueWithGoogleClicked = {},
        continueWithAppleClicked = {},
        loginClicked = { _, _ -> },
        displayBiometric = {},
        signupClicked = {},
        helpClicked = {},
    )
}

/**
 * Nothing is composed, and no effect is started, while springViewModel.deeplinkFetchInProgress is
 * true. When it turns false, the whole block enters composition and its effects run then.
 * suppressAutoBiometricPrompt only blocks the automatic prompt on entry; the biometric icon is
 * still enabled.
 */
@SuppressLint("LogNotTimber")
@Composable
fun LoginScreen(
    navController: NavHostController,
    springViewModel: SpringViewModel,
    loginViewModel: LoginViewModel,
    signUpViewModel: SignUpViewModel,
    biometricViewModel: PromptBiometricViewModel,
    suppressAutoBiometricPrompt: Boolean,
) {
    val context = LocalContext.current
    // The flag bit is tested on the running app's ApplicationInfo. The result gates the
    // test-accounts dialog twice: at the title click and again where the dialog is shown.
    val isDebuggableBuild = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    // While true, DisplayBiometricPrompt starts the system prompt; it goes back to false only
    // through that composable's onDismiss.
    val showBiometricPrompt = remember { mutableStateOf(false) }
    var showDebugAccounts by remember { mutableStateOf(false) }
    // Records whether the last onPause counted as leaving the app. It stays false when
    // springViewModel.appAuthInProgress was true at pause, so returning from that flow does not
    // reopen the biometric prompt.
    var isAppBackgrounded by remember { mutableStateOf(false) }
    // Holds the software keyboard controller; loginClicked calls hide on it before deciding
    // whether to log in.
    val focusManager = LocalSoftwareKeyboardController.current
    if (!springViewModel.deeplinkFetchInProgress.value) {
        LaunchedEffect(Unit) {
            // The key is Unit, so bindEmail runs once each time this block enters composition, not
            // on every recomposition.
            loginViewModel.bindEmail()
        }
        // Resume prompts only when the previous pause really backgrounded the app and the
        // biometric icon is enabled. The flag is then reset, so a later resume without a counted
        // pause does not prompt.
        DisposableEffectWithLifeCycle(onResume = {
            if (isAppBackgrounded && loginViewModel.showBiometricIcon.value) {
                showBiometricPrompt.value = true
            }
            isAppBackgrounded = false
        }, onPause = {
            isAppBackgrounded = !springViewModel.appAuthInProgress
            Log.d("noddy", "is app backgrounded : true")
        })
        // The title doubles as a hidden trigger: clicking it opens the test-accounts dialog in
        // debuggable builds and does nothing in other builds.
        SpringTopAppBar(
            actions = {
                Text(text = "Log In",
                    modifier = Modifier
                        .testTag("loginScreenTitle")
                        .semantics { heading() }
                        .clickable { if (isDebuggableBuild) showDebugAccounts = true },
                    fontFamily = latoRegular,
                    textAlign = TextAlign.Center,
                    color = colorResource(id = R.color.white)
                )
            },
            content = {
                LoginScreenContent(
                    emailAddress = loginViewModel.emailAddress,
                    passwordText = loginViewModel.password,
                    showBiometricIcon = loginViewModel.showBiometricIcon,
                    loginErrorState = loginViewModel.loginErrorState.value,
                    continueWithGoogleClicked = { loginViewModel.continueWithGoogle(context) },
                    continueWithAppleClicked = { loginViewModel.continueWithApple(context) },
                    loginClicked = { isInvalidEmail, isInvalidPassword ->
                        focusManager?.hide()
                        if (!isInvalidEmail && !isInvalidPassword) {
                            // Reached only when LoginScreenContent found both fields non-blank.
                            // Otherwise only the keyboard is hidden and the field errors stay
                            // shown.
                            loginViewModel.login()
                        }
                    },
                    displayBiometric = { showBiometricPrompt.value = true },
                    signupClicked = {
                        signUpViewModel.resetSignUpViewModel()
                        springViewModel.logEvent("SignupInitiated", source = "MyZalteTro")
                        navController.navigate(Screen.SignUpPIIScreen.route)
                    },
                    helpClicked = {
                        springViewModel.showBottomSheet({
                            // Each help option dismisses the bottom sheet before navigating, so
                            // the sheet is closed when the next screen opens.
                            HelpToSignInLayout(
                                forgotPasswordClicked = {
                                    springViewModel.dismissBottomSheet()
                                    navController.navigate(Screen.ForgotPasswordScreen.route)
                                },
                                forgotEmailClicked = {
                                    springViewModel.dismissBottomSheet()
                                    navController.navigate(Screen.ForgotEmailScreen.route)
                                },
                            )
                        })
                    },
                )
                DisplayBiometricPrompt(
                    showPrompt = showBiometricPrompt.value,
                    activity = context as FragmentActivity,
                    loginViewModel = loginViewModel,
                    onDismiss = { showBiometricPrompt.value = false },
                )
            }
        )

        // userProfile is null until login fills it, and then neither branch runs. When isFcs is
        // true, the user is marked as logged in and sent home.
        if (loginViewModel.userProfile.value?.isFcs == true) {
            LaunchedEffect(Unit) {
                springViewModel.setUserLoggedIn(true)
                navController.navigate(Screen.HomeScreen.route)
                // Clearing the profile makes both branches false on the next recomposition, so
                // this navigation is not repeated.
                loginViewModel.userProfile.value = null
            }
        } else if (loginViewModel.userProfile.value?.isFcs == false) {
            // When isFcs is false, the login becomes an upsell sign-up. The signup state is reset,
            // the entered email and password TextFieldValues are copied over, the profile is
            // bound, and the user is sent to SignUpPIIScreen.
            LaunchedEffect(Unit) {
                val userProfile = loginViewModel.userProfile.value
                springViewModel.logEvent(
                    "ProfileFetched",
                    source = "MyZalteTro",
                    creditSource = userProfile?.creditSource,
                    originationPartner = userProfile?.originationPartner,
                    isFcs = userProfile?.isFcs,
                )
                springViewModel.setUserLoggedIn(false)
                // The reset must come before the copies below; done afterwards, it would act on
                // the email, password and upsell values just set.
                signUpViewModel.resetSignUpViewModel()
                signUpViewModel.emailAddress.value = loginViewModel.emailAddress.value
                signUpViewModel.password.value = loginViewModel.password.value
                signUpViewModel.setUpsell(true)
                // The non-null assertion holds because the profile is cleared only after the
                // navigate call below.
                signUpViewModel.bindData(loginViewModel.userProfile.value!!)
                springViewModel.logEvent(
                    "SignupInitiated",
                    source = "MyZalteTro",
                    isUpsell = true,
                )
                navController.navigate(Screen.SignUpPIIScreen.route)
                loginViewModel.userProfile.value = null
                // Runs last, after the profile is cleared, so the home screen loader is turned off
                // once this hand-off is complete.
                springViewModel.showHomeScreenLoader.value = false
            }
        }
        // The key is always true and never changes, so the effect below runs once each time this
        // block enters composition rather than on recomposition.
        val shouldInitiateBiometric = rememberSaveable { true }
        LaunchedEffect(shouldInitiateBiometric) {
            // When checkForBiometrics returns false, neither the prompt nor the icon is enabled.
            if (!checkForBiometrics(context)) return@LaunchedEffect
            if (biometricViewModel.checkIfBiometricsAllowed()) {
                // The icon is enabled even when the automatic prompt is suppressed, so the user
                // can still start biometrics by hand.
                if (!suppressAutoBiometricPrompt) {
                    showBiometricPrompt.value = true
                }
                loginViewModel.showBiometricIcon.value = true
            }
        }

        // The debuggable check is repeated here, so the dialog can appear only in debuggable
        // builds whatever showDebugAccounts holds.
        if (showDebugAccounts && isDebuggableBuild) {
            TestAccountsDialog(
                emailAddress = loginViewModel.emailAddress,
                passwordText = loginViewModel.password,
                dismissDialog = { showDebugAccounts = false },
            )
        }
    }
}

/**
 * Keeps only the two validation flags as its own state; everything else comes in as parameters or
 * goes out through callbacks. Validation happens only when Log In is tapped. Typing in a field
 * clears that field's error.
 */
@Composable
fun LoginScreenContent(
    emailAddress: MutableState<TextFieldValue>,
    passwordText: MutableState<TextFieldValue>,
    showBiometricIcon: MutableState<Boolean>,
    loginErrorState: LoginErrorState,
    continueWithGoogleClicked: () -> Unit,
    continueWithAppleClicked: () -> Unit,
    loginClicked: (Boolean, Boolean) -> Unit,
    displayBiometric: () -> Unit,
    signupClicked: () -> Unit,
    helpClicked: () -> Unit,
) {
    // These flags live only while the content is composed and are not saved across configuration
    // changes.
    var isInvalidEmailAddress by remember { mutableStateOf(false) }
    var isInvalidPassword by remember { mutableStateOf(false) }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(Modifier.fillMaxSize()) {
            // weight(1f) gives the scrolling list the height left over after FixedBottomButton, so
            // the sign-up button stays pinned below the form.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 20.dp)
                    .weight(1f),
            ) {
                // The whole form sits in one lazy item, so it scrolls as a single block.
                item {
                    Text(
                        text = loginErrorState.title,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 20.dp),
                        color = colorResource(id = R.color.black),
                        fontSize = fontDimensionResource(id = R.dimen.figma_common_font_32),
                        fontFamily = dmSerif400,
                    )
                    Text(
                        text = loginErrorState.subtitle,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 10.dp),
                        color = colorResource(id = R.color.black),
                        fontFamily = latoRegular,
                    )
                    // oauth buttons
                    this@Column.AnimatedVisibility(visible = loginErrorState.showOauthButtons) {
                        // Shown and hidden with animation according to
                        // loginErrorState.showOauthButtons. The AnimatedVisibility here uses the
                        // outer Column's scope, not the lazy item's scope.
                        Column {
                            OutlinedButton(
                                onClick = { continueWithGoogleClicked() },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 20.dp),
                            ) {
                                Text(text = continueWithGoogleButtonLabel)
                            }
                            OutlinedButton(
                                onClick = { continueWithAppleClicked() },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 10.dp),
                            ) {
                                Text(text = continueWithAppleButtonLabel)
                            }
                        }
                    }
                    // The border, error state and helper text all follow isInvalidEmailAddress.
                    // Focus is passed as always false, so this border does not change on focus,
                    // unlike the password field's border.
                    TextInputWithBorder(
                        value = emailAddress.value,
                        borderStroke = getBorderStrokeForTextField(
                            isEditable = isInvalidEmailAddress,
                            isFocused = false
                        ),
                        onValueChange = {
                            emailAddress.value = it
                            isInvalidEmailAddress = false
                        },
                        placeholder = {
                            Text(text = "Email", fontFamily = latoRegular)
                        },
                        colors = grayTextFieldColors(),
                        isError = isInvalidEmailAddress,
                        helperText = "Please enter a valid email address",
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Email
                        ),
                        modifier = Modifier
                            .testTag("email")
                            .fillMaxWidth()
                            .padding(top = 20.dp),
                    )
                    // isValid and showError come from the same flag and are always opposites. The
                    // biometric icon is always drawn, but tapping it calls displayBiometric only
                    // while showBiometricIcon is true.
                    PasswordTextFieldForLogin(
                        passwordText = passwordText,
                        isValid = !isInvalidPassword,
                        showError = isInvalidPassword,
                        onValueChange = {
                            passwordText.value = it
                            isInvalidPassword = false
                        },
                        displayBiometric = {
                            if (showBiometricIcon.value) displayBiometric()
                        },
                    )
                    // Only blankness is checked: "" and "   " both count as invalid, and any other
                    // text passes with no format check. Both flags are set before the callback, so
                    // errors show even when the callback skips login.
                    Button(
                        onClick = {
                            isInvalidEmailAddress = emailAddress.value.text.isBlank()
                            isInvalidPassword = passwordText.value.text.isBlank()
                            loginClicked(isInvalidEmailAddress, isInvalidPassword)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 20.dp),
                    ) {
                        Text(text = loginButtonLabel)
                    }
                    // Opens the help options; in LoginScreen this shows HelpToSignInLayout in a
                    // bottom sheet.
                    TextButton(
                        onClick = { helpClicked() },
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Text(text = needHelpSigninLabel)
                    }
                }
            }
            // Lies outside the LazyColumn, so it stays visible while the form scrolls.
            FixedBottomButton(
                buttonText = signUpButtonLabel,
                onClick = { signupClicked() },
            )
        }

    }
}


private const val signUpButtonLabel = "Create a Free Account"


/**
 * Displays a biometric authentication prompt to the user.
 *
 * This composable creates and manages a biometric prompt using the AndroidX Biometric API.
 * It handles various authentication outcomes and triggers appropriate callbacks.
 *
 * @param showPrompt A boolean flag indicating whether to display the biometric prompt.
 * @param activity The FragmentActivity context required for biometric operations.
 * @param loginViewModel The ViewModel managing the login interactions.
 * @param onDismiss A lambda called when authentication ends, whether it errored,
 *                  failed or succeeded.
 *
 *
 * Behavior:
 * 1. Creates a BiometricPrompt instance with a callback
 *
 */
@Composable
private fun DisplayBiometricPrompt(
    showPrompt: Boolean,
    activity: FragmentActivity,
    loginViewModel: LoginViewModel,
    onDismiss: () -> Unit
) {
    // Runs directly in composition. Every composition with showPrompt true builds a new
    // BiometricPrompt on the activity and calls authenticate; only onDismiss ends this by clearing
    // the caller's flag.
    if (showPrompt) {
        val biometricPrompt = BiometricPrompt(activity, object : BiometricPrompt.AuthenticationCallback() {

            // Covers every error the library reports to this callback, such as user cancellation;
            // all of them only clear the flag.
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                onDismiss()
            }

            // The library calls this after an attempt is not recognized; here it also clears the
            // flag.
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                onDismiss()
            }

            // The result is not inspected; success alone triggers loginWithRefreshToken, and then
            // the flag is cleared.
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                loginViewModel.loginWithRefreshToken()
                onDismiss()
            }
        })

        // Accepts strong or weak biometrics or the device credential. With DEVICE_CREDENTIAL
        // allowed, the library forbids a negative button, so none is set.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle("Log In")
            .setSubtitle("Log in to your ZalteTro account")
            .setAllowedAuthenticators(
                BIOMETRIC_STRONG or
                        BIOMETRIC_WEAK or
                        DEVICE_CREDENTIAL or
                        DEVICE_CREDENTIAL
            )
            .build()
        biometricPrompt.authenticate(promptInfo)
    }
}

/**
 * Holds the bottom-sheet content for login help. Both buttons only forward to the callbacks; the
 * caller dismisses the sheet and navigates.
 */
@Composable
fun HelpToSignInLayout(
    forgotPasswordClicked: () -> Unit,
    forgotEmailClicked: () -> Unit,
) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(20.dp), Arrangement.Top, Alignment.CenterHorizontally) {
        // Uses the same label as the form's help button, so the sheet title matches the text the
        // user tapped.
        Text(
            text = needHelpSigninLabel, modifier = Modifier
                .padding(top = 5.dp)
                .fillMaxWidth(), color = colorResource(id = R.color.black),
            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_32),
            fontFamily = dmSerif400, lineHeight = 1.1.em
        )
        // Both options share one style: white, 50dp tall, with 5dp rounded corners. Only the top
        // padding and the bottom gap on the last one differ.
        SecondaryButton(
            textColor = R.color.black,
            buttonText = forgotPasswordButtonLabel,
            icon = R.drawable.ic_password,
            onClick = { forgotPasswordClicked() }, iconModifier = Modifier.padding(end = 20.dp), modifier = Modifier
                .padding(top = 30.dp)
                .fillMaxWidth()
                .height(50.dp)
                .clip(RoundedCornerShape(5.dp))
                .background(colorResource(id = R.color.white))
        )

        // The 40dp bottom padding leaves space under the last option at the bottom of the sheet.
        SecondaryButton(
            textColor = R.color.black,
            buttonText = forgotEmailButtonLabel,
            icon = R.drawable.ic_email,
            onClick = { forgotEmailClicked() }, iconModifier = Modifier.padding(end = 20.dp), modifier = Modifier
                .padding(top = 15.dp, bottom = 40.dp)
                .fillMaxWidth()
                .height(50.dp)
                .clip(RoundedCornerShape(5.dp))
                .background(colorResource(id = R.color.white))
        )

    }
}

/**
 * These labels are used by both LoginScreenContent and HelpToSignInLayout; needHelpSigninLabel is
 * both the text button and the sheet title.
 */
private const val continueWithGoogleButtonLabel = "Continue with Google"
private const val continueWithAppleButtonLabel = "Continue with Apple"
private const val loginButtonLabel = "Log In"
private const val forgotPasswordButtonLabel = "Forgot Password"
private const val forgotEmailButtonLabel = "Forgot Email"
private const val needHelpSigninLabel = "Need help logging in?"


/**
Handles UI implementation of the password text field
 */

@Composable
private fun PasswordTextFieldForLogin(passwordText: MutableState<TextFieldValue>,
                              isValid: Boolean,
                              showError:  Boolean,
                              onValueChange:(TextFieldValue) -> Unit,
                              displayBiometric: () -> Unit) {

    // visibility of the password, kept across configuration changes
    var showPasswordInClear by rememberSaveable {
        mutableStateOf(false)
    }
    // Focus is remembered but not saved; it only feeds the border choice below.
    val isFocused = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current

    // Error takes the isEditable slot, so the border reflects both an invalid password and whether
    // the field is focused.
    val border = getBorderStrokeForTextField(isEditable = !isValid, isFocused = isFocused.value)
    TextInputWithBorder(
        value = passwordText.value,
        borderStroke = border,
        onValueChange = onValueChange,
        placeholder = {
            Text(
                text = "Password",
                fontFamily = latoRegular,
                textAlign = TextAlign.Center,
                color = if (isValid) colorResource(id = R.color.zaltetro_lt_gray_darken_2) else colorResource(
                    id = R.color.lenny_red
                ),
            )
        },
        leadingIcon = {
            Icon(
                painter = painterResource(id = R.drawable.ic_password),
                contentDescription = null,
                tint = Color.Black
            )
        },
        colors = grayTextFieldColors(),
        visualTransformation = if (showPasswordInClear) VisualTransformation.None else PasswordVisualTransformation(),
        trailingIcon = {
            Row(modifier = Modifier.padding(end = 10.dp), horizontalArrangement = Arrangement.End) {
                // Flips between the masked and clear display; the text itself is not changed.
                IconButton(
                    onClick = {
                        showPasswordInClear = !showPasswordInClear
                    },
                    modifier = Modifier.semantics { role = Role.Button },
                ) {
                    // The content description carries the current boolean, so accessibility
                    // services read the visibility state as true or false.
                    Icon(
                        painter = if (showPasswordInClear) painterResource(id = R.drawable.ic_eye)
                        else painterResource(id = R.drawable.ic_eye_slash),
                        contentDescription = "Toggle Password: $showPasswordInClear",
                        tint = if (showError) colorResource(id = R.color.lenny_red) else Color.Black
                    )
                }
                Spacer(modifier = Modifier.width(22.dp))
                // Always clickable; the caller decides whether a tap opens the prompt.
                IconButton(
                    modifier = Modifier.semantics { role = Role.Button },
                    onClick = { displayBiometric() }) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_biometric),
                        contentDescription = "Log In Using Biometrics",
                        tint = Color.Black
                    )
                }
            }
        },
        isError = !isValid,
        helperText = "Please enter a valid password",
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Password
        ),
        modifier = Modifier
            .testTag("password")
            .fillMaxWidth()
            .padding(top = 15.dp)
            .onFocusChanged {
                // Updates the focus state that the border reads on the next composition.
                isFocused.value = it.isFocused
            },
         keyboardActions = KeyboardActions(onDone = {
             focusManager.clearFocus()
         }),

        )
}


/**
 * Lists preset email and password pairs; tapping a row fills both login fields and closes the
 * dialog. Clicking outside the dialog also closes it, and usePlatformDefaultWidth false lets the
 * dialog size itself.
 */
@Composable
fun TestAccountsDialog(
    emailAddress: MutableState<TextFieldValue>,
    passwordText: MutableState<TextFieldValue>,
    dismissDialog: () -> Unit
) {
    val dismiss: () -> Unit = { dismissDialog() }
    Dialog(onDismissRequest = dismiss,
        properties = DialogProperties(dismissOnClickOutside = true, usePlatformDefaultWidth = false)) {
        // test accounts that can be picked to fill in the login fields
        val accounts = mapOf(
            "tester1@test-accounts.example" to "<TEST_ACCOUNT_PASSWORD_1>",
            "tester2@test-accounts.example" to "<TEST_ACCOUNT_PASSWORD_2>",
            "tester3@test-accounts.example" to "<TEST_ACCOUNT_PASSWORD_3>",
            "tester4@test-accounts.example" to "<TEST_ACCOUNT_PASSWORD_4>",
            "tester5@test-accounts.example" to "<TEST_ACCOUNT_PASSWORD_5>",
            "tester6@test-accounts.example" to "<TEST_ACCOUNT_PASSWORD_6>",
            "tester7@test-accounts.example" to "<TEST_ACCOUNT_PASSWORD_7>",
            "tester8@test-accounts.example" to "<TEST_ACCOUNT_PASSWORD_8>"
        )
        // Sets the display order on its own, apart from the map. Every key here must exist in
        // accounts, because the row code asserts the value is non-null.
        val orderedKeys = listOf(
            "tester1@test-accounts.example",
            "tester5@test-accounts.example",
            "tester3@test-accounts.example",
            "tester4@test-accounts.example",
            "tester6@test-accounts.example",
            "tester7@test-accounts.example",
            "tester2@test-accounts.example",
            "tester8@test-accounts.example"
        )
        Surface {
            Column(modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(36.dp), Arrangement.Top, Alignment.CenterHorizontally) {

                LazyColumn {
                    // One row per ordered key, so the list length follows orderedKeys, not the
                    // map.
                    items(orderedKeys) { key ->
                        val value = accounts[key]
                        Row(
                            modifier = Modifier
                                .padding(8.dp)
                                .clickable {
                                    // Setting the selection to TextRange(length) puts the cursor
                                    // at the end of the filled text rather than at the start.
                                    emailAddress.value = TextFieldValue(text = key, selection = TextRange(key.length))
                                    passwordText.value = TextFieldValue(text = value!!, selection = TextRange(value.length))
                                    dismissDialog()
                                }) {
                            // The row text is drawn only when both key and value are non-empty;
                            // the row stays clickable either way.
                            if (key.isNotEmpty() && value!!.isNotEmpty()) {
                                Text(text = "$key $value", color = Color.Black)
                            }
                        }
                    }
                }
            }
        }
    }
}
