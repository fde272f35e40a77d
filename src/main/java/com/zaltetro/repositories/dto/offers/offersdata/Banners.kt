/*
 * Carries one banner's offer data as a data class, such as lender details, rating and review
 * figures, call-to-action text and link, and marketing bullets.
 */
package com.zaltetro.repositories.dto.offers.offersdata

/**
 * All properties are nullable and default to null, so any subset may be given.
 */
data class Banners(
    val allowScheduleCall: Boolean? = null,
    val averageOverallRating: Int? = null,
    val bannerSubheaderKey: String? = null,
    val clickToActionText: String? = null,
    val clickToActionUrl: String? = null,
    val display: Display? = null,
    val formId: String? = null,
    val header: String? = null,
    val isReviewable: Boolean? = null,
    val isStaticCrossSell: Boolean? = null,
    val lenderId: Int? = null,
    val lenderName: String? = null,
    val logoUrl: String? = null,
    val marketingBullets: List<String>? = null,
    val referralId: String? = null,
    val reviewCount: Int? = null,
    val rowKey: String? = null,
    val vertical: String? = null
)
