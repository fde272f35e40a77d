package com.zaltetro.ui.screens.phoenix

import android.app.Application
import android.os.Looper
import android.widget.Button
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.norrimex.trustedform.standin.TrustedFormStandIn
import com.zaltetro.repositories.AuthStateRepository
import com.zaltetro.repositories.OffersRepository
import com.zaltetro.repositories.PhoenixRepository
import com.zaltetro.repositories.SplitterRepository
import com.zaltetro.repositories.ZalteTroWebUtilsRepository
import com.zaltetro.standin.AppServers
import com.zaltetro.ui.screens.OffersScreen
import com.zaltetro.ui.screens.PhoenixScreen
import com.zaltetro.viewmodels.OffersViewModel
import com.zaltetro.viewmodels.PhoenixViewModel
import com.zaltetro.viewmodels.SignUpViewModel
import com.zaltetro.viewmodels.SpringViewModel
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The Phoenix loan form as NavGraph's destination builds it (splitter id personal-mobileapp-inside), against the
 * server stand-ins: each step's validator refuses a bad answer, the consent step records a TrustedForm certificate,
 * and the form ends on its offers page, whose offers the offers screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class PhoenixFormTest {

    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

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

    @After
    fun stopServers() = AppServers.stop()

    // the main looper's clock moves on while waiting, so delayed callbacks (the consent widget's submit) run
    private fun waitFor(what: String, condition: () -> Boolean) =
        rule.waitUntil(what, 20_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            condition()
        }

    @Test
    fun formRefusesBadAnswersRecordsConsentAndEndsOnTheOffers() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Robolectric runs no content providers: this is what the manifest's FirebaseInitProvider does on a device
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        val auth = "https://auth.company.example"
        val spring = SpringViewModel(
            app, "https://cdn.company.example", auth, "https://auth-api.company.example",
            "https://www.company.example", "https://splitter.company.example", "https://www.company.example",
            AuthStateRepository(10L, auth.toHttpUrl())
        )
        val signUp = SignUpViewModel(
            app, spring, AuthStateRepository(10L, auth.toHttpUrl()),
            ZalteTroWebUtilsRepository(10L, spring.baseURlZalteTroWWW.toHttpUrl())
        )
        val phoenix = PhoenixViewModel(
            springViewModel = spring,
            signUpViewModel = signUp,
            application = app,
            phoenixRepository = PhoenixRepository(app, AuthStateRepository(10L, auth.toHttpUrl()), 10, spring.phoenixRepositoryBaseUrl.toHttpUrl()),
            splitterRepository = SplitterRepository(0, spring.splitterRepositoryBaseUrl.toHttpUrl(), app),
            splitterId = "personal-mobileapp-inside",
            formUrl = null,
            splitterReferrer = null
        )
        val offers = mutableStateOf<OffersViewModel?>(null)
        rule.setContent {
            val navController = rememberNavController()
            offers.value?.let { OffersScreen(navController, it) } ?: PhoenixScreen(navController, spring, phoenix, null, false)
        }

        // zip step: an empty answer and a four-digit zip are refused, the step stays
        waitFor("the zip step") { rule.onAllNodesWithText("What is your zip code?").fetchSemanticsNodes().isNotEmpty() }
        val zipStep = phoenix.formResponseUiState.value!!.stepSet!!.first()
        rule.onNodeWithText("Continue").performClick()
        rule.runOnIdle { assertTrue(zipStep.isError) }
        rule.onNode(hasSetTextAction()).performTextReplacement("2820")
        rule.onNodeWithText("Continue").performClick()
        rule.runOnIdle {
            assertTrue(zipStep.isError)
            assertEquals(1, phoenix._stepIndex.value)
        }
        rule.onNodeWithText("What is your zip code?").assertExists()
        rule.onNode(hasSetTextAction()).performTextReplacement("28202")
        rule.onNodeWithText("Continue").performClick()

        // radio step: a tap answers and moves on
        waitFor("the loan purpose step") { rule.onAllNodesWithText("Debt consolidation").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Debt consolidation").performClick()

        // consent step: the terms start the consent recording, which creates a certificate on the stand-in
        waitFor("the consent certificate") { spring.certificate.value != null }
        val certId = spring.certificate.value!!.certId
        assertNotNull(trustedForm.certificates[certId])
        rule.onNode(hasSetTextAction()).performTextReplacement("7045550123")
        // the consent widget (an Android view) carries the step's button
        val submitId = com.norrimex.trustedform.sdk.R.id.buttonNorriMexTrustedFormSubmit
        waitFor("the consent button") { rule.activity.findViewById<Button>(submitId) != null }
        assertEquals("See my offers", rule.activity.findViewById<Button>(submitId)!!.text.toString())
        rule.runOnUiThread { rule.activity.findViewById<Button>(submitId)!!.performClick() }

        // the form ends on its action step: the stand-in's offers page for this form
        waitFor("the offers page") {
            phoenix.formResponseUiState.value?.stepSet?.firstOrNull()?.nodetype == "action"
        }
        val offersUrl = phoenix.formResponseUiState.value!!.stepSet!!.first().redirectUrl!!
        val formUuid = offersUrl.substringAfter("formUUID=").substringBefore("&")
        assertTrue(offersUrl.contains("/offers?formUUID="))

        // the offers screen for that form shows the stand-in's two personal-loan offers
        offers.value = OffersViewModel(
            app, spring,
            OffersRepository(app, AuthStateRepository(10L, auth.toHttpUrl()), 10L, "https://offers-api.example".toHttpUrl()),
            formUuid, "Personal", offersUrl
        )
        waitFor("the offers") { rule.onAllNodesWithText("Offers fetched: 2", substring = true).fetchSemanticsNodes().isNotEmpty() }
    }
}
