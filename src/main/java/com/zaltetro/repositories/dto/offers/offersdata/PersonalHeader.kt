/*
 * Holds an optional loan purpose message, which defaults to null.
 */
package com.zaltetro.repositories.dto.offers.offersdata

data class PersonalHeader(
    val loanPurposeMessage: String? = null
)
