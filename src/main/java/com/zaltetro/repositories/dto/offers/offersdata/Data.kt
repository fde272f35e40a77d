/*
 * Groups offer, banner, referral and resubmit lists with rating maps into one immutable value;
 * every field is nullable, yet each one defaults to an empty collection or a default instance.
 */
package com.zaltetro.repositories.dto.offers.offersdata

/**
 * Defaults apply only when an argument is omitted, so callers still need null checks, and several
 * lists hold untyped Any? elements.
 */
data class Data(
    val bannersList: List<Banners>? = emptyList(),
    val expiredOffersList: List<Any?>? = emptyList(),
    val offersList: List<Any?>? = emptyList(),
    val offersListFilterPersonal: OffersListFilterPersonal?  = OffersListFilterPersonal(),
    val ratingsAndReviews: Map<String, RatingsAndReview?>? = emptyMap(),
    val ratingsAndReviewsExpiredOfferTile: Map<String, RatingsAndReview?>? =emptyMap(),
    val ratingsAndReviewsReferralsTile: Map<String, RatingsAndReview?>? = emptyMap(),
    val ratingsAndReviewsShortTermOffersTile: Map<String, RatingsAndReview?>? = emptyMap(),
    val referralsList: List<Referrals>? = emptyList(),
    val resubmitOptionsList: List<Any?>? = emptyList(),
    val shortTermOffersList: List<Any?>? = emptyList()
)
