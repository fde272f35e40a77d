/*
 * Pairs a parameter name with a state name; both are non-null strings.
 */
package com.zaltetro.repositories.dto.phoenix.form

data class SaveMap(
    val paramname: String,
    val statename: String
)
