/*
 * Holds five nullable Double scores, where null means absent rather than zero.
 */
package com.zaltetro.repositories.dto.creditcard

data class Rating(
    val introAPR: Double?,
    val benefits: Double?,
    val fees: Double?,
    val regularAPR: Double?,
    val overall: Double?
)
