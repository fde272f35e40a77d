/*
 * Builds an exposed dropdown field for choosing a card by name: a bordered text input showing the
 * current selection, and a menu listing the cards whose visibility follows expandedState. The
 * selected text lives in valueState and the open flag in expandedState, both owned by the caller
 * and shared with the menu items, which write the chosen name and collapse the menu. Typing never
 * changes the field; only a menu pick does.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.TextFieldValue

import com.zaltetro.repositories.dto.accounts.creditcardnames.CreditCard

class CreditCardNamesSpinnerContent(
    private val valueState: MutableState<TextFieldValue>,
    private val enabled: Boolean,
    private val testTag: String,
    private val expandedState: MutableState<Boolean>,
    private val label: String,
    private val cards: List<CreditCard?>
) {
    @Composable
    operator fun invoke(scope: ExposedDropdownMenuBoxScope) {
        // Keep track of hasFocus to colorize border outline.
        val isFocused = remember { mutableStateOf(value = false) }
        // A fresh TextFieldValue is built from the text alone on each composition, so any cursor
        // or selection held in the shared state is dropped.
        val readOnlyValue = TextFieldValue(valueState.value.text)
        // Edits are discarded by ignoreValueChange, so the shown text changes only when a dropdown
        // item writes valueState; the border reflects both the disabled flag and the tracked
        // focus.
        TextInputWithBorder(
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged(
                    remember {
                        { focusState: FocusState ->
                            trackFocus(
                                isFocused = isFocused,
                                focusState = focusState
                            )
                        }
                    }
                ),
            state = readOnlyValue,
            valueChangeHandler = { ignoreValueChange(it) },
            label = {
                CreditCardNameLabel(
                    label = label,
                    enabled = enabled
                ).invoke()
            },
            trailingIcon = { CreditCardNameTrailingIcon(expandedState).invoke() },
            isError = false,
            colors = grayTextFieldColorsForDisabledState(),
            border = getBorderStrokeForTextField(!enabled, isFocused.value),
            readOnly = !enabled,
            testTag = testTag
        )
        // Dismissing the menu, for example by tapping outside it, only sets expandedState to false
        // and leaves the selected name unchanged.
        scope.ExposedDropdownMenu(
            expanded = expandedState.value,
            onDismissRequest = remember {
                { collapseDropdown(expandedState) }
            }
        ) {
            CreditCardNameDropdownItems(
                cards = cards,
                valueState = valueState,
                expandedState = expandedState
            ).invoke(this)
        }
    }

    companion object {
        private fun trackFocus(isFocused: MutableState<Boolean>, focusState: FocusState) {
            isFocused.value = focusState.isFocused
        }

        private fun collapseDropdown(dropDownExpanded: MutableState<Boolean>) {
            dropDownExpanded.value = false
        }

        private fun ignoreValueChange(value: TextFieldValue) {}

    }
}
