/*
 * Request data for one account: id, interest rate, monthly payment and ignore flag, plus optional
 * Auto, CreditCard, Mortgage, Personal and Student sections.
 */
package com.zaltetro.repositories.dto.accounts.confirmAccount

data class ConfirmAccountRequestDto(
    var auto: Auto? = null,
    var creditCard: CreditCard? = null,
    var id: String? = null,
    var interestRate: Double? = null,
    var isIgnored: Boolean? = null,
    var monthlyPayment: Double? = null,
    var mortgage: Mortgage? = null,
    var personal: Personal? = null,
    var student: Student? = null
)
