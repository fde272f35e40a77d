/*
 * Immutable record of one missed payment's date and type, both nullable strings.
 */
package com.zaltetro.repositories.dto.accounts

data class MissedPayment(
    val date: String? = null,
    val type: String? = null
)
