package com.zaltetro.repositories.retrofit

import com.google.gson.JsonObject
import com.zaltetro.repositories.dto.accounts.AccountsDto
import com.zaltetro.repositories.dto.accounts.confirmAccount.ConfirmAccountRequestDto
import com.zaltetro.repositories.dto.accounts.creditcardnames.CreditCardNames
import com.zaltetro.repositories.dto.accounts.nearbysales.NearBySalesDto
import com.zaltetro.repositories.dto.accounts.vehicle.Make
import com.zaltetro.repositories.dto.accounts.vehicle.Model
import com.zaltetro.repositories.dto.accounts.vehicle.VehicleTrimResponseDto
import com.zaltetro.repositories.dto.ash.AshSessionRequestDto
import com.zaltetro.repositories.dto.ash.AshSessionResponseDto
import com.zaltetro.repositories.dto.creditcard.CardsDto
import com.zaltetro.repositories.dto.creditcard.CreditCardResponseDto
import com.zaltetro.repositories.dto.creditcard.SuggestedCardDto
import com.zaltetro.repositories.dto.creditfactoroverview.CreditFactorOverviewDto
import com.zaltetro.repositories.dto.creditmonitoring.AcknowledgeAlertRequest
import com.zaltetro.repositories.dto.creditmonitoring.CreditMonitoringAlertDto
import com.zaltetro.repositories.dto.creditreport.personalInformation.CreditReportPIIDto
import com.zaltetro.repositories.dto.creditreport.publicRecord.PublicRecordResponseDto
import com.zaltetro.repositories.dto.loanrequest.LoanRequestDto
import com.zaltetro.repositories.dto.prequalifiedoffer.PreQualifiedOfferByPiiPostData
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
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Every call takes a headers map built by the caller, so authorization and any shared headers come
 * from the caller; nothing here adds them. Paths that start with "/" resolve from the base URL's
 * host root. The few without a leading slash are appended to the base URL's path, so a path on the
 * base URL affects only those. Every method returns Response<T>, so a non-2xx status is not thrown
 * and callers must check isSuccessful. Network failures still surface as exceptions.
 */
interface LTApiService {

    /**
     * This is an api to get the list of credit card offers
     *
     * @param headers
     * @param requestMap
     * @return credit card offers
     */
    @GET("api/v2/CreditCards/View/MyLendingTree/Shop")
    suspend fun fetchCreditCardsOffers(
        @HeaderMap headers: Map<String, String>,
        @QueryMap requestMap: Map<String, String>
    ): Response<CreditCardResponseDto>

    /**
     * This is an api to get the list of credit card detailed offers
     *
     * @param headers
     * @param partner
     * @param requestMap
     * @return credit card detailed offers
     */
    @GET("api/v2/CreditCards/Details/MyLendingTree")
    suspend fun fetchCreditCardDetails(
        @HeaderMap headers: Map<String, String>,
        @Header("x-lt-forwarded-for-partner-name") partner: String,
        @QueryMap requestMap: Map<String, String>
    ): Response<Array<CardsDto>>

    /**
     * This will fetch the list of credit factors (for ex: Payment history, amount of update, etc.)
     *
     * @param headers
     * @return credit factors
     */
    @GET("user/creditReport/creditfactors/overview")
    suspend fun fetchCreditFactors(
        @HeaderMap headers: Map<String, String>
    ): Response<CreditFactorOverviewDto>

    /**
     * This is an api to get the user Profile details (for ex: name, address, etc. )
     *
     * @param headers
     * @return user Profile
     */
    @GET("/user/profile?fields=originationPartner,creditSource,isFcs,firstName,lastName,middleName,streetAddress,city,state,zipCode,birthdate,phone,email,annualIncomeBandAnchorValue,employmentStatusCode,veteranStatusCode,residenceStatusCode,businessOwnerStatusCode,lastLoginDateTime,annualIncome,hasHealthInsurance,hasLifeInsurance&addMissingProperties=false")
    suspend fun getUserProfile(
        @HeaderMap headers: Map<String, String>
    ): Response<UserProfileDto>

    /**
     * The fixed startCreditPullIfEligible=true flag asks the server to start a credit pull when
     * the user is eligible. This GET is therefore not a read-only eligibility check.
     */
    @GET("/user/creditReport/pull/isEligibleForUpdate?startCreditPullIfEligible=true")
    suspend fun isEligibleForUpdate(
        @HeaderMap headers: Map<String, String>
    ): Response<Boolean>

