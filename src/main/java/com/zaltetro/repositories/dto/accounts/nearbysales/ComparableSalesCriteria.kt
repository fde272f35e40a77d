/*
 * Holds optional search limits for comparable sales as an immutable data class; every field is
 * nullable and defaults to null.
 */
package com.zaltetro.repositories.dto.accounts.nearbysales

data class ComparableSalesCriteria(
    val maxHeatedSquareFootage: Int? = null,
    val maxResults: Int? = null,
    val minHeatedSquareFootage: Int? = null,
    val radiusInMiles: Double? = null,
    val timeFrameInMonths: Int? = null,
    val useDefaultParameterValues: Boolean? = null
)
