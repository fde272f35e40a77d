/*
 * Retrofit service that fetches a version-check JSON document; callers get the raw Response and
 * must check its status.
 */
package com.zaltetro.repositories.retrofit

import com.zaltetro.repositories.dto.appversioncheck.AppVersionCheckDto
import retrofit2.Response
import retrofit2.http.GET

interface AppVersionCheckService {
    @GET("/mobile-app/version-check/version-check.json")
    suspend fun getAppVersionCheck(
    ): Response<AppVersionCheckDto>
}
