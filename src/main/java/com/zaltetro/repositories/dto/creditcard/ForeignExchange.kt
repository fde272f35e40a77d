/*
 * Holds nullable value, text and type strings with an optional Period; no defaults, so all four
 * are passed.
 */
package com.zaltetro.repositories.dto.creditcard

data class ForeignExchange(
    val value: String?,
    val text: String?,
    val type: String?,
    val period: Period?
)
