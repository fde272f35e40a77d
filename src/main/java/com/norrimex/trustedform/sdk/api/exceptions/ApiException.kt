package com.norrimex.trustedform.sdk.api.exceptions

/**
 * Base class for all exception types related to Rest API errors
 */
sealed class ApiException(override val message: String?, val exception: Throwable) :
    RuntimeException(message, exception) {

    /**
     * Sealed, so a when over Network, Http and Unexpected is exhaustive without an else branch.
     */
    class Network(message: String?, exception: Throwable) : ApiException(message, exception)
    class Http(message: String?, exception: Throwable) : ApiException(message, exception)
    class Unexpected(message: String?, exception: Throwable) : ApiException(message, exception)
}
