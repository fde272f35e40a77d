/*
 * Retrofit service that looks up a zip code with GET /geo/zip, sending it as the postalcode query
 * parameter.
 */
package com.zaltetro.repositories.retrofit

import com.zaltetro.repositories.dto.signup.ZipcodeLookUpResponseDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ZalteTroWebUtilsService {
    @GET("/geo/zip")
    suspend fun lookupZipcode(@Query("postalcode") zipcode: String): Response<ZipcodeLookUpResponseDto>
}
