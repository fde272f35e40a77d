/*
 * Carries criteria, offer type and Pii, each of which may be null.
 */
package com.zaltetro.repositories.dto.prequalifiedoffer

data class QueryData(
    val criteria: List<Criteria>?,
    val offerType: String?,
    val pii: Pii?
)
