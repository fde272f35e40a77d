/*
 * Builds the Compose edit forms for an account's details. One is a credit-card form that asks
 * whether the card is paid off monthly. The other is a vehicle form whose fields depend on the
 * chosen vehicle type. A preview renders EditAccountDetailsScreenContent with an automobile
 * account. Both forms keep their answers in MutableState objects owned by the caller, draw
 * AccountInformation below a divider, and end with Save and Cancel buttons that report through the
 * caller's callbacks. In the vehicle form, picking a type, year, make or model blanks the year,
 * make, model and trim fields after it and calls updatePrePopulatedList, so the type → year → make
 * → model → trim chain is refilled in order. Validation flags live inside the vehicle form, start
 * as true so no error shows at first, are reset when a spinner changes, and are recomputed on
 * Save, which hands the overall result to saveDetailsClicked.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zaltetro.repositories.dto.accounts.AccountsDto
import com.zaltetro.repositories.dto.accounts.Auto
import com.zaltetro.repositories.dto.accounts.VehicleCategory
import com.zaltetro.repositories.dto.accounts.vehicle.Make
import com.zaltetro.repositories.dto.accounts.vehicle.Model
import com.zaltetro.repositories.dto.accounts.vehicle.VehicleTrimResponseDto
import com.zaltetro.ui.components.GenericSpinnerTextField
import com.zaltetro.ui.components.GenericTextField
import com.zaltetro.ui.components.PrimaryButton
import com.zaltetro.ui.components.RadioGroupYesNoComposable
import com.zaltetro.ui.components.SecondaryButton

/**
 * Renders the combined screen content with an automobile account whose recall list is empty. Every
 * state passed starts as false, an empty TextFieldValue or an empty list, and the six trailing
 * lambdas do nothing.
 */
@Preview(showBackground = true)
@Composable
fun EditAccountDetailsScreenPreview() {
    val auto = Auto(recalls = mutableListOf(), vehicleType = "Automobile")
    val accountDto = AccountsDto(
        subType = "auto",
        auto = auto,
    )

    // The arguments are positional, so their order must match EditAccountDetailsScreenContent's
    // parameter list exactly; inserting or removing a state there shifts every later argument.
    EditAccountDetailsScreenContent(
        accountDto,
        remember { mutableStateOf(false) },
        remember { mutableStateOf(TextFieldValue("")) },
        remember { mutableStateOf(TextFieldValue("")) },
        remember { mutableStateOf(TextFieldValue("")) },
        remember { mutableStateOf(TextFieldValue("")) },
        remember { mutableStateOf(TextFieldValue("")) },
        remember { mutableStateOf(TextFieldValue("")) },
        remember { mutableStateOf(TextFieldValue("")) },
        remember { mutableStateOf(TextFieldValue("")) },
        remember { mutableStateOf(TextFieldValue("")) },
        remember { mutableStateOf(TextFieldValue("")) },
        remember { mutableStateOf(TextFieldValue("")) },
        remember { mutableStateOf(TextFieldValue("")) },
        remember { mutableStateOf(false) },
        remember { mutableStateOf(TextFieldValue("")) },
        remember { mutableStateOf(TextFieldValue("")) },
        remember { mutableStateOf(TextFieldValue("")) },
        remember { mutableStateOf(TextFieldValue("")) },
        remember { mutableStateOf(TextFieldValue("")) },
        remember { mutableStateOf(false) },
        remember { mutableStateListOf() },
        remember { mutableStateOf(TextFieldValue("")) },
        remember { mutableStateOf(TextFieldValue("")) },
        remember { mutableStateOf(TextFieldValue("")) },
        remember { mutableStateOf(TextFieldValue("")) },
        remember { mutableStateOf(TextFieldValue("")) },
        remember { mutableStateOf(false) },
        remember { mutableStateOf(false) },
        remember { mutableStateListOf() },
        remember { mutableStateListOf() },
        remember { mutableStateListOf() },
        remember { mutableStateListOf() },
        {},
        {},
        {},
        {},
        {},
        {},
    )
}

/**
 * Credit-card form: a yes/no question bound to isPaidOffMonthly, the account section, and
 * Save/Cancel buttons. Save reports the value held in purchaseState rather than reading
 * isPaidOffMonthly directly.
 */
