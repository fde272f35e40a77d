/*
 * Shows an email input as a lazy-list item and sends its edit, focus and autofill events to
 * companion functions that keep the caller-owned email text and the isInvalidEmail flag current.
 * Full format checks through isValidEmail run when focus is lost and on every edit while the flag
 * is set. Otherwise an edit flags only blank text.
 */
package com.zaltetro.ui.screens.signup

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.zaltetro.ui.components.GenericEmailTextField
import com.zaltetro.util.TextFieldValueValidations

class EmailFieldItem (
    private val emailAddress: MutableState<TextFieldValue>,
    private val isInvalidEmail: MutableState<Boolean>,
    ) {

    @Composable
    fun LazyItemScope.Content() {
        // Autofilled values go through setEmailValue, which writes the text without touching
        // isInvalidEmail. enabled is the inverse of that flag.
        GenericEmailTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            emailAddress = emailAddress.value,
            enabled = !isInvalidEmail.value,
            label = "Email Address",
            onValueChange = remember(emailAddress, isInvalidEmail) {
                { value ->
                    emailTextChanged(emailAddress, isInvalidEmail, value) }
            },
            onFocusChanged = remember(isInvalidEmail, emailAddress) {
                { focused ->
                    emailFocusChanged(isInvalidEmail, emailAddress, focused) }
            },
            onAutoFillCallBack = remember(emailAddress) {
                { value -> setEmailValue(emailAddress, value) }
            },
        )
    }

    companion object {
        internal fun emailTextChanged(
            emailAddress: MutableState<TextFieldValue>,
            isInvalidEmail: MutableState<Boolean>,
            value: TextFieldValue
        ) {
            emailAddress.value = value
            // Example: with no error shown, typing "ab" leaves the flag false because only
            // blankness is checked. Deleting everything sets it true, and after that each edit
            // runs the full isValidEmail check until one passes.
            if (isInvalidEmail.value) {
                isInvalidEmail.value =
                    !TextFieldValueValidations.isValidEmail(value.text)
            } else {
                isInvalidEmail.value = value.text.isBlank()
            }
        }

        internal fun setEmailValue(emailAddress: MutableState<TextFieldValue>, value: TextFieldValue) {
            emailAddress.value = value
        }

        internal fun emailFocusChanged(
            isInvalidEmail: MutableState<Boolean>,
            emailAddress: MutableState<TextFieldValue>,
            focused: Boolean
        ) {
            // When no error is shown yet, this branch is where the format gets checked, so an
            // address like "ab" is flagged only once the field loses focus.
            if (!focused) {
                isInvalidEmail.value =
                    !TextFieldValueValidations.isValidEmail(emailAddress.value.text)
            }
        }
    }
}
