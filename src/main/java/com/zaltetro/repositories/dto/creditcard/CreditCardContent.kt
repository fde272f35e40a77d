/*
 * Carries one credit card's descriptive text, review, rating, keywords and highlights as a single
 * value.
 */
package com.zaltetro.repositories.dto.creditcard

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Review is the only field that cannot be null, so every instance needs one.
 */
@StabilityInferred(parameters = 0)
data class CreditCardContent(
    val title: String?,
    val description: String?,
    val review: Review,
    val rating: Rating?,
    val keywords: List<String>?,
    val highlightGroups: List<HighlightGroup>?,
    val highlights: List<Any?>?
)
