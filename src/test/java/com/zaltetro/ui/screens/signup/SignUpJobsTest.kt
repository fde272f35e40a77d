package com.zaltetro.ui.screens.signup

import android.location.Address
import com.google.gson.JsonObject
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.obridex.accountprotection.testing.RiskTestSupport
import com.obridex.accountprotection.testing.ValidatedNetworkShadow
import com.zaltetro.repositories.LocalDataStoreRepository
import com.zaltetro.standin.AppServers
import com.zaltetro.standin.StandInServer
import com.zaltetro.testing.SpringActivityDriver
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The sign-up jobs under SpringActivity, from the snapshot's Sign Up For Free, against the server stand-ins. The
 * completed sign-ups log in, after which the app (its DataStore lives for the JVM) starts at log-in: they run last,
 * and the second one clears the stored preferences first.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@Config(shadows = [ValidatedNetworkShadow::class, PlacesGeocoderShadow::class])
class SignUpJobsTest {
    companion object {
        private const val PLACE = "412 Elm Street, Charlotte, NC 28202"

        /**
         * The account-protection SDK fetches its configuration (with the risk service's key) once, as the app starts:
         * the stand-ins are pointed at and the device has its keystore and Android id before the first app is made.
         */
        @BeforeClass
        @JvmStatic
        fun prepareDevice() {
            AppServers.startAndPoint()
            RiskTestSupport.prepareDevice(AppServers.risk)
        }
    }

    private val driver = SpringActivityDriver()

    @Before
    fun startServers() {
        AppServers.startAndPoint()
        RiskTestSupport.prepareDevice(AppServers.risk)
        PlacesGeocoderShadow.places += Address(Locale.US).apply { setAddressLine(0, PLACE) }
    }

    @After
    fun stopServers() {
        driver.closeActivity()
        AppServers.stop()
    }

    @Test
    fun signUpOfANewUserAnswersTheQuestionsAndLandsOnHomeWithTheCheckedActionToken() {
        reachQuestions("dana.signup@example.com", emptyNamesFirst = true)
        clickScrolled("Elm Street")
        clickScrolled("Summit Auto Finance")
        clickScrolled("Submit")
        driver.waitForRoute("home_screen")
        val user = AppServers.server!!.findUser("dana.signup@example.com")
        assertNotNull(user)
        assertEquals(PLACE, user!!.profile["streetAddress"].asString)
        assertEquals("Charlotte", user.profile["city"].asString)
        val issued = AppServers.risk.tokens.last { it.actionType == "register" }
        assertEquals(issued.token, user.actionToken)
    }

    @Test
    fun signUpOutsideTheAlternateQuestionFlowSubmitsTheAnswers() {
        runBlocking { LocalDataStoreRepository(ApplicationProvider.getApplicationContext()).deleteAllPreferences() }
        AppServers.server!!.seed["bureau"].asJsonArray[0].asJsonObject.addProperty("altQuestionFlow", false)
        reachQuestions("dana.questions@example.com")
        clickScrolled("Elm Street")
        clickScrolled("Summit Auto Finance")
        clickScrolled("Submit")
        driver.waitForRoute("home_screen")
    }

    @Test
    fun existingEmailGoesToTheExistingAccountPage() {
        // a user of the stand-in with that email (signed up elsewhere: nothing of it is on this device)
        AppServers.server!!.users["known.signup@example.com"] =
            StandInServer.User("known.signup@example.com", SpringActivityDriver.PASSWORD, "known-user", JsonObject(), null)
        startSignUp()
        enterDetails("known.signup@example.com")
        pressContinue()
        driver.waitForRoute("signup/generalError")
        driver.waitForText("You already have an account")
        driver.waitForText("known.signup@example.com")
    }

    @Test
    fun questionsAnsweredWronglyGoToTheGeneralErrorScreen() {
        reachQuestions("dana.wrong@example.com")
        clickScrolled("Oak Avenue")
        clickScrolled("First Harbor Bank")
        clickScrolled("Submit")
        driver.waitForRoute("signup/generalError")
        driver.waitForText("We weren’t able to access your credit")
        assertTrue(AppServers.server!!.findUser("dana.wrong@example.com") == null)
    }

