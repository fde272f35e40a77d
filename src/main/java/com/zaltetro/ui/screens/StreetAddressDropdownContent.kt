/*
 * Builds a street address text field and, below it inside an exposed dropdown box, the menu of
 * place suggestions. Text edits, focus changes and the field's fill callback go to private
 * handlers. These handlers update the caller-owned address state, the invalid flag and the
 * suggestion list. The menu is open exactly while that list is non-empty. Each handler here that
 * closes it does so by clearing the list, as the menu content does after a pick.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue

import com.zaltetro.models.googlePlaces.AutoCompletePrediction
import com.zaltetro.ui.components.GenericStreetAddressTextField
import com.zaltetro.util.TextFieldValueValidations

import kotlin.text.isBlank

// Street address field with a dropdown of place suggestions below it.
internal class StreetAddressDropdownContent(
    private val streetAddress: MutableState<TextFieldValue>,
    private val onStreetAddressValueChange: (TextFieldValue) -> Unit,
    private val pickupLocationPlaces: SnapshotStateList<AutoCompletePrediction>,
    private val isInvalidStreetAddress: MutableState<Boolean>,
    private val onPlaceClick: (AutoCompletePrediction) -> Unit
) {

    @Composable
    operator fun invoke(
        exposedDropdownMenuBox: ExposedDropdownMenuBoxScope
    ) {
        val value = streetAddress.value
        val enabled = !isInvalidStreetAddress.value
        val modifier = Modifier.fillMaxWidth()
        // Each handler lambda is remembered with keys, so the text field receives the same
        // function references across recompositions. Any state not named as a key stays as first
        // captured.
        val onValueChange = remember(streetAddress, onStreetAddressValueChange) {
            { newValue: TextFieldValue ->
                onStreetAddressChanged(streetAddress, onStreetAddressValueChange, isInvalidStreetAddress, newValue)
            }
        }
        val onFocusChange = remember(streetAddress) {
            { focused: Boolean ->
                onStreetAddressFocusChanged(
                    streetAddress, 
                    isInvalidStreetAddress, 
                    focused
                )
            }
        }
        val onPlaces = remember(streetAddress, pickupLocationPlaces) {
            { newValue: TextFieldValue ->
                onPlaceSelected(
                    streetAddress, 
                    pickupLocationPlaces, 
                    newValue
                )
            }
        }
        
        GenericStreetAddressTextField(
            modifier,
            value,
            enabled,
            "Street Address",
            "Please enter a valid street address",
            onValueChange = onValueChange,
            onFocusChanged = onFocusChange,
            onFillCallback = onPlaces
        )

        // Computed from the list on every composition. Clearing the list closes the menu and
        // adding predictions opens it. Reading isNotEmpty makes this composable recompose on list
        // changes.
        val expanded = pickupLocationPlaces.isNotEmpty()
        val onDismissRequest = remember(pickupLocationPlaces) {
            { onPlacesDismissed(pickupLocationPlaces) }
        }
        // Built anew on each composition. It holds no state of its own, only references to the
        // list and the pick callback.
        val menuContent = PlaceSuggestionsMenuContent(
            pickupLocationPlaces,
            onPlaceClick
        )
        
        exposedDropdownMenuBox.ExposedDropdownMenu(
            expanded,
            onDismissRequest,
            Modifier.fillMaxWidth()
        ) {
            menuContent(this)
        }
    }
}

private fun onStreetAddressChanged(
    streetAddress: MutableState<TextFieldValue>, 
    onStreetAddressValueChange: (TextFieldValue) -> Unit, 
    isInvalidStreetAddress: MutableState<Boolean>, 
    it: TextFieldValue
) = handleStreetAddressChange(streetAddress, onStreetAddressValueChange, isInvalidStreetAddress, it)


private fun handleStreetAddressChange(
    streetAddress: MutableState<TextFieldValue>, 
    onStreetAddressValueChange: (TextFieldValue) -> Unit, 
    isInvalidStreetAddress: MutableState<Boolean>, 
    it: TextFieldValue
) {
    // The callback fires only when the text itself differs. Moving the caret within "12 Main"
    // leaves the text equal, so the call is skipped.
    if (streetAddress.value.text != it.text) {
        streetAddress.value = it
        onStreetAddressValueChange(it)
    }

    // Written again unconditionally, so changes to selection or cursor alone are still stored in
    // the field state.
    streetAddress.value = it
    // While typing, the flag only tracks whether the text is blank. The fuller
    // isValidStreetAddress check runs when focus is lost.
    isInvalidStreetAddress.value = it.text.isBlank()
}

private fun onPlaceSelected(
    streetAddress: MutableState<TextFieldValue>, 
    pickupLocationPlaces: SnapshotStateList<AutoCompletePrediction>, 
    it: TextFieldValue
) = handlePlaceSelected(streetAddress, pickupLocationPlaces, it)


/**
 * Replaces the address with the filled value and empties the suggestions, which closes the menu.
 * The invalid flag is left unchanged.
 */
private fun handlePlaceSelected(
    streetAddress: MutableState<TextFieldValue>, 
    pickupLocationPlaces: SnapshotStateList<AutoCompletePrediction>,
    it: TextFieldValue
) {
    streetAddress.value = it
    pickupLocationPlaces.clear()
}


private fun onStreetAddressFocusChanged(
    streetAddress: MutableState<TextFieldValue>, 
    isInvalidStreetAddress: MutableState<Boolean>, 
    focused: Boolean
) = handleStreetAddressFocusChanged(streetAddress, isInvalidStreetAddress, focused)


private fun handleStreetAddressFocusChanged(
    streetAddress: MutableState<TextFieldValue>, 
    isInvalidStreetAddress: MutableState<Boolean>, 
    focused: Boolean
) {
    // Validation runs only when focus leaves the field, so gaining focus never changes the flag.
    if (!focused) {
        val isInvalid = !TextFieldValueValidations.isValidStreetAddress(streetAddress.value.text)
        isInvalidStreetAddress.value = isInvalid
    }
}

/**
 * Dismissal, such as a tap outside the menu, clears the suggestions. No separate expanded flag is
 * toggled, because expanded is computed from the list.
 */
private fun onPlacesDismissed(pickupLocationPlaces: SnapshotStateList<AutoCompletePrediction>) {
    pickupLocationPlaces.clear()
}
