/*
 * Carries sign-up personal data; appId and purpose default to fixed strings, tsActionToken to
 * null.
 */
package com.zaltetro.repositories.dto.signup

data class SignUpPiiDto (
    val transactionIdentifier : String? = "",
    val userData : UserData = UserData(),
    val tuBlackBox : String? = "",
    val tsActionToken : String? = null,
    val appId : String = "SpringAndroidApp",
    val purpose : String = "Signup"
)