@Composable
fun EditCreditCardAccountDetails(
    account: AccountsDto,
    isPaidOffMonthly: MutableState<Boolean?>,
    saveDetailsClicked: (paidMonthly: Boolean) -> Unit,
    dismissClicked: () -> Unit,
) {

    // Working copy of the answer that Save reads. It starts as true, so when isPaidOffMonthly is
    // null and nothing is picked, Save reports true.
    val purchaseState = remember {
        mutableStateOf(true)
    }
    // -1 means no answer yet. It stays -1 only while isPaidOffMonthly is null, because the when
    // below overwrites it on every composition once a value exists.
    var selectOption by remember { mutableIntStateOf(-1) }

    // Radio index of the current answer: 0 for yes, 1 for no
    when (isPaidOffMonthly.value == null) {
        false -> {
            // This branch runs only when the value is non-null, so the !! cannot throw here.
            selectOption = if (isPaidOffMonthly.value!!) {
                0
            } else {
                1
            }
        }
        // A null answer leaves selectOption as it was.
        true -> {

        }
    }

    if(selectOption!=-1) setPaidOffSelection(purchaseState,true)

    // A pick writes the answer to both the caller's isPaidOffMonthly and the local purchaseState.
    RadioGroupYesNoComposable(
        modifier = Modifier.padding(top = 15.dp),
        label = "Do you pay off this card monthly.?",
        selected = isPaidOffMonthly.value,
        onSelected = {
            isPaidOffMonthly.value  = it
            setPaidOffSelection(purchaseState,it)
        }
    )

    HorizontalDivider(modifier = Modifier.padding(top = 15.dp))

    AccountInformation(account)

    // Save copies purchaseState back into isPaidOffMonthly before reporting it, so the caller's
    // state and the callback argument hold the same value.
    PrimaryButton(modifier = Modifier.fillMaxWidth(), buttonText = "Save", onClick = { isPaidOffMonthly.value = readPaidOffFlag(purchaseState)
        saveDetailsClicked(readPaidOffFlag(purchaseState))
    })

    SecondaryButton(
        modifier = Modifier.fillMaxWidth(), buttonText ="Cancel" , onClick = {dismissClicked()})
}

/**
 * Save reads purchaseState only through this helper, and the radio handler writes it only through
 * setPaidOffSelection below.
 */
private fun readPaidOffFlag(purchaseState: MutableState<Boolean>): Boolean {
    return purchaseState.value
}

private fun setPaidOffSelection(
    purchaseState: MutableState<Boolean>,
    value: Boolean
) {
    purchaseState.value = value
}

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
    // The list callback runs first, and only then are year, make, model and trim blanked. Each of
    // those lists hangs off the vehicle type that just changed.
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
    // Used when the year changes. Make, model and trim depend on the year, so all three are
    // blanked, while the type is kept.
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
    // Used when the make changes; year and make keep their values.
    updatePrePopulatedList()
    autoModel.value = TextFieldValue("")
    autoTrim.value = TextFieldValue("")
}

// Refreshes the suggestion list and clears the trim.
private fun clearTrim(
    updatePrePopulatedList: () -> Unit,
    autoTrim: MutableState<TextFieldValue>
) {
    // Used when the model changes, since only the trim depends on it.
    updatePrePopulatedList()
    autoTrim.value = TextFieldValue("")
}

private fun updateAutoMileage(
    autoMileage: MutableState<TextFieldValue>,
    isValidAutoMileage: MutableState<Boolean>,
    value: TextFieldValue
) {
    // While typing, only blankness is checked, so an error clears as soon as any character is
    // entered. The stricter number check waits for focus loss in validateAutoMileage.
    autoMileage.value = value
    isValidAutoMileage.value = autoMileage.value.text.isNotBlank()
}

// Mileage is valid only when it is a positive whole number.
private fun validateAutoMileage(
    autoMileage: MutableState<TextFieldValue>,
    isValidAutoMileage: MutableState<Boolean>
) {
    // Examples: "12000" is valid. "0", "-5" and "abc" are not, because "abc" parses to null and
    // falls back to 0. "3000000000" exceeds Int range, so toIntOrNull returns null and it is
    // rejected too.
    isValidAutoMileage.value =
        autoMileage.value.text.isNotBlank() && (autoMileage.value.text.toIntOrNull() ?: 0) > 0
}

