/*
 * Pairs an optional heading with an optional icon for a category description.
 */
package com.zaltetro.repositories.dto.creditcard

data class CreditCardCategoryDescription(
    val heading: String?,
    val icon: CreditCardCategoryIcon?
)
