package com.zaltetro.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Field handlers used by the vehicle section of the edit account details screen.
 */

// Refreshes the suggestion list and clears year, make, model and trim.
private fun clearVehicleFields(
    updatePrePopulatedList: () -> Unit,
    autoYear: MutableState<TextFieldValue>,
    autoMake: MutableState<TextFieldValue>,
    autoModel: MutableState<TextFieldValue>,
    autoTrim: MutableState<TextFieldValue>
) {
    updatePrePopulatedList()
    autoYear.value = TextFieldValue("")
    autoMake.value = TextFieldValue("")
    autoModel.value = TextFieldValue("")
    autoTrim.value = TextFieldValue("")
}

// Refreshes the suggestion list and clears model, make and trim.
private fun clearMakeModelAndTrim(
    updatePrePopulatedList: () -> Unit,
    autoModel: MutableState<TextFieldValue>,
    autoMake: MutableState<TextFieldValue>,
    autoTrim: MutableState<TextFieldValue>
) {
    updatePrePopulatedList()
    autoModel.value = TextFieldValue("")
    autoMake.value = TextFieldValue("")
    autoTrim.value = TextFieldValue("")
}

// Refreshes the suggestion list and clears model and trim.
private fun clearModelAndTrim(
    updatePrePopulatedList: () -> Unit,
    autoModel: MutableState<TextFieldValue>,
    autoTrim: MutableState<TextFieldValue>
) {
    updatePrePopulatedList()
    autoModel.value = TextFieldValue("")
    autoTrim.value = TextFieldValue("")
}

// Refreshes the suggestion list and clears the trim.
private fun clearTrim(
    updatePrePopulatedList: () -> Unit,
    autoTrim: MutableState<TextFieldValue>
) {
    updatePrePopulatedList()
    autoTrim.value = TextFieldValue("")
}

private fun updateAutoMileage(
    autoMileage: MutableState<TextFieldValue>,
    isValidAutoMileage: MutableState<Boolean>,
    value: TextFieldValue
) {
    autoMileage.value = value
    // While typing, only blankness is checked, so "0" counts as valid here until
    // validateAutoMileage runs.
    isValidAutoMileage.value = autoMileage.value.text.isNotBlank()
}

// Mileage is valid only when it is a positive whole number.
private fun validateAutoMileage(
    autoMileage: MutableState<TextFieldValue>,
    isValidAutoMileage: MutableState<Boolean>
) {
    // toIntOrNull yields null for text with separators, decimals or overflow, and the null becomes
    // 0, which fails the positive check.
    isValidAutoMileage.value =
        autoMileage.value.text.isNotBlank() && (autoMileage.value.text.toIntOrNull() ?: 0) > 0
}

// The first option means the vehicle is currently owned.
private fun selectCurrentlyOwned(isCurrentlyOwned: MutableState<Boolean>, index: Int) {
    // Any index other than 0, including -1, means not currently owned.
    isCurrentlyOwned.value = index == 0
}

// Validates the fields required for the selected vehicle type and reports the result.
private fun onVehicleSaveClicked(
    autoType: MutableState<TextFieldValue>,
    autoYear: MutableState<TextFieldValue>,
    autoMake: MutableState<TextFieldValue>,
    autoModel: MutableState<TextFieldValue>,
    autoTrim: MutableState<TextFieldValue>,
    autoCondition: MutableState<TextFieldValue>,
    autoMileage: MutableState<TextFieldValue>,
    saveDetailsClicked: (Boolean) -> Unit,
    autoCategory: MutableState<TextFieldValue>,
    isValidAutoType: MutableState<Boolean>,
    isValidAutoYear: MutableState<Boolean>,
    isValidAutoMake: MutableState<Boolean>,
    isValidAutoModel: MutableState<Boolean>,
    isValidAutoTrim: MutableState<Boolean>,
    isValidAutoCondition: MutableState<Boolean>,
    isValidAutoMileage: MutableState<Boolean>,
    isValidAutoCategory: MutableState<Boolean>
) {
    // A blank type reports nothing through saveDetailsClicked. It only marks the type field
    // invalid.
    isValidAutoType.value = autoType.value.text.isNotBlank()
    if (isValidAutoType.value) {
        // The match ignores case, so "RV" and "Boat" take the same branches as "rv" and "boat".
        when (autoType.value.text.lowercase()) {
            "rv" -> {
                isValidAutoType.value = autoType.value.text.isNotBlank()
                isValidAutoCategory.value = autoCategory.value.text.isNotBlank()
                saveDetailsClicked(isValidAutoType.value && isValidAutoCategory.value)
            }

            "boat" -> {
                isValidAutoType.value = autoType.value.text.isNotBlank()
                isValidAutoCategory.value = autoCategory.value.text.isNotBlank()
                saveDetailsClicked(isValidAutoType.value && isValidAutoCategory.value)
            }

            "automobile" -> {
                // Every flag is set before the result is reported, so all empty fields show as
                // invalid at once rather than stopping at the first.
                isValidAutoYear.value = autoYear.value.text.isNotBlank()
                isValidAutoType.value = autoType.value.text.isNotBlank()
                isValidAutoMake.value = autoMake.value.text.isNotBlank()
                isValidAutoModel.value = autoModel.value.text.isNotBlank()
                isValidAutoTrim.value = autoTrim.value.text.isNotBlank()
                isValidAutoCondition.value = autoCondition.value.text.isNotBlank()
                // This is the same rule as validateAutoMileage. For example, "007" parses to 7 and
                // passes, while "1,000", "-5" and values above Int.MAX_VALUE all fall back to 0
                // and fail.
                isValidAutoMileage.value =
                    autoMileage.value.text.isNotBlank() && (autoMileage.value.text.toIntOrNull() ?: 0) > 0
                saveDetailsClicked(
                    isValidAutoType.value &&
                        isValidAutoYear.value &&
                        isValidAutoMake.value &&
                        isValidAutoModel.value &&
                        isValidAutoCondition.value &&
                        isValidAutoMileage.value
                )
            }

            "motorcycle" -> {
                saveDetailsClicked(true)
            }

            "powersports" -> {
                isValidAutoType.value = autoType.value.text.isNotBlank()
                isValidAutoCategory.value = autoCategory.value.text.isNotBlank()
                saveDetailsClicked(isValidAutoType.value && isValidAutoCategory.value)
            }
        }
    }
}

private fun onVehicleDismissClicked(dismissClicked: () -> Unit) {
    dismissClicked()
}
