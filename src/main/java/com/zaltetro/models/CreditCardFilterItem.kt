package com.zaltetro.models

/**
 * One category or issuer filter of the card browser. Built from a category's id, name and icon; the filter rows
 * read them as slug, description and icon.
 */
data class CreditCardFilterItem(
    val id: String,
    val name: String,
    val iconUrl: String? = null,
    var isSelected: Boolean = false
) {
    val slug: String get() = id
    val description: String get() = name
    val icon: String? get() = iconUrl
}
