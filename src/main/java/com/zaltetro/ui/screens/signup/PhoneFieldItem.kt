/*
 * Builds a phone number entry for a lazy list item by wiring caller-owned text and invalid-flag
 * states into PhoneTextField. Callbacks are created with remember for their keys and route to
 * companion handlers that update those states, and the Done key clears focus. Edits through the
 * input callback only flag a blank value, while losing focus runs the full phone number check, so
 * a malformed non-blank number is flagged only when the user leaves the field.
 */
package com.zaltetro.ui.screens.signup

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.zaltetro.ui.components.PhoneTextField
import com.zaltetro.util.TextFieldValueValidations

class PhoneFieldItem(
    private val phone: MutableState<TextFieldValue>,
    private val isInvalidPhone: MutableState<Boolean>,
    private val focusManager: FocusManager,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        val phoneValue = phone.value
        // The mask is shown only while the number is not flagged as invalid.
        val showMask = isInvalidPhone.value.not()
        val modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp)
        // Keyed on focusManager so the Done handler is rebuilt only when a different manager is
        // supplied.
        val onImeDone: KeyboardActionScope.() -> Unit = remember(focusManager) {
            { onPhoneImeDone(focusManager, this) }
        }
        val keyboardActions = KeyboardActions(onDone = onImeDone)
        val imeAction = ImeAction.Done
        // Two change callbacks are built. This one also recomputes the flag, while
        // onPhoneTextChange only stores the text.
        val onPhoneInputChange = remember(phone, isInvalidPhone) {
            { it: TextFieldValue -> onPhoneInputChange(phone, isInvalidPhone, it) }
        }
        val onPhoneFocusChange = remember(isInvalidPhone, phone) {
            { it: Boolean -> onPhoneFocusChange(isInvalidPhone, phone, it) }
        }
        val onPhoneTextChange = remember(phone) {
            { it: TextFieldValue -> onPhoneTextChange(phone, it) }
        }
        // Arguments are positional, so their order must match PhoneTextField's parameter list
        // exactly.
        PhoneTextField(
                modifier, 
                phoneValue, 
                showMask, 
                "Mobile Phone Number", 
                "Please enter a valid mobile phone number.", 
                false, 
                {}, 
                imeAction, 
                keyboardActions, 
                onPhoneInputChange, 
                onPhoneFocusChange, 
                onPhoneTextChange
            )
    }

    companion object {
        private fun onPhoneImeDone(
            focusManager: FocusManager,
            scope: KeyboardActionScope
        ) {
            // force = true clears focus even when the focused element would otherwise keep it,
            // which also triggers the focus-loss validation.
            focusManager.clearFocus(force = true)
        }

        private fun onPhoneInputChange(
            phone: MutableState<TextFieldValue>,
            isInvalidPhone: MutableState<Boolean>,
            it: TextFieldValue
        ) {
            phone.value = it
            // reset the invalid text state based on change
            isInvalidPhone.value = phone.value.text.isBlank()
        }

        private fun onPhoneTextChange(
            phone: MutableState<TextFieldValue>,
            it: TextFieldValue
        ){
            // The flag is left untouched here, so any earlier invalid state persists until another
            // handler recomputes it.
            phone.value = it
        }

        private fun onPhoneFocusChange(
            state: MutableState<Boolean>,
            value: MutableState<TextFieldValue>,
            it: Boolean
        ) {
            // Gaining focus (it == true) leaves the flag as it is; only losing focus validates.
            if (!it) {
                state.value = !TextFieldValueValidations.isValidPhoneNumber(value.value.text)
            }
        }
    }
}
