/*
 * Holds optional display strings for banners, contact details, ratings and duplicate-lead prompts.
 */
package com.zaltetro.repositories.dto.offers.offersdata

/**
 * Every field defaults to null, so Display() with no arguments is a valid, empty value.
 */
data class Display(
    val bannerRecommendationText: String? = null,
    val bannerSubHeader: String? = null,
    val formattedContactPhoneNumber: String? = null,
    val ratingTitle: String? = null,
    val dateSubmitted: String? = null,
    val duplicateLeadCtaText: String? = null,
    val duplicateLeadCtaUrl: String? = null,
    val duplicateLeadMessage: String? = null,
    val duplicateLeadSubMessage: String? = null,
)
