/*
 * Groups categories, issuers, brands and cards, each defaulting to an empty list; only categories
 * is reassignable.
 */
package com.zaltetro.repositories.dto.creditcard

data class CreditCardResponseDto(
    var categories: List<CreditCardCategoriesDto> = emptyList(),
    val issuers: List<CreditCardIssuersDto> = emptyList(),
    val brands: List<CreditCardBrandsDto> = emptyList(),
    val cards: List<CardsDto> = emptyList()
)
