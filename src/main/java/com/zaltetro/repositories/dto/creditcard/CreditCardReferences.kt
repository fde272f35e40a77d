/*
 * Pairs an id with impression pixels, a nullable ArrayList that has no default.
 */
package com.zaltetro.repositories.dto.creditcard

data class CreditCardReferences(
    val id: String = "",
    val impressionPixels: ArrayList<String>?
)
