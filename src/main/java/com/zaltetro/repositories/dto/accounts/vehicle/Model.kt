/*
 * Defaults here are zero, empty text and a Make() with null fields, yet each field still accepts
 * null.
 */
package com.zaltetro.repositories.dto.accounts.vehicle

data class Model(
    val id: Int?=0,
    val make: Make?= Make(),
    val name: String?="",
    val year: Int?=0
)
