/*
 * Groups four optional Double ratings; each stays null unless a caller supplies it.
 */
package com.zaltetro.repositories.dto.offers.offersdata

data class AverageSecondaryRating(
    val CustomerServiceRating: Double? = null,
    val FeesAndCostsRating: Double? = null,
    val RateRating: Double? = null,
    val ResponsivenessRating: Double? = null
)
