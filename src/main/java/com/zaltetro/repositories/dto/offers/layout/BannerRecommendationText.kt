/*
 * Pairs optional display options with a property name, both defaulting to null.
 */
package com.zaltetro.repositories.dto.offers.layout

data class BannerRecommendationText(
    val options: Options? = null,
    val property: String? = null
)
