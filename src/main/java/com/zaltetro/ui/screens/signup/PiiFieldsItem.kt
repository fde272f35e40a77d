/*
 * Renders the sign-up first-name and last-name text fields as one lazy-list item and keeps their
 * text and error flags in sync. The caller owns every MutableState, so both the screen and this
 * item read and write the same values. Typing stores the new value and flags the field only when
 * it is blank. Losing focus runs the fuller TextFieldValueValidations.isValidName check. Autofill
 * replaces the text without touching the error flag.
 */
package com.zaltetro.ui.screens.signup

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.zaltetro.ui.components.GenericTextField
import com.zaltetro.util.TextFieldValueValidations

/**
 * Holds no state of its own, so two instances built on the same MutableState objects show and edit
 * the same values. alwaysVisible overrides visibleState when it is true.
 */
internal class PiiFieldsItem(
    private val visibleState: MutableState<Boolean>,
    private val firstNameState: MutableState<TextFieldValue>,
    private val lastNameState: MutableState<TextFieldValue>,
    private val isInvalidFirstName: MutableState<Boolean>,
    private val isInvalidLastName: MutableState<Boolean>,
    private val alwaysVisible: Boolean
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Both fields appear or disappear together. With alwaysVisible false and visibleState
        // false, the item composes nothing.
        if (alwaysVisible || visibleState.value) {
            GenericTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                name = firstNameState.value,
                enabled = !isInvalidFirstName.value,
                label = "First Name",
                supportingText = "Please enter a valid first name",
                autofillNode = remember { AutofillNode(
                    autofillTypes = listOf(AutofillType.PersonFirstName),
                    onFill = { value -> updateFirstName(firstNameState, value) }
                ) },
                onValueChange = { input -> onFirstNameChanged(firstNameState, isInvalidFirstName, input) },
                onFocusChange = { isFocused -> onFirstNameFocusChanged(firstNameState, isInvalidFirstName, isFocused) },
                imeAction = ImeAction.Next
            )
            GenericTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                name = lastNameState.value,
                enabled = !isInvalidLastName.value,
                label = "Last Name",
                supportingText = "Please enter a valid last name",
                autofillNode = remember { AutofillNode(
                    autofillTypes = listOf(AutofillType.PersonLastName),
                    onFill = { value -> updateLastName(lastNameState, value) }
                ) },
                onValueChange = { input -> onLastNameChanged(lastNameState, isInvalidLastName, input) },
                onFocusChange = { isFocused -> onLastNameFocusChanged(lastNameState, isInvalidLastName, isFocused) },
                imeAction = ImeAction.Next
            )
        }
    }

    /**
     * A fresh TextFieldValue takes the default selection, so any selection or cursor position in
     * the old value is dropped.
     */
    private fun updateFirstName(firstName: MutableState<TextFieldValue>, text: String) {
        firstName.value = TextFieldValue(text)
    }

    private fun onFirstNameChanged(
        firstName: MutableState<TextFieldValue>,
        isInvalidFirstName: MutableState<Boolean>,
        value: TextFieldValue
    ) {
        firstName.value = value
        // This only catches empty input on each keystroke. For example, "  " sets the flag, while
        // "Al" clears it even if isValidName would reject it. That stricter result waits for focus
        // loss.
        isInvalidFirstName.value = firstName.value.text.isBlank()
    }

    private fun onFirstNameFocusChanged(
        firstName: MutableState<TextFieldValue>,
        isInvalidFirstName: MutableState<Boolean>,
        isFocused: Boolean
    ) {
        // Gaining focus leaves the flag alone. Only leaving the field re-validates it, so an error
        // shown on blur stays until typing or the next blur changes it.
        if (!isFocused) {
            isInvalidFirstName.value = !TextFieldValueValidations.isValidName(firstName.value.text)
        }
    }

    private fun updateLastName(lastName: MutableState<TextFieldValue>, text: String) {
        lastName.value = TextFieldValue(text)
    }

    private fun onLastNameChanged(
        lastName: MutableState<TextFieldValue>,
        isInvalidLastName: MutableState<Boolean>,
        value: TextFieldValue
    ) {
        lastName.value = value
        // This is the same keystroke rule as for the first name: only blank text sets the flag.
        isInvalidLastName.value = lastName.value.text.isBlank()
    }

    private fun onLastNameFocusChanged(
        lastName: MutableState<TextFieldValue>,
        isInvalidLastName: MutableState<Boolean>,
        isFocused: Boolean
    ) {
        // This re-validates the last name only on blur, using the same isValidName rule as the
        // first name.
        if (!isFocused) {
            isInvalidLastName.value = !TextFieldValueValidations.isValidName(lastName.value.text)
        }
    }
}
