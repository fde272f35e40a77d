/*
 * Renders a sign-up SSN input that switches between entering the full nine digits and only the
 * last four, with a disclaimer line underneath. The caller owns five MutableState objects and
 * passes them in. invoke reads them to pick the value, validity, label, helper text and masking,
 * and the trailing button flips the mode flag. Edits and focus changes go through the companion's
 * public handlers into private helpers, which write the text and the invalid flags back into those
 * same states. Each mode keeps its own text state, so toggling shows whatever was last stored for
 * the new mode.
 */
package com.zaltetro.ui.screens.signup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.zaltetro.R
import com.zaltetro.ui.components.GenericSSNTextField
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.ui.visualtransformers.SsnVisualTransformation
import com.zaltetro.util.TextFieldValueValidations
import com.zaltetro.util.fontDimensionResource

/**
 * showForMoreDetails set to true means nine-digit mode, and false means last-four mode. A true
 * invalid flag means that mode's field shows an error. Only the flag that matches the current mode
 * is ever read or written.
 */
class SsnFieldItem(
    private val showForMoreDetails: MutableState<Boolean>,
    private val ssn9digits: MutableState<TextFieldValue>,
    private val ssn4Digits: MutableState<TextFieldValue>,
    private val isInvalidSSN9DigitsDelegate: MutableState<Boolean>,
    private val isInvalidSSN4DigitsDelegate: MutableState<Boolean>
) {
    /**
     * All reads go through .value on Compose state, so changing any of the five states recomposes
     * this content with the other mode's text, label and transformation.
     */
    @Composable
    fun invoke(item: LazyItemScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The remember blocks are keyed on the state holders, not their values. The same
            // handler lambdas therefore survive ordinary recompositions, and each call still reads
            // showForMoreDetails.value at that moment, so it acts on whichever mode is current.
            GenericSSNTextField(
                modifier = Modifier.fillMaxWidth(),
                ssn = if (showForMoreDetails.value) ssn9digits.value else ssn4Digits.value,
                isValid = if (showForMoreDetails.value) !isInvalidSSN9DigitsDelegate.value else !isInvalidSSN4DigitsDelegate.value,
                label = if (showForMoreDetails.value) "Full SSN" else "Last 4 Digits of SSN",
                helperText = if (showForMoreDetails.value) "Please enter full 9 digits of SSN" else "Please enter last 4 digits of SSN",
                onValueChange = remember(
                    showForMoreDetails, ssn9digits, ssn4Digits
                ) {
                    { newValue: TextFieldValue ->
                        onSsnValueChanged(
                            showForMoreDetails,
                            ssn9digits,
                            ssn4Digits,
                            isInvalidSSN9DigitsDelegate,
                            isInvalidSSN4DigitsDelegate,
                            newValue
                        )
                    }
                },
                onFocusChanged = remember(
                    showForMoreDetails, ssn9digits, ssn4Digits
                ) {
                    { isFocused: Boolean ->
                        onSsnFocusChanged(
                            showForMoreDetails,
                            ssn9digits,
                            ssn4Digits,
                            isInvalidSSN9DigitsDelegate,
                            isInvalidSSN4DigitsDelegate,
                            isFocused
                        )
                    }
                },
                trailingContent = {
                    IconButton(onClick = { showForMoreDetails.value = !showForMoreDetails.value }) {
                        // The icon shows VisibilityOff while in full mode and Visibility in
                        // last-four mode. Tapping flips the flag without copying text between the
                        // two digit states.
                        Icon(
                            imageVector = if (showForMoreDetails.value) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
                            contentDescription = "Full SSN"
                        )
                    }
                },
                visualTransformation = if (showForMoreDetails.value) SsnVisualTransformation() else VisualTransformation.None
            )

            // The disclaimer sits 5dp below the field and is shown in both modes.
            Text(
                text = stringResource(id = R.string.ssn_disclaimer),
                modifier = Modifier.padding(top = 5.dp),
                color = colorResource(id = R.color.zaltetro_lt_gray_darken_1),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_11),
                fontFamily = latoRegular,
                lineHeight = 1.em
            )

        }
    }

    companion object {
        /**
         * Updates the active mode's text and then its invalid flag. The rest of the state is left
         * untouched.
         */
        private fun applySsnValueChange(
            showForMoreDetails: MutableState<Boolean>,
            ssn9digits: MutableState<TextFieldValue>,
            ssn4Digits: MutableState<TextFieldValue>,
            isInvalidSSN9DigitsDelegate: MutableState<Boolean>,
            isInvalidSSN4DigitsDelegate: MutableState<Boolean>,
            newVal: TextFieldValue
        ) {
            // Input longer than the mode's limit is dropped and the stored value stays as it was.
            // For example, typing a tenth digit leaves ssn9digits at its nine-digit value.
            if (showForMoreDetails.value) {
                if (newVal.text.length <= 9)
                    ssn9digits.value = newVal
            } else {
                if (newVal.text.length <= 4)
                    ssn4Digits.value = newVal
            }
            // Validation runs on the incoming text, not on the stored state. A flag that is
            // already false is never set by the validators here. A flag that is true gets
            // re-checked: with text "123456789", if isValid9DigitsSSN returns true, the flag
            // clears. Errors can therefore clear while typing but only appear through blank text
            // or focus loss.
            if (showForMoreDetails.value) {
                if (isInvalidSSN9DigitsDelegate.value) {
                    isInvalidSSN9DigitsDelegate.value =
                        !TextFieldValueValidations.isValid9DigitsSSN(newVal.text)
                }
                // Blank input always marks the field invalid. For example, deleting the last
                // character of "1" gives "" and sets the flag to true even if it was false.
                isInvalidSSN9DigitsDelegate.value = isInvalidSSN9DigitsDelegate.value || newVal.text.isBlank()
            } else {
                if (isInvalidSSN4DigitsDelegate.value) {
                    isInvalidSSN4DigitsDelegate.value =
                        !TextFieldValueValidations.isValid4DigitsSSN(newVal.text)
                }
                isInvalidSSN4DigitsDelegate.value = isInvalidSSN4DigitsDelegate.value || newVal.text.isBlank()
            }
        }


        /**
         * Acts only when focusState is false, so gaining focus changes nothing. This is the path
         * that first raises an error on non-blank text, after which applySsnValueChange can
         * re-check it on each edit.
         */
        private fun applySsnFocusChange(
            showForMoreDetails: MutableState<Boolean>,
            ssn9digits: MutableState<TextFieldValue>,
            ssn4Digits: MutableState<TextFieldValue>,
            isInvalidSSN9DigitsDelegate: MutableState<Boolean>,
            isInvalidSSN4DigitsDelegate: MutableState<Boolean>,
            focusState: Boolean
        ) {
            // On blur, only the active mode is validated, using its stored text. The other mode's
            // flag keeps its last value.
            if (!focusState) {
                if (showForMoreDetails.value)
                    isInvalidSSN9DigitsDelegate.value =
                        !TextFieldValueValidations.isValid9DigitsSSN(ssn9digits.value.text)
                else
                    isInvalidSSN4DigitsDelegate.value =
                        !TextFieldValueValidations.isValid4DigitsSSN(ssn4Digits.value.text)
            }
        }


        /**
         * Public entry point used by invoke's onValueChange lambda. It forwards every argument
         * unchanged to applySsnValueChange.
         */
        fun onSsnValueChanged(
            showForMoreDetails: MutableState<Boolean>,
            ssn9digits: MutableState<TextFieldValue>,
            ssn4Digits: MutableState<TextFieldValue>,
            isInvalidSSN9DigitsDelegate: MutableState<Boolean>,
            isInvalidSSN4DigitsDelegate: MutableState<Boolean>,
            newVal: TextFieldValue
        ) {
            applySsnValueChange(
                showForMoreDetails = showForMoreDetails,
                ssn9digits = ssn9digits,
                ssn4Digits = ssn4Digits,
                isInvalidSSN9DigitsDelegate = isInvalidSSN9DigitsDelegate,
                isInvalidSSN4DigitsDelegate = isInvalidSSN4DigitsDelegate,
                newVal = newVal
            )
        }

        /**
         * Public entry point used by invoke's onFocusChanged lambda. It forwards the focus flag
         * and states unchanged to applySsnFocusChange.
         */
        fun onSsnFocusChanged(
            showForMoreDetails: MutableState<Boolean>,
            ssn9digits: MutableState<TextFieldValue>,
            ssn4Digits: MutableState<TextFieldValue>,
            isInvalidSSN9DigitsDelegate: MutableState<Boolean>,
            isInvalidSSN4DigitsDelegate: MutableState<Boolean>,
            focusState: Boolean
        ) {
            applySsnFocusChange(
                showForMoreDetails = showForMoreDetails,
                ssn9digits = ssn9digits,
                ssn4Digits = ssn4Digits,
                isInvalidSSN9DigitsDelegate = isInvalidSSN9DigitsDelegate,
                isInvalidSSN4DigitsDelegate = isInvalidSSN4DigitsDelegate,
                focusState = focusState
            )
        }
    }
}
