/*
 * Mutable postal address whose parts are optional and default to null.
 */
package com.zaltetro.repositories.dto.accounts

data class Address(
    var zipCode: String? = null,
    var state: String? = null,
    var city: String? = null,
    var street: String? = null
)
