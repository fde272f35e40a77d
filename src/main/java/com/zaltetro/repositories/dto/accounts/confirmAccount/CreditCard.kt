/*
 * Card details: bank and card-name ids, a user-entered name and a paid-off-monthly flag, all
 * optional.
 */
package com.zaltetro.repositories.dto.accounts.confirmAccount

data class CreditCard(
    var bankNameId: Int? = null,
    var creditCardNameId: Int? = null,
    var isPaidOffMonthly: Boolean? = null,
    var userEnteredCardName: String? = null
)
