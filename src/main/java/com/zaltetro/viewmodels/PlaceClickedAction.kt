package com.zaltetro.viewmodels

import com.zaltetro.models.googlePlaces.AutoCompletePrediction
import com.zaltetro.models.googlePlaces.PlaceDetails
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem

internal class PlaceClickedAction(
    private val viewModel: PhoenixViewModel,
    private val place: AutoCompletePrediction,
    private val streetStepSetItem: StepSetItem,
) {
    /** gets the Details of the selected Place via [PhoenixViewModel.placesApi] (see [Companion.invoke]) */
    operator fun invoke() {
        // The details arrive in a callback; the companion invoke applies them, so it can also be
        // called directly with known details.
        viewModel.placesApi.getPlaceDetails(place.id) { placeDetails ->
            Companion.invoke(viewModel, streetStepSetItem, placeDetails)
        }
    }

    companion object {
        /** loads the received [PlaceDetails] into the corresponding UI-StateHolders of [viewModel] */
        @JvmStatic
        internal operator fun invoke(viewModel: PhoenixViewModel, streetStepSetItem: StepSetItem, placeDetails: PlaceDetails) {
            // Fills the four address fields from one lookup, so street, zip, city and state always
            // come from the same place.
            viewModel.streetAddressUiState.value = placeDetails.streetAddress
            viewModel.zipcodeUiState.value = placeDetails.zipcode
            viewModel.cityUiState.value = placeDetails.city
            viewModel.stateUiState.value = placeDetails.state
            viewModel.googleLookedUpPlace.value = placeDetails
            //clear any errors that can occur
            try {
                // Marks the street field as passing validation. The map may not be initialised
                // before any validation has run, which the catch below covers.
                viewModel.validationFailedStreet[streetStepSetItem.name.orEmpty()] = Pair(false, null)
            } catch (e: UninitializedPropertyAccessException) {
                // no validation has run yet, so there is nothing to clear
            }
        }
    }
}
