/*
 * One APR entry for an account. Missing values default to zero or empty.
 */
package com.zaltetro.repositories.dto.accounts

data class Apr(
    val aprPercentage: Double = 0.0,
    val aprType: String = "",
    val balanceSubjectToApr: Double = 0.0,
    val interestChargeAmount: Double = 0.0
)
