/*
 * Pairs a consumer id with its offers, defaulting to empty values.
 */
package com.zaltetro.repositories.dto.prequalifiedoffer

data class PrequalifiedOfferResponse(
    val consumerId: String = "",
    val preQualifiedOffers: List<PreQualifiedOffer> = listOf()
)
