/*
 * Pairs an optional filter with an untyped sort list.
 */
package com.zaltetro.repositories.dto.offers.offersdata

/**
 * Both fields default to null.
 */
data class OffersListFilterPersonal(
    val filter: Filter? = null,

    val sort: List<Any?>? = null
)
