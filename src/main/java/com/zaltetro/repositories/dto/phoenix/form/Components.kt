/*
 * Holds optional footer and header values, both untyped and null by default.
 */
package com.zaltetro.repositories.dto.phoenix.form

data class Components(
    val footer: Any? = null,
    val header: Any? = null
)
