package com.zaltetro.viewmodels

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.zaltetro.repositories.AuthStateRepository
import com.zaltetro.standin.AppServers
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Remote Config values reach SpringViewModel at its start: the keys the app lists, and no others. */
@RunWith(RobolectricTestRunner::class)
class SpringViewModelRemoteConfigTest {
    @After
    fun clear() {
        System.clearProperty("remoteconfig.EnableBestOffersPanel")
        System.clearProperty("remoteconfig.NotAnAppKey")
        AppServers.stop()
    }

    @Test
    fun listedKeysReachTheViewModel() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        AppServers.startAndPoint()
        System.setProperty("remoteconfig.EnableBestOffersPanel", "true")
        System.setProperty("remoteconfig.NotAnAppKey", "x")
        val authUrl = "https://auth.company.example"
        val viewModel = SpringViewModel(app, "https://cdn.company.example", authUrl, "https://auth-api.company.example",
            "https://www.company.example", "https://splitter.company.example", "https://www.company.example",
            AuthStateRepository(10L, authUrl.toHttpUrl()))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(viewModel.remoteConfigFetchCompleted.value)
        assertEquals("true", viewModel.remoteConfigValueMap["EnableBestOffersPanel"])
        assertEquals("", viewModel.remoteConfigValueMap["InactivityDurationInDays"])
        assertFalse(viewModel.remoteConfigValueMap.containsKey("NotAnAppKey"))
    }
}
