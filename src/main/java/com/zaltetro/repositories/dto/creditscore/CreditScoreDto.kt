/*
 * Maps a credit band class to its Compose display colour.
 */
package com.zaltetro.repositories.dto.creditscore

import androidx.compose.ui.graphics.Color

fun getCreditBandColor(bandClass: String): Color {
    // Matching ignores case; any unmatched class falls back to white.
    return when (bandClass.uppercase()) {
        "EXCELLENT" -> Color(9, 215, 133)
        "VERY GOOD" -> Color(63, 207, 222)
        "GOOD" -> Color(81, 181, 255)
        "FAIR" -> Color(0, 105, 186)
        "POOR" -> Color(90, 58, 187)
        else -> Color.White
    }
}
