/*
 * Adds fragment-load reporting to an activity only when its view tree holds a view that could host
 * fragments. registerCallbacks scans the given view, then registers one lazily built callback
 * object, on the support fragment manager for an AppCompatActivity or on the framework manager for
 * other activities. unregisterCallbacks removes that same object from the same manager. Both
 * callback objects forward events to the ResultCallback given at construction.
 */
package com.obridex.accountprotection.collection.dynamic

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import com.obridex.accountprotection.collection.api.Collector2.ResultCallback

class FragmentCallbackRegistrar(
    private var collectorCallback: ResultCallback
) {
    /**
     * Result of the most recent scan in registerCallbacks.
     */
    private var fragmentContainerFound = false

    // One instance of each, so that unregistering removes what was registered
    private val supportFragmentCallbacks by lazy { AppCompactActivityFragmentLifecycleCallbacksAttach(collectorCallback) }
    private val frameworkFragmentCallbacks by lazy { FrameworkFragmentCallbacks(collectorCallback) }

    fun registerCallbacks(view: View, activity: Activity) {
        fragmentContainerFound = containsFragmentContainer(view)

        if (fragmentContainerFound) {
            if (activity is AppCompatActivity) {
                // Passing true makes the callbacks also fire for fragments nested in child
                // fragment managers.
                activity.supportFragmentManager
                    .registerFragmentLifecycleCallbacks(
                        supportFragmentCallbacks,
                        true
                    )
            } else {
                // The framework FragmentManager lifecycle callback API exists only from API 26, so
                // older non-AppCompat activities get no fragment reporting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    activity.fragmentManager.registerFragmentLifecycleCallbacks(
                        frameworkFragmentCallbacks,
                        true
                    )
                }
            }
        }
    }

    /**
     * Runs whether or not registration happened, choosing the manager by the same type and API
     * checks as registerCallbacks.
     */
    fun unregisterCallbacks(activity: Activity) {
        if (activity is AppCompatActivity) {
            activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(
                supportFragmentCallbacks
            )
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                activity.fragmentManager.unregisterFragmentLifecycleCallbacks(frameworkFragmentCallbacks)
            }
        }
    }

    // Searches the view hierarchy for a view that can host fragments
    private fun containsFragmentContainer(view: View): Boolean {
        if (view is ViewGroup) {
            val viewGroup = view
            val childCount = viewGroup.childCount

            for (i in 0 until childCount) {
                val child = viewGroup.getChildAt(i)
                // Any FrameLayout matches, even one holding no fragments; the root view itself is
                // never tested, only its descendants.
                if (child is FragmentContainerView || child is FrameLayout) {
                    return true
                }

                if (child is ViewGroup && containsFragmentContainer(child)) return true
            }
        }

        return false
    }
}
