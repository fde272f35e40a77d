package com.zaltetro.repositories

import com.zaltetro.repositories.dto.signup.ZipcodeLookUpResponseDto
import com.zaltetro.repositories.retrofit.RetrofitClient
import com.zaltetro.repositories.retrofit.ZalteTroWebUtilsService
import okhttp3.HttpUrl
import timber.log.Timber

/**
 * The web utils service (zip code lookup). Like the other repositories, a call that throws, answers with a non-2xx
 * status or has no body yields null.
 */
class ZalteTroWebUtilsRepository(
    private val timeout: Long,
    private val baseUrl: HttpUrl
) : AbstractServiceRepository() {

    private fun webUtilsApi(): ZalteTroWebUtilsService =
        RetrofitClient.getClient(timeout, baseUrl).create(ZalteTroWebUtilsService::class.java)

    /**
     * City and state of a zip code, or null when the service does not know it or cannot be reached.
     */
    suspend fun lookupZipcode(zipcode: String): ZipcodeLookUpResponseDto? {
        return try {
            val response = webUtilsApi().lookupZipcode(zipcode)
            if (response.isSuccessful) response.body() else null
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }
}
