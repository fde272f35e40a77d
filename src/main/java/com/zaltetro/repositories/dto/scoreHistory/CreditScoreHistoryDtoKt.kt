/*
 * Defines five contiguous, inclusive score bands from 300 to 850, each with a name and colour.
 * Lookups by score or by band name take the first matching band and fall back to white.
 */
package com.zaltetro.repositories.dto.scoreHistory

import androidx.compose.ui.graphics.Color

val creditScoreMeta = listOf(
    CreditScoreMeta(
        min = 300,
        max = 599,
        band = "poor",
        bandColor = Color(90, 58, 187, 255)
    ),
    CreditScoreMeta(
        min = 600,
        max = 659,
        band = "fair",
        bandColor = Color(0, 105, 186, 255)
    ),
    CreditScoreMeta(
        min = 660,
        max = 719,
        band = "good",
        bandColor = Color(81, 181, 255, 255)
    ),
    CreditScoreMeta(
        min = 720,
        max = 779,
        band = "very good",
        bandColor = Color(63, 207, 222, 255)
    ),
    CreditScoreMeta(
        min = 780,
        max = 850,
        band = "excellent",
        bandColor = Color(9, 215, 133, 255)
    ),
)

// Rebuilt on every access as (min, max) pairs of each band.
val creditScoreBandsAsPair: Array<Pair<Int, Int>>
    get() = creditScoreMeta.map { it.min to it.max }.toTypedArray()

/**
 * Renamed on the JVM because the property getter already takes the JVM name
 * getCreditScoreBandsAsPair.
 */
@JvmName("creditScoreBandsAsPairOf")
fun getCreditScoreBandsAsPair(): Array<Pair<Int, Int>> = creditScoreBandsAsPair

fun getCreditBandColor(score: Int): Color {
    return creditScoreMeta.firstOrNull {
        // Bounds are inclusive, so 659 is fair and 660 is good.
        score in it.min..it.max
    }?.bandColor ?: Color.White
}

fun getCreditBandColor(bandClass: String): Color {
    return creditScoreMeta.firstOrNull {
        // The match is exact and case-sensitive, so "Fair" yields white.
        it.band == bandClass
    }?.bandColor ?: Color.White
}
