/*
 * Describes one score band: its inclusive bounds, its name and its display colour.
 */
package com.zaltetro.repositories.dto.scoreHistory

import androidx.compose.ui.graphics.Color

data class CreditScoreMeta(
    val min: Int,
    val max: Int,
    val band: String,
    val bandColor: Color
)
