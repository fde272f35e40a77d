/*
 * Holds one suggested credit card's details as an immutable value, and most of its fields are
 * optional text.
 */
package com.zaltetro.repositories.dto.creditcard

import androidx.compose.runtime.Stable
import java.util.UUID

/**
 * Each instance built without an id draws a new random UUID, so two otherwise identical instances
 * compare unequal.
 */
@Stable
data class SuggestedCardDto(
    val id: String = UUID.randomUUID().toString(),
    val annualFee: String? = null,
    val bankTermsUrl: String? = null,
    val cardId: String? = null,
    val cardImageUrl: String? = null,
    val cardName: String? = null,
    val issuerId: String? = null,
    val overallBottomLine: String? = null,
    val rating: String? = null,
    val signupBonus: String? = null,
    val variableAprText: String?= null,
    val applyUrl: String = "",
    val category: String? = null,
    val transactionIdentifier: String? = null,
)
