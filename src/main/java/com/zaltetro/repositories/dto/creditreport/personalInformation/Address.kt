package com.zaltetro.repositories.dto.creditreport.personalInformation

/**
 * Every field defaults to null, so Address() is an empty address rather than a missing one.
 */
data class Address(

    //City name within the PII address model of the credit-reports response.
    val city: String? = null,

    //State initials/abbreviatino within the PII address model of the credit-reports response.
    val state: String? = null,

    //Street name within the PII address model of the credit-reports response.
    val street: String? = null,

    //Zip code within the PII address model of the credit-reports response.
    val zipCode: String? = null
)
