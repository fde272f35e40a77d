package com.zaltetro.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.TextFieldValue

import com.zaltetro.repositories.dto.accounts.creditcardnames.CreditCard

/**
 * Builds one menu item per entry in cards, including null entries.
 */
class CreditCardNameDropdownItems(
    private val cards: List<CreditCard?>,
    private val valueState: MutableState<TextFieldValue>,
    private val expandedState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // remember is keyed on valueState and card, so a row keeps its click lambda across
        // recompositions until either one changes.
        cards.forEach { card ->
            val onCardSelector = remember(valueState, card) {
                {
                    onCardSelected(
                        value = valueState,
                        card = card,
                        dropDownExpanded = expandedState
                    )
                }
            }
            // The label and the check icon both read valueState, so they restyle as soon as a
            // selection writes to it.
            DropdownMenuItem(
                text = {
                    CreditCardMenuItemLabel(
                        state = valueState,
                        card = card
                    ).invoke()
                },
                onClick = onCardSelector,
                trailingIcon = {
                    CreditCardNameCheckIcon(
                        state = valueState,
                        card = card
                    ).invoke()
                }
            )
        }
    }

    companion object {

        /**
         * Set active card's name from DropdownMenu onClick action and collapse the menu.
         *
         * Example:
         *     DropdownMenuItem(
         *         onClick = {
         *             onCardSelected(
         *                 value = valueState,
         *                 card = card,
         *                 dropDownExpanded = expandedState
         *             )
         *         }
         *     )
         *
         * @param value text field state that receives the selected name.
         * @param card the selected card; a missing card or name yields an empty text.
         * @param dropDownExpanded tracks dropdown menu's expansion state.
         */
        fun onCardSelected(
            value: MutableState<TextFieldValue>,
            card: CreditCard?,
            dropDownExpanded: MutableState<Boolean>,
        ) {
            // A null card or a null name clears the field to empty text. A new TextFieldValue also
            // resets the selection to the start.
            value.value = TextFieldValue((card?.name ?: "").toString())
            // Closing the menu here means every pick collapses the dropdown.
            dropDownExpanded.value = false
        }
    }
}
