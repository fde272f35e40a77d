/*
 * Sealed result type for a network call, so callers can branch with an exhaustive when. Success
 * carries a possibly null body, headers and the call's total time; the other cases separate server
 * error replies, IOException failures, string-described external failures and anything else.
 */
package com.ts.coresdk

import androidx.annotation.Keep
import java.io.IOException
import okhttp3.ResponseBody

@Keep
sealed interface TSNetworkResponse<out T> {
    @Keep
    data class Success<T>(
        val body: T?,
        val responseHeaders: Map<String, List<String>>? = null,
        val callTotalTime: Long
    ) : TSNetworkResponse<T>

    @Keep
    data class ApiError(
        val body: ResponseBody,
        val code: Int
    ) : TSNetworkResponse<Nothing>

    @Keep
    data class TSExternalNetworkError(
        val error: String,
    ) : TSNetworkResponse<Nothing>

    @Keep
    data class TSNetworkError(
        val error: IOException
    ) : TSNetworkResponse<Nothing>

    @Keep
    data class UnknownError(
        val code: Int? = null,
        val error: Throwable?
    ) : TSNetworkResponse<Nothing>
}
