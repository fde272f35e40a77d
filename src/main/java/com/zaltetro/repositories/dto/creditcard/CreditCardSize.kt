/*
 * Image width and height, both nullable and without defaults.
 */
package com.zaltetro.repositories.dto.creditcard

data class CreditCardSize(
    val width: Int?,
    val height: Int?
)
