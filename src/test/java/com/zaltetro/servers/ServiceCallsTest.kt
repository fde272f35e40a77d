package com.zaltetro.servers

import com.google.gson.Gson
import com.zaltetro.models.AppUpdateType
import com.zaltetro.repositories.dto.appversioncheck.toAppUpdate
import com.zaltetro.repositories.dto.oauth.toAuthState
import com.zaltetro.repositories.dto.phoenix.enrich.lookup.ZipCodeDto
import com.zaltetro.repositories.dto.signup.OOWAnswer
import com.zaltetro.repositories.dto.signup.SignUpInitiateResponseDto
import com.zaltetro.repositories.dto.signup.SignUpPiiDto
import com.zaltetro.repositories.dto.signup.SignUpPiiResponseDto
import com.zaltetro.repositories.dto.signup.SignupInitiateRequestDto
import com.zaltetro.repositories.dto.signup.SubmitOOWAnswerRequest
import com.zaltetro.repositories.dto.signup.UserData
import com.zaltetro.repositories.retrofit.AppVersionCheckService
import com.zaltetro.repositories.retrofit.OAuthStateService
import com.zaltetro.repositories.retrofit.OffersService
import com.zaltetro.repositories.retrofit.PhoenixService
import com.zaltetro.repositories.retrofit.SplitterService
import com.zaltetro.repositories.retrofit.ZalteTroWebUtilsService
import com.zaltetro.repositories.retrofit.serverRedirectInterceptor
import com.zaltetro.standin.AppServers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's Retrofit services answered by the server stand-in (the repositories that build them are not compiled yet,
 * so the services are built here as the repositories build them, with the app's server-setting interceptor).
 */
class ServiceCallsTest {
    private val origin = AppServers.startAndPoint()
    private val basic = "Basic aWQ6c2VjcmV0"
    private val PASSWORD = "Spring-2026!"
    /** Built at a host the code names; the app's server-setting interceptor sends it to the stand-in. */
    private fun <T> service(type: Class<T>, client: OkHttpClient.Builder = OkHttpClient.Builder()): T =
        Retrofit.Builder().baseUrl("https://auth.company.example").client(client.addInterceptor(serverRedirectInterceptor).build())
            .addConverterFactory(GsonConverterFactory.create()).build().create(type)

    @After
    fun clearVersionSetting() {
        System.clearProperty("zaltetro.standin.minimumVersion")
    }

    @Test
    fun signedUpUserLogsInAndWrongPasswordIsRejected() = runBlocking {
        val oauth = service(OAuthStateService::class.java)
        val email = "dana.calls@example.com"
        val initiate = oauth.initiateSignUp("ClickSessionId=c1", null, SignupInitiateRequestDto(email, "s1", "MyZalteTro")).body()!!
        val key = "Bearer " + initiate.transactionKey
        val userData = UserData(dateOfBirth = "1985-04-12", email = email, firstName = "Dana", lastName = "Whitfield",
            password = PASSWORD, ssn = "666-12-3456", zipCode = "28202")
        val questions = Gson().fromJson(oauth.getOOWQuestions("ClickSessionId=c1", key,
            SignUpPiiDto(initiate.transactionIdentifier, userData, "blackbox")).body()!!.string(), SignUpPiiResponseDto::class.java)
        assertEquals("HasQuestions", questions.sessionStateString)
        val answers = questions.questions.map { q -> OOWAnswer(q.id, q.choices.first { it.text == "Elm Street" || it.text == "Summit Auto Finance" }.id) }
        val result = oauth.submitOOWAnswers("ClickSessionId=c1", key,
            SubmitOOWAnswerRequest(answers, email, PASSWORD, initiate.transactionIdentifier!!, questions.sessionId)).body()!!
        assertEquals("Success", result.sessionStateString)

        val form = "application/x-www-form-urlencoded"
        val token = oauth.requestAuthState(basic, form, "password", "offline_access mylt_api openid", username = email, password = PASSWORD).body()!!
        val authState = token.toAuthState()
        assertEquals(email, authState.email)
        assertEquals(result.treeAuthId, authState.treeAuthId)
        val refreshed = oauth.requestAuthState(basic, form, "refresh_token", refreshToken = token.refresh_token).body()!!
        assertEquals(email, refreshed.toAuthState().email)

        val rejected = oauth.requestAuthState(basic, form, "password", username = email, password = "wrong")
        assertEquals(400, rejected.code())
        assertTrue(rejected.errorBody()!!.string().contains("The user name or password is incorrect."))
    }

    @Test
    fun versionCheckAnswersFromTheSetting() = runBlocking {
        val versionCheck = service(AppVersionCheckService::class.java)
        assertEquals(AppUpdateType.NONE, versionCheck.getAppVersionCheck().body()!!.toAppUpdate(1525).type)
        System.setProperty("zaltetro.standin.minimumVersion", "1600")
        assertEquals(AppUpdateType.REQUIRED, versionCheck.getAppVersionCheck().body()!!.toAppUpdate(1525).type)
    }

    @Test
    fun lookupsSplitterAndOffersAnswer() = runBlocking {
        assertEquals("Charlotte", service(ZalteTroWebUtilsService::class.java).lookupZipcode("28202").body()!!.city)
        assertEquals("Charlotte, NC", service(PhoenixService::class.java).lookupValue("/api/lookup/zipcode", ZipCodeDto("28202")).body()!!.citystate)

        val split = service(SplitterService::class.java, OkHttpClient.Builder().followRedirects(false))
            .fetchSplitter(mapOf("splitterid" to "personal-inside", "sessionid" to "c1"))
        assertEquals(307, split.code())
        assertTrue(split.headers()["location"]!!.startsWith("$origin/forms/personal-loan?formId=personal-loan"))

        assertNull(service(OffersService::class.java).fetchOffersLayout(mapOf("formId" to "unknown", "layout" to "default")).body())
    }
}
