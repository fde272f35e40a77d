/*
 * When a suggested place is picked, its details are fetched by id. In the callback they are
 * written into the pickup, street address and zipcode fields, and then a zipcode lookup runs.
 */
package com.zaltetro.viewmodels

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.zaltetro.models.googlePlaces.AutoCompletePrediction
import com.zaltetro.models.googlePlaces.PlaceDetails

class PlaceClickTask(private val model: SignUpViewModel, private val place: AutoCompletePrediction) {

    companion object {
        fun applyPlaceDetails(model: SignUpViewModel, placeDetails: PlaceDetails) {
            // TextRange(0) puts the cursor at the start of the pickup text.
            model.pickUp.value = TextFieldValue(placeDetails.streetAddress, selection = TextRange(0))
            model.streetAddress.value = TextFieldValue(placeDetails.streetAddress)
            model.zipcode.value = TextFieldValue(placeDetails.zipcode)
            // The lookup runs only after the zipcode field has already been set.
            model.lookupZipcode(placeDetails.zipcode)
        }
    }

    fun run() {
        model.placesApi.getPlaceDetails(place.id) { placeDetails ->
            applyPlaceDetails(model, placeDetails)
        }
    }
}
