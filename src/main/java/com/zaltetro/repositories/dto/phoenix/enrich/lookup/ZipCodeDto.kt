/*
 * Immutable wrapper around a single non-null ZipCode string.
 */
package com.zaltetro.repositories.dto.phoenix.enrich.lookup

data class ZipCodeDto(
    val ZipCode: String
)
