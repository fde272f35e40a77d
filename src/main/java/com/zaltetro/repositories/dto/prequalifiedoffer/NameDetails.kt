/*
 * Holds a nullable first and last name, both required at construction.
 */
package com.zaltetro.repositories.dto.prequalifiedoffer

data class NameDetails(
    val firstName: String?,
    val lastName: String?
)
