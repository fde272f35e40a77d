/*
 * Pairs an id with display text; both default to empty strings, so a no-argument Choice is valid.
 */
package com.zaltetro.repositories.dto.signup

data class Choice(
    val id: String = "",
    val text: String = ""
)
