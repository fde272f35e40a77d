/*
 * Routes focus, text and continue events for a three-field street, zip and city address step.
 * Validation state lives in SnapshotStateMaps keyed by each StepSetItem's name, with a null name
 * becoming the empty-string key. A validator result is a Pair whose first element is true when the
 * value failed. The text handlers store that Pair, and the focus handlers clear it on focus gain.
 * onAddressContinue reads those entries and submits only when all three fields pass, so a field
 * counts only if earlier handlers have written an explicit false required-failure entry for it.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue
import com.zaltetro.models.googlePlaces.AutoCompletePrediction
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem

/**
 * Getters and setters read and write the MutableState directly, so any composable that reads the
 * flag recomposes when it changes.
 */
fun isStreetFocused(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun setStreetFocused(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun isZipcodeFocused(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setZipcodeFocused(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun isCityFocused(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setCityFocused(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Losing focus only flips the attempted flag when a recorded result says the field failed; an
 * absent entry or a passing result leaves the flag unchanged.
 */
internal fun onZipFocusChanged(
    validationFailedMapZip: SnapshotStateMap<String, Pair<Boolean, String?>>,
    zipStepSetItem: StepSetItem,
    continueHasBeenAttemptedMap: SnapshotStateMap<String, Boolean>,
    requiredValidationFailedMapZip: SnapshotStateMap<String, Boolean>,
    zipcodeTextInputFocused: MutableState<Boolean>,
    focusState: FocusState
) {
    if (!focusState.isFocused) {
        val result = validationFailedMapZip[zipStepSetItem.name.orEmpty()]
        if (result != null) {
            if (result.first) {
                continueHasBeenAttemptedMap[zipStepSetItem.name.orEmpty()] = true
            }
        }
    } else {
        // Every focus gain resets all three entries for this key, so the stored result reads as
        // passing until the next text change runs the validator again.
        continueHasBeenAttemptedMap[zipStepSetItem.name.orEmpty()] = false
        validationFailedMapZip[zipStepSetItem.name.orEmpty()] = Pair(first = false, second = null)
        requiredValidationFailedMapZip[zipStepSetItem.name.orEmpty()] = false
    }
    // The focus flag is updated after the maps in both branches and simply mirrors
    // focusState.isFocused.
    setZipcodeFocused(zipcodeTextInputFocused, focusState.isFocused)
}

/**
 * Stores the raw text first, so the validator and enrichCity both see the new value rather than
 * the previous one.
 */
internal fun onZipTextChanged(
    zipcodeUiState: MutableState<String>,
    requiredValidationFailedMapZip: SnapshotStateMap<String, Boolean>,
    zipStepSetItem: StepSetItem,
    validatorZip: (String) -> Pair<Boolean, String?>,
    validationFailedMapZip: SnapshotStateMap<String, Pair<Boolean, String?>>,
    enrichCity: (
        zipStepSetItem: StepSetItem,
        zipcode: String
    ) -> Unit,
    requiredValidationWasTriggeredZip: SnapshotStateMap<String, Boolean>,
    it: TextFieldValue
) {
    zipcodeUiState.value = it.text
    // The emptiness test does not trim, so "  " goes to the validator here, while
    // onAddressContinue trims before its required check.
    if (zipcodeUiState.value.isNotEmpty()) {
        requiredValidationFailedMapZip[zipStepSetItem.name.orEmpty()] = false
        val result = validatorZip(zipcodeUiState.value)
        validationFailedMapZip[zipStepSetItem.name.orEmpty()] = result
        // City enrichment runs only on a passing result; for example, if the validator returns
        // (false, null) for "12345", enrichCity receives zipStepSetItem and "12345".
        if (!result.first) {
            enrichCity(zipStepSetItem, zipcodeUiState.value)
        }
    } else {
        // An emptied field is marked as a required failure only if a continue attempt has already
        // triggered required validation; the last validator result is left as it was.
        if (requiredValidationWasTriggeredZip[zipStepSetItem.name.orEmpty()] == true) {
            requiredValidationFailedMapZip[zipStepSetItem.name.orEmpty()] = true
        }
    }
}

/**
 * Marks all three fields as attempted, then checks each one independently, so errors are flagged
 * on every field in a single pass rather than stopping at the first failure.
 */
internal fun onAddressContinue(
    continueHasBeenAttemptedMap: SnapshotStateMap<String, Boolean>,
    streetStepSetItem: StepSetItem,
    zipStepSetItem: StepSetItem,
    cityStepSetItem: StepSetItem,
    requiredValidationFailedMapStreet: SnapshotStateMap<String, Boolean>,
    validationFailedMapStreet: SnapshotStateMap<String, Pair<Boolean, String?>>,
    streetAddressUiState: MutableState<String>,
    requiredValidationWasTriggeredStreet: SnapshotStateMap<String, Boolean>,
    fieldEngaged: (StepSetItem, String) -> Unit,
    requiredValidationFailedMapZip: SnapshotStateMap<String, Boolean>,
    validationFailedMapZip: SnapshotStateMap<String, Pair<Boolean, String?>>,
    zipcodeUiState: MutableState<String>,
    requiredValidationWasTriggeredZip: SnapshotStateMap<String, Boolean>,
    requiredValidationFailedMapCity: SnapshotStateMap<String, Boolean>,
    validationFailedMapCity: SnapshotStateMap<String, Pair<Boolean, String?>>,
    cityUiState: MutableState<String>,
    requiredValidationWasTriggeredCity: SnapshotStateMap<String, Boolean>,
    continueActionMapAnswer: (mapAnswer: Map<String, String>, secondaryJsonAnswer: String?) -> Unit
) {
    continueHasBeenAttemptedMap[streetStepSetItem.name.orEmpty()] = true
    continueHasBeenAttemptedMap[zipStepSetItem.name.orEmpty()] = true
    continueHasBeenAttemptedMap[cityStepSetItem.name.orEmpty()] = true

    // Answers are keyed by attributeid, not by name, so two items sharing an attributeid collapse
    // into one entry.
    val mapAnswer = mutableMapOf<String, String>()
    // An absent or null entry fails this equality test as well, so a field that was never given an
    // explicit false is skipped without any error being set.
    if (requiredValidationFailedMapStreet[streetStepSetItem.name.orEmpty()] == false) {
        val streetResult = validationFailedMapStreet[streetStepSetItem.name.orEmpty()]
        if (streetResult != null) {
            if (!streetResult.first) {
                // The required check trims the text, but the untrimmed value is what fieldEngaged
                // and the answer map receive.
                if (streetAddressUiState.value.trim()
                        .isEmpty() && streetStepSetItem.validation?.required == true
                ) {
                    // if field is required to be filled in, and value is empty, set error to true and don't proceed with submit
                    requiredValidationWasTriggeredStreet[streetStepSetItem.name.orEmpty()] = true
                    requiredValidationFailedMapStreet[streetStepSetItem.name.orEmpty()] = true
                } else {
                    fieldEngaged(
                        streetStepSetItem,
                        streetAddressUiState.value
                    )
                    // fieldEngaged has already fired by this point, so a null attributeid still
                    // reports engagement but adds no answer, which keeps the count below three.
                    streetStepSetItem.attributeid?.let {
                        mapAnswer[it] = streetAddressUiState.value
                    }
                }
            }
        }
    }

    if (requiredValidationFailedMapZip[zipStepSetItem.name.orEmpty()] == false) {
        val zipResult = validationFailedMapZip[zipStepSetItem.name.orEmpty()]
        if (zipResult != null) {
            if (!zipResult.first) {
                if (zipcodeUiState.value.trim().isEmpty() && zipStepSetItem.validation?.required == true
                ) {
                    // if field is required to be filled in, and value is empty, set error to true and don't proceed with submit
                    requiredValidationWasTriggeredZip[zipStepSetItem.name.orEmpty()] = true
                    requiredValidationFailedMapZip[zipStepSetItem.name.orEmpty()] = true
                } else {
                    fieldEngaged(
                        zipStepSetItem,
                        zipcodeUiState.value
                    )
                    zipStepSetItem.attributeid?.let {
                        mapAnswer[it] = zipcodeUiState.value
                    }
                }
            }
        }
    }

    if (requiredValidationFailedMapCity[cityStepSetItem.name.orEmpty()] == false) {
        val cityResult = validationFailedMapCity[cityStepSetItem.name.orEmpty()]
        if (cityResult != null) {
            if (!cityResult.first) {
                if (cityUiState.value.trim().isEmpty() && cityStepSetItem.validation?.required == true
                ) {
                    // if field is required to be filled in, and value is empty, set error to true and don't proceed with submit
                    requiredValidationWasTriggeredCity[cityStepSetItem.name.orEmpty()] = true
                    requiredValidationFailedMapCity[cityStepSetItem.name.orEmpty()] = true
                } else {
                    fieldEngaged(
                        cityStepSetItem,
                        cityUiState.value
                    )
                    cityStepSetItem.attributeid?.let {
                        mapAnswer[it] = cityUiState.value
                    }
                }
            }
        }
    }

    // Submission needs all three answers; for example, if street and city pass but the zip is
    // required and blank, the size is 2, so nothing is submitted even though fieldEngaged already
    // ran for street and city.
    if (mapAnswer.size == 3) {
        continueActionMapAnswer(mapAnswer, null)
    }
}

/**
 * Applies the same focus rules as the zip field, using the city maps and the city focus flag.
 */
internal fun onCityFocusChanged(
    validationFailedMapCity: SnapshotStateMap<String, Pair<Boolean, String?>>,
    cityStepSetItem: StepSetItem,
    continueHasBeenAttemptedMap: SnapshotStateMap<String, Boolean>,
    requiredValidationFailedMapCity: SnapshotStateMap<String, Boolean>,
    cityTextInputFocused: MutableState<Boolean>,
    focusState: FocusState
) {
    if (!focusState.isFocused) {
        val result = validationFailedMapCity[cityStepSetItem.name.orEmpty()]
        if (result != null) {
            if (result.first) {
                continueHasBeenAttemptedMap[cityStepSetItem.name.orEmpty()] = true
            }
        }
    } else {
        continueHasBeenAttemptedMap[cityStepSetItem.name.orEmpty()] = false
        validationFailedMapCity[cityStepSetItem.name.orEmpty()] = Pair(first = false, second = null)
        requiredValidationFailedMapCity[cityStepSetItem.name.orEmpty()] = false
    }
    setCityFocused(cityTextInputFocused, focusState.isFocused)
}

/**
 * Delegates straight to onContinue, so the keyboard's action behaves the same as the continue
 * callback.
 */
internal fun onKeyboardContinue(onContinue: () -> Unit, keyboardActionScope: KeyboardActionScope) {
    onContinue()
}

/**
 * Delegates straight to onContinue.
 */
internal fun onCityContinue(onContinue: () -> Unit) {
    onContinue()
}

/**
 * Works like the zip handler except that a passing result triggers no enrichment; the result is
 * only stored.
 */
internal fun onCityTextChanged(
    cityUiState: MutableState<String>,
    requiredValidationFailedMapCity: SnapshotStateMap<String, Boolean>,
    cityStepSetItem: StepSetItem,
    validatorCity: (String) -> Pair<Boolean, String?>,
    validationFailedMapCity: SnapshotStateMap<String, Pair<Boolean, String?>>,
    requiredValidationWasTriggeredCity: SnapshotStateMap<String, Boolean>,
    it: TextFieldValue
) {
    cityUiState.value = it.text
    if (cityUiState.value.isNotEmpty()) {
        requiredValidationFailedMapCity[cityStepSetItem.name.orEmpty()] = false
        val result = validatorCity(cityUiState.value)
        validationFailedMapCity[cityStepSetItem.name.orEmpty()] = result
    } else {
        if (requiredValidationWasTriggeredCity[cityStepSetItem.name.orEmpty()] == true) {
            requiredValidationFailedMapCity[cityStepSetItem.name.orEmpty()] = true
        }
    }
}

/**
 * Assigns a new empty list instead of clearing the existing one, so the MutableState receives a
 * new value and its readers recompose.
 */
private fun clearLocationPlaces(
    locationPlacesUiState: MutableState<List<AutoCompletePrediction>>,
    isFromMonexButton: Boolean
) {
    locationPlacesUiState.value = arrayListOf()
}
