/*
 * Renders the street-address field of an address question as the content of an exposed dropdown
 * menu box, with a menu of place predictions taken from locationPlaces. The class is a composable
 * function object. invoke builds the field's modifier, value and callbacks, and each callback
 * hands off to a companion helper. The helpers write to shared snapshot maps keyed by the step
 * item's name, or an empty string when the name is null. Typing updates streetState and the
 * validation results, and focus changes reset or reveal errors. Picking a prediction empties the
 * list, which collapses the menu, before the choice is passed to onPlaceClicked.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.zaltetro.models.googlePlaces.AutoCompletePrediction
import com.zaltetro.repositories.dto.phoenix.form.FormDataItem
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem
import com.zaltetro.ui.components.TextInputWithBorder
import com.zaltetro.ui.components.getBorderStrokeForTextField
import com.zaltetro.ui.components.grayTextFieldColors

/** Street address input with a dropdown of place suggestions, shown inside an exposed dropdown menu box. */
@OptIn(ExperimentalMaterialApi::class)
internal class AddressQuestionBodyLambda(
    private val validationFailedMapStreet: SnapshotStateMap<String, Pair<Boolean, String?>>,
    private val streetStepSetItem: StepSetItem,
    private val requester: FocusRequester,
    private val hasBorder: Boolean,
    private val streetState: MutableState<String>,
    private val requiredValidationFailedMapStreet: SnapshotStateMap<String, Boolean>,
    private val continueHasBeenAttemptedMap: SnapshotStateMap<String, Boolean>,
    private val validationsMap: Map<String, FormDataItem>?,
    private val onStreetAddressValueChange: (String) -> Unit,
    private val validatorStreet: (String) -> Pair<Boolean, String?>,
    private val locationPlaces: MutableState<List<AutoCompletePrediction>>,
    private val streetFocused: MutableState<Boolean>,
    private val requiredValidationWasTriggeredStreet: SnapshotStateMap<String, Boolean>,
    private val onPlaceClicked: (AutoCompletePrediction, StepSetItem) -> Unit
) : @Composable (ExposedDropdownMenuBoxScope) -> Unit {
    companion object {
        /**
         * Stores the new text and forwards it to onStreetAddressValueChange, then updates
         * validation. Non-empty text clears the required flag and stores the validator's pair.
         * Empty text sets the required flag only when requiredValidationWasTriggeredStreet already
         * holds true for the key, so emptying a field that was never required-checked shows no
         * error.
         */
        private fun onStreetTextChanged(
            streetAddressState: MutableState<String>,
            onStreetAddressValueChange: (String) -> Unit,
            requiredValidationFailedMapStreet: SnapshotStateMap<String, Boolean>,
            streetStepSetItem: StepSetItem,
            validatorStreet: (String) -> Pair<Boolean, String?>,
            validationFailedMapStreet: SnapshotStateMap<String, Pair<Boolean, String?>>,
            requiredValidationWasTriggeredStreet: SnapshotStateMap<String, Boolean>,
            text: TextFieldValue
        ) {
            streetAddressState.value = text.text
            onStreetAddressValueChange.invoke(text.text)
            if (streetAddressState.value.isNotEmpty()) {
                requiredValidationFailedMapStreet[streetStepSetItem.name.orEmpty()] = false
                // The pair is stored as returned, and a first value of true counts as a failure in
                // isError. For example, (true, message) shows as an error only after
                // continueHasBeenAttemptedMap holds true for this key.
                val validation = validatorStreet.invoke(text.text)
                validationFailedMapStreet[streetStepSetItem.name.orEmpty()] = validation
            } else {
                val requiredValidationWasTriggered =
                    requiredValidationWasTriggeredStreet[streetStepSetItem.name.orEmpty()]
                // A null or false entry leaves the required flag unchanged, so its earlier value
                // stays.
                if (requiredValidationWasTriggered == true) requiredValidationFailedMapStreet[streetStepSetItem.name.orEmpty()] =
                    true
            }
        }

        /**
         * Losing focus with a stored failed validation sets continueHasBeenAttemptedMap, which
         * makes isError show that failure. Gaining focus resets all three error states for the
         * key. While the field is focused, a failed validation from typing therefore stays hidden,
         * but an emptied, required-triggered field still shows an error.
         */
        private fun onStreetFocusChanged(
            validationFailedMapStreet: SnapshotStateMap<String, Pair<Boolean, String?>>,
            streetStepSetItem: StepSetItem,
            continueHasBeenAttemptedMap: SnapshotStateMap<String, Boolean>,
            requiredValidationFailedMapStreet: SnapshotStateMap<String, Boolean>,
            streetTextInputFocused: MutableState<Boolean>,
            focusState: FocusState
        ) {
            if (!focusState.isFocused) {
                val field = validationFailedMapStreet[streetStepSetItem.name.orEmpty()]
                if (field != null && field.first == true) continueHasBeenAttemptedMap[streetStepSetItem.name.orEmpty()] =
                    true
            } else {
                continueHasBeenAttemptedMap[streetStepSetItem.name.orEmpty()] = false
                validationFailedMapStreet[streetStepSetItem.name.orEmpty()] = Pair(false, null)
                requiredValidationFailedMapStreet[streetStepSetItem.name.orEmpty()] = false
            }
            // Written last in both branches; invoke reads this value to pick the border stroke.
            streetTextInputFocused.value = focusState.isFocused
        }

        /**
         * An empty list makes the menu's expanded condition false, which closes it.
         */
        private fun clearLocationPlaces(locationPlaces: MutableState<List<AutoCompletePrediction>>) {
            locationPlaces.value = ArrayList()
        }

        /**
         * The list is cleared before the callback runs, so if onPlaceClicked fills locationPlaces
         * again, its value is the one that remains.
         */
        private fun onPlaceSelected(
            locationPlaces: MutableState<List<AutoCompletePrediction>>,
            onPlaceClicked: (AutoCompletePrediction, StepSetItem) -> Unit,
            it: AutoCompletePrediction,
            streetStepSetItem: StepSetItem
        ) {
            locationPlaces.value = ArrayList()
            onPlaceClicked.invoke(it, streetStepSetItem)
        }
    }

    @Composable
    override fun invoke(scope: ExposedDropdownMenuBoxScope) {
        // The focus lambda is remembered with only validationFailedMapStreet and streetStepSetItem
        // as keys, so the same lambda is reused across recompositions while those two are
        // unchanged. The border is added only when hasBorder is true, and its stroke depends on
        // the item's isError and the current focus.
        val streetModifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 24.dp, top = 18.dp, end = 24.dp, bottom = 0.dp)
            .onFocusChanged(
                remember(validationFailedMapStreet, streetStepSetItem) {
                    { focusState: FocusState ->
                        AddressQuestionBodyLambda.onStreetFocusChanged(
                            validationFailedMapStreet,
                            streetStepSetItem,
                            continueHasBeenAttemptedMap,
                            requiredValidationFailedMapStreet,
                            streetFocused,
                            focusState
                        )
                    }
                }
            )
            .focusRequester(requester)
            .then(
                if (hasBorder) Modifier.border(
                    getBorderStrokeForTextField(
                        streetStepSetItem.isError,
                        streetFocused.value
                    ),
                    RoundedCornerShape(5.dp)
                ) else Modifier)

        // Rebuilt on each composition with the cursor placed at the end of the text. For "12 Main"
        // the selection is TextRange(7), so a selection the user made elsewhere is not kept.
        val streetAddressTextFieldState = TextFieldValue(
            text = streetState.value,
            selection = TextRange(streetState.value.length)
        )
        val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)

        // isError is true when any one holds: the required flag is set; a continue was attempted
        // and the stored validation failed; or validationsMap has an entry for the raw name with
        // valid false. The last lookup uses the nullable name, not orEmpty.
        TextInputWithBorder(
            modifier = streetModifier,
            value = streetAddressTextFieldState,
            label = { AddressPlaceholderText(streetStepSetItem)() },
            onValueChange = remember(
                streetState,
                onStreetAddressValueChange,
                streetStepSetItem,
                validatorStreet,
                validationFailedMapStreet
            ) {
                { text: TextFieldValue ->
                    AddressQuestionBodyLambda.onStreetTextChanged(
                        streetState,
                        onStreetAddressValueChange,
                        requiredValidationFailedMapStreet,
                        streetStepSetItem,
                        validatorStreet,
                        validationFailedMapStreet,
                        requiredValidationWasTriggeredStreet,
                        text
                    )
                }
            },
            colors = grayTextFieldColors(),
            keyboardOptions = keyboardOptions,
            enabled = true,
            isError = (requiredValidationFailedMapStreet[streetStepSetItem.name.orEmpty()] == true) || (continueHasBeenAttemptedMap[streetStepSetItem.name.orEmpty()] == true && (validationFailedMapStreet[streetStepSetItem.name.orEmpty()]?.first == true)) || (validationsMap?.get(
                streetStepSetItem.name
            )?.valid == false)
        )

        // The menu is open exactly while predictions exist, and dismissing it empties the list.
        scope.ExposedDropdownMenu(
            expanded = locationPlaces.value.isNotEmpty(),
            onDismissRequest = remember(locationPlaces) {
                { AddressQuestionBodyLambda.clearLocationPlaces(locationPlaces) }
            },
            modifier = Modifier.fillMaxWidth(),
            content = {
                locationPlaces.value.forEachIndexed { index, it ->
                    DropdownMenuItem(
                        onClick = remember(locationPlaces, onPlaceClicked, it, streetStepSetItem) {
                            {
                                // Remembered per prediction, so each row keeps a click lambda
                                // bound to its own item.
                                AddressQuestionBodyLambda.onPlaceSelected(
                                    locationPlaces,
                                    onPlaceClicked,
                                    it,
                                    streetStepSetItem
                                )
                            }
                        },
                        contentPadding = PaddingValues(0.dp),
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // Built from the row index, the prediction and the shared list, then
                        // invoked with the DropdownMenuItem's row scope as its receiver.
                        AddressPredictionItem(
                            index, it, locationPlaces
                        )(this)
                    }
                }
            })
    }
}
