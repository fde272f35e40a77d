package com.zaltetro.ui.screens.phoenix

import android.webkit.WebView
import android.widget.Button
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.norrimex.trustedform.standin.TrustedFormStandIn
import com.zaltetro.navigation.Screen
import com.zaltetro.standin.AppServers
import com.zaltetro.testing.SpringActivityDriver
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.Shadows.shadowOf

/**
 * The Phoenix loan form under SpringActivity, against the server and TrustedForm stand-ins. Native graphics: the
 * TrustedForm SDK screenshots the window when the consent is submitted, and under legacy graphics a Compose vector
 * gets a null bitmap, whose NullPointerException ends the SDK's queue scope before it sends the submit.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhoenixJobsTest {
    private val driver = SpringActivityDriver()

    companion object {
        private val trustedForm = TrustedFormStandIn()

        // LennyApplication configures the TrustedForm SDK when it starts, so its stand-in runs first
        @BeforeClass
        @JvmStatic
        fun startTrustedForm() {
            trustedForm.start()
            System.setProperty("trustedform.apiUrl", trustedForm.url)
            System.setProperty("trustedform.publicIpUrl", trustedForm.url)
        }

        @AfterClass
        @JvmStatic
        fun stopTrustedForm() = trustedForm.stop()
    }

    @Before
    fun startServers() {
        AppServers.startAndPoint()
    }

    // Frames then come as the driver's idling moves the clock. Unpaused, the form's running infinite animation (its
    // progress bar) makes each frame ask for the next at once, and the looper never idles.
    private fun pauseFrames() = ShadowChoreographer.setPaused(true)

    @After
    fun stopServers() = AppServers.stop()

    private fun typeAnswer(text: String) =
        driver.typeInto(driver.nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }, text)

    private fun zipFieldInError() =
        driver.nodes().any { it.config.getOrNull(SemanticsActions.SetText) != null && it.config.getOrNull(SemanticsProperties.Error) != null }

    private fun webViews(view: android.view.View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun personalLoanFromTheSnapshotRefusesBadAnswersRecordsConsentAndEndsOnTheOffers() {
        driver.launch()
        driver.waitForRoute(SpringActivityDriver.SNAPSHOT)
        pauseFrames()
        driver.click("Compare Loans")
        driver.click("Personal")
        driver.waitForRoute(Screen.PhoenixScreen.route)

        // zip step: an empty answer and a four-digit zip are refused by the step's validators (the field shows its
        // error and the form stays on the step)
        driver.waitForText("What is your zip code?")
        driver.click("Continue")
        driver.waitUntil("the empty zip refused") { zipFieldInError() }
        typeAnswer("2820")
        driver.click("Continue")
        repeat(20) { driver.idle() }
        assertTrue(zipFieldInError())
        assertNull(driver.find("What is the loan for?"))
        typeAnswer("28202")
        driver.click("Continue")

        // radio step: a tap answers and moves on
        driver.click("Debt consolidation")

        // consent step: the terms start the recording, which creates a certificate on the stand-in
        driver.waitForText("What is your phone number?")
        driver.waitUntil("the consent certificate") { driver.activity.springViewModel.certificate.value != null }
        val certificate = trustedForm.certificates[driver.activity.springViewModel.certificate.value!!.certId]!!
        typeAnswer("7045550123")
        val submitId = com.norrimex.trustedform.sdk.R.id.buttonNorriMexTrustedFormSubmit
        driver.waitUntil("the consent button") { driver.activity.findViewById<Button>(submitId) != null }
        assertEquals("See my offers", driver.activity.findViewById<Button>(submitId)!!.text.toString())
        driver.activity.findViewById<Button>(submitId)!!.performClick()
        // the SDK's queue sends one stored operation a second (events, screenshots, then the submit)
        driver.waitUntil("the consent submit") { certificate.submits.isNotEmpty() }

        // the form ends on its offers page: the stand-in's offers for this form, in the web view
        driver.waitUntil("the offers page") {
            webViews(driver.activity.window.decorView).any { shadowOf(it).lastLoadedUrl?.contains("/offers?formUUID=") == true }
        }
        val offersUrl = webViews(driver.activity.window.decorView).firstNotNullOf { shadowOf(it).lastLoadedUrl }
        val formUuid = offersUrl.substringAfter("formUUID=").substringBefore("&")
        val loanRequest = AppServers.server!!.guestLoanRequests.first { it["qFormUid"].asString == formUuid }
        assertEquals(2, loanRequest["offerCount"].asInt)
        assertEquals(Screen.PhoenixScreen.route, driver.route())
    }
}

/** The signed-in form, in a class of its own (its own JVM fork: a launch after the snapshot form's test in one fork
 * stayed on app_startup). */
@RunWith(RobolectricTestRunner::class)
class PhoenixSignedInJobsTest {
    private val driver = SpringActivityDriver()

    @Before
    fun startServers() {
        AppServers.startAndPoint()
    }

    @After
    fun stopServers() = AppServers.stop()

    @Test
    fun signedInPersonalLoanFormStartsFromTheLoanTab() {
        driver.launchLoggedIn("dana.phoenix@example.com")
        ShadowChoreographer.setPaused(true)
        driver.click("Loans")
        driver.scrollTo("Personal Loans")
        driver.click("Personal Loans")
        driver.waitForRoute(Screen.PhoenixAuthenticatedScreen.route)
        driver.waitForText("What is your zip code?")
    }
}

/** The Loan tab's Business Loans row, in a class of its own for the same reason. */
@RunWith(RobolectricTestRunner::class)
class PhoenixBusinessLoanJobTest {
    private val driver = SpringActivityDriver()

    @Before
    fun startServers() {
        AppServers.startAndPoint()
    }

    @After
    fun stopServers() = AppServers.stop()

    @Test
    fun businessLoanFormStartsFromTheLoanTab() {
        driver.launchLoggedIn("dana.business@example.com")
        ShadowChoreographer.setPaused(true)
        driver.click("Loans")
        driver.scrollTo("Business Loans")
        driver.click("Business Loans")
        driver.waitForRoute(Screen.PhoenixAuthenticatedScreen.route)
        driver.waitForText("How much money does your business need?")
    }
}
