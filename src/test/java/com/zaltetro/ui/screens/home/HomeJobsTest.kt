package com.zaltetro.ui.screens.home

import android.os.Looper
import androidx.test.platform.app.InstrumentationRegistry
import com.zaltetro.standin.AppServers
import com.zaltetro.testing.SpringActivityDriver
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The home shell's jobs under SpringActivity, for a stand-in user logged in at the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    private val driver = SpringActivityDriver()

    @Before
    fun startServers() {
        AppServers.startAndPoint()
    }

    @After
    fun stopServers() {
        driver.closeActivity()
        AppServers.stop()
    }

    @Test
    fun dashboardShowsTheUsersScoreHistoryAndFactors() {
        val email = "dana.dashboard@example.com"
        driver.launchLoggedIn(email)
        val score = AppServers.server!!.findUser(email)!!.file!!["scoreHistory"].asJsonObject["weekly"].asJsonArray[0]
            .asJsonObject["score"].asInt

        driver.click("Your credit history")
        driver.waitForText("RECENT", substring = true)
        driver.scrollTo("YOUR CREDIT SCORE: $score")
        driver.waitForText("Payment History")
    }

    @Test
    fun eachBottomBarTabOpens() {
        driver.launchLoggedIn("dana.tabs@example.com")

        driver.click("Cards")
        driver.waitForText("Compare our recommended credit cards from our partners")
        driver.click("Loans")
        driver.waitForText("Request New Loan")
        driver.click("Accounts")
        driver.waitForText("Your Accounts")
        driver.click("Home")
        driver.waitForText("YOUR CREDIT SCORE")
    }
}

/**
 * Pauses, stops and destroys the driver's activity (its window recomposer is cancelled), removes its window and runs
 * the main looper, so no compose frame is left pending when Robolectric resets the looper for the next test of the
 * class, and a next activity's screens are the only ones the driver reads.
 */
internal fun SpringActivityDriver.closeActivity() {
    val activity = runCatching { activity }.getOrNull() ?: return
    InstrumentationRegistry.getInstrumentation().run {
        callActivityOnPause(activity)
        callActivityOnStop(activity)
        callActivityOnDestroy(activity)
    }
    activity.windowManager.removeViewImmediate(activity.window.decorView)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}
