/*
 * Groups a bank's credit cards under its name and id, all fields optional.
 */
package com.zaltetro.repositories.dto.accounts.creditcardnames

data class CreditCardNames(
    val bankName: String? = null,
    val bankNameId: Int? = null,
    val creditCards: List<CreditCard>? = null
)
