/*
 * Holds marker, percentage and credit-factor values for one visual component, all nullable and
 * defaulting to null, except name, which defaults to an empty string.
 */
package com.zaltetro.repositories.dto.recommendation

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class VisualComponent (
    val markerValue: Float? = null,
    val name: String? = "",
    val percentageValue: Float? = null,
    val creditFactorId: String? = null,
    val creditFactorBand: String? = null,
    val percentageValue1: Float? = null,
    val percentageValue2: Float? = null,
)
