/*
 * Describes one card image by its type, address, alternate text and optional size.
 */
package com.zaltetro.repositories.dto.creditcard

import androidx.compose.runtime.internal.StabilityInferred

/**
 * The uri field is the only one that can be reassigned after construction.
 */
@StabilityInferred(parameters = 0)
data class CreditCardImageSize(
    val type: String = "",
    var uri: String = "",
    val alternateText: String = "",
    val size: CreditCardSize? = null
)
