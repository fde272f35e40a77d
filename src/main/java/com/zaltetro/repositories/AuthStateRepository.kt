/*
 * Wraps the remote OAuth token and sign-up endpoints in suspend methods, each of which builds a
 * service, assembles its headers and body, makes one call and maps the reply to a DTO, a string or
 * a status code. The class holds only the timeout and base URL, so calls share no other state.
 * Thrown exceptions are logged through Timber and turned into null, and most non-success replies
 * also become null. For sign-up, initiateSignUp must come first: its transaction key and
 * identifier are what getOOWQuestions needs, and the caller passes a transaction key on to
 * submitOOWAnswers.
 */
package com.zaltetro.repositories

import android.util.Base64
import com.google.gson.Gson
import com.zaltetro.repositories.dto.oauth.AuthStateDto
import com.zaltetro.repositories.dto.signup.SendResetPasswordRequestDto
import com.zaltetro.repositories.dto.signup.SignUpInitiateResponseDto
import com.zaltetro.repositories.dto.signup.SignUpPiiDto
import com.zaltetro.repositories.dto.signup.SignUpPiiResponseDto
import com.zaltetro.repositories.dto.signup.SignupInitiateRequestDto
import com.zaltetro.repositories.dto.signup.SubmitOOWAnswerRequest
import com.zaltetro.repositories.dto.signup.UserData
import com.zaltetro.repositories.retrofit.OAuthStateService
import com.zaltetro.repositories.retrofit.RetrofitClient
import com.zaltetro.util.oauthClientId
import com.zaltetro.util.oauthClientSecret
import okhttp3.HttpUrl
import timber.log.Timber

