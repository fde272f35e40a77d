/*
 * Holds one form field's key, value, validity flag and a nullable list of error messages.
 */
package com.zaltetro.repositories.dto.phoenix.form

data class FormDataItem(
    var valid: Boolean, var key: String, var value: String, var errMessages: List<String>?
)
