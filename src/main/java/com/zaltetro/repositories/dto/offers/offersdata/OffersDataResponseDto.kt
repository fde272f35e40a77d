/*
 * Top-level offers response with data, global and static sections plus counts.
 */
package com.zaltetro.repositories.dto.offers.offersdata

/**
 * Only duration defaults to null.
 */
data class OffersDataResponseDto(
    val data: Data? = Data(),

    val global: Global? = Global(),

    val offersCount: Int? = 0,

    val referralsCount: Int? = 0,

    val static: Static? = Static(),

    val duration: Long? = null
)
