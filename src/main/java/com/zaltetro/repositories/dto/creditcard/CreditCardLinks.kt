/*
 * Card link data; every field defaults to null, and only bankTerms is reassignable.
 */
package com.zaltetro.repositories.dto.creditcard

data class CreditCardLinks(
    val redirectTo: String? = null,
    val images: List<CreditCardImageSize>? = null,
    val impressionPixels: List<String>? = null,
    var bankTerms:String?= null
)
