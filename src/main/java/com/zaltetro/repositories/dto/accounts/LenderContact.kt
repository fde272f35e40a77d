/*
 * Mutable lender contact record; all three fields default to null.
 */
package com.zaltetro.repositories.dto.accounts

data class LenderContact(
    var telephoneNumber: String? = null,
    var industryCode: String? = null,
    var address: Address? = null
)
