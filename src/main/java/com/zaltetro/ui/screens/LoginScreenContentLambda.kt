/*
 * Turns the login screen's view models and navigation into the callbacks that LoginScreenContent
 * expects, and draws the biometric prompt beside it. Most callbacks first log a click through
 * springViewModel with page name "login" and then act. Email login submits only when neither field
 * error flag is set. Google and Apple sign-in hand off to launchAppAuth. The forgot options open a
 * bottom sheet, and each choice in it dismisses the sheet before navigating. The shared
 * showBiometricPrompt state is set true by the biometric callback and false on dismiss, and the
 * next composition reads it to show or hide the prompt.
 */
package com.zaltetro.ui.screens

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import com.zaltetro.models.auth.AuthProvider
import com.zaltetro.navigation.Screen
import com.zaltetro.util.launchAppAuth
import com.zaltetro.viewmodels.LoginViewModel
import com.zaltetro.viewmodels.SignUpViewModel
import com.zaltetro.viewmodels.SpringViewModel

/**
 * The context passed in must be a FragmentActivity, because invoke casts it for the biometric
 * prompt, and any other Context makes that cast throw ClassCastException.
 */
private class LoginScreenContentLambda(
    private val loginViewModel: LoginViewModel,
    private val springViewModel: SpringViewModel,
    private val navController: NavHostController,
    private val keyboardController: SoftwareKeyboardController?,
    private val signUpViewModel: SignUpViewModel,
    private val showBiometricPrompt: MutableState<Boolean>,
    private val context: Context
) {
    private fun logIn(emailHasError: Boolean, passwordHasError: Boolean) {
        // The click is logged before the error check, so attempts blocked by a field error are
        // still recorded.
        springViewModel.logClickEvent(label = "Log In", pageName = "login")
        // Only submit when neither field reports an error
        if (!emailHasError && !passwordHasError) {
            // The safe call skips hiding the keyboard when no controller is available, but the
            // login still goes ahead.
            keyboardController?.hide()
            loginViewModel.loginWithEmailAndPassword()
        }
    }

    private fun createAccount() {
        springViewModel.logClickEvent(label = "Create a Free Account", pageName = "login")
        // The reset runs before navigation, so the first sign-up screen reads the view model after
        // it has been reset.
        signUpViewModel.resetSignUpViewModel()
        navController.navigate(Screen.SignUpFirstNameLastNameScreen.route)
    }

    private fun navigateToForgotEmail() {
        // Closes the help bottom sheet opened by showForgotOptions before moving to the new
        // screen.
        springViewModel.dismissBottomSheet()
        springViewModel.logClickEvent(label = "Forgot Email", pageName = "login")
        navController.navigate(Screen.ForgotEmailScreen.route)
    }

    private fun navigateToForgotPassword() {
        springViewModel.dismissBottomSheet()
        springViewModel.logClickEvent(label = "Forgot Password", pageName = "login")
        navController.navigate(Screen.ForgotPasswordScreen.route)
    }

    private fun continueWithGoogle() {
        springViewModel.logClickEvent(label = "Continue with Google", pageName = "login")
        // Uses the navController's context rather than the injected context, and passes both
        // trailing flags as false, the same as the Apple path.
        launchAppAuth(
            springViewModel.sessionId,
            navController.context,
            AuthProvider.GOOGLE,
            springViewModel,
            false,
            false
        )
    }

    private fun continueWithApple() {
        springViewModel.logClickEvent(label = "Continue with Apple", pageName = "login")
        launchAppAuth(
            springViewModel.sessionId,
            navController.context,
            AuthProvider.APPLE,
            springViewModel,
            false,
            false
        )
    }

    private fun startBiometricLogin() {
        // Setting this to true makes the next composition of invoke pass true to
        // DisplayBiometricPrompt.
        showBiometricPrompt.value = true
        springViewModel.logClickEvent(label = "biometric", pageName = "login")
    }

    private fun dismissBiometricPrompt() {
        showBiometricPrompt.value = false
    }

    @Composable
    operator fun invoke() {
        LoginScreenContent(
            loginEmail = loginViewModel.emailAddress,
            loginPassword = loginViewModel.password,
            showBiometricIcon = loginViewModel.showBiometricIcon,
            loginErrorState = loginViewModel.loginErrorState.value,
            continueWithGoogle = {
                continueWithGoogle()
            },
            continueWithApple = {
                continueWithApple()
            },
            logIn = { emailHasError, passwordHasError ->
                logIn(emailHasError, passwordHasError)
            },
            continueWithBioMetric = {
                startBiometricLogin()
            },
            navigateCreateAccount = {
                createAccount()
            },
            showForgotOptions = {
                springViewModel.showBottomSheet({
                    // The bottom sheet's content is this layout, and its two actions route to the
                    // forgot-password and forgot-email methods above.
                    HelpToSignInLayout(
                        navigateForgotPassword = {
                            navigateToForgotPassword()
                        },
                        navigateForgotEmail = {
                            navigateToForgotEmail()
                        }
                    )
                })
            }
        )

        // Visibility follows showBiometricPrompt, and onDismiss sets it back to false, so another
        // tap on the biometric icon can reopen the prompt.
        DisplayBiometricPrompt(
            showBiometricPrompt.value,
            context as FragmentActivity,
            loginViewModel,
            onDismiss = {
                dismissBiometricPrompt()
            })
    }
}
