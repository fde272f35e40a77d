/*
 * Checkbox click action built the same way as CheckboxClickAction1. On invoke it forwards the held
 * map, item, text, flag, state and the enumeration's value to onCheckBoxSelected.
 */
package com.zaltetro.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.zaltetro.repositories.dto.phoenix.form.Enumeration
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem

class CheckboxClickAction2(
    private val enumeration: Enumeration,
    private val map: SnapshotStateMap<String, Boolean>,
    private val name: String,
    private val item: StepSetItem,
    private val text: String,
    private val flag: Boolean?,
    private val otherText: String,
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() = invokeSelection()

    fun invokeSelection() {
        // Read at click time, so the value passed is whatever the enumeration holds at that
        // moment.
        val value = enumeration.value
        onCheckBoxSelected(
            map,
            name,
            item,
            text,
            flag,
            otherText,
            state,
            value
        )
    }
}
