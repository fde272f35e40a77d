/*
 * A single score reading with its date held as text; defaults allow construction with no
 * arguments.
 */
package com.zaltetro.repositories.dto.scoreHistory

data class ScoreHistory(
    val asOfDate: String = "",
    val score: Int = 0
)
