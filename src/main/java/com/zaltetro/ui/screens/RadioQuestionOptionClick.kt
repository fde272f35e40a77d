package com.zaltetro.ui.screens

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.zaltetro.repositories.dto.phoenix.form.Enumeration
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem

class RadioQuestionOptionClick(
    private val onSelect: (StepSetItem, String) -> Unit,
    private val item: StepSetItem,
    private val onValuesSelected: (Map<String, String>, String?) -> Unit,
    private val enumerations: SnapshotStateList<Enumeration>
) : () -> Unit {
    override fun invoke() = invokeSelection()

    fun invokeSelection() {
        onSelect.invoke(item, "I don't know")
        val attributeId = item.attributeid
        // Without an attribute id, only the onSelect call happens.
        if (attributeId == null) return
        // The item's attribute id maps to the first label, and "VehicleTrimId" maps to the first
        // value. An empty list gives { id: "", VehicleTrimId: "" } and the label "".
        onValuesSelected(
            mapOf(
                Pair(
                    attributeId,
                    enumerations.firstOrNull()?.label ?: ""
                ), Pair("VehicleTrimId", enumerations.firstOrNull()?.value ?: "")
            ), enumerations.firstOrNull()?.label ?: ""
        )
    }
}
