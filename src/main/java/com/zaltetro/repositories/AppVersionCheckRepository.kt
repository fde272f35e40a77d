/*
 * Fetches the app version check from a remote service built from the constructor's timeout and
 * base URL, returning the response body on success and null otherwise.
 */
package com.zaltetro.repositories

import com.zaltetro.repositories.dto.appversioncheck.AppVersionCheckDto
import com.zaltetro.repositories.retrofit.AppVersionCheckService
import com.zaltetro.repositories.retrofit.RetrofitClient
import okhttp3.HttpUrl

class AppVersionCheckRepository(
    private val timeout: Long,
    private val baseUrl: HttpUrl,
) {
    private fun appVersionCheckApi() = RetrofitClient
        .getClient(timeout, baseUrl)
        .create(AppVersionCheckService::class.java)

    suspend fun getAppVersionCheck(): AppVersionCheckDto? {
        val service = appVersionCheckApi()
        try {
            val response = service.getAppVersionCheck()
            return when {
                // Error statuses and thrown exceptions both give null, so callers cannot tell them
                // apart.
                response.isSuccessful -> response.body()
                else -> null
            }
        } catch (_: Exception) {
            return null
        }
    }
}
