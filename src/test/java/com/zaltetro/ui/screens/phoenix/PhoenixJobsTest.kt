package com.zaltetro.ui.screens.phoenix

import android.webkit.WebView
import android.widget.Button
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.gson.JsonPrimitive
import com.norrimex.trustedform.standin.TrustedFormStandIn
import com.obridex.accountprotection.testing.ValidatedNetworkShadow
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.Shadows.shadowOf

internal fun webViews(view: android.view.View): List<WebView> = when (view) {
    is WebView -> listOf(view)
    is android.view.ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
    else -> emptyList()
}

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
    fun stopServers() {
        driver.closeActivity()
        AppServers.stop()
    }

    private fun typeAnswer(text: String) =
        driver.typeInto(driver.nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }, text)

    private fun zipFieldInError() =
        driver.nodes().any { it.config.getOrNull(SemanticsActions.SetText) != null && it.config.getOrNull(SemanticsProperties.Error) != null }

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

/** A form as a user starts it: signed in from its row on the Loan tab, or logged out from its button under the
 * snapshot's Compare Loans; one class per job (its own JVM fork: a launch after the snapshot form's test in one fork
 * stayed on app_startup). */
abstract class PhoenixFormJob {
    protected val driver = SpringActivityDriver()

    @Before
    fun startServers() {
        AppServers.startAndPoint()
    }

    @After
    fun stopServers() {
        driver.closeActivity()
        AppServers.stop()
    }

    protected fun rowStartsItsForm(email: String, row: String, firstQuestion: String) {
        driver.launchLoggedIn(email)
        ShadowChoreographer.setPaused(true)
        driver.click("Loans")
        driver.scrollTo(row)
        driver.click(row)
        driver.waitForRoute(Screen.PhoenixAuthenticatedScreen.route)
        driver.waitForText(firstQuestion)
    }

    protected fun buttonStartsItsForm(button: String, firstQuestion: String) {
        driver.launch()
        driver.waitForRoute(SpringActivityDriver.SNAPSHOT)
        ShadowChoreographer.setPaused(true)
        driver.click("Compare Loans")
        driver.click(button)
        driver.waitForRoute(Screen.PhoenixScreen.route)
        driver.waitForText(firstQuestion)
    }
}

@RunWith(RobolectricTestRunner::class)
class PhoenixSignedInJobsTest : PhoenixFormJob() {
    @Test
    fun signedInPersonalLoanFormStartsFromTheLoanTab() =
        rowStartsItsForm("dana.phoenix@example.com", "Personal Loans", "What is your zip code?")
}

@RunWith(RobolectricTestRunner::class)
class PhoenixBusinessLoanJobTest : PhoenixFormJob() {
    @Test
    fun businessLoanFormStartsFromTheLoanTab() =
        rowStartsItsForm("dana.business@example.com", "Business Loans", "How much money does your business need?")
}

/** The footer's links show on the logged-out form only: the snapshot's Personal form as the outside-flow form it is
 * (the stand-in's form information says so here), drawn natively as the remote config switch allows. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ValidatedNetworkShadow::class])
class PhoenixFooterJobsTest {
    private val driver = SpringActivityDriver()
    private val nativeOutsideForms = "remoteconfig.EnableOutsideFlowNativeRendering"

    @Before
    fun startServers() {
        AppServers.startAndPoint()
        AppServers.server!!.seed["forms"].asJsonObject["personal-mobileapp"].asJsonObject.addProperty("insideflowform", false)
        System.setProperty(nativeOutsideForms, "true")
    }

    @After
    fun stopServers() {
        driver.closeActivity()
        System.clearProperty(nativeOutsideForms)
        AppServers.stop()
    }

    @Test
    fun footerLinkHandsItsTextToItsHandlerWhichOpensItsPage() {
        driver.launch()
        driver.waitForRoute(SpringActivityDriver.SNAPSHOT)
        ShadowChoreographer.setPaused(true)
        driver.click("Compare Loans")
        driver.click("Personal")
        driver.waitForRoute(Screen.PhoenixScreen.route)
        driver.click("Terms of Use")
        driver.waitForRoute(Screen.WebViewScreen.route)
        driver.waitUntil("the terms page") { webViews(driver.activity.window.decorView).any { shadowOf(it).lastLoadedUrl != null } }
        assertEquals("https://www.loans.example/legal/terms-of-use/?popup=true",
            webViews(driver.activity.window.decorView).firstNotNullOf { shadowOf(it).lastLoadedUrl })
        // the handler got the link's text: its click event (sent by the worker once the network is up) carries it
        driver.waitUntil("the click event") { AppServers.server!!.events.any { it.first == "symphony" &&
            it.second.asJsonObject["properties"].asJsonObject["clickedContent"] == JsonPrimitive("Terms of Use") } }
    }
}
