/*
 * Renders a login form as the content of one lazy list item: a heading, Google and Apple sign-in
 * buttons, an "OR" divider, an animated error banner, email and password fields, a Log In button
 * and a help link. The caller owns every piece of state as a MutableState. The fields write into
 * that state, and the validity flags derived from it feed back into each field's validFormat on
 * the next recomposition. The companion helpers hold all the validation logic: checks while
 * typing, a check on focus loss for the email, and a full check of both fields when Log In is
 * pressed.
 */
package com.zaltetro.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.zaltetro.R
import com.zaltetro.models.LoginErrorState
import com.zaltetro.ui.components.GenericEmailTextField
import com.zaltetro.ui.components.HighlightedTextButton
import com.zaltetro.ui.components.PrimaryButton
import com.zaltetro.ui.components.SecondaryButton
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.util.TextFieldValueValidations
import com.zaltetro.util.fontDimensionResource

// Login list item: social sign-in buttons, "OR" divider, error message, credential fields, login and help buttons.
internal class LoginScreenItemContent(
    private val continueWithGoogleClicked: () -> Unit,
    private val continueWithAppleClicked: () -> Unit,
    private val scope: ColumnScope,
    private val errorState: LoginErrorState,
    private val emailAddress: MutableState<TextFieldValue>,
    private val passwordText: MutableState<TextFieldValue>,
    private val passwordVisible: MutableState<Boolean>,
    private val displayBiometric: () -> Unit,
    private val loginClicked: (Boolean, Boolean) -> Unit,
    private val isInvalidEmailAddress: MutableState<Boolean>,
    private val isInvalidPassword: MutableState<Boolean>,
    private val helpClicked: () -> Unit,
) {
    /**
     * Draws the children top to bottom in a fixed order. Each callback is wrapped in remember,
     * keyed on the callback or state object, so the lambda handed to a child keeps the same
     * identity across recompositions until that key changes.
     */
    @Composable
    fun invoke(itemScope: LazyItemScope) {
        Text(
            "Growth starts here",
            modifier =
                Modifier
                    .padding(top = 30.dp)
                    .fillMaxWidth()
                    .height(IntrinsicSize.Max),
            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_32),
            fontFamily = dmSerif400,
            lineHeight = 1.1.em
        )

        // Shadow is applied before background, so the shadow is drawn beneath the white fill. A
        // click only forwards to continueWithGoogleClicked.
        SecondaryButton(
            modifier =
                Modifier
                    .padding(top = 30.dp)
                    .fillMaxWidth()
                    .height(50.dp)
                    .shadow(5.dp)
                    .background(colorResource(id = R.color.white)),
            text = "Continue with Google",
            iconId = R.drawable.google_logo,
            iconTint = R.color.black,
            makeFullWidth = true,
            onClick = remember(continueWithGoogleClicked) { { continueWithGoogleClicked() } },
            iconModifier = Modifier.padding(end = 20.dp)
        )

        // Same styling as the Google button but with a smaller top gap, so the two buttons read as
        // a pair.
        SecondaryButton(
            modifier =
                Modifier
                    .padding(top = 15.dp)
                    .fillMaxWidth()
                    .height(50.dp)
                    .shadow(5.dp)
                    .background(colorResource(id = R.color.white)),
            text = "Continue with Apple",
            iconId = R.drawable.apple_logo,
            iconTint = R.color.black,
            makeFullWidth = true,
            onClick = remember(continueWithAppleClicked) { { continueWithAppleClicked() } },
            iconModifier = Modifier.padding(end = 20.dp)
        )

        // Both dividers carry weight 1f, so they split the width left over after the pill equally,
        // which keeps "OR" centred.
        Row(
            modifier =
                Modifier
                    .padding(top = 30.dp, bottom = 30.dp)
                    .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                thickness = 1.dp,
                color = colorResource(id = R.color.zaltetro_lt_gray_lighten_4),
            )

            // Modifier order matters here. The first padding sits outside the background, leaving
            // a 10dp gap to each divider. The second padding sits inside the rounded background
            // and makes the pill 40dp wider on each side than the text.
            Text(
                text = "OR",
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                textAlign = TextAlign.Center,
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                fontFamily = latoBold,
                modifier =
                    Modifier
                        .padding(start = 10.dp, end = 10.dp)
                        .background(Color(226, 248, 250), RoundedCornerShape(15.dp))
                        .padding(start = 40.dp, top = 1.dp, end = 40.dp, bottom = 3.dp),
                letterSpacing = 1.sp
            )

            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                thickness = 1.dp,
                color = colorResource(id = R.color.zaltetro_lt_gray_lighten_4),
            )
        }

        // This is the ColumnScope variant of AnimatedVisibility, so the banner takes part in the
        // column layout. Exit is overridden to a plain fade, so the banner does not shrink while
        // it disappears.
        scope.AnimatedVisibility(
            visible = errorState.showError,
            exit = fadeOut()
        ) {
            ErrorMessageContent(errorState)
        }

        // Reading .value during composition subscribes this content to the email state, so every
        // keystroke recomposes it with the new text.
        val emailValue = emailAddress.value

        // validFormat is the inverse of the invalid flag. Typing goes through safeOnValueChanged,
        // losing focus runs the full email check, and finishing the edit only stores the value
        // without re-validating.
        GenericEmailTextField(
            modifier =
                Modifier
                    .testTag("emailAddress")
                    .fillMaxWidth(),
            textFieldValue = emailValue,
            validFormat = !isInvalidEmailAddress.value,
            hintText = "Email Address",
            onValueChanged = remember(emailAddress) { { value: TextFieldValue -> safeOnValueChanged(emailAddress, isInvalidEmailAddress, value) } },
            onFocusChanged = remember(emailAddress) { { focused: Boolean -> safeOnFocusChanged(emailAddress, isInvalidEmailAddress, focused) } },
            onEditFinished = remember(emailAddress) { { value: TextFieldValue -> setValueCallback(emailAddress, value) } }
        )

        // Receives the state object itself rather than its value, so the field reads the password
        // text directly. The visibility toggle does not flip passwordVisible here; it calls
        // displayBiometric instead.
        PasswordTextFieldForLogin(
            validFormat = !isInvalidPassword.value,
            passwordVisible = passwordVisible.value,
            password = passwordText,
            onValueChanged = remember(passwordText) { { value: TextFieldValue -> safeOnValueChange(passwordText, isInvalidPassword, value) } },
            onPasswordToggle = remember(displayBiometric) { { onPasswordToggle(displayBiometric) } },
        )

        // Pressing Log In re-validates both fields before reporting, so the flags reflect the
        // current text even if no focus change ever happened.
        PrimaryButton(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = 30.dp)
                    .height(50.dp),
            text = "Log In",
            onClick = remember(emailAddress, passwordText, loginClicked) { { validateAndLogin(emailAddress, passwordText, loginClicked, isInvalidEmailAddress, isInvalidPassword) } },
            iconModifier = Modifier.padding(end = 15.dp)
        )

        Box(
            modifier =
                Modifier
                    .padding(vertical = 20.dp)
                    .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            HighlightedTextButton(
                modifier =
                    Modifier
                        .padding(vertical = 20.dp),
                text = "Need help logging in?",
                clickableText1 = remember(helpClicked) { { helpClicked() } }
            )
        }
    }

    companion object {

        /**
         * Both flags are recomputed and stored first, then passed to loginClicked. loginClicked is
         * called even when a flag is true, so blocking the login is left to the caller. Example: a
         * password of "   " is blank, so the call is loginClicked(emailFlag, true).
         */
        private fun validateAndLogin(
            emailAddress: MutableState<TextFieldValue>,
            passwordText: MutableState<TextFieldValue>,
            loginClicked: (Boolean, Boolean) -> Unit,
            isInvalidEmailAddress: MutableState<Boolean>,
            isInvalidPassword: MutableState<Boolean>
        ) {
            isInvalidEmailAddress.value = !TextFieldValueValidations.isValidEmail(emailAddress.value.text)
            isInvalidPassword.value = passwordText.value.text.isBlank()
            loginClicked(isInvalidEmailAddress.value, isInvalidPassword.value)
        }

        /**
         * Only a focus loss triggers the check, and gaining focus does nothing. Tabbing away from
         * a half-typed address therefore raises the flag before Log In is pressed.
         */
        private fun safeOnFocusChanged(
            emailAddress: MutableState<TextFieldValue>,
            isInvalidEmailAddress: MutableState<Boolean>,
            it: Boolean
        ) {
           if(!it){
               isInvalidEmailAddress.value = !TextFieldValueValidations.isValidEmail(emailAddress.value.text)
           }
        }

        /**
         * Runs on every password keystroke using only a blank check: "" or "  " sets the flag to
         * true, while " a" clears it.
         */
        private fun safeOnValueChange(
            passwordText: MutableState<TextFieldValue>,
            isInvalidPassword: MutableState<Boolean>,
            it: TextFieldValue
        ) {
            passwordText.value = it
            isInvalidPassword.value = passwordText.value.text.isBlank()
        }

        // Re-validates while an error is shown; otherwise flags only a blank field.
        private fun safeOnValueChanged(
            emailAddress: MutableState<TextFieldValue>,
            isInvalidEmailAddress: MutableState<Boolean>,
            it: TextFieldValue
        ) {
            // The new value is stored before the flag is updated, so the field never shows the old
            // text with the new flag.
            emailAddress.value = it
            // Trace: the flag is false and the user types "abc", so only the blank check runs and
            // the flag stays false. After a focus loss sets it true, each keystroke runs
            // isValidEmail until the address passes. That clears the flag, and later edits go back
            // to the lenient blank check.
            if(isInvalidEmailAddress.value){
                isInvalidEmailAddress.value = !TextFieldValueValidations.isValidEmail(it.text)
            } else {
                isInvalidEmailAddress.value = it.text.isBlank()
            }
        }

        /**
         * Stores the final value unchanged and leaves isInvalidEmailAddress as the last keystroke
         * or focus change set it.
         */
        private fun setValueCallback(emailAddress: MutableState<TextFieldValue>, emailValue: TextFieldValue) {
            emailAddress.value = emailValue
        }

        /**
         * Only delegates to displayBiometric; no visibility state is changed here.
         */
        private fun onPasswordToggle(displayBiometric: () -> Unit) {
            displayBiometric()
        }
    }
}
