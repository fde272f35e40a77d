/*
 * Wraps a Retrofit call whose URL matched a blocked pattern so that the request is never sent.
 * Both enqueue and execute yield one fixed external error, while cancel, the state queries and
 * request() go to the wrapped call.
 */
package com.ts.coresdk.calladapter

import android.content.Context
import com.ts.coresdk.TSCall
import com.ts.coresdk.TSCallback
import com.ts.coresdk.TSNetworkResponse
import okhttp3.Request
import retrofit2.Call

class ForbiddenUrlCall<T>(private val context: Context, private val call: Call<T>) : TSCall<T> {
    companion object {
        /**
         * This error object is held once in the companion, so every blocked call reports the same
         * instance.
         */
        private val forbiddenError =
            TSNetworkResponse.TSExternalNetworkError("This url is forbidden by the setting")
    }

    override fun cancel() {
        call.cancel()
    }

    override fun clone(): TSCall<T> =
        ForbiddenUrlCall(context, call)

    override fun enqueue(callback: TSCallback<T>) {
        // The callback runs at once on the caller's thread, and the wrapped call is never started.
        callback.error(forbiddenError)
    }

    override fun execute(): TSNetworkResponse<T> =
        forbiddenError

    override fun isCanceled(): Boolean = call.isCanceled

    override fun isExecuted(): Boolean = call.isExecuted

    override fun request(): Request = call.request()
}
