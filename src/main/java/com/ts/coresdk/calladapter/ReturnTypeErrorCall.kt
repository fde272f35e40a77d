/*
 * Wraps a Retrofit call that the adapter factory routes here so that the request is never sent.
 * Both enqueue and execute yield one fixed "return type" error, while cancel, the state queries
 * and request() go to the wrapped call.
 */
package com.ts.coresdk.calladapter

import android.content.Context
import com.ts.coresdk.TSCall
import com.ts.coresdk.TSCallback
import com.ts.coresdk.TSNetworkResponse
import okhttp3.Request
import retrofit2.Call

class ReturnTypeErrorCall<T>(private val context: Context, private val call: Call<T>) : TSCall<T> {
    companion object {
        private val returnTypeError =
            TSNetworkResponse.TSExternalNetworkError("Return type is incorrect")
    }

    override fun cancel() {
        call.cancel()
    }

    /**
     * The clone wraps the same underlying call instance, so its cancel and state queries act on
     * that shared call.
     */
    override fun clone(): TSCall<T> =
        ReturnTypeErrorCall(context, call)

    override fun enqueue(callback: TSCallback<T>) {
        callback.error(returnTypeError)
    }

    override fun execute(): TSNetworkResponse<T> =
        returnTypeError

    override fun isCanceled(): Boolean = call.isCanceled

    override fun isExecuted(): Boolean = call.isExecuted

    override fun request(): Request = call.request()
}
