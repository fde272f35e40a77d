/*
 * Holds a value and label pair; both default to null, so either may be omitted.
 */
package com.zaltetro.repositories.dto.creditcard

data class Highlight(
    val value: String? = null,
    val label: String? = null
)
