/*
 * Data holder with one optional Int per named list or ratings tile; all ten fields default to
 * null, so counts that are not supplied stay null.
 */
package com.zaltetro.repositories.dto.offers.offersdata

data class SelectedCounts(
    val bannersList: Int? = null,
    val expiredOffersList: Int? = null,
    val offersList: Int? = null,
    val ratingsAndReviews: Int? = null,
    val ratingsAndReviewsExpiredOfferTile: Int? = null,
    val ratingsAndReviewsReferralsTile: Int? = null,
    val ratingsAndReviewsShortTermOffersTile: Int? = null,
    val referralsList: Int? = null,
    val resubmitOptionsList: Int? = null,
    val shortTermOffersList: Int? = null
)
