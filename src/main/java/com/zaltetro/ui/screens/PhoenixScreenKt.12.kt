/*
 * Per-step text lives in a shared SnapshotStateMap keyed by step name. A Boolean state flag
 * records edits not yet reported, and a second map records whether the next change counts as
 * typing. Typing sets the flag, and losing focus reports the text through fieldEngaged and then
 * clears it. A combo box pick writes the chosen value and resets the typing mark. Continue runs
 * validation first and reports the answer only when no error is set.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem

// Helper functions used by the combo box with enrich question body: state readers and
// writers, validation, focus and keyboard handling, and text change callbacks.

private fun isValueChanged(state: MutableState<Boolean>): Boolean = state.value

private fun setValueChanged(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun validateRequiredField(
    valueMap: SnapshotStateMap<String, TextFieldValue>,
    stepName: String,
    stepSetItem: StepSetItem
) {
    val text = valueMap[stepName]
    val validation = stepSetItem.validation

    // Only ever sets an error, never clears it. A missing entry or missing validation leaves the
    // item untouched, and text of only spaces counts as blank.
    if (text != null && validation != null && validation.required == true && text.text.isBlank()) {
        stepSetItem.setError(true)
    }
}

private fun runContinueAction(
    valueMap: SnapshotStateMap<String, TextFieldValue>,
    stepName: String,
    runValidation: () -> Unit,
    stepSetItem: StepSetItem,
    fieldEngaged: (StepSetItem, String) -> Unit,
    continueActionMapAnswer: (Map<String, String>, Any?) -> Unit
) {
    val text = valueMap[stepName]
    // Validation runs before isError is read, so the check below sees this pass's result.
    runValidation()

    if (!stepSetItem.isError) {
        fieldEngaged(stepSetItem, text?.text ?: "")
        val attributeId = stepSetItem.attributeid

        // When attributeid is null, fieldEngaged has still run but no answer map is sent.
        if (attributeId != null) {
            continueActionMapAnswer(mapOf(attributeId to (text?.text ?: "")), null)
        }
    }
}

private fun onFieldFocusChanged(
    fieldEngaged: (StepSetItem, String) -> Unit,
    stepSetItem: StepSetItem,
    valueMap: SnapshotStateMap<String, TextFieldValue>,
    stepName: String,
    valueChangedState: MutableState<Boolean>,
    focusState: FocusState
) {
    // Reports only on losing focus after an edit; resetting the flag keeps the next blur from
    // reporting again.
    if (!focusState.isFocused && isValueChanged(valueChangedState)) {
        fieldEngaged(stepSetItem, valueMap.getOrDefault(stepName, TextFieldValue("")).text)
        setValueChanged(valueChangedState, false)
    }
}

private fun onKeyboardDone(
    passesValidation: Boolean,
    onContinue: () -> Unit,
    focusManager: FocusManager,
    keyboardScope: KeyboardActionScope
) {
    if (passesValidation) {
        onContinue()
    } else {
        focusManager.clearFocus()
    }
}

private fun onValueChangedFromTyping(
    valueMap: SnapshotStateMap<String, TextFieldValue>,
    stepName: String,
    changeFromTypingMap: SnapshotStateMap<String, Boolean>,
    comboBoxValueChanged: (String) -> Unit,
    valueChangedState: MutableState<Boolean>,
    newValue: TextFieldValue
) {
    // Only the text is compared, so a cursor or selection move is stored without marking an edit.
    // A missing entry counts as changed.
    val isTextChanged = newValue.text != valueMap[stepName]?.text

    if (isTextChanged) {
        setValueChanged(valueChangedState, true)
    }

    valueMap[stepName] = newValue

    val previouslyChangedFromTyping = changeFromTypingMap[stepName]

    // After a pick the mark is false, and absent at first, so that change only sets it to true.
    // The combo box hears from the following change on.
    if (previouslyChangedFromTyping == true) {
        comboBoxValueChanged(newValue.text)
    } else {
        changeFromTypingMap[stepName] = true
    }
}

private fun onComboBoxDone(
    comboBoxDone: () -> Unit,
    changeFromTypingMap: SnapshotStateMap<String, Boolean>,
    stepName: String,
    valueMap: SnapshotStateMap<String, TextFieldValue>,
    value: String,
    stepSetItem: StepSetItem
) {
    comboBoxDone()
    changeFromTypingMap[stepName] = false
    // Puts the cursor at the end, e.g. "Paris" gives TextRange(5).
    valueMap[stepName] = TextFieldValue(value, TextRange(value.length))
    stepSetItem.setError(false)
}

private fun onContinueClick(onContinue: () -> Unit) {
    onContinue()
}
