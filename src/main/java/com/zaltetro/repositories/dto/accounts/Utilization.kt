/*
 * Holds an overall balance, limit and text percentage, defaulting to zero and empty.
 */
package com.zaltetro.repositories.dto.accounts

data class Utilization(
    val overallBalance: Int = 0,
    val overallLimit: Int = 0,
    val overallPercentage: String = ""
)
