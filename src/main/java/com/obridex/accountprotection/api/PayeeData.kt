/*
 * Payee details of a transaction; each field is nullable, so any can be omitted.
 */
package com.obridex.accountprotection.api

data class PayeeData(
    val name: String?,
    val bankIdentifier: String?,
    val branchIdentifier: String?,
    val accountNumber: String?
)