    /**
     * With Void, Retrofit discards any body, so the result is carried only by the status code on
     * the Response. The path names no pull, so the headers map is the only input that varies per
     * call.
     */
    @GET("/user/creditReport/pull/wait")
    suspend fun checkIfCreditPullIsComplete(
        @HeaderMap headers: Map<String, String>
    ): Response<Void>

    /**
     * This is an API to get the credit score history
     * @param headers
     * @return score history
     */
    @GET("/user/creditReport/scoreHistory")
    suspend fun fetchScoreHistory(
        @HeaderMap headers: Map<String, String>
    ): Response<CreditScoreHistoryDto>

    /**
     * This will fetch the list of employment statuses (for ex: Full time, part time, etc.)
     *
     * @param headers
     * @return employment statuses
     */
    @GET("/api/Form/data/EmploymentStatuses")
    suspend fun fetchEmploymentStatuses(
        @HeaderMap headers: Map<String, String>
    ): Response<List<EmploymentStatusDto>>

    /**
     * This is an api to query loan requests
     *
     * @param headers
     * @param fromDate - Date from which requests records to be fetched
     * @param count The number of loan requests to fetch
     * @return loan requests
     */
    @GET("/api/Offers/recentLoanRequests")
    suspend fun fetchLoanRequests(
        @HeaderMap headers: Map<String, String>,
        @Query("startDate") fromDate: String,
        @Query("count") count: Int
    ): Response<List<LoanRequestDto>>

    /**
     * This is an api to confirm whether the account is valid
     *
     * @param headers
     * @param confirmAccountRequest List of request object for confirming accounts
     * @return
     */
    @PUT("/user/creditReport/tradelines")
    suspend fun confirmAccount(
        @HeaderMap headers: Map<String, String>,
        @Body confirmAccountRequest: List<ConfirmAccountRequestDto>
    ): Response<Void>

    /**
     * This is an api to update the user profile details partially or wholly
     *
     * @param headers
     * @param patchList
     * @return
     */
    @PATCH("/user/profile")
    suspend fun patchUserProfile(
        @HeaderMap headers: Map<String, String>,
        @Body patchList: List<UserProfilePatchRequestDto>
    ): Response<Void>

    /**
     * This is an api to log the event on Symphony Telemetry
     *
     * @param headers
     * @param symphonyEvent
     * @return
     */
    @POST("/api/KafkaManager/publish/Symphony-Telemetry")
    suspend fun logEvent(
        @HeaderMap headers: Map<String, String>,
        @Body symphonyEvent: JsonObject
    ): Response<Void>

    /**
     * This is an api to log the event on RRX
     *
     * @param headers
     * @param symphonyEvent
     * @return
     */
    @POST("/api/rrx/event")
    suspend fun rrxLogEvent(
        @HeaderMap headers: Map<String, String>,
        @Body symphonyEvent: JsonObject
    ): Response<Void>

    /**
     * This is an api to fetch the public records such as Outstanding Court Judgments, Outstanding Court Judgements, etc.
     *
     * @param headers
     * @return list of public records
     */
    @GET("/user/creditReport/publicRecords")
    suspend fun fetchPublicRecords(
        @HeaderMap headers: Map<String, String>
    ): Response<PublicRecordResponseDto>

    /**
     * This is an api to fetch personal information such as Name, DOB, SSN, etc.
     *
     * @param headers
     * @return personal information
     */
    @GET("/user/creditReport/PersonalInformation")
    suspend fun fetchPersonalInformation(
        @HeaderMap headers: Map<String, String>
    ): Response<CreditReportPIIDto>

    /***
     * This is an api to fetch the recent user alerts from server
     *
     * @param headers
     * @return user alerts
     */
    @GET("/user/alerts?pages=DASHBOARD.INDEX&pages=VERTICAL.LOAN.CREDIT-CARD&pages=VERTICAL.LOAN.STUDENT&pages=VERTICAL.LOAN.PERSONAL&pages=VERTICAL.LOAN.AUTO&pages=VERTICAL.INDEX.INSURANCE_AUTO&pages=VERTICAL.INDEX.INSURANCE_HOME&pages=VERTICAL.INDEX.INSURANCE_LIFE&pages=VERTICAL.INDEX.CREDIT-CARD&pages=VERTICAL.LOAN.MORTGAGE&pages=DASHBOARD.CREDITFACTORDETAIL.CREDITINQUIRIES&pages=DASHBOARD.CREDITFACTORDETAIL.NEGATIVEMARKS&pages=DASHBOARD.CREDITFACTORDETAIL.UTILIZATION&pages=DASHBOARD.CREDITFACTORDETAIL.PAYMENTHISTORY&pages=DASHBOARD.CREDITFACTORDETAIL.AGEOFCREDIT&pages=DASHBOARD.CREDITFACTORDETAIL.AVAILABLECREDIT&pages=FINANCIAL.FUTURE&pages=GLOBA")
    suspend fun fetchUserAlerts(
        @HeaderMap headers: Map<String, String>
    ): Response<List<UserAlertDto>>

