/*
 * Pairs an optional Int make id with a make name, both defaulting to null.
 */
package com.zaltetro.repositories.dto.phoenix.form.vehicle

data class Make(
    val makeId: Int? = null,
    val makeName: String? = null
)
