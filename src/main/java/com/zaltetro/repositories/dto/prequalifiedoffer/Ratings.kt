/*
 * Holds star counts, a total, and text rating and timeline, all defaulting to zero or empty.
 */
package com.zaltetro.repositories.dto.prequalifiedoffer

data class Ratings(
    val fiveStars: Int = 0,
    val fourStars: Int = 0,
    val oneStar: Int = 0,
    val overallRating: String = "",
    val threeStars: Int = 0,
    val timeline: String = "",
    val totalRatings: Int = 0,
    val twoStars: Int = 0
)
