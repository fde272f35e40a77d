/*
 * Drives the app's credit screens end to end under Robolectric through SpringActivityDriver, with
 * AppServers started before each test and stopped after it. Most tests log in through the driver
 * directly. Others use the local launchLoggedIn, which signs a user up, lets the test change that
 * user's record on the server, and only then launches and logs in, so the app's first fetches
 * already see the change. Checks read both the screen (texts and semantics nodes) and the user's
 * stored file on the server, for example whether alerts stopped being new after one was opened.
 */
package com.zaltetro.ui.screens.credit

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zaltetro.standin.AppServers
import com.zaltetro.testing.SpringActivityDriver
import com.zaltetro.viewmodels.HomeScreenViewModel
import java.time.LocalDate
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The credit jobs reached from home under SpringActivity, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class CreditJobsTest {
    private val driver = SpringActivityDriver()

    @Before
    fun startServers() {
        AppServers.startAndPoint()
    }

    @After
    fun stopServers() {
        // The activity is closed before the servers stop, the reverse of the order they were set
        // up in.
        driver.closeActivity()
        AppServers.stop()
    }

    /**
     * Both !! require a running server and an existing user; a missing user throws here, at the
     * lookup, rather than later in the test.
     */
    private fun user(email: String) = AppServers.server!!.findUser(email)!!

    /** A stand-in user changed by [edit] after signing up, then logged in: home shows. */
    private fun launchLoggedIn(email: String, edit: (com.zaltetro.standin.StandInServer.User) -> Unit) {
        driver.signUpUser(email)
        // The edit runs after sign-up has created the record and before launch, so everything the
        // app loads at login already holds it.
        edit(user(email))
        driver.launch()
        driver.logIn(email)
        // Returns only once the home route is current, so the caller's first step acts on home.
        driver.waitForRoute("home_screen")
    }

    @Test
    fun creditFactorOpensItsSummaryWithTheUsersAccounts() {
        // The driver's own login is enough here because this test needs no change to the user's
        // data.
        driver.launchLoggedIn("dana.factor@example.com")

        driver.scrollTo("Payment History")
        driver.click("Payment History")
        driver.scrollTo("See Full Details")
        driver.click("See Full Details")
        driver.scrollTo("Payments by Account")
        driver.scrollTo("First Harbor Bank")
        driver.scrollTo("Pine Credit Union")
    }

    @Test
    fun simulatorShowsItsScoresForASavingsValueWithText() {
        launchLoggedIn("dana.simulator@example.com") { user ->
            user.file!!["userAlerts"].asJsonArray.add(JsonObject().apply {
                addProperty("opportunityId", "opp-3")
                addProperty("opportunityName", "CREDIT_SIMULATOR_ON_TIME_PAYMENTS")
                addProperty("pageName", "DASHBOARD.CREDITFACTORDETAIL.PAYMENTHISTORY")
                addProperty("productType", "CREDIT_SIMULATOR")
                addProperty("headingText", "Keep paying on time")
                // The savings value is text ("$42/mo") rather than a number, which is the case the
                // test name refers to.
                addProperty("analysisSavingsValue", "$42/mo")
            })
        }

        driver.scrollTo("Payment History")
        driver.click("Payment History")
        driver.scrollTo("See Full Details")
        driver.click("See Full Details")
        driver.scrollTo("Keep paying on time")
        driver.scrollTo("ESTIMATED SCORE")
    }

    @Test
    fun openedAlertIsAcknowledgedAndStaysAcknowledged() {
        val email = "dana.alerts@example.com"
        driver.launchLoggedIn(email)

        driver.scrollTo("See all alerts")
        driver.click("See all alerts")
        driver.click("SCORECHANGE")
        // Polls the server's copy of the file and passes once no creditMonitoringAlerts entry has
        // isNew true; an entry without isNew would throw on asBoolean.
        driver.waitUntil("alerts acknowledged on the stand-in") {
            user(email).file!!["creditMonitoringAlerts"].asJsonArray.none { it.asJsonObject["isNew"].asBoolean }
        }
        // After the server side, the screen must also drop its NEW ALERT label.
        driver.waitUntil("no new alert shown") { driver.find("NEW ALERT") == null }
    }

    @Test
    fun userWithoutAlertsSeesNoAlertCard() {
        // Gson's add replaces the existing creditMonitoringAlerts member, so this user has an
        // empty alert list at login.
        launchLoggedIn("dana.noalerts@example.com") { it.file!!.add("creditMonitoringAlerts", JsonArray()) }
        // The provider is keyed to the home_screen back-stack entry, so it returns the same
        // HomeScreenViewModel instance the home screen uses rather than a new one.
        val home = ViewModelProvider(driver.activity.navController.getBackStackEntry("home_screen"))[HomeScreenViewModel::class.java]
        // Waits for the accounts to finish loading (shimmer off, list non-empty) so the layout is
        // settled before scrolling starts.
        driver.waitUntil("accounts loaded") { !home.showShimmerForAccounts.value && home.accounts.isNotEmpty() }

        // The alert card's place is just above the suggested cards (asked for after the alerts).
        val seen = mutableSetOf<String>()
        driver.waitUntil("the suggested cards, past the alert card's place") {
            // Each poll records the visible texts before scrolling, so the first screenful is
            // included too.
            seen += driver.texts()
            // Every scrollable node is moved down by 300 px on each poll until Shop Credit Cards
            // appears.
            driver.nodes().mapNotNull { it.config.getOrNull(SemanticsActions.ScrollBy) }.forEach { it.action!!.invoke(0f, 300f) }
            driver.find("Shop Credit Cards") != null
        }
        // Fails if any text seen at any position began with CREDIT ALERT or was See all alerts.
        assertFalse(seen.any { it.startsWith("CREDIT ALERT") || it == "See all alerts" })
    }

    @Test
    fun loanRequestsListTheUsersRequests() {
        // eventDate is today's local date minus daysAgo with T10:00:00 appended and no zone; the
        // random qFormUid keeps the two requests distinct.
        fun request(productType: String, purpose: String, daysAgo: Long) = JsonObject().apply {
            addProperty("productType", productType)
            addProperty("loanPurpose", purpose)
            addProperty("amountRequested", 12000.0)
            addProperty("qFormUid", UUID.randomUUID().toString())
            addProperty("eventDate", LocalDate.now().minusDays(daysAgo).toString() + "T10:00:00")
        }
        launchLoggedIn("dana.loans@example.com") {
            it.loanRequests += request("AUTOMOBILE.PURCHASE", "Purchase", 3)
            it.loanRequests += request("PERSONAL", "Debt Consolidation", 1)
        }

        driver.click("Loans")
        // The count in this label matches the two requests added above.
        driver.click("You have 2 requests")
        // The AUTOMOBILE.PURCHASE request is expected to show as Vehicle, and the PERSONAL one by
        // its purpose.
        driver.waitForText("Vehicle")
        driver.waitForText("Debt Consolidation")
    }
}
