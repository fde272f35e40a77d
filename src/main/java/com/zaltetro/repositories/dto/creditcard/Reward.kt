/*
 * Holds a header and context text, both defaulting to empty strings.
 */
package com.zaltetro.repositories.dto.creditcard

data class Reward(
    val header: String = "",
    val context: String = "",
)
