/*
 * Groups personal details as read-only properties, each nullable, so any may be absent.
 */
package com.zaltetro.repositories.dto.prequalifiedoffer

/**
 * Being a data class, equality and copy cover all five properties.
 */
data class Pii(
    val address: Address?,
    val annualIncome: Int?,
    val dateOfBirth: String?,
    val email: String?,
    val name: NameDetails?
)
