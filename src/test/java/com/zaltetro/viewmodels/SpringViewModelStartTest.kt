package com.zaltetro.viewmodels

import android.os.Looper
import com.zaltetro.standin.AppServers
import com.zaltetro.testing.SpringActivityDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * SpringViewModel's start in SpringActivity (from the launcher intent): the default FirebaseApp from the manifest's init provider
 * gives an installation id, and the remote-config fetch completes, which the start-up screen waits for, with the
 * values of the keys the app lists (and no others).
 */
@RunWith(RobolectricTestRunner::class)
class SpringViewModelStartTest {

    @After
    fun stopServers() {
        System.clearProperty("remoteconfig.EnableBestOffersPanel")
        System.clearProperty("remoteconfig.NotAnAppKey")
        AppServers.stop()
    }

    @Test
    fun startGetsTheFirebaseInstallationIdAndRemoteConfig() {
        AppServers.startAndPoint()
        System.setProperty("remoteconfig.EnableBestOffersPanel", "true")
        System.setProperty("remoteconfig.NotAnAppKey", "x")
        val model = SpringActivityDriver().launch().springViewModel
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (model.firebaseInstallationId.isNotEmpty() && model.remoteConfigFetchCompleted.value) break
            Thread.sleep(50)
        }
        assertTrue(model.firebaseInstallationId.isNotEmpty())
        assertTrue(model.remoteConfigFetchCompleted.value)
        assertEquals("true", model.remoteConfigValueMap["EnableBestOffersPanel"])
        assertEquals("", model.remoteConfigValueMap["InactivityDurationInDays"])
        assertFalse(model.remoteConfigValueMap.containsKey("NotAnAppKey"))
    }
}
