/*
 * Groups a lender's rating and review summary with its nested rating objects.
 */
package com.zaltetro.repositories.dto.offers.offersdata

/**
 * Defaults are non-null (zero, an empty string or a new nested object), but every type stays
 * nullable, so callers can still pass null.
 */
data class RatingsAndReview( val averageOverallRating: Double? = 0.0,
                             val averageSecondaryRating: AverageSecondaryRating? = AverageSecondaryRating(),
                             val contentKeyForReviews: String? = "",
                             val display: Display? = Display(),
                             val lenderId: String? = "",
                             val lenderName: String? = "",
                             val ratingDistributions: RatingDistributions? = RatingDistributions(),
                             val reviewCount: Int? = 0
)
