/*
 * Extends GestureDetector so that its listener also learns when a touch ends.
 */
package com.norrimex.trustedform.sdk.api.utils

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

class TrustedGestureDetector(
    context: Context,
    private val listener: TrustedGestureListener
): GestureDetector(context, listener) {

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // onUp runs before super, so the listener sees the lift before any tap or fling callbacks
        // for the same event.
        if (ev.action == MotionEvent.ACTION_UP) {
            listener.onUp(ev)
        }
        return super.onTouchEvent(ev)
    }
}
