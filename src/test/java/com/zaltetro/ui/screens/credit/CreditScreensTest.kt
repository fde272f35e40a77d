package com.zaltetro.ui.screens.credit

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zaltetro.repositories.AuthStateRepository
import com.zaltetro.repositories.LTApiRepository
import com.zaltetro.repositories.LocalDataStoreRepository
import com.zaltetro.repositories.dto.oauth.toAuthState
import com.zaltetro.standin.AppServers
import com.zaltetro.standin.StandInServer
import com.zaltetro.ui.screens.CreditFactorSummaryScreen
import com.zaltetro.ui.screens.CreditMonitoringAlertsScreen
import com.zaltetro.ui.screens.CreditReportScreen
import com.zaltetro.ui.screens.LoanRequestsScreen
import com.zaltetro.viewmodels.CreditReportViewModel
import com.zaltetro.viewmodels.HomeScreenViewModel
import com.zaltetro.viewmodels.PromptBiometricViewModel
import com.zaltetro.viewmodels.SpringViewModel
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The credit screens of the home graph, composed with the app's own view models and repositories against the server
 * stand-in (the zaltetro.server setting sends the hosts the code names to it).
 */
@RunWith(RobolectricTestRunner::class)
class CreditScreensTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val auth = AuthStateRepository(10L, AUTH_URL.toHttpUrl())
    private lateinit var server: StandInServer

    @Before
    fun startServers() {
        // The manifest's FirebaseInitProvider does this on a device; Robolectric installs no content providers.
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        AppServers.startAndPoint()
        server = AppServers.server!!
    }

    @After
    fun stopServers() = AppServers.stop()

    /** A stand-in user holding the seed's credit file (changed by [edit]), logged in as the app saves a login. */
    private fun logIn(email: String, edit: JsonObject.() -> Unit = {}): StandInServer.User {
        val file = server.seed["bureau"].asJsonArray[0].asJsonObject.deepCopy().apply(edit)
        val user = StandInServer.User(email, PASSWORD, UUID.randomUUID().toString(), JsonObject(), file)
        server.users[email] = user
        runBlocking {
            LocalDataStoreRepository(app).saveUserAuthState(auth.fetchUserAuthState(email, PASSWORD)!!.toAuthState())
        }
        return user
    }

    /** The view models as SpringActivity and the home destination build them. */
    private fun springViewModel() = SpringViewModel(app, "https://cdn.company.example", AUTH_URL,
        "https://auth-api.company.example", "https://www.company.example", "https://splitter.company.example",
        "https://www.company.example", auth)

    private fun homeViewModel(spring: SpringViewModel) =
        HomeScreenViewModel(app, spring, PromptBiometricViewModel(app), AuthStateRepository(10L, AUTH_URL.toHttpUrl()))

    private fun waitForText(text: String) =
        rule.waitUntil(TIMEOUT) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Waits for a view-model or stand-in state, letting the main looper run the app's coroutines meanwhile. */
    private fun waitFor(condition: () -> Boolean) = rule.waitUntil(TIMEOUT) { rule.waitForIdle(); condition() }

    private fun alertsStillNew(user: StandInServer.User) =
        user.file!!["creditMonitoringAlerts"].asJsonArray.count { it.asJsonObject["isNew"].asBoolean }

    @Test
    fun creditReportShowsTheUsersPersonalInformationAndAccounts() {
        logIn("dana.report@example.com")
        val spring = springViewModel()
        val home = homeViewModel(spring)
        val report = CreditReportViewModel(app, spring, LTApiRepository(app, auth, baseUrl = "https://api.company.example".toHttpUrl()))
        rule.setContent { CreditReportScreen(rememberNavController(), spring, home, report) }

        waitForText("Dana Whitfield")
        waitForText("First Harbor Bank")
    }

    @Test
    fun creditFactorOpensItsSummaryWithTheUsersAccounts() {
        logIn("dana.factors@example.com")
        val spring = springViewModel()
        val home = homeViewModel(spring)
        rule.setContent { CreditFactorSummaryScreen(rememberNavController(), spring, home, "payment-history") }

        // The factor's page is a lazy list; its accounts card comes after the header, footer and simulator.
        val page = hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)
        rule.waitUntil(TIMEOUT) { rule.onAllNodes(page).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(page).performScrollToNode(hasText("Payments by Account"))
        waitForText("First Harbor Bank")
        waitForText("Pine Credit Union")
    }

    @Test
    fun openedAlertIsAcknowledgedAndStaysAcknowledged() {
        val user = logIn("dana.alerts@example.com")
        val spring = springViewModel()
        val home = homeViewModel(spring)
        rule.setContent { CreditMonitoringAlertsScreen(rememberNavController(), home, spring) }

        // The first alert opens with the screen; opening the second one acknowledges it as well.
        waitForText("SCORECHANGE")
        rule.onNodeWithText("SCORECHANGE").performScrollTo().performClick()
        waitFor { alertsStillNew(user) == 0 }

        val again = homeViewModel(spring)
        waitFor { again.creditMonitoringAlerts.size == 2 }
        assertFalse(again.creditMonitoringAlerts.any { it.isNew })
    }

    @Test
    fun userWithoutAlertsSeesNoAlertEntries() {
        logIn("dana.noalerts@example.com") { add("creditMonitoringAlerts", JsonArray()) }
        val spring = springViewModel()
        val home = homeViewModel(spring)
        rule.setContent { CreditMonitoringAlertsScreen(rememberNavController(), home, spring) }

        // The alerts are asked for before the accounts, so once the accounts are in the alerts are too.
        waitFor { !home.showShimmerForAccounts.value && home.accounts.isNotEmpty() }
        rule.waitForIdle()
        rule.onNodeWithText("Credit Monitoring Alerts").assertExists()
        rule.onNodeWithText("Go To Dispute Center").assertExists()
        assertFalse(rule.onAllNodesWithText("NEW ALERT").fetchSemanticsNodes().isNotEmpty())
    }

    @Test
    fun loanRequestsListTheUsersRequests() {
        val user = logIn("dana.loans@example.com")
        fun request(productType: String, purpose: String, daysAgo: Long) = JsonObject().apply {
            addProperty("productType", productType)
            addProperty("loanPurpose", purpose)
            addProperty("amountRequested", 12000.0)
            addProperty("qFormUid", UUID.randomUUID().toString())
            addProperty("eventDate", LocalDate.now().minusDays(daysAgo).toString() + "T10:00:00")
        }
        user.loanRequests += request("AUTOMOBILE.PURCHASE", "Purchase", 3)
        user.loanRequests += request("PERSONAL", "Debt Consolidation", 1)
        val spring = springViewModel()
        homeViewModel(spring)
        rule.setContent { LoanRequestsScreen(rememberNavController(), spring, rememberNavController()) }

        waitForText("Vehicle")
        waitForText("Debt Consolidation")
        assertFalse(rule.onAllNodesWithText("No Loan Requests").fetchSemanticsNodes().isNotEmpty())
    }

    private companion object {
        const val AUTH_URL = "https://auth.company.example"
        const val PASSWORD = "Spring-2026!"
        const val TIMEOUT = 15_000L
    }
}
