/*
 * Holds a score band's class, name and min–max bounds.
 */
package com.zaltetro.repositories.dto.creditscore

data class ScoreBand(
    val bandClass: String = "",
    val max: Int = 0,
    val min: Int = 0,
    val name: String = ""
)
