/*
 * Holds one remark on a public record, and all three of its text fields default to null.
 */
package com.zaltetro.repositories.dto.creditreport.publicRecord

data class Remark(
    val customMessage: String? = null,
    val description: String? = null,
    val symbol: String? = null
)
