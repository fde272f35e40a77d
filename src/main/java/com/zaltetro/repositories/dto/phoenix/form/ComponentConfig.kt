/*
 * Pairs an optional component id with optional options, both defaulting to null.
 */
package com.zaltetro.repositories.dto.phoenix.form

data class ComponentConfig (
    val componentId: String? = null,
    val options: Options? = null
)
