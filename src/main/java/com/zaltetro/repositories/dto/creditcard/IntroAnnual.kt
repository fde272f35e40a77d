/*
 * Same four nullable fields as ForeignExchange: value, text, type and a Period.
 */
package com.zaltetro.repositories.dto.creditcard

data class IntroAnnual(
    val value: String?,
    val text: String?,
    val type: String?,
    val period: Period?
)
