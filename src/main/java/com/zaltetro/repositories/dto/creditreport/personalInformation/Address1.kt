/*
 * Address entry plus order number and reported date; every field may be null.
 */
package com.zaltetro.repositories.dto.creditreport.personalInformation

data class Address1(
    val addressOrder: Int? = null,
    val city: String? = null,
    val dateReported: String? = null,
    val state: String? = null,
    val street: String? = null,
    val zipCode: String? = null
)
