/*
 * Balance transfer value with its text and type, each possibly null.
 */
package com.zaltetro.repositories.dto.creditcard

data class BalanceTransfer(
    val value:String?,
    val text:String?,
    val type:String?
)