    @Test
    fun fieldsRefuseAnInvalidSsnPhoneOrBirthDate() {
        startSignUp()
        enterDetails("dana.fields@example.com")
        // each field alone holds the sign-up back: Continue starts nothing on the server
        for ((tag, bad, good) in listOf(
            Triple("genericSSN", "12345", "666123456"),
            Triple("MobilePhoneNumber", "70455", "7045550123"),
            Triple("genericDOB", "02302000", "04121985"),
        )) {
            driver.typeInto(field(tag), bad)
            pressContinue()
            driver.idle(500)
            assertEquals("signup/pii", driver.route())
            assertTrue("$tag $bad", AppServers.server!!.signUps.isEmpty())
            if (tag == "genericDOB") "Please enter a date in the correct format (MM/DD/YYYY)".let { scrollUntil(it) { driver.find(it) } }
            driver.typeInto(field(tag), good)
        }
        pressContinue()
        driver.waitUntil("sign-up started") { AppServers.server!!.signUps.isNotEmpty() }
    }

    /**
     * Snapshot → Sign Up For Free → the name step → the personal-details form; with [emptyNamesFirst], Let’s Go! is
     * pressed with both names empty first: both errors show, the step stays, and the fields still take the names.
     */
    private fun startSignUp(emptyNamesFirst: Boolean = false) {
        driver.launch()
        driver.click("Sign Up For Free")
        driver.waitForRoute("signup/firstNameLastName")
        if (emptyNamesFirst) {
            driver.click("Let’s Go!")
            driver.waitForText("Please enter your legal first name")
            driver.waitForText("Please enter your legal last name")
            assertEquals("signup/firstNameLastName", driver.route())
        }
        driver.typeInto(field("FirstName"), "Dana")
        driver.typeInto(field("LastName"), "Whitfield")
        driver.click("Let’s Go!")
        driver.waitForRoute("signup/pii")
    }

    /** Every personal detail: the street from the place suggestions, the ZIP looked up, the full SSN, terms accepted. */
    private fun enterDetails(email: String) {
        driver.typeInto(field("StreetAddress"), "412 Elm")
        driver.click(PLACE)
        driver.typeInto(field("ZIPCode"), "28202")
        driver.waitForText("Charlotte")
        driver.typeInto(field("genericDOB"), "04121985")
        driver.typeInto(field("emailAddress"), email)
        driver.typeInto(field("Password"), SpringActivityDriver.PASSWORD)
        driver.typeInto(field("MobilePhoneNumber"), "7045550123")
        scrollUntil("Full SSN") { driver.find("Full SSN") }
        driver.click("Full SSN")
        driver.typeInto(field("genericSSN"), "666123456")
        driver.click(scrollUntil("terms") { driver.nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.Selected) != null } })
    }

    private fun pressContinue() = clickScrolled("Continue")

    private fun clickScrolled(text: String) = driver.click(scrollUntil(text) { driver.find(text) })

    private fun reachQuestions(email: String, emptyNamesFirst: Boolean = false) {
        startSignUp(emptyNamesFirst)
        enterDetails(email)
        pressContinue()
        driver.waitForRoute("signup/oow")
        driver.waitForText("Elm Street")
    }

    /** The text input tagged [tag] (on the field or its frame), or labelled [tag]; the form is scrolled to it. */
    private fun field(tag: String): SemanticsNode = scrollUntil("field $tag") {
        driver.nodes().firstOrNull { node ->
            node.config.getOrNull(SemanticsActions.SetText) != null &&
                (generateSequence(node) { it.parent }.any { it.config.getOrNull(SemanticsProperties.TestTag) == tag } ||
                    node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == tag })
        }
    }

    /** Scrolls the form forward until [find] finds something. */
    private fun <T : Any> scrollUntil(what: String, find: () -> T?): T {
        repeat(40) {
            find()?.let { return it }
            driver.nodes().mapNotNull { it.config.getOrNull(SemanticsActions.ScrollBy) }.forEach { it.action!!.invoke(0f, 300f) }
            driver.idle()
        }
        return find() ?: throw AssertionError("$what: not found (texts ${driver.texts()})")
    }
}
