/*
 * Draws a street-address text field inside an exposed dropdown box, with a list of place
 * predictions under it. The class holds shared MutableState for the typed text, the prediction
 * list and an invalid flag. The composable reads that state, and its private handlers pass it to
 * companion functions that write it back. The menu is open only while the prediction list is
 * non-empty, so picking a place, dismissing the menu or an autofill each close it by emptying the
 * list.
 */
package com.zaltetro.ui.screens.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExposedDropdownMenuBoxScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.zaltetro.R
import com.zaltetro.models.googlePlaces.AutoCompletePrediction
import com.zaltetro.ui.components.GenericStreetAddressTextField
import com.zaltetro.util.TextFieldValueValidations

/**
 * The state holders are owned by the caller, so writes made here show up wherever the caller reads
 * the same MutableState instances.
 */
class StreetAddressDropdownContent(
    private val searchedLocation: MutableState<TextFieldValue>,
    private val onStreetAddressValueChange: (TextFieldValue) -> Unit,
    private val pickupLocationPlaces: MutableState<List<AutoCompletePrediction>>,
    private val streetAddressInvalid: MutableState<Boolean>,
    private val onPlaceClick: (AutoCompletePrediction) -> Unit
) {
    /**
     * The function is an extension on ExposedDropdownMenuBoxScope, so it can only be called inside
     * an ExposedDropdownMenuBox content lambda. That scope is what makes ExposedDropdownMenu
     * available below.
     */
    @Composable
    operator fun ExposedDropdownMenuBoxScope.invoke() {
        val currentSearchedLocation = searchedLocation.value
        val streetAddressIsValid = !streetAddressInvalid.value
        // The message depends only on length and is picked on every recomposition. A 3-character
        // entry gets the six-character message, and anything of 6 or more characters, such as 70,
        // gets the 64-character one.
        val errorMessage = if (searchedLocation.value.text.length < 6) {
            "Address must be at least six characters"
        } else {
            "Address must not exceed 64 characters"
        }

        GenericStreetAddressTextField(
            modifier = Modifier.fillMaxWidth(),
            streetAddress = currentSearchedLocation,
            readOnly = streetAddressIsValid,
            label = "Street Address",
            supportingText = errorMessage,
            onValueChange = { onStreetAddressChanged(it) },
            onFocusChanged = { onStreetAddressFocusChanged(it) },
            onFillCallback = { onSearchTextChanged(searchedLocation, pickupLocationPlaces, it) }
        )

        // Reading the state here subscribes this composable to it, so a new prediction list
        // recomposes the menu and expands or collapses it.
        val showDropdownMenu = pickupLocationPlaces.value.isNotEmpty()

        // DropdownMenu with place suggestions
        ExposedDropdownMenu(
            expanded = showDropdownMenu,
            onDismissRequest = { clearPickupPlaces() },
            modifier = Modifier.fillMaxWidth()
        ) {
            // The index is kept so the first row can carry the attribution image and the last row
            // can skip the divider.
            pickupLocationPlaces.value.forEachIndexed { index, place ->
                DropdownMenuItem(
                    onClick = { selectPlace(place) },
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(0.dp)
                ) {
                    val addressDescription = place.name
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Google attribution above the first suggestion
                        if (index == 0) {
                            Box(
                                modifier = Modifier.fillMaxWidth().padding(top = 3.dp),
                                contentAlignment = Alignment.CenterEnd,
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.google_on_white),
                                    contentDescription = ""
                                )
                            }
                        }
                        Text(
                            text = addressDescription,
                            modifier = Modifier.fillMaxWidth()
                                .padding(horizontal = 8.dp, vertical = 3.dp),
                            color = colorResource(id = R.color.zaltetro_lt_common_gray)
                        )
                        // A divider goes only between rows. With 3 places, indexes 0 and 1 get one
                        // and index 2, the last index, does not.
                        if (index != pickupLocationPlaces.value.lastIndex) {
                            HorizontalDivider(
                                color = colorResource(id = R.color.zaltetro_lt_gray_lighten_4),
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Each edit from the text field passes through here together with the constructor's state and
     * callback.
     */
    private fun onStreetAddressChanged(value: TextFieldValue) {
        applyStreetAddressChange(
            searchedLocation = searchedLocation,
            onStreetAddressValueChange = onStreetAddressValueChange,
            streetAddressInvalid = streetAddressInvalid,
            value = value,
        )
    }

    /**
     * The address is checked only when focus changes, so typing alone never runs the full
     * validator.
     */
    private fun onStreetAddressFocusChanged(focusState: Boolean) {
        validateStreetAddressFocus(searchedLocation, streetAddressInvalid, focusState)
    }

    private fun selectPlace(place: AutoCompletePrediction) {
        selectPlaceAndClear(
            onPlaceClick = onPlaceClick,
            place = place,
            pickupLocationPlaces = pickupLocationPlaces,
        )
    }

    private fun clearPickupPlaces() {
        resetPickupPlaces(pickupLocationPlaces)
    }

    companion object {
        internal fun onSearchTextChanged(
            searchedLocation: MutableState<TextFieldValue>,
            pickupLocationPlaces: MutableState<List<AutoCompletePrediction>>,
            value: TextFieldValue,
        ) {
            updateSearchText(
                searchedLocation = searchedLocation,
                pickupLocationPlaces = pickupLocationPlaces,
                value = value,
            )
        }

        private fun updateSearchText(
            searchedLocation: MutableState<TextFieldValue>,
            pickupLocationPlaces: MutableState<List<AutoCompletePrediction>>,
            value: TextFieldValue,
        ) {
            // Emptying the list right after setting the text closes the menu, so an autofilled
            // value shows no stale suggestions.
            searchedLocation.value = value
            pickupLocationPlaces.value = ArrayList()
        }

        private fun applyStreetAddressChange(
            searchedLocation: MutableState<TextFieldValue>,
            onStreetAddressValueChange: (TextFieldValue) -> Unit,
            streetAddressInvalid: MutableState<Boolean>,
            value: TextFieldValue,
        ) {
            // The caller is told only when the text differs. A change to the cursor or selection
            // alone is still stored below, but it does not trigger the callback.
            if (searchedLocation.value.text != value.text) {
                searchedLocation.value = value
                onStreetAddressValueChange(value)
            }
            searchedLocation.value = value
            // While typing, only a blank value counts as invalid. The stricter validation waits
            // for focus loss.
            streetAddressInvalid.value = value.text.isBlank()
        }

        private fun validateStreetAddressFocus(
            searchedLocation: MutableState<TextFieldValue>,
            streetAddressInvalid: MutableState<Boolean>,
            focusState: Boolean,
        ) {
            // A false focus state means the field lost focus. Only then is the invalid flag
            // replaced by the validator's result, and gaining focus leaves the flag as it was.
            if (!focusState) {
                streetAddressInvalid.value = !TextFieldValueValidations.isValidStreetAddress(
                    searchedLocation.value.text,
                )
            }
        }

        private fun selectPlaceAndClear(
            onPlaceClick: (AutoCompletePrediction) -> Unit,
            place: AutoCompletePrediction,
            pickupLocationPlaces: MutableState<List<AutoCompletePrediction>>,
        ) {
            // The callback runs before the list is cleared, so the handler still sees the old
            // predictions if it reads that state.
            onPlaceClick(place)
            pickupLocationPlaces.value = ArrayList()
        }

        private fun resetPickupPlaces(
            pickupLocationPlaces: MutableState<List<AutoCompletePrediction>>,
        ) {
            // Assigning a new empty list, rather than clearing the old one, changes the state's
            // value so Compose recomposes and closes the menu.
            pickupLocationPlaces.value = ArrayList()
        }
    }
}
