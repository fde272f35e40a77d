package com.zaltetro.application

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.work.Configuration
import com.appsflyer.AppsFlyerLib
import com.google.firebase.FirebaseApp
import com.obridex.accountprotection.TSAccountProtection
import com.norrimex.trustedform.sdk.api.TrustedForm
import timber.log.Timber

/**
 * The app's Application: holds the application context that screens read outside composition, the flag that a
 * Blueshift in-app message was clicked (SpringActivity reads and clears it), and the start-up the app does before
 * SpringActivity runs. WorkManager is initialised on demand through [Configuration.Provider] (the library's own
 * start-up provider is not registered).
 */
class LennyApplication : Application(), Configuration.Provider {

    var inAppClicked: Boolean = false

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        context = this
        if (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            Timber.plant(Timber.DebugTree())
        }
        // The default FirebaseApp from the google-services strings; the manifest's FirebaseInitProvider makes it first
        // where providers start before the Application, and then this returns that app.
        FirebaseApp.initializeApp(this)
        // AppsFlyer watches the activities' intents for the deep links it hands to SpringActivity's listener
        AppsFlyerLib.getInstance().start(this)
        TSAccountProtection.initialize(this, ACCOUNT_PROTECTION_BASE_URL, ACCOUNT_PROTECTION_CLIENT_ID)
        // Consent certificates of the Phoenix form; the system property trustedform.apiUrl points the SDK at another host
        TrustedForm.configure(packageName, System.getProperty("trustedform.apiUrl") ?: "https://api.trustedform.example",
            "https://cert.trustedform.example", "YOUR_TRUSTEDFORM_ACCESS_TOKEN", this)
    }

    companion object {
        // The account-protection (risk) service and this app's client id there; the id is not in the tree.
        const val ACCOUNT_PROTECTION_BASE_URL = "https://api.vendor.example/"
        const val ACCOUNT_PROTECTION_CLIENT_ID = "YOUR_ACCOUNT_PROTECTION_CLIENT_ID"

        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context
            private set
    }
}
