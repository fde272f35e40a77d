/*
 * Returns a fixed key for "personal" in any letter case, otherwise an empty string.
 */
package com.zaltetro.repositories.dto.offers.layout

public fun getLayoutKey(vertical: String): String = when (vertical.lowercase()) {
    "personal" -> "4whPYSV5uk"
    else -> ""
}
