/*
 * Copies a saved NearBySalesCriteria into the Compose state holders behind the screen's sliders
 * and bedroom and bathroom selectors, turning numbers into Float and count text into indices.
 */
package com.zaltetro.ui.screens.accounts

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.zaltetro.repositories.dto.accounts.nearbysales.NearBySalesCriteria
import kotlin.ranges.ClosedFloatingPointRange

fun applyNearBySalesCriteria(
    criteria: NearBySalesCriteria,
    radiusSliderValue: MutableFloatState,
    timeFrameSliderValue: MutableFloatState,
    squareFootageValue: MutableState<ClosedFloatingPointRange<Float>>,
    bedroomSelectedIndex: MutableIntState,
    bathroomSelectedIndex: MutableIntState,
) {
    radiusSliderValue.floatValue = criteria.radiusInMiles.toFloat()
    timeFrameSliderValue.floatValue = criteria.timeInMonths.toFloat()
    // A null bound falls back to the full 0..5000 span, so min 800 with max null gives
    // 800f..5000f.
    val minSqft = criteria.minHeatedSquareFootage?.toFloat() ?: 0f
    val maxSqft = criteria.maxHeatedSquareFootage?.toFloat() ?: 5000f
    squareFootageValue.value = minSqft..maxSqft
    // Empty or non-numeric text gives index 0, the value the clear action stores; "3" gives 3.
    bedroomSelectedIndex.intValue = criteria.bedrooms?.takeIf { it.isNotEmpty() }?.toIntOrNull() ?: 0
    bathroomSelectedIndex.intValue = criteria.bathrooms?.takeIf { it.isNotEmpty() }?.toIntOrNull() ?: 0
}
