/*
 * Name parts of one person; each part is optional, defaulting to null.
 */
package com.zaltetro.repositories.dto.creditreport.personalInformation

data class Name(
    val firstName: String? = null,
    val lastName: String? = null,
    val middleName: String? = null
)
