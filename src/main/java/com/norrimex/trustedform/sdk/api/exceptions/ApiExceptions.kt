package com.norrimex.trustedform.sdk.api.exceptions

import retrofit2.HttpException
import java.io.IOException

/**
 * Keeps the HttpException as cause, so its status code stays reachable through exception.
 */
private fun HttpException.asHttpError() = ApiException.Http(message, this)

private fun IOException.asNetworkError() = ApiException.Network(message, this)

private fun Throwable.asUnexpectedError() = ApiException.Unexpected(message, this)

/**
 * Method extension that converts any possible [Throwable] that represents different types of API
 * communication errors into a [ApiException].
 *
 * @return [ApiException]
 */
fun Throwable.asRestException(): ApiException = when (this) {
    is HttpException -> asHttpError()
    is IOException -> asNetworkError()
    else -> asUnexpectedError()
}
