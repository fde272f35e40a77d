/*
 * Groups a list of choices with an id, sortOrder and text; every field has a default, so
 * Question() gives an empty list, empty strings and 0.
 */
package com.zaltetro.repositories.dto.signup

data class Question(
    val choices: List<Choice> = listOf(),
    val id: String = "",
    val sortOrder: Int = 0,
    val text: String = ""
)
