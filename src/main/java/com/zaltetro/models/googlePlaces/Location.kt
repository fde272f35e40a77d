package com.zaltetro.models.googlePlaces

/**
 * Location model object for the details object
 */
data class Location(
        val lat: Double? = null,
        val lng: Double? = null
)
