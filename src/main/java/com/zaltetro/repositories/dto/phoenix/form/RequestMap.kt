/*
 * Pairs an attribute name with a request parameter name; both are required.
 */
package com.zaltetro.repositories.dto.phoenix.form

data class RequestMap(
    val attributename: String,
    val paramname: String
)
