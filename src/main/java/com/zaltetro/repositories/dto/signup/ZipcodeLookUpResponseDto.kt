package com.zaltetro.repositories.dto.signup

import com.google.gson.annotations.SerializedName

/**
 * Missing coordinates default to 0.0, which looks the same as a real zero. The JSON keys are capitalised.
 */
data class ZipcodeLookUpResponseDto(
    @SerializedName("City") val city: String = "",
    @SerializedName("CountryRegionCode") val countryRegionCode: String = "",
    @SerializedName("CountryRegionName") val countryRegionName: String = "",
    @SerializedName("Latitude") val latitude: Double = 0.0,
    @SerializedName("Longitude") val longitude: Double = 0.0,
    @SerializedName("PostalCode") val postalCode: String = "",
    @SerializedName("StateProvinceCode") val stateProvinceCode: String = "",
    @SerializedName("StateProvinceName") val stateProvinceName: String = "",
)
