/*
 * Holds four review texts, each defaulting to an empty string instead of null.
 */
package com.zaltetro.repositories.dto.creditcard

data class Review(
    val expert: String = "",
    val good: String = "",
    val notSoGood: String = "",
    val bottomLine: String = ""
)