// The first option means the vehicle is currently owned.
private fun selectCurrentlyOwned(isCurrentlyOwned: MutableState<Boolean?>, index: Int) {
    // The yes/no radio maps yes to 0 and no to 1, so this stores true for yes and false for any
    // other index.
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
    // A blank type marks the type invalid and ends here without calling saveDetailsClicked, so the
    // caller gets no callback in that case.
    isValidAutoType.value = autoType.value.text.isNotBlank()
    if (isValidAutoType.value) {
        // The type is compared in lower case, so "RV" from the spinner matches "rv". A non-blank
        // type matching none of these five branches also ends without a callback.
        when (autoType.value.text.lowercase()) {
            "rv" -> {
                // RV, boat and powersports need only a type and a category. Each flag is written
                // so its error text shows on the next composition.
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
                // Every automobile flag is assigned before the result is combined, so all missing
                // fields show their errors at once rather than stopping at the first.
                isValidAutoYear.value = autoYear.value.text.isNotBlank()
                isValidAutoType.value = autoType.value.text.isNotBlank()
                isValidAutoMake.value = autoMake.value.text.isNotBlank()
                isValidAutoModel.value = autoModel.value.text.isNotBlank()
                isValidAutoTrim.value = autoTrim.value.text.isNotBlank()
                isValidAutoCondition.value = autoCondition.value.text.isNotBlank()
                // Mileage uses the same positive-whole-number rule as validateAutoMileage, so Save
                // rejects values such as "0" that passed the lenient typing check.
                isValidAutoMileage.value =
                    autoMileage.value.text.isNotBlank() && (autoMileage.value.text.toIntOrNull() ?: 0) > 0
                // The combined result is handed to the caller; this form itself stores nothing on
                // Save.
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
                // A motorcycle has no fields of its own in this form, so it passes without checks.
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

/**
 * Cancel does no clearing or validation; it only forwards to the caller.
 */
private fun onVehicleDismissClicked(dismissClicked: () -> Unit) {
    dismissClicked()
}

/**
 * The vehicle part of the edit form: type, then for an automobile year, make, model and trim (each
 * list loaded by updatePrePopulatedList after the field before it is picked), condition, mileage
 * and ownership; for an RV, boat or powersports vehicle its category.
 */
@Composable
fun EditVehicleAccountDetails(
    account: AccountsDto,
    autoType: MutableState<TextFieldValue>,
    autoYear: MutableState<TextFieldValue>,
    autoMake: MutableState<TextFieldValue>,
    autoModel: MutableState<TextFieldValue>,
    autoTrim: MutableState<TextFieldValue>,
    autoCondition: MutableState<TextFieldValue>,
    isCurrentlyOwned: MutableState<Boolean?>,
    autoCategory: MutableState<TextFieldValue>,
    autoMileage: MutableState<TextFieldValue>,
    autoMobileYearNames: List<Int>,
    autoMobileMakes: List<Make>,
    autoMobileModels: List<Model>,
    autoMobileTrims: List<VehicleTrimResponseDto>,
    saveDetailsClicked: (Boolean) -> Unit,
    dismissClicked: () -> Unit,
    updatePrePopulatedList: () -> Unit,
) {
    // Validity flags are local to this form and start true, so no error text appears until Save or
    // the mileage check sets one false. They survive recomposition through remember, but the
    // caller never sees them.
    val isValidAutoType = remember { mutableStateOf(true) }
    val isValidAutoYear = remember { mutableStateOf(true) }
    val isValidAutoMake = remember { mutableStateOf(true) }
    val isValidAutoModel = remember { mutableStateOf(true) }
    val isValidAutoTrim = remember { mutableStateOf(true) }
    val isValidAutoCondition = remember { mutableStateOf(true) }
    val isValidAutoMileage = remember { mutableStateOf(true) }
    val isValidAutoCategory = remember { mutableStateOf(true) }

    // Changing the type clears the type error and blanks year, make, model and trim. Condition,
    // mileage, ownership and category keep their values.
    GenericSpinnerTextField(
        value = autoType,
        list = listOf("Automobile", "Motorcycle", "RV", "Boat", "Powersports"),
        label = "Vehicle type",
        errorMessage = if (isValidAutoType.value) null else "Please select a vehicle type.",
        onValueChange = {
            isValidAutoType.value = true
            clearVehicleFields(updatePrePopulatedList, autoYear, autoMake, autoModel, autoTrim)
        }
    )
    // Which fields appear depends on the lower-cased type text. RV, boat and powersports get a
    // category spinner filled from every VehicleCategory entry's displayName. An empty or unknown
    // type shows only the type spinner.
    when (autoType.value.text.lowercase()) {
        "automobile" -> {
            // Years arrive as Ints and are shown as strings. Picking one blanks make, model and
            // trim because those lists depend on it.
            GenericSpinnerTextField(
                value = autoYear,
                list = autoMobileYearNames.map { it.toString() },
                label = "Year",
                errorMessage = if (isValidAutoYear.value) null else "Please select a year.",
                onValueChange = {
                    isValidAutoYear.value = true
                    clearMakeModelAndTrim(updatePrePopulatedList, autoModel, autoMake, autoTrim)
                }
            )
            // mapNotNull drops makes whose name is null, so such entries never appear. The model
            // and trim lists below are built the same way.
            GenericSpinnerTextField(
                value = autoMake,
                list = autoMobileMakes.mapNotNull { it.name },
                label = "Make",
                errorMessage = if (isValidAutoMake.value) null else "Please select a make.",
                onValueChange = {
                    isValidAutoMake.value = true
                    clearModelAndTrim(updatePrePopulatedList, autoModel, autoTrim)
                }
            )
            GenericSpinnerTextField(
                value = autoModel,
                list = autoMobileModels.mapNotNull { it.name },
                label = "Model",
                errorMessage = if (isValidAutoModel.value) null else "Please select a model.",
                onValueChange = {
                    isValidAutoModel.value = true
                    clearTrim(updatePrePopulatedList, autoTrim)
                }
            )
            // Trim is last in the chain, so changing it clears nothing else.
            GenericSpinnerTextField(
                value = autoTrim,
                list = autoMobileTrims.mapNotNull { it.name },
                label = "Trim",
                errorMessage = if (isValidAutoTrim.value) null else "Please select a trim.",
                onValueChange = { isValidAutoTrim.value = true }
            )
            GenericSpinnerTextField(
                value = autoCondition,
                list = listOf("Excellent", "Very Good", "Good", "Fair"),
                label = "Condition",
                errorMessage = if (isValidAutoCondition.value) null else "Please select a condition.",
                onValueChange = { isValidAutoCondition.value = true }
            )
            // Typing runs the lenient non-blank check, and leaving the field runs the full numeric
            // check. For example, "0" shows an error only after focus moves away.
            GenericTextField(
                modifier = Modifier.fillMaxWidth(),
                name = autoMileage.value,
                label = "Mileage",
                supportingText = if (isValidAutoMileage.value) null else "Please enter a valid mileage.",
                onValueChange = { updateAutoMileage(autoMileage, isValidAutoMileage, it) },
                onFocusChange = { focused -> if (!focused) validateAutoMileage(autoMileage, isValidAutoMileage) }
            )
            // The yes/no answer goes through selectCurrentlyOwned as an index, true becoming 0 and
            // false becoming 1.
            RadioGroupYesNoComposable(
                modifier = Modifier.padding(top = 15.dp),
                label = "Do you currently own this vehicle?",
                selected = isCurrentlyOwned.value,
                onSelected = { selectCurrentlyOwned(isCurrentlyOwned, if (it) 0 else 1) }
            )
        }
        "rv", "boat", "powersports" -> GenericSpinnerTextField(
            value = autoCategory,
            list = VehicleCategory.entries.map { it.displayName },
            label = "Category",
            errorMessage = if (isValidAutoCategory.value) null else "Please select a category.",
            onValueChange = { isValidAutoCategory.value = true }
        )
    }

    HorizontalDivider(modifier = Modifier.padding(top = 15.dp))

    AccountInformation(account)

    // Save validates against the current field values and passes the result to saveDetailsClicked.
    // A blank or unrecognised type reaches no callback.
    PrimaryButton(modifier = Modifier.fillMaxWidth(), buttonText = "Save", onClick = {
        onVehicleSaveClicked(
            autoType, autoYear, autoMake, autoModel, autoTrim, autoCondition, autoMileage, saveDetailsClicked,
            autoCategory, isValidAutoType, isValidAutoYear, isValidAutoMake, isValidAutoModel, isValidAutoTrim,
            isValidAutoCondition, isValidAutoMileage, isValidAutoCategory
        )
    })

    SecondaryButton(modifier = Modifier.fillMaxWidth(), buttonText = "Cancel", onClick = { onVehicleDismissClicked(dismissClicked) })
}
