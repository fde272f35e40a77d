/*
 * Wraps a remote service, declared by LTApiService, in suspend calls that callers await from
 * coroutines, and each public method calls exactly one endpoint. Each method first asks the
 * inherited helpers for a bearer token: a user token for most methods and a client-credential
 * token for the logging, session and email-recovery calls. If no token is available, the method
 * returns a failure value before any request is sent. Otherwise it builds a service through ltApi,
 * sends the common headers from headers, and maps the Retrofit response to its return type.
 * Failure shows up as false, null, an empty list or an empty string depending on the method, so
 * callers must check the sentinel that each method uses.
 */
package com.zaltetro.repositories

import android.content.Context
import com.google.gson.JsonObject
import com.zaltetro.repositories.dto.accounts.AccountsDto
import com.zaltetro.repositories.dto.accounts.confirmAccount.ConfirmAccountRequestDto
import com.zaltetro.repositories.dto.accounts.creditcardnames.CreditCardNames
import com.zaltetro.repositories.dto.accounts.nearbysales.NearBySalesDto
import com.zaltetro.repositories.dto.accounts.vehicle.Make
import com.zaltetro.repositories.dto.accounts.vehicle.Model
import com.zaltetro.repositories.dto.accounts.vehicle.VehicleTrimResponseDto
import com.zaltetro.repositories.dto.ash.AshSessionRequestDto
import com.zaltetro.repositories.dto.creditcard.CreditCardResponseDto
import com.zaltetro.repositories.dto.creditcard.SuggestedCardDto
import com.zaltetro.repositories.dto.creditfactoroverview.CreditFactorOverviewDto
import com.zaltetro.repositories.dto.creditmonitoring.AcknowledgeAlertRequest
import com.zaltetro.repositories.dto.creditmonitoring.CreditMonitoringAlertDto
import com.zaltetro.repositories.dto.creditreport.personalInformation.CreditReportPIIDto
import com.zaltetro.repositories.dto.creditreport.publicRecord.PublicRecordData
import com.zaltetro.repositories.dto.loanrequest.LoanRequestDto
import com.zaltetro.repositories.dto.prequalifiedoffer.PrequalifiedOfferResponse
import com.zaltetro.repositories.dto.profile.EmploymentStatusDto
import com.zaltetro.repositories.dto.profile.UserProfileDto
import com.zaltetro.repositories.dto.profile.UserProfilePatchRequestDto
import com.zaltetro.repositories.dto.recommendation.AlertTrackingRequestDto
import com.zaltetro.repositories.dto.recommendation.RecommendationResponseDto
import com.zaltetro.repositories.dto.scoreHistory.CreditScoreHistoryDto
import com.zaltetro.repositories.dto.signup.CertifyEmailDto
import com.zaltetro.repositories.dto.signup.CertifyPhoneNumberDto
import com.zaltetro.repositories.dto.signup.RetrieveEmailFromSSNRequestDto
import com.zaltetro.repositories.dto.signup.RetrieveEmailFromSSNResponseDto
import com.zaltetro.repositories.dto.signup.SendResetPasswordRequestDto
import com.zaltetro.repositories.dto.useralert.UserAlertDto
import com.zaltetro.repositories.retrofit.LTApiService
import com.zaltetro.repositories.retrofit.RetrofitClient
import com.zaltetro.util.Constants
import okhttp3.HttpUrl
import org.joda.time.LocalDate
import timber.log.Timber
import java.util.UUID

/**
 * Holds no mutable state of its own. Context and oauthTokenRepository are only handed to the token
 * helpers, while timeout and baseUrl configure every client that ltApi builds, so changing either
 * one affects all endpoints. The unit of the default timeout of 10 is whatever RetrofitClient
 * applies.
 */
