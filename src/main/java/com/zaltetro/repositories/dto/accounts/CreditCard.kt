/*
 * Holds one credit card account's fee, rate, limit, statement and payment figures as an immutable
 * value with all fields optional.
 */
package com.zaltetro.repositories.dto.accounts

/**
 * Every property has a default, so a no-argument construction gives a card with no APRs and every
 * other field null.
 */
data class CreditCard(
    val annualFee: Int? = null,
    val aprs: List<Apr> = emptyList(),
    val creditLimit: Double? = null,
    val lastPaymentAmount: Double? = null,
    val lastPaymentDate: String? = null,
    val lastStatementBalance: Double? = null,
    val lastStatementIssueDate: String? = null,
    val nextPaymentDueDate: String? = null,
    val totalInterestChargeAmount: Double? = null,
    val creditCardNameId: Int? = null,
    val bankNameId: Int? = null,
    val userEnteredCardName: String? = null,
    val isPaidOffMonthly: Boolean? = null
)
