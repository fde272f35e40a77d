/*
 * Builds the sign-up street-address field and the callbacks that keep its text, its invalid flag
 * and the autocomplete list's visibility in step. The composable passes the shared MutableState
 * holders to GenericStreetAddressTextField and wraps each companion factory in remember, so the
 * same lambda is reused across recompositions. Typing drives the list's visibility and the blank
 * check. Losing focus runs the full address validation and hides the list, and a fill writes the
 * chosen value straight into the text state.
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

import com.zaltetro.ui.components.GenericStreetAddressTextField
import com.zaltetro.util.TextFieldValueValidations

internal class SignUpPIIStreetAddressItem(
    private val streetAddressText: MutableState<TextFieldValue>,
    private val onStreetAddressValueChange: (TextFieldValue) -> Unit,
    private val isInvalidStreetAddress: MutableState<Boolean>,
    private val showAutoCompletePlacesList: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        item.apply {
            GenericStreetAddressTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                streetAddress = streetAddressText.value,
                label = "Street Address",
                readOnly = isInvalidStreetAddress.value.not(),
                supportingText = "Please enter a valid street address.",
                onFocusChanged = remember(streetAddressText) {
                    // remember is keyed on streetAddressText only, so a new lambda is built when
                    // that state object changes; the other states captured here are kept from the
                    // composition that first built it.
                    SignUpPIIStreetAddressItem.onStreetAddressFocusChanged(
                        streetAddressText,
                        isInvalidStreetAddress,
                        showAutoCompletePlacesList
                    )
                },
                onValueChange = remember(onStreetAddressValueChange) {
                    SignUpPIIStreetAddressItem.onStreetAddressValueChanged(
                        showAutoCompletePlacesList,
                        onStreetAddressValueChange,
                        isInvalidStreetAddress
                    )
                },
                onFillCallback = remember(streetAddressText) {
                    SignUpPIIStreetAddressItem.onStreetAddressSelected(
                        streetAddressText,
                        showAutoCompletePlacesList
                    )
                }
            )
        }
    }

    companion object {
        /**
         * Gaining focus changes nothing; only losing focus validates the current text and closes
         * the suggestion list.
         */
        fun onStreetAddressFocusChanged(
            streetAddressText: MutableState<TextFieldValue>,
            isInvalidStreetAddress: MutableState<Boolean>,
            showAutoCompletePlacesList: MutableState<Boolean>
        ): (Boolean) -> Unit = { hasFocus ->
            if (hasFocus.not()) {
                isInvalidStreetAddress.value =
                    TextFieldValueValidations.isValidStreetAddress(streetAddressText.value.text).not()
                showAutoCompletePlacesList.value = false
            }
        }

        /**
         * Example: "ab" hides the list and is not blank; "abc" shows the list; three spaces also
         * show it but mark the address invalid, since length counts spaces while isBlank ignores
         * them.
         */
        fun onStreetAddressValueChanged(
            showAutoCompletePlacesList: MutableState<Boolean>,
            onStreetAddressValueChange: (TextFieldValue) -> Unit,
            isInvalidStreetAddress: MutableState<Boolean>
        ): (TextFieldValue) -> Unit = { value ->
            // Suggestions are shown once at least three characters are typed
            showAutoCompletePlacesList.value = value.text.length >= 3
            onStreetAddressValueChange(value)
            isInvalidStreetAddress.value = value.text.isBlank()
        }

        /**
         * Writes the filled value directly into the text state without calling
         * onStreetAddressValueChange, and leaves the invalid flag as it was.
         */
        fun onStreetAddressSelected(
            streetAddressText: MutableState<TextFieldValue>,
            showAutoCompletePlacesList: MutableState<Boolean>
        ): (TextFieldValue) -> Unit = { value ->
            streetAddressText.value = value
            showAutoCompletePlacesList.value = false
        }
    }
}
