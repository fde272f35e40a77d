package com.zaltetro.activities

import com.zaltetro.standin.AppServers
import com.zaltetro.testing.SpringActivityDriver
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The log-in jobs under SpringActivity, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    private val driver = SpringActivityDriver()

    @Before
    fun startServers() {
        AppServers.startAndPoint()
    }

    @After
    fun stopServers() = AppServers.stop()

    @Test
    fun logInWithAStandInUsersEmailAndPasswordReachesHome() {
        driver.launchLoggedIn("dana.login@example.com")
        driver.waitForText("YOUR CREDIT SCORE")
    }
}
