package com.norrimex.trustedform.sdk.api.data.service.base

import com.norrimex.trustedform.sdk.api.exceptions.asRestException
import retrofit2.Response

abstract class ApiService {

    suspend fun <T : Any> request(apiCall: suspend () -> T?): T =
        try {
            val result = apiCall()
            if (result != null) {
                result
            } else {
                // A null result also fails as a rest exception, so callers get either a non-null T
                // or a throw.
                throw NullPointerException().asRestException()
            }
        } catch (e: Throwable) {
            throw e.asRestException()
        }

    suspend fun requestNoContent(apiCall: suspend () -> Response<Unit>) {
        try {
            val result = apiCall()
            val body: Unit? = result.body()
        } catch (e: Throwable) {
            throw e.asRestException()
        }
    }

    /**
     * Unlike request, a null result passes through; only thrown errors are converted.
     */
    suspend fun <T> requestRaw(apiCall: suspend () -> T): T =
        try {
            apiCall()
        } catch (e: Throwable) {
            throw e.asRestException()
        }

}
