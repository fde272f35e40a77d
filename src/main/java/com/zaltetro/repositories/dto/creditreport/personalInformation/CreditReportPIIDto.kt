/*
 * Groups a credit report's personal details; omitted arguments yield an empty Address and empty
 * lists, though explicit nulls stay allowed.
 */
package com.zaltetro.repositories.dto.creditreport.personalInformation

data class CreditReportPIIDto(
    val address: Address? = Address(),
    val addresses: List<Address1>? = emptyList(),
    val dateOfBirth: String? = null,
    val employers: List<Employer>? = emptyList(),
    val firstName: String? = null,
    val lastName: String? = null,
    val names: List<Name>? = emptyList()
)
