/*
 * Runs whole server journeys through the app's repositories: sign-up with identity questions,
 * password log-in, profile, score, accounts, alerts, forgot-email, the loan form through to
 * offers, and the version check. Each test has the servers started before it and stopped after it.
 * Most tests first call signUp and then logIn, and logIn saves the auth state to the data store.
 * The refresh test shows LTApiRepository reading that state and replacing it there. All calls of a
 * test share one click-session id, and both helpers use the one password constant.
 */
package com.zaltetro.repositories

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.zaltetro.models.AppUpdateType
import com.zaltetro.repositories.dto.appversioncheck.toAppUpdate
import com.zaltetro.repositories.dto.oauth.toAuthState
import com.zaltetro.repositories.dto.phoenix.form.AnswerValue
import com.zaltetro.repositories.dto.phoenix.form.FormMeta
import com.zaltetro.repositories.dto.phoenix.form.FormRequestDto
import com.zaltetro.repositories.dto.phoenix.form.TrackProperties
import com.zaltetro.repositories.dto.profile.UserProfilePatchRequestDto
import com.zaltetro.repositories.dto.profile.UserProfilePatchRequestDto.ProfileField
import com.zaltetro.repositories.dto.signup.OOWAnswer
import com.zaltetro.repositories.dto.signup.RetrieveEmailFromSSNRequestDto
import com.zaltetro.repositories.dto.signup.SubmitOOWAnswerRequest
import com.zaltetro.repositories.dto.signup.UserData
import com.zaltetro.standin.AppServers
import com.zaltetro.util.addSeparatorToDate
import java.time.Instant
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The jobs that end at the app's servers, through the app's repositories built at the hosts the code names (the
 * zaltetro.server setting sends them to the stand-in), with the auth state kept in the data store as the app keeps it.
 */
