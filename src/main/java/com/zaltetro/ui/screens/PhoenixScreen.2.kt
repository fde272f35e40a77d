/*
 * Renders one form question either as a column of buttons that answer it at once or as a radio
 * group, depending on the item's format. For "boolean" items, a tap reports the field as engaged
 * and passes an answer map to continueActionMapAnswer. For other formats, a tap writes the choice
 * into answerMap, updates the saved selection, clears the item's error flag and reports
 * engagement. The initial selection comes from the item's stored value, or else from the first
 * available enumeration.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.semantics.Role
import com.zaltetro.repositories.dto.phoenix.form.Enumeration
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem

@Composable
private fun PhxRadioQuestionBody(
    stepSetItem: StepSetItem,
    fieldEngaged: (StepSetItem, String) -> Unit,
    modifier: Modifier = Modifier,
    continueActionMapAnswer: (Map<String, String?>, String?) -> Unit = { _, _ -> },
    continueActionSingleAnswer: (String, String?) -> Unit = { _, _ -> },
    focusRequester: FocusRequester? = null,
    stepSetId: String? = null,
    enumerations: List<Enumeration>? = null,
    answerMap: MutableMap<String, String>? = null,
) {
    var answer: String? = null
    // A "multi" item is seeded with a fixed placeholder text, so no radio is preselected unless an
    // option's value is exactly that text.
    if (stepSetItem.format == "multi") {
        answer = "MULTIPLE USES"
    } else stringFromUiByteArray(stepSetItem.value).let { value ->
        when {
            // A stored value takes precedence: a value of "Blue" preselects the option whose value
            // is "Blue".
            !value.isNullOrBlank() -> answer = value
            // The passed-in enumerations are checked before the item's own, and their first entry
            // becomes the default. If every source is empty, answer stays null and nothing is
            // selected.
            !enumerations.isNullOrEmpty() -> {
                val index = 0
                answer = enumerations[index].value
            }

            !stepSetItem.enumerations.isNullOrEmpty() -> {
                val options = stepSetItem.enumerations ?: emptyList()
                val index = 0
                answer = options[index].value
            }
        }
    }

    // rememberSaveable keeps the first computed answer, so later changes to the item's value do
    // not reset the selection.
    val (selectedOption, onOptionSelected) = rememberSaveable { mutableStateOf(answer) }

    val options =
        remember(stepSetItem) {
            // The cached list is recomputed only when stepSetItem changes.
            if (stepSetItem.format.equals("boolean", true) || stepSetItem.format == "")
                stepSetItem.enumerations ?: emptyList()
            else enumerations ?: emptyList()
        }

    if (stepSetItem.format.equals("boolean", true)) {
        // Tapping an option answers the question right away
        Column(modifier = modifier) {
            options.forEach {
                OutlinedButton(onClick = {
                    it.value?.let { value ->
                        fieldEngaged(stepSetItem, value)
                        // Without an attributeid, fieldEngaged has still run, but no answer is
                        // continued.
                        stepSetItem.attributeid?.let { attributeid ->
                            if (phxNodeType(stepSetItem.nodetype) == PhxNodeType.VEHICLE_TRIM) {
                                // A vehicle-trim answer sends the label under the attributeid and
                                // the option value under "VehicleTrimId".
                                continueActionMapAnswer(
                                    mapOf(
                                        attributeid to it.label,
                                        "VehicleTrimId" to it.value
                                    ),
                                    it.label
                                )
                            } else {
                                continueActionMapAnswer(mapOf(attributeid to value), it.label)
                            }
                        }
                    }
                }) {
                    Text(text = it.label ?: "")
                }
            }
        }
    } else {
        Column(modifier = modifier.selectableGroup()) {
            options.forEach {
                // The whole row is the tap target. A null attributeid is stored in answerMap under
                // the empty key.
                Row(
                    modifier = Modifier.selectable(
                        selected = it.value == selectedOption,
                        onClick = {
                            answerMap?.put(stepSetItem.attributeid ?: "", it.value ?: "")
                            onOptionSelected(it.value ?: "")
                            stepSetItem.error = false
                            fieldEngaged(stepSetItem, it.value ?: "")
                        },
                        role = Role.RadioButton
                    )
                ) {
                    // With a null onClick the radio only shows state, and the row's selectable
                    // handles the taps.
                    RadioButton(selected = it.value == selectedOption, onClick = null)
                    Text(text = it.label ?: "")
                }
            }
        }
    }
}
