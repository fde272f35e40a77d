/*
 * Data class with nullable Options and property, so equality compares both fields.
 */
package com.zaltetro.repositories.dto.offers.layout

data class ShortTermFormattedContactPhoneNumber(
    val options: Options? = Options(),
    val property: String? = ""
)
