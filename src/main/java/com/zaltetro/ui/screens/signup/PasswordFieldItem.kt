/*
 * Renders a password input with a rule hint below it inside a lazy list item. It shares two
 * caller-owned states, the text and an invalid flag, and routes edits and focus callbacks through
 * companion handlers that write both. The hint turns red while the flag is set. Checks stay
 * lenient until a focus callback or an earlier failure sets the flag; after that, every edit
 * rechecks the full rules.
 */
package com.zaltetro.ui.screens.signup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.zaltetro.R
import com.zaltetro.ui.theme.latoRegular as LatoRegular
import com.zaltetro.util.TextFieldValueValidations
import com.zaltetro.util.fontDimensionResource

class PasswordFieldItem(
    private val password: MutableState<TextFieldValue>,
    private val isInvalidPassword: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        Column(
            modifier = Modifier
                .wrapContentSize()
                .padding(top = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The field receives the inverse of the invalid flag. Both handlers are remembered
            // with only password as the key, so a new isInvalidPassword instance alone does not
            // rebuild them.
            PasswordTextField(
                password,
                isInvalidPassword.value.not(),
                remember(password) {
                    { it: TextFieldValue -> onPasswordChange(password, isInvalidPassword, it) }
                },
                remember(password) {
                    { onPasswordFocusChange(password, isInvalidPassword) }
                }
            )
            // Only the color reacts to the flag; the hint text stays visible in both states so the
            // rules are always shown.
            Text(
                text = "Password must contain one number, one lowercase letter, one uppercase letter, and be at least 8 characters",
                modifier = Modifier.padding(top = 5.dp),
                color = if (isInvalidPassword.value) colorResource(id = R.color.lenny_red)
                else colorResource(id = R.color.zaltetro_lt_common_gray),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_11),
                fontFamily = LatoRegular,
                lineHeight = 1.1.em
            )
        }
    }

    companion object {

        private fun onPasswordChange(
            password: MutableState<TextFieldValue>,
            isInvalidPassword: MutableState<Boolean>,
            it: TextFieldValue
        ) {
            password.value = it
            // A flagged password is checked against the rules on each edit; an unflagged one is
            // flagged only when it is blank or whitespace-only.
            if (isInvalidPassword.value) {
                // Once flagged, each keystroke reruns the full check, so the flag clears as soon
                // as isValidPassword accepts the current text, without waiting for another focus
                // change.
                isInvalidPassword.value = !TextFieldValueValidations.isValidPassword(password.value.text)
            } else {
                // Example: while unflagged, typing "abc" leaves the flag false even though it is
                // short; typing "   " sets it true because the text is whitespace-only.
                isInvalidPassword.value = password.value.text.isBlank()
            }
        }
        private fun onPasswordFocusChange(
            password: MutableState<TextFieldValue>,
            isInvalidPassword: MutableState<Boolean>
        ) {
            // This runs the full check whatever the current flag is, and the callback carries no
            // focus value, so it applies on every focus event PasswordTextField reports.
            isInvalidPassword.value = !TextFieldValueValidations.isValidPassword(password.value.text)
        }
    }

}
