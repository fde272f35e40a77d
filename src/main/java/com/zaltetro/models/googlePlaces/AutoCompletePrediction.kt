package com.zaltetro.models.googlePlaces

/**
 * Prediction for the autocomplete object
 */
data class AutoCompletePrediction(
        val id: String = "",
        val name: String = ""
)
