package com.norrimex.trustedform.sdk.api.exceptions

/**
 * Throwable to manage null data
 */
class NullDataException : Throwable()
