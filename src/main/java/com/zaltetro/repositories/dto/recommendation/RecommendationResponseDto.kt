/*
 * Holds one category of recommendations as a list; an id left unset gets a freshly generated
 * random UUID string.
 */
package com.zaltetro.repositories.dto.recommendation

import androidx.compose.runtime.Immutable
import java.util.UUID

@Immutable
data class RecommendationResponseDto (
    val id: String = UUID.randomUUID().toString(),
    val category: String = "",
    val recommendations: MutableList<RecommendationDto> = mutableListOf<RecommendationDto>()
)
