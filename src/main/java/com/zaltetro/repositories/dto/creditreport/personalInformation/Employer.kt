/*
 * Employer entry whose address defaults to an empty Address, other fields null.
 */
package com.zaltetro.repositories.dto.creditreport.personalInformation

data class Employer(
    val address: Address? = Address(),
    val dateReported: String? = null,
    val dateUpdated: String? = null,
    val name: String? = null
)
