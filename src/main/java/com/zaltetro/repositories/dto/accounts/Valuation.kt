/*
 * Holds one vehicle valuation; every field is mutable and nullable and defaults to null, so any
 * subset can be set.
 */
package com.zaltetro.repositories.dto.accounts

data class Valuation (
    var pricingBand: String? = null,
    var mileage: Int? = null,
    var zipCode: String? = null,
    var originalMsrp: Int? = null,
    var tradeIn: Int? = null,
    var privateParty: Int? = null,
    var startDate: String? = null,
    var endDate: String? = null,
    var depreciationTradeIn: Int? = null,
    var depreciationPrivateParty: Int? = null
)
