/*
 * Shows a city text field and a state dropdown side by side in one lazy-list item, with companion
 * functions that handle city edits and focus changes. The caller owns the isInvalidCity flag.
 * Losing focus sets it from TextFieldValueValidations.isValidCity. Later edits re-evaluate it only
 * while it is set, so the error clears once the text becomes valid. The state selection goes
 * straight to GenericSpinnerTextField, which gets its options from the R.array.states resource,
 * and this file applies no validation to it.
 */
package com.zaltetro.ui.screens.signup

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.zaltetro.R
import com.zaltetro.ui.components.GenericSpinnerTextField
import com.zaltetro.ui.components.GenericTextField
import com.zaltetro.util.TextFieldValueValidations

internal class CityStateFieldsItem(
    private val cityText: MutableState<TextFieldValue>,
    private val stateSelection: MutableState<TextFieldValue>,
    private val isInvalidCity: MutableState<Boolean>,
) {

    @Composable
    fun LazyItemScope.Content() {
        // visible is the constant true, so the row is always shown.
        AnimatedVisibility(
            visible = true,
            enter = fadeIn()
        ) {
            Row(
                modifier = Modifier
                    .padding(top = 15.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(30.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The city field takes 60% of the row width and the spinner a fixed 150dp, with
                // 30dp between them. enabled is the inverse of isInvalidCity, and the supporting
                // message is a fixed string.
                GenericTextField(
                    modifier = Modifier.fillMaxWidth(0.6f),
                    name = cityText.value,
                    enabled = !isInvalidCity.value,
                    label = "City",
                    supportingText = "Please enter a valid city",
                    onValueChange = remember(cityText) {
                        { text ->
                            cityTextChanged(cityText, isInvalidCity, text)
                        }
                    },
                    onFocusChange = remember(cityText) {
                        { focused ->
                            cityFocusChanged(cityText, isInvalidCity, focused)
                        }
                    }
                )
                // stateSelection is passed by position rather than by name, and this file neither
                // reads nor checks it.
                GenericSpinnerTextField(
                    modifier = Modifier.width(150.dp),
                    stateSelection,
                    list = stringArrayResource(id = R.array.states).toList(),
                    label = "State",
                )
            }
        }
    }

    companion object {
        /**
         * Example: leaving the field with text that isValidCity rejects sets isInvalidCity to
         * true, and leaving it with accepted text sets it to false.
         */
        internal fun cityFocusChanged(
            cityText: MutableState<TextFieldValue>,
            isInvalidCity: MutableState<Boolean>,
            focused: Boolean
        ) {
            // Gaining focus leaves the flag as it was.
            if (!focused) {
                isInvalidCity.value =
                    !TextFieldValueValidations.isValidCity(cityText.value.text)
            }
        }

        internal fun cityTextChanged(
            cityText: MutableState<TextFieldValue>,
            isInvalidCity: MutableState<Boolean>,
            value: TextFieldValue
        ) {
            // The text is stored before any check, so every edit is kept even when it is invalid.
            cityText.value = value
            // Only revalidate while an error is already shown
            if (isInvalidCity.value) {
                // Each edit made while the error is shown recomputes the flag from the new text,
                // so a valid entry clears it right away.
                isInvalidCity.value =
                    !TextFieldValueValidations.isValidCity((value.text))
            }
        }
    }
}
