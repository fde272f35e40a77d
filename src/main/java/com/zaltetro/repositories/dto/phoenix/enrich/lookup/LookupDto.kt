/*
 * Mutable holder for lookup results; every field is nullable and starts as null.
 */
package com.zaltetro.repositories.dto.phoenix.enrich.lookup

data class LookupDto(
    var matches: MutableList<String>? = null,
    var city: String? = null,
    var citystate: String? = null,
    var state: String? = null
)
