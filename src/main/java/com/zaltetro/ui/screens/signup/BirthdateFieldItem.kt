/*
 * Shows a birthdate input as a lazy-list item and sends its edit, focus and fill events to
 * companion functions that update the caller-owned text state and run birthday validation.
 * GenericBirthdateTextField shares all three MutableState values with this class. Text edits write
 * birthdate, and validation reads the current birthdayState.value. A check runs when focus is
 * lost, when an accepted edit reaches eight characters, and on any accepted edit while
 * isInvalidBirthday is set.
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
import com.zaltetro.ui.components.GenericBirthdateTextField
import com.zaltetro.util.BirthdayState
import com.zaltetro.util.TextFieldValueValidations
import com.zaltetro.util.addSeparatorToDate

class BirthdateFieldItem (
    private val birthdayState: MutableState<BirthdayState>,
    private val birthdate: MutableState<TextFieldValue>,
    private val focusState: MutableState<Boolean>,
    ) {

    @Composable
    fun LazyItemScope.Content() {
        // Reading birthdayState.value during composition makes this item recompose when that state
        // is replaced, so the supporting text always shows the current error text.
        val errorText = birthdayState.value.errorText
        // focusState is handed over as showDatePickerDialog, and the callbacks are remembered with
        // birthdate as the key so that recompositions reuse the same lambdas.
        GenericBirthdateTextField(
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .padding(top = 15.dp),
            birthdate = birthdate,
            birthdayState = birthdayState,
            label = "Date of Birth",
            showDatePickerDialog = focusState,
            supportingText = errorText,
            onValueChange = remember(birthdate) {
                {value ->
                    birthdateTextChanged(birthdate, birthdayState, value) }
            },
            onFocusChanged = remember(birthdate) {
                {focused -> birthdateFocusChanged(birthdate, birthdayState, focused) }
            },
            onFillCallback = remember(birthdate) {
                { value -> setBirthdateValue(birthdate, value) }
            }
        )
    }

    companion object {
        /**
         * The fill callback uses this, which writes the value as it is, without the length limit
         * and validation that birthdateTextChanged applies.
         */
        private fun setBirthdateValue(birthdate: MutableState<TextFieldValue>, value: TextFieldValue) {
            birthdate.value = value
        }

        internal fun birthdateTextChanged(
            birthdate: MutableState<TextFieldValue>,
            birthdayState: MutableState<BirthdayState>,
            value: TextFieldValue
        ) {
            // Input is limited to eight characters; validate once complete or while an error is shown
            if (value.text.length <= 8) {
                birthdate.value = value
                // Example: typing the eighth character triggers a check, and a seventh does
                // nothing more while no error is shown. Once isInvalidBirthday is true, every edit
                // of up to eight characters rechecks. A ninth character is dropped because
                // birthdate is not updated.
                if (birthdayState.value.isInvalidBirthday.value ||
                    value.text.length == 8) {
                    TextFieldValueValidations.checkBirthdayValidations(
                        addSeparatorToDate(birthdate.value.text),
                        birthdayState.value
                    )
                }
            }
        }

        internal fun birthdateFocusChanged(
            birthdate: MutableState<TextFieldValue>,
            birthdayState: MutableState<BirthdayState>,
            focused: Boolean
        ) {
            // Leaving the field always validates, even when the text is empty or shorter than
            // eight characters, so an incomplete date is still checked. Gaining focus changes
            // nothing.
            if (!focused) {
                TextFieldValueValidations.checkBirthdayValidations(
                    addSeparatorToDate(birthdate.value.text),
                    birthdayState.value
                )
            }
        }
    }
}
