/*
 * Exception subclass whose only data is the message given to its constructor.
 */
package com.norrimex.trustedform.sdk.api.exceptions

class TrustedFormCertificateError(message: String): Exception(message)
