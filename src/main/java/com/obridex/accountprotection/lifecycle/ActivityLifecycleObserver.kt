/*
 * Gives empty defaults for the activity lifecycle callbacks, leaving onActivitySaveInstanceState
 * as the only abstract method. Because this is a fun interface, a lambda can implement that single
 * callback, and the observer ignores every other lifecycle event unless it is overridden.
 */
package com.obridex.accountprotection.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

fun interface ActivityLifecycleObserver : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
