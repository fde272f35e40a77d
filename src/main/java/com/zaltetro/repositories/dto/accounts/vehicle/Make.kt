/*
 * Pairs a nullable id and name as immutable data, both defaulting to null.
 */
package com.zaltetro.repositories.dto.accounts.vehicle

data class Make(
    val id: Int?=null,
    val name: String?=null
)
