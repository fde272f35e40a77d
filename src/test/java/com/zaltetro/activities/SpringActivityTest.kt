/*
 * Launches SpringActivity twice in one test, using Robolectric and the package's launcher intent.
 * The first launch must reach the unauthenticated route. An auth state with an email is then saved
 * to the data store, and the second launch must reach the login route. waitForRoute advances the
 * main looper in 100 ms steps up to 300 times, about 30 s of looper time, before failing with the
 * route it saw.
 */
package com.zaltetro.activities

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.zaltetro.models.AuthState
import com.zaltetro.repositories.LocalDataStoreRepository
import com.zaltetro.standin.AppServers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The start jobs under SpringActivity, created from the launcher intent against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SpringActivityTest {
    private val email = "dana.start@example.com"

    @Before
    fun startServers() {
        AppServers.startAndPoint()
    }

    @After
    fun stopServers() = AppServers.stop()

    private fun launch(): SpringActivity {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // setup drives the activity through create, start, post-create, resume and visible, so it
        // is live when returned.
        return Robolectric.buildActivity(SpringActivity::class.java, intent).setup().get()
    }

    private fun waitForRoute(activity: SpringActivity, expected: String) {
        for (i in 0 until 300) {
            // idleFor moves the paused main looper's clock forward and runs whatever falls due.
            // The sleep gives work on other threads real time between steps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (activity.navController.currentDestination?.route == expected) return
            Thread.sleep(20)
        }
        throw AssertionError("route is ${activity.navController.currentDestination?.route}, not $expected")
    }

    /** One test: the data store of the app's process keeps what a start saved, as on a device. */
    @Test
    fun startUpShowsTheSnapshotToANewUserAndLoginToAReturningOne() {
        val first = launch()
        waitForRoute(first, "unauthenticated_experience")

        // runBlocking makes the save finish before the second launch reads the store.
        runBlocking {
            LocalDataStoreRepository(ApplicationProvider.getApplicationContext()).saveUserAuthState(AuthState(email = email))
        }
        waitForRoute(launch(), "login/{suppressAutoBiometricPrompt}")
    }
}
