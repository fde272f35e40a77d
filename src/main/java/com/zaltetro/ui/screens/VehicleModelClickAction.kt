package com.zaltetro.ui.screens

import androidx.compose.runtime.MutableState
import com.zaltetro.repositories.dto.phoenix.form.Enumeration
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem

/**
 * A clickable action handler for vehicle model selection.
 *
 * When a vehicle model card is clicked:
 * - Calls the passed [onItemSelected] callback to notify the parent.
 * - Updates the UI state for selected model.
 * - Builds a map containing model label, ID, and selected vehicle year.
 * - Passes this map via [onSelectionMap].
 */
class VehicleModelClickAction(
    private val onItemSelected: (StepSetItem, String) -> Unit,
    private val item: StepSetItem,
    private val enumeration: Enumeration,
    private val onSelectionMap: (Map<String, String>, String) -> Unit,
    private val selectedLabel: MutableState<String?>,
    private val selectedYear: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        // The parent is notified even when attributeid is null. In that case the highlight and
        // selection map are left unchanged.
        onItemSelected(item, enumeration.label)
        val currentAttributeId = item.attributeid
        if (currentAttributeId != null) {
            selectedLabel.value = enumeration.label
            // A missing model value or year is sent as an empty string. The year is read when the
            // click happens, not when the card is built.
            val selectionMap: MutableMap<String, String> = mutableMapOf(
                currentAttributeId to enumeration.label,
                "VehicleModelId" to (enumeration.value ?: ""),
                "VehicleYear" to (selectedYear.value ?: "")
            )
            onSelectionMap(selectionMap, "")
        }
    }
}
