package com.zaltetro.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.zaltetro.standin.AppServers
import com.zaltetro.testing.SpringActivityDriver
import com.zaltetro.testing.SpringActivityDriver.Companion.LOGIN
import com.zaltetro.testing.SpringActivityDriver.Companion.SNAPSHOT
import com.zaltetro.util.Constants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** Links opening SpringActivity (intent data, AppsFlyer), routed as the app routes them, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkJobsTest {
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

    private fun link(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url), driver.app, SpringActivity::class.java)

    /** The link delivered to the running activity, as Android does for a link opened while the app runs. */
    private fun open(url: String) {
        ReflectionHelpers.callInstanceMethod<Any>(Activity::class.java, driver.activity, "onNewIntent",
            ClassParameter.from(Intent::class.java, link(url)))
        driver.idle()
    }

    @Test
    fun aCreditReportLinkOpensTheCreditReportForALoggedInUser() {
        driver.launchLoggedIn("dana.link@example.com")
        open(CREDIT_REPORT)
        driver.waitForText("Your Credit Report")
    }

    @Test
    fun aCreditReportLinkOpensLoginForALoggedOutUserAndTheReportAfterLogin() {
        driver.signUpUser("dana.later@example.com")
        driver.launch(link(CREDIT_REPORT))
        driver.waitForRoute(LOGIN)
        driver.logIn("dana.later@example.com")
        driver.waitForText("Your Credit Report")
    }

    @Test
    fun aSplitterLinkIsResolvedThroughTheSplittersRedirect() {
        driver.launch()
        driver.waitForRoute(SNAPSHOT)
        val resolved = mutableListOf<String>()
        driver.activity.springViewModel.deepLinkUrl.observeForever { it?.let(resolved::add) }
        open("https://www.loanportal.example/go?spid=personal-inside")
        driver.waitUntil("the splitter's location") { resolved.isNotEmpty() }
        assertTrue(resolved.first(), resolved.first().startsWith(AppServers.server!!.origin + "/forms/personal-loan?"))
        assertTrue(resolved.first(), resolved.first().contains("splitterid=personal-inside"))
        linkHandled()
    }

    @Test
    fun anUnknownLinkLeavesTheCurrentScreen() {
        driver.launch()
        driver.waitForRoute(SNAPSHOT)
        open("https://www.loanportal.example/no-such-page")
        assertTrue(driver.activity.springViewModel.deeplinkFetchInProgress.value)
        linkHandled()
        assertEquals(SNAPSHOT, driver.route())
        driver.waitForText("Log in to an existing account")
    }

    @Test
    fun appsFlyersListenerGetsTheLinkOfTheIntent() {
        launchSavesTheCreditReportLink("https://app.onelink.me/abc?deep_link_value=" + Uri.encode(CREDIT_REPORT),
            Constants.DEEPLINK_SOURCE.APPSFLYER.source)
    }

    @Test
    fun aBlueshiftTrackingLinkOpensItsDestination() {
        launchSavesTheCreditReportLink("https://links.loanportal.example/track?uid=7&redir=" + Uri.encode(CREDIT_REPORT),
            Constants.DEEPLINK_SOURCE.EMAIL.source)
    }

    /** A new user opens the app from [url]: the credit-report link it leads to is saved from [source] and login shows. */
    private fun launchSavesTheCreditReportLink(url: String, source: String) {
        driver.launch(link(url))
        val deferred = driver.activity.springViewModel.deepLinkModel
        driver.waitUntil("the link from $source") { deferred.value.deepLinkURL == CREDIT_REPORT }
        assertEquals(source, deferred.value.deepLinkSource)
        driver.waitForRoute(LOGIN)
        linkHandled()
        driver.waitForText("Need help logging in?")
    }

    /** The app is done with the link (saved, or its fetch failed) and takes its loader down. */
    private fun linkHandled() =
        driver.waitUntil("the link handled") { !driver.activity.springViewModel.deeplinkFetchInProgress.value }

    private companion object {
        const val CREDIT_REPORT = "https://www.loanportal.example/creditreport"
    }
}
