/*
 * Holds an address as a list of lines plus nullable city, state and zip.
 */
package com.zaltetro.repositories.dto.prequalifiedoffer

data class Address(
    val addressLines: List<String>,
    val city: String?,
    val stateAbbr: String?,
    val zipCode: String?
)
