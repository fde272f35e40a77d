package com.norrimex.trustedform.sdk.api.data.service.base

import com.norrimex.trustedform.sdk.api.exceptions.asRestException
import kotlinx.coroutines.CancellationException
import retrofit2.HttpException
import retrofit2.Response

abstract class ApiService {

    // A cancelled caller's exception is passed on as it is, not reported as a failure.
    private fun Throwable.asFailure(): Throwable = if (this is CancellationException) this else asRestException()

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
            throw e.asFailure()
        }

    suspend fun requestNoContent(apiCall: suspend () -> Response<Unit>) {
        try {
            val result = apiCall()
            // An error status fails like one from request: as the rest exception of its HTTP error.
            if (!result.isSuccessful) throw HttpException(result)
            val body: Unit? = result.body()
        } catch (e: Throwable) {
            throw e.asFailure()
        }
    }

    /**
     * Unlike request, a null result passes through; only thrown errors are converted.
     */
    suspend fun <T> requestRaw(apiCall: suspend () -> T): T =
        try {
            apiCall()
        } catch (e: Throwable) {
            throw e.asFailure()
        }

}
