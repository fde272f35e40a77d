/*
 * Holds response-wide flags, counts and request details for an offers result as an immutable data
 * class. Every property is nullable but defaults to a non-null value.
 */
package com.zaltetro.repositories.dto.offers.offersdata

/**
 * The defaults let Global() be built with no arguments, as OffersDataResponseDto does for its
 * global field. An explicit null still overrides a default.
 */
data class Global(

    val counters: Counters? = Counters(),

    val display: Display? = Display(),

    val duplicateLeadIndicator: Boolean? = false,

    val failedFilterIndicator: Boolean? = false,

    val isNoMatch: Boolean? = false,

    val loanPurpose: String? = "",

    val noAcceptedOffersIndicator: Boolean? = false,

    val offerCount: Int? = 0,

    val referralCount: Int? = 0,

    val referralsRejectedIndicator: Boolean? = false,

    val requestedAmount: Double? = 0.0,

    val showReferralSpinner: Boolean? = false,

    val staleQfIndicator: Boolean? = false,

    val unMatchedReasons: List<Any?>? = emptyList(),

    val vertical: String? = ""
)
