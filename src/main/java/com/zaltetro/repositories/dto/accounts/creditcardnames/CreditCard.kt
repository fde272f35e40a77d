/*
 * Holds one credit card entry whose id and name may both be null.
 */
package com.zaltetro.repositories.dto.accounts.creditcardnames

data class CreditCard(
    val id: Int? = null,
    val name: String? = null
)
