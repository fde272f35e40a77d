/*
 * Draws one row holding a city text field and a state drop-down, both backed by MutableState
 * holders that the caller passes in and owns, so the caller reads the current input from those
 * holders. City edits go through the companion helpers, which keep isInvalidCity in step: the city
 * is first validated when the field loses focus, and after that each edit re-checks it only while
 * the error is showing. The state spinner writes its choice straight into singleCardWidth, with
 * options from the states string array.
 */
package com.zaltetro.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.zaltetro.R
import com.zaltetro.ui.components.GenericSpinnerTextField
import com.zaltetro.ui.components.GenericTextField
import com.zaltetro.util.TextFieldValueValidations

class EditMortgageAccountDetailsContent(private val city: MutableState<TextFieldValue>,
                                        private val singleCardWidth: MutableState<String>,
                                        private val isInvalidCity: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The field takes 60% of the row width, while the spinner keeps a fixed 150dp with
            // 20dp between them; isValid is the inverse of the flag, so the error text shows only
            // after a failed check.
            GenericTextField(
                modifier = Modifier.fillMaxWidth(0.6f),
                value = city.value,
                isValid = !isInvalidCity.value,
                label = "City",
                errorText = "Please enter a valid city",
                onTextFieldValueChanged = { value: TextFieldValue ->
                    onCityTextChanged(
                        city,
                        isInvalidCity,
                        value
                    )
                },
                onFocusToggled = { value: Boolean ->
                    onCityFocusChanged(
                        city,
                        isInvalidCity,
                        value,
                    )
                }
            )

            // The spinner gets the MutableState itself rather than its value, so a selection is
            // written directly into the caller's holder.
            GenericSpinnerTextField(
                modifier = Modifier.width(150.dp),
                value = singleCardWidth,
                options = stringArrayResource(id = R.array.states).toList(),
                label = "State",
            )
        }
    }

    /**
     * The helpers take the states as parameters instead of reading the instance fields, so they
     * use only what the lambdas hand them.
     */
    companion object {
        // While the city is flagged invalid, every edit re-checks it so the error clears as soon as it is valid.
        private fun onCityTextChanged(city: MutableState<TextFieldValue>,
                                         isInvalidCity: MutableState<Boolean>,
                                         value: TextFieldValue){
            // The whole TextFieldValue is stored, keeping cursor and selection as well as text,
            // and it is stored whether or not the text is valid.
            city.value = value
            // While the flag is clear, typing never validates, so a half-typed city shows no error
            // until focus leaves the field.
            if (isInvalidCity.value){
                isInvalidCity.value = !TextFieldValueValidations.isValidCity(value.text)
            }
        }

        // Validates the city when the field loses focus.
        private fun onCityFocusChanged(city: MutableState<TextFieldValue>,
                                          isInvalidCity: MutableState<Boolean>,
                                          value: Boolean){
            // Gaining focus (true) leaves the flag as it is.
            if (!value){
                // The focus callback carries only a Boolean, so the stored city text is checked;
                // the result sets the flag that onCityTextChanged then reads on each edit.
                isInvalidCity.value = !TextFieldValueValidations.isValidCity(city.value.text)
            }
        }
    }
}
