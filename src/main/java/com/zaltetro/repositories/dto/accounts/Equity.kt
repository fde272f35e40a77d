/*
 * Holds whole-number trade-in and private-party equity in mutable fields that all start null.
 */
package com.zaltetro.repositories.dto.accounts

data class Equity(
    var tradeInEquity: Int? = null,
    var privatePartyEquity: Int? = null,
    var monthsUntilTradeInEquity: Int? = null,
)
