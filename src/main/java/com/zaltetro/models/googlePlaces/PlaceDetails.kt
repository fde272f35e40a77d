package com.zaltetro.models.googlePlaces

/**
 * Place details object
 */
data class PlaceDetails(
        val zipcode: String = "",
        val city: String = "",
        val streetAddress: String = "",
        val state: String = ""
)
