/*
 * A single Function1 that routes by branch. Branch 0 casts its values for
 * SpringActivity.handleUserProfileFetched, with param as a Throwable, and any other branch calls
 * GooglePlacesRepository.handlePlaceResponse. A mismatched argument type throws
 * ClassCastException.
 */
package com.zaltetro.activities

import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.zaltetro.repositories.GooglePlacesRepository
import kotlin.jvm.internal.Ref

class DispatchingFunction1(val branch: Int, val capturedArg: Any?, val receiver: Any?) : Function1<Any?, Any?> {
    override fun invoke(param: Any?): Any? =
        when (branch) {
            0 -> SpringActivity.handleUserProfileFetched(capturedArg as Ref.ObjectRef<*>, receiver as SpringActivity, param as Throwable)
            else -> GooglePlacesRepository.handlePlaceResponse(capturedArg as Function1<Any?, Any?>, receiver as GooglePlacesRepository, param as FetchPlaceResponse)
        }
}
