/*
 * Adds an onUp callback to GestureDetector's listener, which TrustedGestureDetector calls on
 * ACTION_UP.
 */
package com.norrimex.trustedform.sdk.api.utils

import android.view.GestureDetector
import android.view.MotionEvent

interface TrustedGestureListener : GestureDetector.OnGestureListener {

    override fun onDown(ev: MotionEvent): Boolean

    fun onUp(ev: MotionEvent)
}
