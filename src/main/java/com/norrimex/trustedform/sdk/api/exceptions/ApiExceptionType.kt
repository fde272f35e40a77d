package com.norrimex.trustedform.sdk.api.exceptions

/**
 * Enum that represents valid existing API Exception types
 */
enum class ApiExceptionType {
    /**
     * API has no matching ApiException subclass; the other three map one to one.
     */
    NETWORK, HTTP, API, UNEXPECTED
}
