/*
 * Groups three nullable price figures as immutable data, each defaulting to null.
 */
package com.zaltetro.repositories.dto.accounts.vehicle

data class Evaluation(
    val destination: Double? = null,
    val invoice: Double? = null,
    val msrp: Double? = null
)
