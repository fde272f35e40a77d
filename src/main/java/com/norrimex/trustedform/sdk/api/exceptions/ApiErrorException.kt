package com.norrimex.trustedform.sdk.api.exceptions

/**
 * [Throwable] to wrap API errors like invalid access token and so on and
 * make error handling easier.
 */
class ApiErrorException(val errorCode: Int?) : Throwable()
