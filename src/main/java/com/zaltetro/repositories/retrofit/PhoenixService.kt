/*
 * Declares the Retrofit endpoints for one backend: fetching a form's information, submitting a
 * form step, lookup and vehicle data queries, and posting tracking events. Every annotation path
 * starts with "/", so Retrofit resolves it against the host of the base URL and drops any path the
 * base URL carries. The lookup-style methods take a caller-built path that is inserted after
 * "/path" without encoding. The form and event calls pass an authorization value, and Retrofit
 * leaves out a header whose value is null.
 */
package com.zaltetro.repositories.retrofit

import com.zaltetro.repositories.dto.phoenix.enrich.lookup.LookupDto
import com.zaltetro.repositories.dto.phoenix.enrich.lookup.ZipCodeDto
import com.zaltetro.repositories.dto.phoenix.form.FormRequestDto
import com.zaltetro.repositories.dto.phoenix.form.FormResponseDto
import com.zaltetro.repositories.dto.phoenix.form.vehicle.VehicleMake
import com.zaltetro.repositories.dto.phoenix.form.vehicle.VehicleModel
import com.zaltetro.repositories.dto.phoenix.form.vehicle.VehicleTrim
import com.zaltetro.repositories.dto.phoenix.forminformation.FormInformationDto
import com.zaltetro.repositories.dto.phoenix.track.EventRequestDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface PhoenixService {
    /**
     * The referrer header defaults to null, so callers may skip it and no referrer header is sent.
     */
    @GET("/path/api/getFormInformation/{formId}")
    suspend fun fetchFormInformation(
        @Header(HEADER_AUTHORIZATION) authorization: String?,
        @Path("formId") formId: String,
        @Header("referrer") referrer: String? = null // Optional parameter for Kotlin
    ): Response<FormInformationDto>

    @POST("/path/api/form/step/{formId}")
    suspend fun submitForm(
        @Header(HEADER_AUTHORIZATION) authorization: String?,
        @Header("referrer") referrer: String? = null, // Optional parameter for Kotlin
        @Path("formId") formId: String,
        @Body formRequest: FormRequestDto
    ): Response<FormResponseDto>

    /**
     * Because encoded is true, slashes and query text in lookupPath go in unchanged, so
     * "/api/lookup/state" becomes "/path/api/lookup/state"; a path without a leading slash would
     * run into "path".
     */
    @GET("/path{lookupPath}")
    suspend fun lookup(
        @Path(value = "lookupPath", encoded = true) lookupPath: String
    ): Response<LookupDto>

    /**
     * Same raw path template as lookup, but POSTs a zip code body and parses the same lookup
     * shape.
     */
    @POST("/path{lookupPath}")
    suspend fun lookupValue(
        @Path(value = "lookupPath", encoded = true) lookupPath: String,
        @Body zipCode: ZipCodeDto
    ): Response<LookupDto>

    /**
     * This and the next three methods share one URL template; they differ only in the JSON type
     * Gson parses the body into.
     */
    @GET("/path{lookupPath}")
    suspend fun getYears(
        @Path(value = "lookupPath", encoded = true) lookupPath: String
    ): Response<List<String>>

    @GET("/path{lookupPath}")
    suspend fun getVehicleMakes(
        @Path(value = "lookupPath", encoded = true) lookupPath: String
    ): Response<List<VehicleMake>>

    @GET("/path{lookupPath}")
    suspend fun getVehicleModels(
        @Path(value = "lookupPath", encoded = true) lookupPath: String
    ): Response<List<VehicleModel>>

    @GET("/path{lookupPath}")
    suspend fun getVehicleTrims(
        @Path(value = "lookupPath", encoded = true) lookupPath: String
    ): Response<List<VehicleTrim>>

    /**
     * The body is typed Void, so callers can only check the status code.
     */
    @POST("/path/api/track/KafkaEvent")
    suspend fun logPhoenixEvent(
        @Header(HEADER_AUTHORIZATION) authorization: String?,
        @Body phoenixEvent: EventRequestDto
    ): Response<Void>
}
