package com.norrimex.trustedform.sdk.api.exceptions

/**
 * Throwable to manage configuration exception
 */
class TrustedFormNotConfiguredException(message: String = "TrustedForm was not configured properly. Use TrustedForm.configure before accessing the SDK methods.") : Exception(message)
