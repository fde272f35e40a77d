/*
 * Rating summary with per-star counts; all fields are nullable but have no defaults, so each must
 * be passed.
 */
package com.zaltetro.repositories.dto.creditcard

data class CreditCardRating(
    val overall: String?,
    val count: Int?,
    val fiveStars: Int?,
    val fourStars: Int?,
    val threeStars: Int?,
    val twoStars: Int?,
    val oneStar: Int?,
    val timeline: String?
)
