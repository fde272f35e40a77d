/*
 * Holds either a non-null Success value or an Error's Throwable.
 */
package com.norrimex.trustedform.sdk.api.model

sealed class TrustedResource<out T> {
    class Success<out T : Any>(val data: T) : TrustedResource<T>()
    class Error<out T>(val error: Throwable) : TrustedResource<T>()
}