class LTApiRepository(
    val context: Context,
    private val oauthTokenRepository: AuthStateRepository,
    private val timeout: Long = 10,
    private val baseUrl: HttpUrl
) : AbstractServiceRepository() {

    /**
     * Returns true only when a user token exists and the HTTP status is 2xx. Unlike most methods
     * here, an exception turns into false without being logged.
     */
    suspend fun acknowledgeCreditMonitoringAlert(clickSessionId: String, alertDetailId: String): Boolean {
        val accessToken = freshUserAccessToken(context, oauthTokenRepository) ?: return false

        return try {
            ltApi(false).acknowledgeCreditMonitoringAlert(headers(clickSessionId, accessToken), AcknowledgeAlertRequest(alertDetailId)).isSuccessful
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Works without a signed-in user because the headers are built with no token. Returns the
     * server's Boolean body on a 2xx, and that body may itself be null. An HTTP error or an
     * exception also gives null, so a null result alone does not say which of these happened.
     */
    suspend fun certifyEmail(clickSessionId: String, emailAddress: String): Boolean? {
        return try {
            val response = ltApi(disableHtmlEscaping = false)
                .certifyEmail(headers(clickSessionId, null), CertifyEmailDto(emailAddress))

            if (response.isSuccessful) response.body() else null
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * Same contract as certifyEmail, but it sends a phone number to the phone certification
     * endpoint.
     */
    suspend fun certifyPhone(clickSessionId: String, phoneNumber: String): Boolean? {
        return try {
            val response = ltApi(disableHtmlEscaping = false)
                .certifyPhoneNumber(headers(clickSessionId, null), CertifyPhoneNumberDto(phoneNumber))

            if (response.isSuccessful) response.body() else null
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * Only the status code matters here: any 2xx counts as completed and the response body is
     * ignored.
     */
    suspend fun checkIfCreditScoreUpdateCompleted(clickSessionId: String): Boolean {
        val accessToken = freshUserAccessToken(context, oauthTokenRepository) ?: return false
        return try {
            ltApi(disableHtmlEscaping = false).checkIfCreditPullIsComplete(headers(clickSessionId, accessToken)).isSuccessful
        } catch (e: Exception) {
            Timber.e(e)
            false
        }
    }

    suspend fun checkIfUserEligibleForUpdate(clickSessionId: String): Boolean {
        val accessToken = freshUserAccessToken(context, oauthTokenRepository) ?: return false
        return try {
             val response = ltApi(disableHtmlEscaping = false).isEligibleForUpdate(headers(clickSessionId, accessToken))
             // Comparing with true turns a missing or null body into false, so only an explicit
             // true in a successful response passes.
             if (response.isSuccessful) response.body() == true else false
        } catch (e: Exception) {
            Timber.e(e)
            false
        }
    }

    /**
     * The whole list goes out in one request, and success depends on the status code alone, not on
     * any body.
     */
    suspend fun confirmAccount(clickSessionId: String, confirmAccountRequestDto: List<ConfirmAccountRequestDto>): Boolean {
        val accessToken = freshUserAccessToken(context, oauthTokenRepository) ?: return false
        return try {
            ltApi(disableHtmlEscaping = false).confirmAccount(headers(clickSessionId, accessToken), confirmAccountRequestDto).isSuccessful
        } catch (e: Exception) {
            Timber.e(e)
            false
        }
    }

    suspend fun deactivateAccount(clickSessionId: String): Boolean {
        val accessToken = freshUserAccessToken(context, oauthTokenRepository) ?: return false
        return try {
            ltApi(disableHtmlEscaping = false).deactivateAccount(headers(clickSessionId, accessToken)).isSuccessful
        } catch (e: Exception) {
            Timber.e(e)
            false
        }
    }

    /**
     * Shows the common read pattern: null for a missing token, an HTTP error or an exception,
     * otherwise the parsed body. That body can still be null on a 2xx that carries no content.
     */
    suspend fun fetchAccounts(clickSessionId: String): List<AccountsDto>? {
        val accessToken = freshUserAccessToken(context, oauthTokenRepository) ?: return null
        return try {
            val response = ltApi(disableHtmlEscaping = false).fetchAccounts(headers(clickSessionId, accessToken))
            if (response.isSuccessful) response.body() else null
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * Takes a model year, for example one of the values from fetchAutomobileYearsUsed, and
     * forwards it unchanged.
     */
    suspend fun fetchAutomobileMakes(clickSessionId: String, year: Int): List<Make>? {
        val accessToken = freshUserAccessToken(context, oauthTokenRepository) ?: return null
        return try {
            val response = ltApi(disableHtmlEscaping = false).fetchAutomobileMakes(headers(clickSessionId, accessToken), year)
            if (response.isSuccessful) response.body() else null
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * Needs both the make id and the year; the year sent here is expected to match the one that
     * produced the make list.
     */
    suspend fun fetchAutomobileModels(clickSessionId: String, makeId: Int, year: Int): List<Model>? {
        val accessToken = freshUserAccessToken(context, oauthTokenRepository) ?: return null
        return try {
            val response = ltApi(disableHtmlEscaping = false).fetchAutomobileModels(headers(clickSessionId, accessToken), makeId, year)
            if (response.isSuccessful) response.body() else null
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * Takes only a model id; the year is not sent again at this step.
     */
    suspend fun fetchAutomobileTrims(clickSessionId: String, modelId: Int): List<VehicleTrimResponseDto>? {
        val accessToken = freshUserAccessToken(context, oauthTokenRepository) ?: return null
        return try {
            val response = ltApi(disableHtmlEscaping = false).fetchAutomobileTrims(headers(clickSessionId, accessToken), modelId)
            if (response.isSuccessful) response.body() else null
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    suspend fun fetchAutomobileYearsUsed(clickSessionId: String): List<Int>? {
        val accessToken = freshUserAccessToken(context, oauthTokenRepository) ?: return null
        return try {
            val response = ltApi(disableHtmlEscaping = false).fetchAutomobileYears(headers(clickSessionId, accessToken))
            if (response.isSuccessful) response.body() else null
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    suspend fun fetchCreditCardNames(clickSessionId: String): List<CreditCardNames>? {
        val accessToken = freshUserAccessToken(context, oauthTokenRepository) ?: return null

        return try {
            val response = ltApi(disableHtmlEscaping = false).fetchCreditCardNames(headers(clickSessionId, accessToken))
            if (response.isSuccessful) response.body() else null
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * Falls back to a client-credential token when no user token is available, so offers can still
     * load without a user session.
     */
    suspend fun fetchCreditCardsOffers(clickSessionId: String, creditScoreBand: String?, mtaid: String?): CreditCardResponseDto? {
        val accessToken = freshUserAccessToken(context, oauthTokenRepository)
            ?: freshClientCredentialAccessToken(context, oauthTokenRepository)

        if (accessToken == null)
            return null

        // mtaid defaults to LTAPP when the caller passes null. creditBand is added only when it is
        // known, so a null band is left out of the query instead of being sent as text.
        val query = mutableMapOf("partner" to "MyZalteTro",
            "mtaid" to (mtaid ?: "LTAPP"),
            "clicksessionid" to clickSessionId
        )
        if (creditScoreBand!=null) query["creditBand"] = creditScoreBand

        return try {
            val response = ltApi(false).fetchCreditCardsOffers(
                headers(clickSessionId, accessToken),
                query
            )
            // A non-2xx response yields an empty DTO rather than null, so null from this method
            // means only a missing token or an exception.
            if (!response.isSuccessful) {
                CreditCardResponseDto()
            } else {
                val body = response.body()
                val cards = body?.cards

                val categories = body?.categories
                // Keeps only the categories whose type is category, issuer or brand, and replaces
                // a null list with an empty one. This mutates the parsed body, so the loop below
                // sees only the filtered categories.
                body?.categories = categories?.filter {
                    it.type == "category" || it.type == "issuer" || it.type == "brand"
                }?.toMutableList() ?: mutableListOf()

                // Resolves each category's card references against the flat card list by id,
                // taking the first match and skipping references that match no card. A card
                // referenced by categories A and then B is one object added to both lists, and it
                // ends up reporting B's id and name.
                body?.categories?.forEach { category ->
                    category.cardReferences.forEach { reference ->
                        val card = cards?.firstOrNull { reference.id == it.id }
                        if (card != null) {
                            card.categoryId = category.id

                            // Receives the id of the category currently being processed, so a card
                            // shared by several categories gets one call per category, in category
                            // order.
                            card.storeRewardsIfEmpty(category.id)

                            card.categoryName = category.name
                            // A card whose issuerId matches no issuer in the body gets a null
                            // issuer.
                            val issuer = body.issuers.firstOrNull { card.issuerId == it.id }
                            card.issuer = issuer

                            // Appends to the list held by the parsed category, so the cards follow
                            // the order of that category's references.
                            category.cards.add(card)
                        }
                    }
                }
                // Returns the same body object after it has been mutated in place, or null if the
                // 2xx response had no body.
                body
            }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    suspend fun fetchCreditFactors(clickSessionId: String): CreditFactorOverviewDto? {
        val accessToken = freshUserAccessToken(context, oauthTokenRepository) ?: return null
        return try {
            val response = ltApi(disableHtmlEscaping = false).fetchCreditFactors(headers(clickSessionId, accessToken))
            if (response.isSuccessful) response.body() else null
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    suspend fun fetchCreditMonitoringAlerts(clickSessionId: String): List<CreditMonitoringAlertDto>? {
        val accessToken = freshUserAccessToken(context, oauthTokenRepository) ?: return null

        return try {
            val response = ltApi(disableHtmlEscaping = false).fetchCreditMonitoringAlerts(headers(clickSessionId, accessToken))
            if (response.isSuccessful) response.body() else null
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * Every failure path here returns an empty list, so despite the nullable type, only a 2xx
     * without a body can produce null.
     */
    suspend fun fetchEmploymentStatuses(clickSessionId: String): List<EmploymentStatusDto>? {
        val accessToken = freshUserAccessToken(context, oauthTokenRepository) ?: return emptyList()
        return try {
            val response = ltApi(disableHtmlEscaping = false).fetchEmploymentStatuses(headers(clickSessionId, accessToken))
            if (response.isSuccessful) response.body() else emptyList()
        } catch (e: Exception) {
            Timber.e(e)
            emptyList()
        }
    }

    suspend fun fetchLoanRequests(clickSessionId: String): List<LoanRequestDto>? {
        val accessToken = freshUserAccessToken(context, oauthTokenRepository) ?: return emptyList()

        return try {
            // The window starts 180 days before the device's current local date and is formatted
            // with the shared pattern from Constants. The fixed 20 goes to the endpoint as its
            // third argument.
            val window = Constants.ISO_8601_DATE_FORMAT_LOAN_REQUESTS_DATE.format(LocalDate.now().minusDays(180).toDate())
            val response = ltApi(disableHtmlEscaping = false).fetchLoanRequests(headers(clickSessionId, accessToken), window, 20)
            if (response.isSuccessful) response.body() else emptyList()
        } catch (e: Exception) {
            Timber.e(e)
            emptyList()
        }
    }

    /**
     * The caller's map is sent as the query unchanged, with no defaults added here.
     */
    suspend fun fetchNearBySales(clickSessionId:String, queryMap: Map<String, String>): NearBySalesDto? {
        val accessToken = freshUserAccessToken(context, oauthTokenRepository) ?: return null
        return try {
            val response = ltApi(disableHtmlEscaping = false).fetchNearBySales(headers(clickSessionId, accessToken), queryMap)
            if (response.isSuccessful) response.body() else null
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    suspend fun fetchPersonalInformation(clickSessionId: String): CreditReportPIIDto? {
        val accessToken = freshUserAccessToken(context, oauthTokenRepository) ?: return null
        return try {
            val response = ltApi(disableHtmlEscaping = false).fetchPersonalInformation(headers(clickSessionId, accessToken))
            if (response.isSuccessful) response.body() else null
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    suspend fun fetchPrequalifiedOffers(clickSessionId: String): PrequalifiedOfferResponse? {
        val accessToken = freshUserAccessToken(context, oauthTokenRepository)
        // Requests only the CreditCard vertical. The map is built before the token check, but
        // nothing is sent without a user token.
        val query = mapOf("clickSessionId" to clickSessionId,
            "vertical" to "CreditCard")

        if (accessToken == null)
            return null
        return try {
            val response = ltApi(false).fetchPrequalifiedOffers(
                headers(clickSessionId, accessToken),
                query
            )

            if (response.isSuccessful) response.body() else null
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * Unwraps the data list from the response body. Every failure, including a 2xx whose body or
     * data is missing, collapses into an empty list, so the result is never null.
     */
    suspend fun fetchPublicRecords(clickSessionId: String): List<PublicRecordData> {
        val accessToken = freshUserAccessToken(context, oauthTokenRepository) ?: return emptyList()
        return try {
            val response = ltApi(disableHtmlEscaping = false).fetchPublicRecords(headers(clickSessionId, accessToken))
            if (response.isSuccessful) {
                response.body()?.data ?: emptyList()
            }
            else
                emptyList()
        } catch (e: Exception) {
            Timber.e(e)
            emptyList()
        }
    }

    suspend fun fetchQuips(clickSessionId: String): String? {
        val accessToken = freshUserAccessToken(context, oauthTokenRepository) ?: return ""
        return try {
            val response = ltApi(disableHtmlEscaping = false).fetchQuips(headers(clickSessionId, accessToken))
            // Failures return an empty string, but a 2xx without a body still returns null, so
            // callers must handle both cases.
            if (response.isSuccessful) response.body() else ""
        } catch (e: Exception) {
            Timber.e(e)
            ""
        }
    }

    suspend fun fetchRecommendations(clickSessionId: String): List<RecommendationResponseDto>? {
        val accessToken = freshUserAccessToken(context, oauthTokenRepository) ?: return null
        return try {
            val response = ltApi(disableHtmlEscaping = false).fetchRecommendations(headers(clickSessionId, accessToken))
            if (response.isSuccessful) response.body() else null
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    suspend fun fetchScoreHistory(clickSessionId: String): CreditScoreHistoryDto? {
        val accessToken = freshUserAccessToken(context, oauthTokenRepository) ?: return null
        return try {
            val response = ltApi(disableHtmlEscaping = false).fetchScoreHistory(headers(clickSessionId, accessToken))
            if (response.isSuccessful) response.body() else null
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    suspend fun fetchSuggestedCards(clickSessionId: String, mtaid: String?): Array<SuggestedCardDto>? {
        val accessToken = freshUserAccessToken(context, oauthTokenRepository)?: return null
        // Sends fixed siteId and device values, and mtaid defaults to LTAPP the same way as in
        // fetchCreditCardsOffers.
        val query = mapOf("clickSessionId" to clickSessionId,
            "siteId" to "myltapp",
            "device" to "Mobile",
            "mtaid" to (mtaid ?: "LTAPP"))

        return try {
            val response = ltApi(disableHtmlEscaping = false).fetchSuggestedCards(headers(clickSessionId, accessToken), query)
            if (response.isSuccessful) response.body() else null
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    suspend fun fetchUserAlerts(clickSessionId: String) : List<UserAlertDto> {
        val accessToken = freshUserAccessToken(context, oauthTokenRepository) ?: return emptyList()
        return try {
            val response = ltApi(disableHtmlEscaping = false).fetchUserAlerts(headers(clickSessionId, accessToken))
            // The elvis on the body makes the result non-null in every path, including a 2xx with
            // no content.
            if (response.isSuccessful) response.body() ?: emptyList() else emptyList()
        } catch (e: Exception) {
            Timber.e(e)
            emptyList()
        }
    }

    suspend fun fetchUserProfile(clickSessionId: String): UserProfileDto? {
        val accessToken = freshUserAccessToken(context, oauthTokenRepository) ?: return null
        return try {
            val response = ltApi(disableHtmlEscaping = false).getUserProfile(headers(clickSessionId, accessToken))
            if (response.isSuccessful) response.body() else null
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    suspend fun finishSignUp(clickSessionId: String, source: String): Int? {
        val accessToken = freshUserAccessToken(context, oauthTokenRepository) ?: return null
        return try {
            val response = ltApi(disableHtmlEscaping = false).finishSignUp(headers(clickSessionId, accessToken), source)
            // Returns the HTTP status code instead of a body, so callers can tell different 2xx
            // codes apart. Null covers a missing token, an HTTP error and an exception.
            if (response.isSuccessful) response.code() else null
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    suspend fun generateAshSession(clickSessionId: String, ashSessionRequest: AshSessionRequestDto): Boolean {
        val accessToken = freshClientCredentialAccessToken(context, oauthTokenRepository) ?: return false
        // Uses a client built with HTML escaping disabled. There is no try block here, so network
        // or parsing exceptions reach the caller.
        val response = ltApi(disableHtmlEscaping = true).generateAshSession(headers(clickSessionId, accessToken), ashSessionRequest)
        return if (response.isSuccessful)
            // Success requires a 2xx status and also a body that carries a non-null session id.
            response.body()?.data?.sessionId != null
        else
            false
    }

    suspend fun logEvent(symphonyEvent: JsonObject, clickSessionId: String): Boolean {
        val accessToken = freshClientCredentialAccessToken(context, oauthTokenRepository) ?: return false
        // Sends the event object as given, with escaping disabled like generateAshSession.
        // Exceptions are not caught, and the body is ignored.
        val response = ltApi(disableHtmlEscaping = true).logEvent(headers(clickSessionId, accessToken), symphonyEvent)
        return response.isSuccessful
    }

    suspend fun retrieveEmailFromSSNAndBirthdate(clickSessionId: String, requestDto: RetrieveEmailFromSSNRequestDto): RetrieveEmailFromSSNResponseDto? {
        val accessToken = freshClientCredentialAccessToken(context, oauthTokenRepository) ?: return null

        // Uses a client-credential token because no user is signed in when an email is being
        // recovered. Exceptions from this call reach the caller.
        val response = ltApi(disableHtmlEscaping = false).retrieveEmailFromSSNAndBirthdate(headers(clickSessionId, accessToken), requestDto)
        return if (response.isSuccessful)
            response.body()
        else
            RetrieveEmailFromSSNResponseDto("", response.errorBody()?.string())
    }

    suspend fun rrxLogEvent(symphonyEvent: JsonObject, clickSessionId: String): Boolean {
        val accessToken = freshClientCredentialAccessToken(context, oauthTokenRepository) ?: return false
        // Same shape as logEvent, but it calls the other logging endpoint and passes false for
        // disableHtmlEscaping.
        val response = ltApi(disableHtmlEscaping = false).rrxLogEvent(headers(clickSessionId, accessToken), symphonyEvent)
        return response.isSuccessful
    }

    suspend fun sendResetPasswordEmail(clickSessionId: String, passRequest: SendResetPasswordRequestDto): Boolean {
        // Needs a user token; without one it returns false and the server is never called.
        val accessToken = freshUserAccessToken(context, oauthTokenRepository) ?: return false
        return try {
            ltApi(disableHtmlEscaping = false).sendResetPasswordEmail(headers(clickSessionId, accessToken), passRequest).isSuccessful
        } catch (e: Exception) {
            Timber.e(e)
            false
        }
    }

    suspend fun trackAlerts(clickSessionId: String, trackingRequest: AlertTrackingRequestDto): Boolean {
        val accessToken = freshUserAccessToken(context, oauthTokenRepository) ?: return false
        return try {
            // Wraps the single request in a one-element list, because the endpoint takes a list.
            ltApi(disableHtmlEscaping = false).trackAlerts(headers(clickSessionId, accessToken), listOf(trackingRequest)).isSuccessful
        } catch (e: Exception) {
            Timber.e(e)
            false
        }
    }

    suspend fun updateUserProfile(clickSessionId: String, updateList: List<UserProfilePatchRequestDto>): Boolean {
        val accessToken = freshUserAccessToken(context, oauthTokenRepository) ?: return false
        return try {
            // All patch entries go out in one request, and the result is true only on a 2xx.
            ltApi(disableHtmlEscaping = false).patchUserProfile(headers(clickSessionId, accessToken), updateList).isSuccessful
        } catch (e: Exception) {
            Timber.e(e)
            false
        }
    }

    /**
     * Creates a service from the stored timeout and baseUrl on each call. The flag is passed to
     * RetrofitClient, so calls with different flags may get differently configured clients.
     */
    private fun ltApi(disableHtmlEscaping: Boolean
    ): LTApiService = RetrofitClient.getClient(timeout, baseUrl, disableHtmlEscaping).create(
            LTApiService::class.java
        )

    /**
     * Builds a fresh header map for each request. The application name and version are fixed
     * strings, the baggage entry carries the click session id, and Authorization puts the given
     * token after Bearer.
     */
    private fun headers(clickSessionId: String, accessToken: String?): Map<String, String> {
        // Trace id is a dash-free random UUID, the span id its second half
        val uuid = UUID.randomUUID().toString().replace("-", "")
        // A UUID without dashes has 32 hex characters, so length / 2 is 16 and the span id is the
        // last 16 characters. These lengths match the trace-id and parent-id fields of W3C trace
        // context.
        val otel = uuid.substring(uuid.length / 2)

        // traceparent uses version 00 and flags 01, the sampled bit. Because headers runs once per
        // request, every call starts a new random trace instead of joining an existing one.
        return mapOf(
            "x-lt-forwarded-for-application" to "android",
            "x-lt-forwarded-for-application-version" to "6.17",
            "baggage" to "ClickSessionId=$clickSessionId",
            "traceparent" to "00-$uuid-$otel-01",
            "Authorization" to "Bearer $accessToken"
        )
    }
}
