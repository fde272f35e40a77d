package com.zaltetro.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.zaltetro.repositories.dto.phoenix.form.Enumeration
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem

/**
 * Encapsulates the creation of a clickable modifier that triggers vehicle model selection.
 *
 * @param onItemSelected Callback for when an item is selected.
 * @param item The current step item data.
 * @param enumeration The selected enumeration (model).
 * @param onSelectionMap Callback to emit selected values.
 * @param selectedLabel The currently selected label state.
 * @param selectedYear The currently selected year state.
 *
 * @return Modifier that handles click with ripple effect disabled.
 */
class VehicleModelClickableModifier(
    private val onItemSelected: (StepSetItem, String) -> Unit,
    private val item: StepSetItem,
    private val enumeration: Enumeration,
    private val onSelectionMap: (Map<String, String>, String) -> Unit,
    private val selectedLabel: MutableState<String?>,
    private val selectedYear: MutableState<String?>
) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Remembered so the same interaction source survives recomposition and an in-progress
        // press is not dropped.
        val interactionSource = remember { MutableInteractionSource() }
        // Rebuilt on every composition, so the click always uses this instance's current callbacks
        // and states.
        val clickAction = VehicleModelClickAction(
            onItemSelected = onItemSelected,
            item = item,
            enumeration = enumeration,
            onSelectionMap = onSelectionMap,
            selectedLabel = selectedLabel,
            selectedYear = selectedYear
        )

        // With indication set to null, no ripple or press highlight is drawn. The only selection
        // feedback is the label color change in VehicleModelCardContent.
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = clickAction
        )
    }
}
