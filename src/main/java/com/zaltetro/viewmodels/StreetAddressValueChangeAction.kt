package com.zaltetro.viewmodels

import com.zaltetro.models.googlePlaces.AutoCompletePrediction

internal class StreetAddressValueChangeAction(
    private val value: String,
    private val viewModel: PhoenixViewModel,
) {

    /** for a given [value] by the user (typed address text) checks with the Places API
    for all places available for that text entered and shows them to the user below textbox for
    easier location finding.
     */
    suspend operator fun invoke() {
        // Predictions start at three characters, e.g. "12" clears the suggestions while "123"
        // queries them. Locations are loaded only while their query is still the latest one.
        viewModel.latestPlacesQuery = value
        if (value.length >= 3) {
            viewModel.placesApi.getPredictions(value) { locations ->
                if (value == viewModel.latestPlacesQuery) Companion.invoke(viewModel, locations)
            }
        } else
            viewModel.locationPlacesUiState.value = mutableListOf<AutoCompletePrediction>()
    }

    companion object {
        /** loads the [locations]-list into the [PhoenixViewModel.locationPlacesUiState]. */
        operator fun invoke(viewModel: PhoenixViewModel, locations: List<AutoCompletePrediction>) {
            // Replaces the whole list; an empty result hides the suggestions.
            viewModel.locationPlacesUiState.value = locations

        }
    }
}
