package com.zaltetro.repositories.retrofit

import com.zaltetro.repositories.dto.oauth.AuthStateDto
import com.zaltetro.repositories.dto.signup.SendResetPasswordRequestDto
import com.zaltetro.repositories.dto.signup.SignUpInitiateResponseDto
import com.zaltetro.repositories.dto.signup.SignUpPiiDto
import com.zaltetro.repositories.dto.signup.SignUpPiiResponseDto
import com.zaltetro.repositories.dto.signup.SignupInitiateRequestDto
import com.zaltetro.repositories.dto.signup.SubmitOOWAnswerRequest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface OAuthStateService {

    /**
     * Provides the access token for any api request which it makes
     *
     * @param authorization Client id and client secret for basic auth
     * @param contentType Type of encoding to be used for params
     * @param scope used to request info
     * @param refreshToken
     * @param username user name for login
     * @param password password for login
     * @param grantType what type of oauth request
     * @return
     */
    @FormUrlEncoded
    @POST("/connect/token")
    suspend fun requestAuthState(
        @Header("Authorization") authorization: String,
        @Header("Content-Type") contentType: String,
        @Field("grant_type") grantType: String,
        @Field("scope") scope: String? = null,
        @Field("refresh_token") refreshToken: String? = null,
        @Field("username") username: String? = null,
        @Field("password") password: String? = null
    ): Response<AuthStateDto>

    /**
     * This is an api to initiate the signup process
     *
     * @param clickSessionId session cookie
     * @param authorization authorization header
     * @param signupInitiateRequest email, phone, zipcode, ssn and dob
     * @return status code
     */
    @POST("account/check/identity/v2/initiate")
    suspend fun initiateSignUp(
        @Header("Cookie") clickSessionId: String,
        @Header("Authorization") authorization: String? = null,
        @Body signupInitiateRequest: SignupInitiateRequestDto
    ): Response<SignUpInitiateResponseDto>

    /**
     * This is an api to get verification questions from server
     *
     * @param clickSessionId
     * @param authorization
     * @param signUpPiiDto
     * @return verification questions
     */
    @POST("account/check/identity/v2/getOowQuestions")
    suspend fun getOOWQuestions(
        @Header("Cookie") clickSessionId: String,
        @Header("Authorization") authorization: String,
        @Body signUpPiiDto: SignUpPiiDto
    ): Response<ResponseBody>

    /**
     * This is an api to submit the answers provided by user during signup
     *
     * @param clickSessionId
     * @param authorization
     * @param oowAnswerRequest

     * @return errors with status code
     */
    @POST("account/check/identity/v2/submitOowResponse")
    suspend fun submitOOWAnswers(
        @Header("Cookie") clickSessionId: String,
        @Header("Authorization") authorization: String,
        @Body oowAnswerRequest: SubmitOOWAnswerRequest
    ): Response<SignUpPiiResponseDto>

    /**
     * This is an API to confirm email and send verification email.
     * @param authorization authorization header
     * @param sendResetPasswordRequest request body
     * @return http response
     */
    @POST("api/Account/SendPasswordResetEmail")
    suspend fun sendResetPasswordEmail(
        @Header("Authorization") authorization: String,
        @Body sendResetPasswordRequest: SendResetPasswordRequestDto
    ): Response<ResponseBody>

    /**
     * This is an api to get Treeauthid from email
     *
     * @param authorization
     * @param contentType
     * @param email
     * @return Treeauthid
     */
    @GET("/api/User/{email}")
    suspend fun getTreeAuthIdFromEmail(
        @Header("Authorization") authorization: String,
        @Header("Content-Type") contentType: String,
        @Path("email") email: String
    ): Response<String>
}
