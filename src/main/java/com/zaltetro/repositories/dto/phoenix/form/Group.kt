/*
 * Identifies a group by an optional id that defaults to null.
 */
package com.zaltetro.repositories.dto.phoenix.form

data class Group(
    val id: String? = null,
)
