/*
 * Describes a transaction's parties, amount, currency, date and reason, all nullable.
 */
package com.obridex.accountprotection.api

interface TransactionData {
    val payer: PayerData?
    val payee: PayeeData?
    val amount: Double?
    val currency: String?
    val transactionDate: Long?
    val reason: String?
}
