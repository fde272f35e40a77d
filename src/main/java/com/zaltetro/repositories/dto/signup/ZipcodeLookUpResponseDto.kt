package com.zaltetro.repositories.dto.signup

/**
 * Missing coordinates default to 0.0, which looks the same as a real zero.
 */
data class ZipcodeLookUpResponseDto(
    val City: String = "",
    val CountryRegionCode: String = "",
    val CountryRegionName: String = "",
    val Latitude: Double = 0.0,
    val Longitude: Double = 0.0,
    val PostalCode: String = "",
    val StateProvinceCode: String = "",
    val StateProvinceName: String = "",
)
