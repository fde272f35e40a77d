/*
 * Holds a user's profile as a Jackson-mapped value with personal, login-activity, status-code and
 * insurance fields, nearly all passed as strings. Every property is nullable so that partial JSON
 * can be bound, and only isFcs defaults to false rather than null.
 */
package com.zaltetro.repositories.dto.profile

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class UserProfileDto(
    val annualIncomeBandAnchorValue: String? = null,
    val birthdate: String? = null,
    val businessOwnerStatusCode: String? = null,
    val city: String? = null,
    val creditSource: String? = null,
    val currentLogInApp: String? = null,
    val currentLogInDateTime: String? = null,
    val email: String? = null,
    val employmentStatusCode: String? = null,
    val fcsStatusDate: String? = null,
    val firstName: String? = null,
    val isFcs: Boolean? = false,
    val isSuspended: Boolean? = null,
    val isTestUser: Boolean? = null,
    val lastActivityDateTime: String? = null,
    val lastLogInApp: String? = null,
    val lastLogInDateTime: String? = null,
    val lastLogOutDateTime: String? = null,
    val lastMobileActivityDateTime: String? = null,
    val lastName: String? = null,
    val middleName: String? = null,
    val originationPartner: String? = null,
    val phone: String? = null,
    val residenceStatusCode: String? = null,
    val ssnStatus: String? = null,
    val state: String? = null,
    val streetAddress: String? = null,
    val treeAuthId: String? = null,
    val veteranStatusCode: String? = null,
    val zipCode: String? = null,
    val throwable: String? = null,
    val hasHealthInsurance: Boolean? = null,
    val hasLifeInsurance: Boolean? = null,
    val annualIncome: Long? = null,
    val password: String? = null,
    val ssn: String? = null
)