    /**
     * This is an api to fetch the recommendation which information will appear on the dashboard
     *
     * @param headers
     * @return recommendation
     */
    @GET("/api/Recommendations/recommendations")
    suspend fun fetchRecommendations(
        @HeaderMap headers: Map<String, String>
    ): Response<List<RecommendationResponseDto>>

    @GET("/user/v2/credit/alerts?daysBack=365")
    suspend fun fetchCreditMonitoringAlerts(
        @HeaderMap headers: Map<String, String>
    ): Response<List<CreditMonitoringAlertDto>>

    /**
     * This is an API to track when the user engage with recommendations and cards.
     * @param headers
     * @param trackingRequest
     * @return tracking
     */
    @POST("/user/alerts/tracking")
    suspend fun trackAlerts(
        @HeaderMap headers: Map<String, String>,
        @Body trackingRequest: List<AlertTrackingRequestDto>
    ): Response<Void>

    /**
     * This is an api to fetch a random quip from server
     *
     * @param headers
     * @return quip
     */
    @GET("/api/Recommendations/quips")
    suspend fun fetchQuips(
        @HeaderMap headers: Map<String, String>
    ): Response<String>

    /**
     * This is an api for acknowledge credit monitoring alert by user
     *
     * @param headers
     * @param requestDto
     * @return
     */
    @POST("/user/credit/alerts/acknowledge")
    suspend fun acknowledgeCreditMonitoringAlert(
        @HeaderMap headers: Map<String, String>,
        @Body requestDto: AcknowledgeAlertRequest
    ): Response<Void>

    /**
     * Fully deactivates and locks the user's account
     */
    @DELETE("/user/profile/fcs?style=FullDeactivateAndLockAccount")
    suspend fun deactivateAccount(
        @HeaderMap headers: Map<String, String>
    ): Response<Void>

    /**
     * get the list from the server to perform account related operations.
     *
     * @param headers The header of the request.
     * @return list of accounts
     */
    @GET("/user/Accounts")
    suspend fun fetchAccounts(
        @HeaderMap headers: Map<String, String>
    ): Response<List<AccountsDto>>

    /**
     * get the nearby sales matching the given criteria.
     *
     * @param headers The header of the request.
     * @param criteria query parameters of the search
     * @return nearby sales
     */
    @GET("/api/home/nearbysales")
    suspend fun fetchNearBySales(
        @HeaderMap headers: Map<String, String>,
        @QueryMap criteria: Map<String, String>
    ): Response<NearBySalesDto>

    /**
     * The year is written into the path as decimal text; for example, 2018 gives
     * /reference/autos/makes/used/2018. Only used-vehicle makes are requested, and the year is not
     * range-checked here.
     */
    @GET("/reference/autos/makes/used/{year}")
    suspend fun fetchAutomobileMakes(
        @HeaderMap headers: Map<String, String>,
        @Path("year") year: Int
    ): Response<List<Make>>

    /**
     * Both ids fill the path by name, in the template's order. For example, makeId 12 and year
     * 2018 give /reference/autos/makes/12/models/used/2018. Both are Int, so a call with the
     * arguments swapped still compiles and requests the wrong resource.
     */
    @GET("/reference/autos/makes/{makeId}/models/used/{year}")
    suspend fun fetchAutomobileModels(
        @HeaderMap headers: Map<String, String>,
        @Path("makeId") makeId: Int,
        @Path("year") year: Int
    ): Response<List<Model>>

    /**
     * No query is sent, so the server alone decides which years are offered. The body is parsed
     * straight into a list of Ints with no wrapper object.
     */
    @GET("/reference/autos/years/used")
    suspend fun fetchAutomobileYears(
        @HeaderMap headers: Map<String, String>,
    ): Response<List<Int>>

