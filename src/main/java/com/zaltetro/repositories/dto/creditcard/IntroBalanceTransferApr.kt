/*
 * Mirrors IntroAnnual's nullable value, text, type and Period; without defaults, callers pass all
 * four.
 */
package com.zaltetro.repositories.dto.creditcard

data class IntroBalanceTransferApr(
    val value: String?,
    val text: String?,
    val type: String?,
    val period: Period?
)
