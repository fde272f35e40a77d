/*
 * Payer details of a transaction; unlike the payee, there is no bank identifier.
 */
package com.obridex.accountprotection.api

data class PayerData(
    val name: String?,
    val branchIdentifier: String?,
    val accountNumber: String?
)