    /**
     * Trims are keyed by modelId alone, without the year or make that the makes and models lookups
     * use.
     */
    @GET("/reference/autos/models/{modelId}/trims")
    suspend fun fetchAutomobileTrims(
        @HeaderMap headers: Map<String, String>,
        @Path("modelId") modelId: Int
    ): Response<List<VehicleTrimResponseDto>>

    /**
     * No filter or paging parameter is sent, so the whole list comes back in one response.
     */
    @GET("/reference/creditCards")
    suspend fun fetchCreditCardNames(
        @HeaderMap headers: Map<String, String>
    ): Response<List<CreditCardNames>>

    /**
     * This will fetch the suggested cards
     *
     * @param headers
     * @return suggested cards
     */
    @GET("/api/CreditCards/suggested")
    suspend fun fetchSuggestedCards(
        @HeaderMap headers: Map<String, String>,
        @QueryMap queryMap: Map<String, String>
    ): Response<Array<SuggestedCardDto>>

    /**
     * This is an API to certify the phone number.
     *
     * @param headers
     * @param certifyPhoneNumberDto phone number to certify
     * @return
     */
    @POST("/api/SignUp/certifyPhoneNumber")
    suspend fun certifyPhoneNumber(
        @HeaderMap headers: Map<String, String>,
        @Body certifyPhoneNumberDto: CertifyPhoneNumberDto
    ): Response<Boolean>

    /**
     * The body is parsed as a boolean, but Retrofit returns a null body() for a 204 or 205 status.
     * A success status alone therefore does not guarantee a value.
     */
    @POST("/api/SignUp/certifyEmail")
    suspend fun certifyEmail(
        @HeaderMap headers: Map<String, String>,
        @Body certifyEmailDto: CertifyEmailDto
    ): Response<Boolean>

    /**
     * This is an api to generate ASH SESSION from server
     *
     * @param headers
     * @return ash session
     */
    @POST("/api/rrx/mobileMarketingTrackingData")
    suspend fun generateAshSession(
        @HeaderMap headers: Map<String, String>,
        @Body ashSession: AshSessionRequestDto
    ): Response<AshSessionResponseDto>

    /**
     * This is an API to retrieve the associated email address by the SSN and birthdate input.
     * @param headers
     * @param request
     * @return
     */
    @POST("api/SignUp/retrieveEmail")
    suspend fun retrieveEmailFromSSNAndBirthdate(
        @HeaderMap headers: Map<String, String>,
        @Body request: RetrieveEmailFromSSNRequestDto
    ): Response<RetrieveEmailFromSSNResponseDto>

    /**
     * This is an api to finish the signup process
     *
     * @param headers
     * @param source
     * @return Success or failure
     */
    @POST("/api/SignUp/finish")
    suspend fun finishSignUp(
        @HeaderMap headers: Map<String, String>,
        @Query("source") source: String
    ): Response<Void>

    /**
     * This is an api to get prequalified offers by the user's personal information
     *
     * @param headers
     * @param partnerName
     * @param postData
     * @return prequalified offers
     */
    @POST("/user/v2/PreQualification/byPii")
    suspend fun fetchPrequalifiedOffersByPii(
        @HeaderMap headers: Map<String, String>,
        @Header("x-lt-forwarded-for-partner-name") partnerName: String = "MyZalteTro-Android",
        @Body postData: PreQualifiedOfferByPiiPostData
    ): Response<PrequalifiedOfferResponse>

    /**
     * This is an API to confirm email and send verification email.
     * @param headers request headers
     * @param sendResetPasswordRequest request body
     * @return http response
     */
    @POST("api/SignUp/SendPasswordResetEmail")
    suspend fun sendResetPasswordEmail(
        @HeaderMap headers: Map<String, String>,
        @Body sendResetPasswordRequest: SendResetPasswordRequestDto
    ): Response<ResponseBody>

    /**
     * Kotlin fills in the partner header default before the call reaches Retrofit, so the header
     * is always sent unless a caller passes another value. fetchPrequalifiedOffersByPii declares
     * the same default separately, so changing one leaves the other as it was. Each queryMap entry
     * is sent as one query parameter.
     */
    @GET("/user/v2/PreQualification/offers")
    suspend fun fetchPrequalifiedOffers(
        @HeaderMap headers: Map<String, String>,
        @QueryMap queryMap: Map<String, String>,
        @Header("x-lt-forwarded-for-partner-name") partnerName: String = "MyZalteTro-Android",
    ): Response<PrequalifiedOfferResponse>
}
