/*
 * Drives SpringActivity through SpringActivityDriver against AppServers. Each test starts the
 * servers, signs up or logs in a user, and acts on the screen by text or tag. It then waits for a
 * text, a route or a server event.
 */
package com.zaltetro.activities

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.zaltetro.standin.AppServers
import com.zaltetro.testing.SpringActivityDriver
import com.zaltetro.testing.SpringActivityDriver.Companion.LOGIN
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The log-in jobs under SpringActivity, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    /**
     * JUnit creates a new instance for each test method, so every test gets its own driver.
     */
    private val driver = SpringActivityDriver()

    @Before
    fun startServers() {
        AppServers.startAndPoint()
    }

    /** Work still posted to the main looper when a test ends is dropped, and Compose's dispatcher with it. */
    @After
    fun stopServers() {
        driver.closeActivity()
        AppServers.stop()
    }

    @Test
    fun logInWithAStandInUsersEmailAndPasswordReachesHome() {
        driver.launchLoggedIn("dana.login@example.com")
        driver.waitForText("YOUR CREDIT SCORE")
    }

    @Test
    fun aWrongPasswordShowsTheLoginError() {
        driver.signUpUser("dana.wrong@example.com")
        driver.launch()
        driver.logIn("dana.wrong@example.com", "Not-her-password1")
        // The route check comes after the error text appears, so it runs only once the login
        // answer has been handled.
        driver.waitForText("There was a problem with your email and password combination.")
        assertEquals(LOGIN, driver.route())
    }

    @Test
    fun anEmptyEmailIsRefused() {
        driver.launch()
        driver.logIn("")
        driver.waitForText("Please enter a valid email address")
        assertEquals(LOGIN, driver.route())
    }

    @Test
    fun forgotPasswordSendsTheResetMail() {
        driver.signUpUser("dana.forgot@example.com")
        driver.launch()
        openHelp("Forgot Password")
        driver.waitForRoute("forgot_password")
        driver.type("emailAddress", "dana.forgot@example.com")
        // A well-formed address must show no validation text, and find gives null when no node has
        // that text.
        assertEquals(null, driver.find("Please enter a valid email address."))
        driver.click("Request New Password")
        // Polls the server's recorded events, each destructured into a kind and a JSON body, until
        // a reset mail addressed to this user shows up.
        driver.waitUntil("the reset mail") {
            AppServers.server!!.events.any { (kind, body) ->
                kind == "passwordResetMail" && body.asJsonObject["to"].asString == "dana.forgot@example.com"
            }
        }
    }

    @Test
    fun forgotEmailReturnsTheUsersEmailFromSsnAndBirthDate() {
        driver.signUpUser("dana.lost@example.com")
        driver.launch()
        openHelp("Forgot Email")
        driver.waitForRoute("forgotEmailScreen")
        // The screen's text fields are picked out by their SetText action and taken in semantics
        // order. The first gets the nine-digit number and the second the eight-digit birth date.
        val fields = driver.nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        driver.typeInto(fields[0], "666123456")
        driver.typeInto(fields[1], "04121985")
        driver.click("Recover Email")
        driver.waitForText("dana.lost@example.com")
    }

    /** Login's "Need help logging in?" sheet, then one of its buttons. */
    private fun openHelp(button: String) {
        // Waiting for LOGIN first keeps the click from running before the login screen exists.
        driver.waitForRoute(LOGIN)
        driver.click("Need help logging in?")
        driver.click(button)
    }
}
