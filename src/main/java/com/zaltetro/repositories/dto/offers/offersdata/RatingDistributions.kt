/*
 * Holds one optional integer for each rating key from 1 to 5, each defaulting to null.
 */
package com.zaltetro.repositories.dto.offers.offersdata

data class RatingDistributions(
    val `1`: Int? = null,
    val `2`: Int? = null,
    val `3`: Int? = null,
    val `4`: Int? = null,
    val `5`: Int? = null
)
