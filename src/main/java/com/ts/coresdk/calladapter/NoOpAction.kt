package com.ts.coresdk.calladapter

import android.content.Context
import com.ts.coresdk.TSCall
import com.ts.coresdk.TSCallback
import com.ts.coresdk.TSNetworkResponse
import java.io.IOException
import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A call the URL filter let through: it runs the wrapped request and turns its outcome into a
 * TSNetworkResponse (Success for 2xx, ApiError with the error body otherwise, TSNetworkError for
 * I/O failures, UnknownError for anything else). startTime is when the call was made, for
 * callTotalTime.
 */
class NoOpAction<T>(
    private val context: Context,
    private val call: Call<T>,
    private val startTime: Long,
) : TSCall<T> {

    private fun toResponse(response: Response<T>): TSNetworkResponse<T> {
        val errorBody = response.errorBody()
        return if (response.isSuccessful) {
            TSNetworkResponse.Success(response.body(), response.headers().toMultimap(), System.currentTimeMillis() - startTime)
        } else if (errorBody != null) {
            TSNetworkResponse.ApiError(errorBody, response.code())
        } else {
            TSNetworkResponse.UnknownError(response.code(), null)
        }
    }

    private fun toError(t: Throwable): TSNetworkResponse<T> =
        if (t is IOException) TSNetworkResponse.TSNetworkError(t) else TSNetworkResponse.UnknownError(null, t)

    override fun cancel() = call.cancel()

    override fun clone(): TSCall<T> = NoOpAction(context, call.clone(), System.currentTimeMillis())

    override fun enqueue(callback: TSCallback<T>) {
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val result = toResponse(response)
                if (result is TSNetworkResponse.Success) callback.success(result) else callback.error(result)
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                callback.error(toError(t))
            }
        })
    }

    override fun execute(): TSNetworkResponse<T> =
        try {
            toResponse(call.execute())
        } catch (t: Throwable) {
            toError(t)
        }

    override fun isCanceled(): Boolean = call.isCanceled

    override fun isExecuted(): Boolean = call.isExecuted

    override fun request(): Request = call.request()
}
