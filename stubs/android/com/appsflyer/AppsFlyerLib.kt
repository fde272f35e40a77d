// Stand-in for the AppsFlyer SDK's AppsFlyerLib (com.appsflyer:af-android-sdk, not served). Once started with the
// application it watches the activities: the link (data URI) of each new intent an activity is started or resumed
// with becomes the pending deep link, which goes to the subscribed DeepLinkListener (at once when one is subscribed,
// else when one subscribes). The customer user id is kept.
package com.appsflyer

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult

class AppsFlyerLib private constructor() {

    var customerUserId: String? = null
        private set

    private var listener: DeepLinkListener? = null
    private var pendingLink: DeepLink? = null
    private var lastIntent: Intent? = null
    private var application: Application? = null

    fun setCustomerUserId(id: String?) {
        customerUserId = id
    }

    /** Starts watching the app's activities for links. */
    fun start(context: Context) {
        val application = context.applicationContext as Application
        if (this.application === application) return
        // A new application (a new process; each test under Robolectric) starts with nothing subscribed or pending.
        this.application = application
        listener = null
        pendingLink = null
        lastIntent = null
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = takeIntent(activity.intent)
            override fun onActivityResumed(activity: Activity) = takeIntent(activity.intent)
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    fun subscribeForDeepLink(deepLinkListener: DeepLinkListener) {
        listener = deepLinkListener
        deliver()
    }

    private fun takeIntent(intent: Intent?) {
        if (intent == null || intent === lastIntent) return
        lastIntent = intent
        val uri = intent.data ?: return
        pendingLink = DeepLink.fromUri(uri)
        deliver()
    }

    private fun deliver() {
        val target = listener ?: return
        val link = pendingLink ?: return
        pendingLink = null
        // The SDK answers on the main thread after the call that asked for it returns.
        Handler(Looper.getMainLooper()).post { target.onDeepLinking(DeepLinkResult(DeepLinkResult.Status.FOUND, link, null)) }
    }

    companion object {
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = instance
    }
}
