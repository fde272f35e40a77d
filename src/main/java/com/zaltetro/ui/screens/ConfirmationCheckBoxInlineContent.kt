/*
 * Renders a 20 dp checkbox for inline placement, bound to a shared MutableState<Boolean>. Each
 * change first flips that state, then writes the new value as a string into the optional form map
 * under the item's attributeid, and finally runs the validation callback. Because of that order,
 * both the map and validation see the updated state.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem
import com.zaltetro.ui.components.SpringCheckbox

/**
 * Holds the shared state, target map, step item and validation callback that every render of the
 * checkbox closes over.
 */
internal class ConfirmationCheckBoxInlineContent(
    private val checkboxSelected: MutableState<Boolean>,
    private val map: MutableMap<String, Any?>?,
    private val item: StepSetItem?,
    private val runValidation: () -> Unit
) {
    @Composable
    operator fun invoke(it: String) {
        val modifier = Modifier
            .padding(end = 10.dp)
            .size(20.dp)
        // Reads the state through the same accessor the change handler uses, so the drawn value
        // follows checkboxSelected.
        val checked = confirmationCheckBoxChecked(checkboxSelected)
        // Keyed on all four inputs, so the change lambda is rebuilt only when one of them changes,
        // not on every recomposition.
        val onCheckedChange = remember(
            checkboxSelected,
            map,
            item,
            runValidation
        ) {
            { isChecked: Boolean ->
                onCheckboxChanged(
                    map,
                    item,
                    runValidation,
                    checkboxSelected,
                    isChecked
                )
            }
        }
        SpringCheckbox(
            modifier,
            checked,
            onCheckedChange
        )
    }

    companion object {
        private fun onCheckboxChanged(
            map: MutableMap<String, Any?>?,
            item: StepSetItem?,
            runValidation: () -> Unit,
            checkboxSelected: MutableState<Boolean>,
            it: Boolean
        ) {
            // The new value is the negation of the current state: false becomes true and true
            // becomes false.
            setConfirmationCheckBoxChecked(
                checkboxSelected = checkboxSelected,
                value = !confirmationCheckBoxChecked(checkboxSelected)
            )
            // With no map, nothing is stored, but validation still runs below. The value is stored
            // as the text "true" or "false", and a null item falls back to the empty-string key.
            if (map != null) {
                map[item?.attributeid ?: ""] =
                    confirmationCheckBoxChecked(checkboxSelected).toString()
            }
            // Runs last, so validation sees both the flipped state and the updated map entry.
            runValidation()
        }
    }
}