@RunWith(RobolectricTestRunner::class)
class ServerJourneyTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val auth = AuthStateRepository(10L, "https://auth.company.example".toHttpUrl())
    private val api = LTApiRepository(context, auth, baseUrl = "https://api.loans.example".toHttpUrl())
    /**
     * One click-session id, sent with every call in a test.
     */
    private val session = "click-session-1"

    @Before
    fun startServers() {
        AppServers.startAndPoint()
    }

    @After
    fun stopServers() = AppServers.stop()

    /** Sign-up as SignUpViewModel sends it: the birth date typed as digits, separated by addSeparatorToDate. */
    private suspend fun signUp(email: String, birthDigits: String = "04121985"): String {
        // Starts sign-up; its transaction identifier and key are needed again when the answers go
        // in.
        val initiate = auth.initiateSignUp(session, email, "signup-session", null)!!
        // The date of birth is the typed digits run through addSeparatorToDate; 04121985 comes
        // back in the profile as 1985-04-12, so the digits read as month, day, year.
        val userData = UserData(city = "Charlotte", dateOfBirth = addSeparatorToDate(birthDigits), email = email,
            firstName = "Dana", lastName = "Whitfield", password = PASSWORD, ssn = "666123456", stateAbbr = "NC",
            streetAddress = "412 Elm Street", zipCode = "28202", phoneNumber = "7045550143")
        val pii = auth.getOOWQuestions(session, userData, initiate, "blackbox", null)!!
        // Any state other than HasQuestions, such as ltCfdFailed for a wrong birth date, ends the
        // sign-up here and becomes what the caller asserts.
        if (pii.sessionStateString != "HasQuestions") return pii.sessionStateString
        // The seed's file: lived on Elm Street, auto loan with Summit Auto Finance.
        val answers = pii.questions.map { q -> OOWAnswer(q.id, q.choices.first { it.text == "Elm Street" || it.text == "Summit Auto Finance" }.id) }
        // Returns the final state string, Success on a completed sign-up, for the test to check.
        return auth.submitOOWAnswers(session,
            SubmitOOWAnswerRequest(answers, email, PASSWORD, initiate.transactionIdentifier!!, pii.sessionId), initiate.transactionKey!!)!!
            .sessionStateString
    }

    /** Log-in as LoginViewModel/SpringViewModel.saveLogin do it: password grant, auth state saved to the data store. */
    private suspend fun logIn(email: String) {
        // Saves a fresh password-grant state on every call, replacing whatever the store held.
        LocalDataStoreRepository(context).saveUserAuthState(auth.fetchUserAuthState(email, PASSWORD)!!.toAuthState())
    }

    @Test
    fun signedUpUserLogsInReadsAndChangesProfile() = runBlocking {
        assertEquals("Success", signUp("dana.journey@example.com"))
        // The mixed-case address is expected to log in the account that was signed up in lower
        // case.
        logIn("Dana.Journey@example.com")
        // Finishing sign-up is expected to answer HTTP 200 once the user is logged in.
        assertEquals(200, api.finishSignUp(session, "MobileSignUpAndroid"))

        val profile = api.fetchUserProfile(session)!!
        assertEquals(true, profile.isFcs)
        assertEquals("1985-04-12T00:00:00", profile.birthdate)
        assertEquals(711, api.fetchScoreHistory(session)!!.monthly.first().score)
        // The seeded file is expected to hold three active accounts.
        assertEquals(3, api.fetchAccounts(session)!!.count { it.isActive })

        // Replaces the city field; the read after it shows the change was stored.
        assertTrue(api.updateUserProfile(session, listOf(UserProfilePatchRequestDto.newReplaceOp(ProfileField.CITY, "Raleigh"))))
        assertEquals("Raleigh", api.fetchUserProfile(session)!!.city)
    }

    @Test
    fun signUpChecksTheBirthDate() = runBlocking {
        // With month and day swapped, 12041985 reads as December 4, which ends the sign-up before
        // any question is asked.
        assertEquals("ltCfdFailed", signUp("dana.dob@example.com", birthDigits = "12041985"))
    }

    @Test
    fun almostExpiredTokenIsRefreshedBeforeTheCall() = runBlocking {
        signUp("dana.refresh@example.com")
        logIn("dana.refresh@example.com")
        val store = LocalDataStoreRepository(context)
        val saved = store.readUserAuthState()!!
        // Moves the saved expiry to 30 seconds ahead, so the next API call finds the token almost
        // expired.
        store.saveUserAuthState(saved.copy(expiresAt = Instant.now().plusSeconds(30)))

        // The profile read must still succeed; afterwards both tokens in the store differ, while
        // the email stays the sign-up one, in lower case.
        assertEquals("Dana", api.fetchUserProfile(session)!!.firstName)
        val refreshed = store.readUserAuthState()!!
        assertNotEquals(saved.accessToken, refreshed.accessToken)
        assertNotEquals(saved.refreshToken, refreshed.refreshToken)
        assertEquals("dana.refresh@example.com", refreshed.email)
    }

    @Test
    fun forgotEmailWithAnotherBirthDateFindsNoAccount() = runBlocking {
        signUp("dana.forgot@example.com")
        // Same SSN, but a birth date one day later (04131985): no account matches, so the reply
        // has an empty email and the reason in throwable.
        val notFound = api.retrieveEmailFromSSNAndBirthdate(session, RetrieveEmailFromSSNRequestDto("666123456", addSeparatorToDate("04131985")))!!
        assertEquals("", notFound.email)
        assertTrue(notFound.throwable!!.contains("No account matches"))
    }

    @Test
    fun acknowledgedAlertIsNoLongerNew() = runBlocking {
        signUp("dana.alerts@example.com")
        logIn("dana.alerts@example.com")
        // Picks any alert still new for this user; the acknowledgement must turn isNew off for
        // that same detailsUid.
        val alert = api.fetchCreditMonitoringAlerts(session)!!.first { it.isNew }
        assertTrue(api.acknowledgeCreditMonitoringAlert(session, alert.details.detailsUid))
        assertFalse(api.fetchCreditMonitoringAlerts(session)!!.first { it.details.detailsUid == alert.details.detailsUid }.isNew)
    }

    @Test
    fun loanFormFromSplitterToOffers() = runBlocking {
        signUp("dana.loan@example.com")
        logIn("dana.loan@example.com")
        // The splitter gives the form id and referrer for the personal loan form that Phoenix then
        // serves.
        val metadata = SplitterRepository(10L, "https://splitter.company.example".toHttpUrl(), context)
            .fetchPhoenixFormMetadata("personal-inside", session)!!
        val formId = metadata.formId
        val phoenix = PhoenixRepository(context, auth, baseUrl = "https://www.company.example".toHttpUrl())
        assertEquals("PERSONAL", phoenix.fetchFormInformation(formId, metadata.referrer)!!.product)

        // Builds one form step: action 1, the answers wrapped as AnswerValue, the form meta, and
        // the session tracking.
        fun step(uuid: String?, answers: Map<String, String>) = FormRequestDto(action = 1,
            formData = answers.mapValues { AnswerValue(it.value) }.toMutableMap(), formMeta = FormMeta(formId = formId, formUuid = uuid),
            trackProperties = TrackProperties(ClickSessionId = session, TreeAnonymousTransientUid = "anon"))
        // The first submit, with no uuid and no answers, opens the form and returns the uuid that
        // every later step sends.
        val uuid = phoenix.submitForm(formId, step(null, emptyMap()))!!.formUuid!!
        // Answering the loan purpose moves the form to step index 2.
        assertEquals(2, phoenix.submitForm(formId, step(uuid, mapOf("LoanPurpose" to "DEBT")))!!.stepIndex)
        phoenix.submitForm(formId, step(uuid, mapOf("LoanAmount" to "12000")))
        phoenix.submitForm(formId, step(uuid, mapOf("AnnualIncome" to "85000")))

        // The three answers must produce exactly one loan request, tied to the form uuid and
        // carrying 12000 as the requested amount.
        val loanRequest = api.fetchLoanRequests(session)!!.single()
        assertEquals(uuid, loanRequest.qFormUid)
        assertEquals(12000.0, loanRequest.amountRequested, 0.0)
        val offers = OffersRepository(context, auth, baseUrl = "https://offers-api.example".toHttpUrl())
        // Offers are fetched by the same form uuid; this user is expected to get two.
        assertEquals(2, offers.fetchOffersData(uuid, session)!!.offersCount)
    }

    @Test
    fun versionCheckAnswersFromTheSetting() = runBlocking {
        val repository = AppVersionCheckRepository(10L, "https://cdn.company.example".toHttpUrl())
        // With app version 1525 and no setting, no update is asked for.
        assertEquals(AppUpdateType.NONE, repository.getAppVersionCheck()!!.toAppUpdate(1525).type)
        // A minimum of 1600 is above 1525, so the same check turns into a required update; the
        // finally block clears the property so no other test sees it.
        System.setProperty("zaltetro.standin.minimumVersion", "1600")
        try {
            assertEquals(AppUpdateType.REQUIRED, repository.getAppVersionCheck()!!.toAppUpdate(1525).type)
        } finally {
            System.clearProperty("zaltetro.standin.minimumVersion")
        }
    }

    private companion object {
        /**
         * The one password that both helpers sign up and log in with.
         */
        const val PASSWORD = "Spring-2026!"
    }
}
