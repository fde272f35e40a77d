package com.zaltetro.ui.screens.accounts

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.gson.JsonObject
import com.zaltetro.repositories.AuthStateRepository
import com.zaltetro.repositories.LTApiRepository
import com.zaltetro.repositories.LocalDataStoreRepository
import com.zaltetro.repositories.dto.oauth.toAuthState
import com.zaltetro.standin.AppServers
import com.zaltetro.standin.StandInServer
import com.zaltetro.ui.screens.EditAccountDetailsScreen
import com.zaltetro.viewmodels.AccountsViewModel
import com.zaltetro.viewmodels.EditAccountViewModel
import com.zaltetro.viewmodels.HomeScreenViewModel
import com.zaltetro.viewmodels.PromptBiometricViewModel
import com.zaltetro.viewmodels.SpringViewModel
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import java.time.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The account screens with the program's own view models, logged in as a stand-in user whose
 * credit file is the first bureau file of the server stand-in (a card, an auto loan, a mortgage
 * and a closed card).
 */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {

    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val email = "amy.accounts@example.com"
    private val password = "Spring-2026!"
    private lateinit var spring: SpringViewModel
    private lateinit var home: HomeScreenViewModel
    private lateinit var repository: LTApiRepository

    @Before
    fun logIn() = runBlocking {
        // Robolectric runs no content providers: this is what the manifest's FirebaseInitProvider does on a device.
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        AppServers.startAndPoint()
        val server = AppServers.server!!
        val file = server.seed["bureau"].asJsonArray[0].asJsonObject.deepCopy()
        // A credit pull just started, so the home screen does not start another one (which would load the
        // accounts again under new keys while a test holds one).
        server.users[email] = StandInServer.User(email, password, "tree-accounts", JsonObject(), file)
            .apply { pullStartedAt = Instant.now() }
        val auth = AuthStateRepository(10, "https://auth.company.example".toHttpUrl())
        LocalDataStoreRepository(app).saveUserAuthState(auth.fetchUserAuthState(email, password)!!.toAuthState())
        spring = SpringViewModel(app, "https://version.company.example", "https://auth.company.example",
            "https://tree.company.example", "https://phoenix.company.example", "https://splitter.company.example",
            "https://www.company.example", auth)
        home = HomeScreenViewModel(app, spring, PromptBiometricViewModel(app), auth)
        repository = LTApiRepository(app, auth, baseUrl = "https://api.company.example".toHttpUrl())
        idleUntil { home.accounts.isNotEmpty() }
    }

    @After
    fun stop() = AppServers.stop()

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    private fun waitForText(text: String) = rule.waitUntil(15_000) {
        rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    private fun showDetails(type: String) {
        val account = home.accounts.first { it.type == type }
        val accountsViewModel = AccountsViewModel(app, spring, repository)
        rule.setContent {
            AccountDetailsScreen(rememberNavController(), rememberNavController(), home, accountsViewModel, spring,
                account.uniqueAccountIdentifier)
        }
    }

    @Test
    fun accountTabListsTheUsersAccounts() {
        rule.setContent { AccountScreen(rememberNavController(), rememberNavController(), home, spring) }
        waitForText("First Harbor Bank")
        // The loans are listed once "Current Loans" is opened, the closed card once "Closed" is.
        rule.onNodeWithText("Summit Auto Finance").assertDoesNotExist()
        rule.onNodeWithText("Current Loans").performScrollTo().performClick()
        waitForText("Summit Auto Finance")
        rule.onNodeWithText("Pine Credit Union").assertExists()
        rule.onNodeWithText("Lakeside Retail").assertDoesNotExist()
        rule.onNodeWithText("Closed").performScrollTo().performClick()
        waitForText("Lakeside Retail")
    }

    @Test
    fun mortgageNearBySalesChangeWithTheBedroomFilter() {
        showDetails("mortgage")
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Nearby sales"))
        waitForText("Showing 3 homes")
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Customize"))
        rule.onNodeWithText("Customize").performClick()
        // Bedrooms "4+" (the first "4+"; the second is the bathrooms box), then Apply.
        rule.onAllNodesWithText("4+")[0].performScrollTo().performClick()
        rule.onNodeWithText("Apply").performScrollTo().performClick()
        waitForText("Showing 1 home ")
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("17 Birch Lane"))
    }

    @Test
    fun autoLoanShowsItsVehicleSection() {
        showDetails("auto")
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Vehicle details"))
        rule.onNodeWithText("2023 Toyota Camry").assertExists()
    }

    private fun showEdit(type: String): EditAccountViewModel {
        val account = home.accounts.first { it.type == type }
        val edit = EditAccountViewModel(app, spring, home, account.uniqueAccountIdentifier, repository)
        rule.setContent {
            EditAccountDetailsScreen(rememberNavController(), home, edit, spring, account.uniqueAccountIdentifier)
        }
        // The form starts from the account's 2023 Toyota Camry LE: the lists load down to its trims.
        idleUntil { edit.automobileTrimNames.isNotEmpty() }
        return edit
    }

    /** Opens the spinner (by its label or current value) and picks the option (the menu's copy of the text). */
    private fun pick(field: String, option: String) {
        rule.onAllNodesWithText(field)[0].performScrollTo().performClick()
        rule.waitUntil(5_000) { rule.onAllNodesWithText(option).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodesWithText(option).onLast().performClick()
        rule.waitForIdle()
    }

    private fun storedAuto() = AppServers.server!!.findUser(email)!!.file!!["accounts"].asJsonArray
        .map { it.asJsonObject }.first { it["type"].asString == "auto" }

    @Test
    fun editingAVehicleWalksYearMakeModelTrimAndConfirmingChangesTheAccount() {
        val edit = showEdit("auto")
        pick("2023", "2023")
        idleUntil { edit.automobileMakeNames.any { it.name == "Honda" } }
        pick("Make", "Honda")
        idleUntil { edit.automobileModelNames.any { it.name == "Civic" } }
        pick("Model", "Civic")
        idleUntil { edit.automobileTrimNames.any { it.name == "Sport" } }
        pick("Trim", "Sport")
        rule.onNodeWithText("Save").performScrollTo().performClick()
        // The confirmed account comes back from the stand-in on the next fetch.
        idleUntil { home.accounts.any { it.type == "auto" && it.auto?.model == "Civic" } }
        val auto = home.accounts.first { it.type == "auto" }
        assertEquals(listOf(2023, "Honda", "Civic", "Sport"), listOf(auto.auto?.year, auto.auto?.make, auto.auto?.model, auto.auto?.trim))
        assertTrue(auto.isConfirmed)
    }

    @Test
    fun anEmptyRequiredFieldBlocksConfirmation() {
        showEdit("auto")
        rule.onNode(hasSetTextAction() and hasAnyAncestor(hasTestTag("InterestRate"))).performTextClearance()
        rule.onNodeWithText("Save").performScrollTo().performClick()
        rule.onNodeWithText("Please enter a valid interest rate").assertExists()
        Thread.sleep(500)
        rule.waitForIdle()
        assertFalse(storedAuto().has("isConfirmed"))
    }
}
