/*
 * Holds a mailing address mapped to capitalized JSON keys through Gson, and can report when no
 * field holds data.
 */
package com.zaltetro.repositories.dto.creditmonitoring

import com.google.gson.annotations.SerializedName

data class Address(
    @SerializedName("City")
    var city: String? = null,
    @SerializedName("State")
    var state: String? = null,
    @SerializedName("StreetAddress1")
    var streetAddress1: String? = null,
    @SerializedName("StreetAddress2")
    var streetAddress2: String? = null,
    @SerializedName("ZipCode")
    var zipCode: String? = null
) {
    /**
     * True only when all five fields are null or blank; any single non-blank field makes it false.
     */
    fun isEmpty(): Boolean {
        return city.isNullOrBlank() &&
                state.isNullOrBlank() &&
                streetAddress1.isNullOrBlank() &&
                streetAddress2.isNullOrBlank() &&
                zipCode.isNullOrBlank()
    }
}
