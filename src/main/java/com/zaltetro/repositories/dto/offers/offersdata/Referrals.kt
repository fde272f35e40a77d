/*
 * Describes one referral entry in an offers payload as an immutable value, combining lender
 * details, contact data, a street address, review figures and display settings in a single object.
 */
package com.zaltetro.repositories.dto.offers.offersdata

/**
 * Each property is nullable but has a default, so an argument-less call yields empty strings,
 * zeros, false, empty lists and a default Display. An explicit null still stays null, so readers
 * must handle both null and the default. Equality, hashCode and copy cover all of these
 * properties.
 */
data class Referrals(
    val averageOverallRating: Double? = 0.0,
    val badges: List<String>? = listOf(),
    val city: String? = "",
    val contactEmailAddress: String? = "",
    val contactPhone: String? = "",
    val contactPhoneExt: String? = "",
    val contactPhoneNumberCategory: String? = "",
    val ctaUrl: String? = "",
    val decisionStatusLookup: Int? = 0,
    val display: Display? = Display(),
    val isAggregatorReferredReferral: Boolean? = false,
    val isReviewable: Boolean? = false,
    val lenderId: Int? = 0,
    val lenderNames: List<String>? = listOf(),
    val lenderSummary: String? = "",
    val logoUrl: String? = "",
    val marketingMessage: String? = "",
    val name: String? = "",
    val nmlsid: Int? = 0,
    val offerCondition: String? = "",
    val randomBreaker: String? = "",
    val randomBreakerNumber: Int? = 0,
    val realEstatePartnerIndicator: Boolean? = false,
    val recommendedCount: Int? = 0,
    val referralId: String? = "",
    val reviewCount: Int? = 0,
    val rowKey: String? = "",
    val state: String? = "",
    val street: String? = "",
    val vertical: String? = "",
    val zip: String? = ""
)
