package com.ts.coresdk

import androidx.annotation.Keep

/**
 * Result of an enqueued TSCall: success with a TSNetworkResponse.Success, error with any other
 * TSNetworkResponse.
 */
@Keep
interface TSCallback<T> {
    fun error(response: TSNetworkResponse<T>)
    fun success(response: TSNetworkResponse<T>)
}
