/*
 * Handles edits to the pickup field. Each new value is copied into both the street address and
 * pickup states, and place predictions are requested for longer input.
 */
package com.zaltetro.viewmodels

import androidx.compose.ui.text.input.TextFieldValue
import com.zaltetro.models.googlePlaces.AutoCompletePrediction

class PickUpValueChangedTask(private val model: SignUpViewModel, private val value: TextFieldValue) {

    companion object {
        fun updatePickupPredictions(model: SignUpViewModel, predictions: List<AutoCompletePrediction>) {
            // Assigns the whole list, replacing earlier predictions; input under three characters
            // never reaches here, so older predictions stay in place.
            model.pickupLocationPlaces.value = predictions
        }
    }

    suspend fun run() {
        model.streetAddress.value = value
        model.pickUp.value = value
        // Predictions are only requested once at least three characters are entered
        if (value.text.length >= 3) {
            model.placesApi.getPredictions(value.text) { predictions ->
                updatePickupPredictions(model, predictions)
            }
        }
    }
}
