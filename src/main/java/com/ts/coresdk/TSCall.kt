package com.ts.coresdk

import androidx.annotation.Keep
import okhttp3.Request

/**
 * The call type the core's Retrofit services return: like retrofit2.Call, but the result is a
 * TSNetworkResponse instead of a Response or an exception.
 */
@Keep
interface TSCall<T> {
    fun cancel()
    fun clone(): TSCall<T>
    fun enqueue(callback: TSCallback<T>)
    fun execute(): TSNetworkResponse<T>
    fun isCanceled(): Boolean
    fun isExecuted(): Boolean
    fun request(): Request
}
