/*
 * Retrofit asks this factory for an adapter for each service method. Methods returning TSCall<X>
 * get a URL-filtering adapter with X as the body type, and any other return type gets an adapter
 * that makes every call fail with the return type error.
 */
package com.ts.coresdk.calladapter

import android.content.Context
import com.ts.coresdk.TSCall
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

internal class TSCallAdapterFactory(
    private val context: Context,
    private val urlPatterns: List<String>?,
) : CallAdapter.Factory() {
    override fun get(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(type) != TSCall::class.java) return TSCallAdapter<String>(context, String::class.java)
        // A raw TSCall return type with no type argument fails this check with
        // IllegalStateException when Retrofit builds the method.
        check(type is ParameterizedType)
        val callType = getParameterUpperBound(0, type)
        if (callType != null) {
            return UrlFilterCallAdapter<String>(context, callType, urlPatterns)
        }
        return TSCallAdapter<String>(context, String::class.java)
    }
}
