/*
 * Runs the login screen's flows: email-and-password login, refresh-token login, Google and Apple
 * sign-in, and a password-reset email. Both login paths go through authStateRepository, hand a
 * good result to springViewModel.saveLogin, then load the profile through ltApiRepository into
 * userProfile; any failure lands in loginErrorState instead. The reset flow is one coroutine in
 * fetchAuthState: it gets a client-credentials token into _authStateDto, looks up an id for the
 * entered email, then sends the link and records a status code. SpringViewModel is shared state
 * throughout, holding the session id, the loader flags, event logging and the saved login.
 */
package com.zaltetro.viewmodels

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import com.zaltetro.models.LoginErrorState
import com.zaltetro.models.auth.AuthProvider
import com.zaltetro.repositories.AuthStateRepository
import com.zaltetro.repositories.LTApiRepository
import com.zaltetro.repositories.LocalDataStoreRepository
import com.zaltetro.repositories.dto.oauth.AuthStateDto
import com.zaltetro.repositories.dto.profile.UserProfileDto
import com.zaltetro.repositories.dto.signup.SendResetPasswordRequestDto
import com.zaltetro.util.launchAppAuth
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrl

class LoginViewModel(
    application: Application,
    private val springViewModel: SpringViewModel,
    private val authStateRepository: AuthStateRepository,
) : AndroidViewModel(application) {
    /**
     * Built from the application context rather than an activity context, so the view model holds
     * no activity.
     */
    private var localDataStoreRepository = LocalDataStoreRepository(context())

    /**
     * Used only by fetchUserProfile. OkHttp's toHttpUrl throws IllegalArgumentException on a
     * malformed URL, so a bad literal would fail while the view model is being built.
     */
    private val ltApiRepository = LTApiRepository(
        context(),
        authStateRepository,
        baseUrl = "https://api.lender.example".toHttpUrl()
    )

    // The public states start out pointing at the private backing states but may be replaced via their setters
    private val _emailAddress = mutableStateOf(TextFieldValue(""))
    /**
     * bindEmail writes _emailAddress, while login reads emailAddress, so a prefilled email reaches
     * login only while this property still points at the backing state.
     */
    var emailAddress: MutableState<TextFieldValue> = _emailAddress
    private val _password = mutableStateOf(TextFieldValue(""))
    var password: MutableState<TextFieldValue> = _password
    private val _userProfile = mutableStateOf<UserProfileDto?>(null)
    var userProfile: MutableState<UserProfileDto?> = _userProfile
    private val _loginErrorState = mutableStateOf(LoginErrorState("", "", false))
    val loginErrorState: MutableState<LoginErrorState> = _loginErrorState
    /**
     * Holds the client-credentials token for the reset flow. It starts as an empty AuthStateDto,
     * so the token reads below fall back to empty strings until fetchAuthState fills it.
     */
    private val _authStateDto = MutableStateFlow(AuthStateDto())
    /**
     * 0 means no result yet or a null status from the repository, 404 is set locally when no id
     * matches the email, and any other value is the code the repository returned.
     */
    val sendResetPasswordEmailStatus: MutableIntState = mutableIntStateOf(0)

    /**
     * Set to false by loginWithRefreshToken whenever the stored refresh token is missing or
     * refused.
     */
    var showBiometricIcon = mutableStateOf(false)

    private fun context(): Context = getApplication<Application>().applicationContext

    /**
     * Builds its own AuthStateRepository aimed at the tree-auth API for each call. A null id is
     * turned into an empty string, which sendResetPasswordLinkToEmail treats as an unknown email.
     */
    private suspend fun getTreeAuthFromEmail() {
        val treeAuthRepository = AuthStateRepository(
            10L,
            springViewModel.baseUrlZalteTroTreeAuthApi.toHttpUrl()
        )
        val accessToken = _authStateDto.value.access_token ?: ""
        val tokenType = _authStateDto.value.token_type ?: ""
        val treeAuthId =
            treeAuthRepository.getTreeAuthIdFromEmail(accessToken, tokenType, emailAddress.value.text) ?: ""
        sendResetPasswordLinkToEmail(treeAuthId, treeAuthRepository)
    }

    private suspend fun sendResetPasswordLinkToEmail(treeAuthId: String, treeAuthRepository: AuthStateRepository) {
        if (treeAuthId == "") {
            // No account was found for the entered email
            sendResetPasswordEmailStatus.intValue = 404
        } else {
            val resetDto = SendResetPasswordRequestDto(
                treeAuthId,
                "<CLIENT_ID>",
                "lenderapp://password-reset-complete"
            )
            val accessToken = _authStateDto.value.access_token ?: ""
            val tokenType = _authStateDto.value.token_type ?: ""
            val statusCode = treeAuthRepository.sendResetPasswordEmail(accessToken, tokenType, resetDto)
            // A null status becomes 0, which fails the 2xx test below.
            sendResetPasswordEmailStatus.intValue = statusCode ?: 0
        }
        // The loader is cleared on every outcome, including the unknown-email branch.
        springViewModel.isLoading.value = false
        // The test uses integer division by 100: 204 / 100 = 2 logs the sent event, while 404 /
        // 100 = 4 and 0 / 100 = 0 both log the not-found event. Server errors are logged under the
        // not-found name too.
        if (sendResetPasswordEmailStatus.intValue / 100 == 2) {
            springViewModel.logEvent("PasswordResetEmailSent")
        } else {
            springViewModel.logEvent("PasswordResetEmailNotFound")
        }
    }

    fun bindEmail() {
        viewModelScope.launch {
            val authState = localDataStoreRepository.readUserAuthState()
            // A missing stored auth state leaves the email field empty instead of failing.
            _emailAddress.value = TextFieldValue(authState?.email ?: "")
        }
    }

    /**
     * Starts the whole reset flow. If the token request returns null, it goes on with an empty
     * AuthStateDto, so the lookup is sent with empty token strings.
     */
    fun fetchAuthState() {
        viewModelScope.launch {
            val authStateRepository = AuthStateRepository(
                10L,
                springViewModel.oauthTokenServiceBaseUrl.toHttpUrl()
            )
            _authStateDto.value =
                authStateRepository.fetchClientCredentialsAuthState("treeauth_api") ?: AuthStateDto()
            getTreeAuthFromEmail()
        }
    }

    /**
     * This is the final step of both login paths. On success it does not clear
     * showHomeScreenLoader; only the failure branch hides the loader.
     */
    suspend fun fetchUserProfile() {
        val profile = ltApiRepository.fetchUserProfile(springViewModel.sessionId)
        if (profile != null) {
            userProfile.value = profile
        } else {
            loginErrorState.value = LoginErrorState(
                "We're currently experiencing server issues.",
                "Please try logging in later.",
                true
            )
            springViewModel.showHomeScreenLoader.value = false
        }
    }

    /**
     * Three outcomes: a null result is a server error, a non-null error_description is a
     * credential error logged with that description, and anything else is saved, logged, clears
     * the error state, and loads the profile.
     */
    fun loginWithEmailAndPassword() {
        viewModelScope.launch {
            springViewModel.showHomeScreenLoader.value = true
            val authState = authStateRepository.fetchUserAuthState(
                emailAddress.value.text, password.value.text
            )
            if (authState == null) {
                springViewModel.showHomeScreenLoader.value = false
                springViewModel.logEvent("LoginFail", loginSource = "credentials_login")
                loginErrorState.value = LoginErrorState(
                    "We're currently experiencing server issues.",
                    "Please try logging in later.",
                    true
                )
                return@launch
            }

            if (authState.error_description != null) {
                springViewModel.showHomeScreenLoader.value = false
                springViewModel.logEvent(
                    "LoginFail",
                    eventName = authState.error_description,
                    loginSource = "credentials_login"
                )
                loginErrorState.value = LoginErrorState(
                    "There was a problem with your email and password combination.",
                    "Please try again.",
                    true
                )
                return@launch
            }

            // saveLogin runs before fetchUserProfile, which reads springViewModel.sessionId.
            springViewModel.saveLogin(authState)
            springViewModel.logEvent("Login", eventName = "Login", loginSource = "credentials_login")
            loginErrorState.value = LoginErrorState("", "", false)
            fetchUserProfile()
        }
    }

    /**
     * The log-in button's action: the credentials come from [emailAddress] and [password].
     */
    fun login() {
        loginWithEmailAndPassword()
    }

    fun continueWithGoogle(context: Context) {
        springViewModel.logClickEvent(clickedContent = "Continue with Google", pageName = "login")
        // Uses the context passed in rather than the application context, and logs the click
        // before handing off.
        launchAppAuth(springViewModel.sessionId, context, AuthProvider.GOOGLE, springViewModel, false, false)
    }

    fun continueWithApple(context: Context) {
        springViewModel.logClickEvent(clickedContent = "Continue with Apple", pageName = "login")
        launchAppAuth(springViewModel.sessionId, context, AuthProvider.APPLE, springViewModel, false, false)
    }

    /**
     * The loader is shown first and hidden on each failure. Unlike the credentials path,
     * error_description is not checked and the previous loginErrorState is not cleared on success.
     */
    fun loginWithRefreshToken() {
        viewModelScope.launch {
            springViewModel.showHomeScreenLoader.value = true
            val authState = localDataStoreRepository.readUserAuthState()
            val refreshToken = authState?.refreshToken
            // A missing refresh token and a refused one produce the same message, steering the
            // user back to email and password.
            if(refreshToken == null) {
                springViewModel.showHomeScreenLoader.value = false
                showBiometricIcon.value = false
                loginErrorState.value = LoginErrorState(
                    "Log In Error",
                    "For your security, please log in with your email and password.",
                    true
                )
               return@launch
            }

            val freshAuthState = authStateRepository.fetchUserAuthState(refreshToken)
            if(freshAuthState == null) {
                springViewModel.showHomeScreenLoader.value = false
                showBiometricIcon.value = false
                loginErrorState.value = LoginErrorState(
                    "Log In Error",
                    "For your security, please log in with your email and password.",
                    true
                )
                return@launch
            }

            springViewModel.saveLogin(freshAuthState)
            springViewModel.logEvent("Login", eventName = "Login", loginSource = "biometric_login")
            fetchUserProfile()
        }
    }

    companion object {
        /**
         * Returns a factory that captures the three dependencies. Each create call builds a new
         * LoginViewModel from them, ignoring the key and the SavedStateHandle.
         */
        fun provideFactory(
            context: Application,
            lvm: SpringViewModel,
            authStateRepository: AuthStateRepository,
            owner: SavedStateRegistryOwner,
            defaultArgs: Bundle? = null,
        ): AbstractSavedStateViewModelFactory {
            return object : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
                /**
                 * The cast to T is unchecked, so nothing here compares modelClass with
                 * LoginViewModel.
                 */
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(
                    key: String,
                    modelClass: Class<T>,
                    handle: SavedStateHandle
                ): T {
                    return LoginViewModel(context, lvm, authStateRepository) as T
                }
            }
        }
    }
}
