/*
 * Holds optional form settings; each field defaults to null when absent.
 */
package com.zaltetro.repositories.dto.phoenix.form

data class Options(
    val prepopFields: List<String>? = null,
    val showSkipAccountCreationButton: Boolean? = null
)
