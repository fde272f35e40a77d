/*
 * Watches the input controls of the current activity and reports taps, focus changes and text
 * changes as TrustedFormEvent values to TrustedForm.default. captureTrackedControls takes a
 * snapshot of each control's content by name. Each down, up or focus change then compares the live
 * controls with that snapshot, posts only the entries that differ and writes them back into it.
 * updateContext has to set the activity first, because every lookup goes through it and finds
 * nothing while it is null.
 */
package com.norrimex.trustedform.sdk.api

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import com.norrimex.trustedform.sdk.api.Constants.DEFAULT_SENSITIVE_VIEW_VALUE
import com.norrimex.trustedform.sdk.api.extensions.allowedViewTypes
import com.norrimex.trustedform.sdk.api.extensions.findAllowedViews
import com.norrimex.trustedform.sdk.api.extensions.findViewAt
import com.norrimex.trustedform.sdk.api.extensions.getCurrentViewGroup
import com.norrimex.trustedform.sdk.api.extensions.name
import com.norrimex.trustedform.sdk.api.extensions.protectedViewTypes
import com.norrimex.trustedform.sdk.api.extensions.sensitiveViews
import com.norrimex.trustedform.sdk.api.model.TrustedFormEvent
import com.norrimex.trustedform.sdk.api.utils.TrustedGestureDetector
import com.norrimex.trustedform.sdk.api.utils.TrustedGestureListener
import android.os.Handler
import android.os.Looper

internal class EventController {

    /**
     * Baseline that change events are measured against; entries are only added or overwritten, or
     * the whole map is cleared, so controls that disappear keep their last value.
     */
    private val contentHashMap = HashMap<String, String>()

    /**
     * Bound to the main looper, so the delayed re-check always reads views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val gestureDetectorListener = object: TrustedGestureListener {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return true
        }

        override fun onDown(ev: MotionEvent): Boolean {
            postTapEvent(ev)
            return true
        }

        override fun onUp(ev: MotionEvent) {
            updateStoredContent()
        }

        override fun onShowPress(e: MotionEvent) {}
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean { return true }

        override fun onLongPress(e: MotionEvent) {}

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean { return true }
    }

    internal var activity: Activity? = null

    internal companion object {
        private const val UP_DELAY = 50L
    }

    /**
     * Retrieve the input controls and corresponding information
     */
    private fun getInputViews(): Map<String, String> =
        activity?.getCurrentViewGroup?.findAllowedViews(allowedViewTypes).orEmpty()

    private fun logEvent(event: TrustedFormEvent) {
        TrustedForm.default.postEvent(event)
    }

    private fun postContentChange(viewName: String, content: String) {
        // Controls marked true in sensitiveViews are reported with their name but a masked value,
        // while contentHashMap still stores their real text for later comparisons.
        val value = if (sensitiveViews[viewName] == true) DEFAULT_SENSITIVE_VIEW_VALUE else content
        logEvent(TrustedFormEvent.TrustedFormInputChangeEvent(viewName, value))
    }

    private fun postTapEvent(e: MotionEvent) {
        // Flushes pending text changes first, so they are logged ahead of the tap that follows
        // them.
        updateStoredContent()
        activity?.getCurrentViewGroup?.apply {
            findViewAt(e.x.toInt(), e.y.toInt())?.run {
                // Matches on the exact runtime class, so a subclass of an allowed or protected
                // type is never logged.
                if (this::class in allowedViewTypes + protectedViewTypes) {
                    logEvent(TrustedFormEvent.TrustedFormTapEvent(name, e.x, e.y))
                }
            }
        }
    }

    private fun updateStoredControlContents(newContents: Map<String, String>) {
        // Equal maps skip the loop; unequal maps can still post nothing, for example stored
        // {a:"x", b:"y"} against new {a:"x"}.
        if (newContents == contentHashMap) { return }

        newContents.forEach { (key, value) ->
            if (value != contentHashMap[key]) {
                // A key missing from the map reads as null and so counts as changed; for example,
                // stored a="" and new a="hi" posts ("a", "hi") and then stores "hi".
                postContentChange(key, value)
                contentHashMap[key] = value
            }
        }
    }

    internal fun captureTrackedControls() {
        // Sets the baseline without posting anything, so content that is already filled in at
        // capture time is never reported as a change.
        contentHashMap.clear()
        contentHashMap.putAll(getInputViews())
    }

    /**
     * Delayed re-checks that are still queued run anyway, but they find no views and post nothing.
     */
    internal fun clearContext() {
        activity = null
    }

    internal fun clearTrackedControls() {
        contentHashMap.clear()
    }

    /**
     * Every detector created here shares the same listener, so all of them feed this controller.
     */
    internal fun getGestureDetector(context: Context) = TrustedGestureDetector(context, gestureDetectorListener)

    internal fun postFocusChangeEvent(oldFocusedView: View?, newFocusedView: View?) {
        updateStoredContent()

        // Return if these are the same view
        if (oldFocusedView == newFocusedView) { return }

        // Log only views whose type is tracked for changes
        if (newFocusedView != null && newFocusedView::class in allowedViewTypes) {
            logEvent(TrustedFormEvent.TrustedFormFocusEvent(newFocusedView.name))
        }
    }

    internal fun updateContext(activity: Activity) {
        this.activity = activity
    }

    fun updateStoredContent() {
        // Flushes now, so change events go ahead of the tap or request that follows, and again on
        // the main thread UP_DELAY (50 ms) later, without blocking the calling thread.
        updateStoredControlContents(getInputViews())
        // Each call queues its own runnable, and none is ever removed from the handler.
        handler.postDelayed({
            /*
                Delay needed to ensure updated controls have processed user text input
             */
            val currentControlContents = getInputViews()
            updateStoredControlContents(currentControlContents)
        }, UP_DELAY)
    }
}
