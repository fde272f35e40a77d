/*
 * Carries one terms rate entry: optional value, text, type and untyped limits.
 */
package com.zaltetro.repositories.dto.creditcard

data class TermsRate(
    val value: String?,
    val text: String?,
    val type: String?,
    val limits: Any?
)
