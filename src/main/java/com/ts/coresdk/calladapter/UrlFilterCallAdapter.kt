/*
 * Adapter for TSCall<X> methods. Each call's full request URL is checked against the configured
 * patterns by substring match: a match yields a ForbiddenUrlCall, and otherwise the call goes to
 * NoOpAction along with the current time.
 */
package com.ts.coresdk.calladapter

import android.content.Context
import com.ts.coresdk.TSCall
import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.Type

internal class UrlFilterCallAdapter<T>(
    private val context: Context,
    private val type: Type,
    private val urlPatterns: List<String>?,
) : CallAdapter<T, TSCall<T>> {
    fun toTSCall(call: Call<T>): TSCall<T> {
        val url = call.request().url.toString()
        urlPatterns?.forEach {
            if (it.isNotEmpty() && url.contains(it)) {
                return ForbiddenUrlCall(context, call)
            }
        }
        return NoOpAction(context, call, System.currentTimeMillis())
    }

    override fun adapt(call: Call<T>): TSCall<T> = toTSCall(call)
    override fun responseType(): Type = type
}
