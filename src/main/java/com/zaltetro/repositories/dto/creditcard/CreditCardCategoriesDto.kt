/*
 * Describes a card category with its heading and icon, card references and card list; every field
 * has a default, so an instance can be built with no arguments.
 */
package com.zaltetro.repositories.dto.creditcard

import java.util.UUID

/**
 * isSelected is the only var; generatedId gets a fresh random UUID on each construction, while
 * copy() keeps the existing one.
 */
data class CreditCardCategoriesDto(
    val id: String = "",
    val name: String? = null,
    val type: String = "",
    val description: CreditCardCategoryDescription? = null,
    val cardReferences: List<CreditCardReferences> = emptyList(),
    val cards: MutableList<CardsDto> = ArrayList(),
    var isSelected: Boolean = false,
    val generatedId: String = UUID.randomUUID().toString()
)
