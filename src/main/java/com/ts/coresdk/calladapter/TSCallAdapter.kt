/*
 * Fallback adapter used by the factory: it turns every Retrofit call into a ReturnTypeErrorCall
 * and reports the type given at construction as the body type.
 */
package com.ts.coresdk.calladapter

import android.content.Context
import com.ts.coresdk.TSCall
import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.Type

internal class TSCallAdapter<T>(
    private val context: Context,
    private val type: Type,
) : CallAdapter<T, TSCall<T>> {
    fun toTSCall(call: Call<T>): TSCall<T> = ReturnTypeErrorCall(context, call)
    override fun adapt(call: Call<T>): TSCall<T> = toTSCall(call)
    override fun responseType(): Type = type
}
