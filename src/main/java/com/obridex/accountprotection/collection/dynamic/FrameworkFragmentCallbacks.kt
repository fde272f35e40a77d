/*
 * Reports each fragment attached through a framework FragmentManager to the collector callback as
 * one interaction event of kind fragment_load, stamped with the wall-clock time of attachment.
 */
package com.obridex.accountprotection.collection.dynamic

import android.app.Fragment
import android.app.FragmentManager
import android.content.Context
import com.obridex.accountprotection.collection.api.Collector2.ResultCallback

/**
 * The framework-fragment counterpart of AppCompactActivityFragmentLifecycleCallbacksAttach: each
 * attached fragment is reported as a fragment_load interaction.
 */
@Suppress("DEPRECATION")
class FrameworkFragmentCallbacks(
    private val collectorCallback: ResultCallback
) : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentAttached(fm: FragmentManager, fragment: Fragment, context: Context) {
        super.onFragmentAttached(fm, fragment, context)
        // The view name is the app's package name, a dot, and the fragment class's simple name, so
        // the fragment's own package is not included.
        collectorCallback.onResult(
            InteractionCollector.ViewEvent(
                "interaction",
                "fragment_load",
                System.currentTimeMillis(),
                "${context.applicationContext.packageName}.${fragment.javaClass.simpleName}"
            )
        )
    }
}
