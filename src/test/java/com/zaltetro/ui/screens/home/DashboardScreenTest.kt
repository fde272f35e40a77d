package com.zaltetro.ui.screens.home

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasScrollToKeyAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.zaltetro.models.BiometricState
import com.zaltetro.models.BiometricStateType
import com.zaltetro.repositories.AuthStateRepository
import com.zaltetro.repositories.LTApiRepository
import com.zaltetro.repositories.LocalDataStoreRepository
import com.zaltetro.repositories.dto.oauth.toAuthState
import com.zaltetro.repositories.dto.signup.OOWAnswer
import com.zaltetro.repositories.dto.signup.SubmitOOWAnswerRequest
import com.zaltetro.repositories.dto.signup.UserData
import com.zaltetro.standin.AppServers
import com.zaltetro.ui.screens.DashboardScreen
import com.zaltetro.util.addSeparatorToDate
import com.zaltetro.viewmodels.HomeScreenViewModel
import com.zaltetro.viewmodels.PromptBiometricViewModel
import com.zaltetro.viewmodels.SpringViewModel
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The dashboard tab, composed with the view models the home graph builds, for a user who signed up and logged in at
 * the server stand-in (the zaltetro.server setting sends the app's hosts there).
 */
@RunWith(RobolectricTestRunner::class)
class DashboardScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val authUrl = "https://auth.company.example"
    private val auth = AuthStateRepository(10L, authUrl.toHttpUrl())
    private val session = "home-session"

    @Before
    fun logIn() = runBlocking {
        // What the manifest's FirebaseInitProvider does at start (Robolectric does not run providers).
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        AppServers.startAndPoint()
        val email = "dana.home@example.com"
        val initiate = auth.initiateSignUp(session, email, "signup-session", null)!!
        val userData = UserData(city = "Charlotte", dateOfBirth = addSeparatorToDate("04121985"), email = email,
            firstName = "Dana", lastName = "Whitfield", password = PASSWORD, ssn = "666123456", stateAbbr = "NC",
            streetAddress = "412 Elm Street", zipCode = "28202", phoneNumber = "7045550143")
        val pii = auth.getOOWQuestions(session, userData, initiate, "blackbox", null)!!
        val answers = pii.questions.map { q -> OOWAnswer(q.id, q.choices.first { it.text == "Elm Street" || it.text == "Summit Auto Finance" }.id) }
        auth.submitOOWAnswers(session,
            SubmitOOWAnswerRequest(answers, email, PASSWORD, initiate.transactionIdentifier!!, pii.sessionId), initiate.transactionKey!!)
        LocalDataStoreRepository(app).saveUserAuthState(auth.fetchUserAuthState(email, PASSWORD)!!.toAuthState())
        // The user has answered the biometrics prompt before, so the dashboard shows at once.
        LocalDataStoreRepository(app).saveBiometricState(BiometricState(state = BiometricStateType.DENIED))
    }

    @After
    fun stopServers() = AppServers.stop()

    @Test
    fun dashboardShowsTheUsersScoreHistoryAndFactors() {
        val score = runBlocking {
            LTApiRepository(app, auth, baseUrl = "https://api.company.example".toHttpUrl()).fetchScoreHistory(session)!!
                .weekly.first().score
        }
        val springViewModel = SpringViewModel(app, "https://cdn.company.example", authUrl,
            "https://auth-api.company.example", "https://www.company.example", "https://splitter.company.example",
            "https://www.company.example", auth)
        val biometricViewModel = PromptBiometricViewModel(app)
        val homeViewModel = HomeScreenViewModel(app, springViewModel, biometricViewModel, auth)
        rule.setContent {
            DashboardScreen(rememberNavController(), rememberNavController(), springViewModel, homeViewModel,
                biometricViewModel)
        }

        val list = rule.onAllNodes(hasScrollToKeyAction()).onFirst()
        rule.waitUntil(10_000) { homeViewModel.creditScoreHistory.value != null }
        list.performScrollToNode(hasText("Your credit history"))
        rule.onNodeWithText("Your credit history").performClick()
        rule.onNodeWithText("RECENT", substring = true).assertExists()
        list.performScrollToNode(hasText("YOUR CREDIT SCORE: $score"))
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Payment History").fetchSemanticsNodes().isNotEmpty() }
    }

    private companion object {
        const val PASSWORD = "Spring-2026!"
    }
}