class AuthStateRepository(
    private val timeout: Long,
    private val baseUrl: HttpUrl
) {
    /**
     * Every public method calls this once, so each request uses a service built from the same
     * timeout and base URL.
     */
    private fun oauthTokenApi(): OAuthStateService =
        RetrofitClient.getClient(timeout, baseUrl).create(OAuthStateService::class.java)

    /**
     * Fetch auth token using client credentials flow
     *
     * If no scope is given, the scope is assumed to be mylt_api
     */
    suspend fun fetchClientCredentialsAuthState(scope: String? = null): AuthStateDto? {
        val tokenApi = oauthTokenApi()
        // HTTP Basic credentials are the client id and secret joined by a colon; NO_WRAP keeps the
        // Base64 text on one line, since a line break would split the header.
        val credentials = "$oauthClientId:$oauthClientSecret"
        val authHeader = "Basic " + Base64.encodeToString(credentials.toByteArray(), Base64.NO_WRAP)

        return try {
            // A null or empty scope falls back to "mylt_api", so passing "" behaves the same as
            // passing nothing.
            val response = tokenApi.requestAuthState(
                authHeader,
                "application/x-www-form-urlencoded",
                "client_credentials",
                if (scope.isNullOrEmpty()) "mylt_api" else scope)

            // A non-2xx reply returns null, the same as a thrown exception, so callers cannot tell
            // a rejected request from a network failure.
            if (response.isSuccessful) {
                response.body()
            } else {
                null
            }
        }
        catch (e: Exception) {

            Timber.e(e)
            null
        }
    }

    /**
     * Fetch the auth token from the user token refresh flow
     */
    suspend fun fetchUserAuthState(refreshToken: String): AuthStateDto? {
        // Uses the same Basic client header as the client-credentials flow. The refresh token goes
        // in by named argument with grant type refresh_token, and no scope is sent.
        val tokenApi = oauthTokenApi()
        val credentials = "$oauthClientId:$oauthClientSecret"
        val authHeader = "Basic " + Base64.encodeToString(credentials.toByteArray(), Base64.NO_WRAP)
        return try {
            val response =
                tokenApi.requestAuthState(
                    authHeader,
                    "application/x-www-form-urlencoded",
                    "refresh_token",
                    refreshToken = refreshToken)
            if (response.isSuccessful) {
                response.body()
            }
            else {
                null
            }
        }
        catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * Fetch the auth token from the user pw flow
     */
    suspend fun fetchUserAuthState(username: String, password: String): AuthStateDto? {
        val tokenApi = oauthTokenApi()
        val credentials = "$oauthClientId:$oauthClientSecret"
        val authHeader = "Basic " + Base64.encodeToString(credentials.toByteArray(), Base64.NO_WRAP)
        return try {
            // The password grant always asks for a fixed scope list, including offline_access.
            val response =
                tokenApi.requestAuthState(
                    authHeader,
                    "application/x-www-form-urlencoded",
                    "password",
                    "offline_access urn:moneycenterdata mylt_api treeauth_api openid",
                    username = username,
                    password = password)

            if (response.isSuccessful) {
                response.body()
            } else if (response.errorBody() != null) {
                try {
                    val errorMap = Gson().fromJson<Map<String, String>>(
                        response.errorBody()!!.string(),
                        MutableMap::class.java
                    )
                    val errorText = errorMap["error_description"].toString()
                    AuthStateDto(
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        errorText
                    )
                }
                catch (e: Exception) {
                    // An error body that is not a JSON object fails to parse here, and the method
                    // returns null.
                    Timber.e(e)
                    null
                }
            }
            else {
                null
            }
        }
        catch (e: Exception) {

            Timber.e(e)
            null
        }
    }

    /**
     * The authorization header is tokenType, a space, then accessToken, for example "Bearer abc".
     * On success the raw body is returned as the tree auth id.
     */
    suspend fun getTreeAuthIdFromEmail(accessToken: String, tokenType: String, email: String): String? {
        val tokenApi = oauthTokenApi()
        val authHeader = "$tokenType $accessToken"
        return try {
            val treeAuthIdResponse = tokenApi.getTreeAuthIdFromEmail(authHeader, "application/x-www-form-urlencoded", email)
            if (treeAuthIdResponse.isSuccessful) {
                treeAuthIdResponse.body()
            }
            else {
                null
            }
        }
        catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    suspend fun initiateSignUp(clickSessionId: String, emailAddress: String, sessionId: String, authToken: String?): SignUpInitiateResponseDto? {
        val tokenApi = oauthTokenApi()
        return try {
            val requestBody = SignupInitiateRequestDto(emailAddress, sessionId, partner = "MyZalteTro")
            // The click session id travels as a header value of the form "ClickSessionId=<id>".
            val clickSessionIdHeader = "ClickSessionId=" + clickSessionId
            // The bearer header is built only when a token is given; otherwise null is passed to
            // the service.
            val authHeader = if (authToken != null) {"Bearer $authToken"} else { null }
            val response = tokenApi.initiateSignUp(clickSessionIdHeader, authHeader, requestBody)
            if (response.isSuccessful) {
                val initiateResponse = response.body()
                // A successful reply with no transactionKey, or with no body at all, is replaced
                // by a DTO whose first two fields are null and whose third is true. This gives
                // callers a distinct marker instead of a partial object.
                if (initiateResponse?.transactionKey == null) {
                    SignUpInitiateResponseDto(null, null, true)
                } else {
                    response.body()
                }
            }
            else {
                null
            }
        }
        catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    suspend fun submitOOWAnswers(clickSessionId: String, submitOOWAnswerRequest: SubmitOOWAnswerRequest, transactionKey: String): SignUpPiiResponseDto? {
        val tokenApi = oauthTokenApi()
        return try {
            val clickSessionIdHeader = "ClickSessionId=" + clickSessionId
            // The transaction key from the sign-up flow serves as the bearer credential here.
            val transactionKeyHeader = "Bearer $transactionKey"

            val response = tokenApi.submitOOWAnswers(clickSessionIdHeader, transactionKeyHeader, submitOOWAnswerRequest)
            if (response.isSuccessful) {
                response.body()
            }
            else {
                null
            }
        }
        catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    suspend fun getOOWQuestions(clickSessionId: String, userData: UserData, signUpInitiateResponseDto: SignUpInitiateResponseDto, blackBox: String, transmitActionToken: String?): SignUpPiiResponseDto? {
        val tokenApi = oauthTokenApi()
        return try {
            val clickSessionHeader = "ClickSessionId=" + clickSessionId
            // The transaction key from initiateSignUp becomes the bearer header, while its
            // transaction identifier goes into the PII body along with the user data and device
            // fields.
            val authHeader = "Bearer " + signUpInitiateResponseDto.transactionKey
            val piiBody = SignUpPiiDto(signUpInitiateResponseDto.transactionIdentifier, userData, blackBox, transmitActionToken)
            val response = tokenApi.getOOWQuestions(
                clickSessionHeader,
                authHeader,
                piiBody
            )

            var responseDto: SignUpPiiResponseDto? = null
            if (response.isSuccessful) {
                // The body is read as a raw string and parsed with Gson, so an empty body yields
                // null.
                responseDto = Gson().fromJson(response.body()?.string(), SignUpPiiResponseDto::class.java)
            } else if (response.code() == 400) {
                // ltCfd failure
                val errorText = Gson().fromJson(response.errorBody()?.string(), String::class.java)
                // A 400 reply whose body, parsed as a JSON string, contains "ltCfdFailed" becomes
                // a DTO with that session state and an empty transaction identifier. Any other 400
                // reply, or any other code, leaves responseDto null.
                if (errorText.contains("ltCfdFailed")) {
                    responseDto = SignUpPiiResponseDto(sessionStateString = "ltCfdFailed", transactionIdentifier = "", treeAuthId = null, conflictedEmail = null)
                }
            }
            responseDto
        }
        catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    suspend fun sendResetPasswordEmail(accessToken: String, tokenType: String, passRequest: SendResetPasswordRequestDto): Int? {
        val tokenApi = oauthTokenApi()
        val authHeader = "$tokenType $accessToken"
        return try {
            val response = tokenApi.sendResetPasswordEmail(authHeader, passRequest)
            // The status code is returned whether or not the call succeeded, so a 404 comes back
            // as 404; null means only that the call threw.
            response.code()
        }
        catch (e: Exception) {
            Timber.e(e)
            null
        }
    }
}
