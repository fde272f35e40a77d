/*
 * Drives a multi-step account sign-up screen: Compose text-field states hold the user's details,
 * and a chain of suspend calls turns them into a sign-up transaction, identity questions and
 * finally a logged-in account. verifyPII checks email and phone, then createUser starts or reuses
 * the sign-up transaction, fetchTransmitActionToken obtains an action token, and fetchOOWQuestions
 * sends the collected details and maps the returned session state onto UI flags. submitOOWAnswers
 * posts answers or a passcode and then asks more questions, sets an error, or calls logInUser to
 * finish. The cached initiate response, action token and session id carry across these steps until
 * resetSignUpViewModel clears them. Upsell mode sends a stored access token, skips the email check
 * and the credential login, and changes which existing-user results count as conflicts.
 */
package com.zaltetro.viewmodels

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.iovation.mobile.android.FraudForceManager
import com.zaltetro.models.googlePlaces.AutoCompletePrediction
import com.zaltetro.repositories.AuthStateRepository
import com.zaltetro.repositories.GooglePlacesRepository
import com.zaltetro.repositories.LTApiRepository
import com.zaltetro.repositories.ZalteTroWebUtilsRepository
import com.zaltetro.repositories.LocalDataStoreRepository
import com.zaltetro.repositories.dto.profile.UserProfileDto
import com.zaltetro.repositories.dto.signup.OOWAnswer
import com.zaltetro.repositories.dto.signup.Question
import com.zaltetro.repositories.dto.signup.SignUpInitiateResponseDto
import com.zaltetro.repositories.dto.signup.SubmitOOWAnswerRequest
import com.zaltetro.repositories.dto.signup.UserData
import com.zaltetro.util.Constants
import com.zaltetro.util.addSeparatorToDate
import com.zaltetro.util.toDateOrNull
import com.obridex.accountprotection.ITransmitSecurityTriggerActionEventCallback
import com.obridex.accountprotection.TSAccountProtection
import com.obridex.accountprotection.TransmitSecurityTriggerActionResponse
import com.obridex.accountprotection.errors.TransmitSecurityAccountProtectionError
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Holds the sign-up form state and runs the sign-up steps; SpringViewModel supplies the click
 * session id, the loading flags the UI watches and the analytics event log that every step writes
 * to.
 */
class SignUpViewModel(
    application: Application,
    private val springViewModel: SpringViewModel,
    private val authStateRepository: AuthStateRepository,
    private val zalteTroWebUtilsRepository: ZalteTroWebUtilsRepository
) : AndroidViewModel(application) {
    /**
     * A getter, so the application context is looked up on each use; the repositories below take
     * it once at construction.
     */
    private val context get() = getApplication<Application>().applicationContext

    /**
     * The form fields are vars because bindData and resetSignUpViewModel swap in new MutableState
     * instances instead of setting value, so the UI must read the property again to see the new
     * state.
     */
    var emailAddress: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    var password: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    var firstName: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    var lastName: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    var zipcode: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    var streetAddress: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    var birthdate: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    /**
     * Only one of the two SSN fields is sent: fetchOOWQuestions uses the 9-digit text when it is
     * not blank and falls back to the 4-digit text.
     */
    var ssn4digits: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    var ssn9digits: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    /**
     * The passcode typed for the passcode question; submitOOWAnswers appends it to the choice id,
     * and it is cleared when a new set of questions comes back.
     */
    var otp: MutableState<String> = mutableStateOf("")
    /**
     * Set by submitOOWAnswers when the server again returns a single question with a single choice
     * after a submission, which is the case it treats as a rejected passcode.
     */
    var isInvalidOTP: MutableState<Boolean> = mutableStateOf(false)
    var city: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    var state: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    var autoReadOTP: MutableState<Boolean> = mutableStateOf(false)

    /**
     * True after lookupZipcode gets no result; city and state are blanked in the same step.
     */
    var isInvalidZipcode: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Both untrusted flags are reset to false at the start of verifyPII, and either one being true
     * stops the flow before createUser.
     */
    var isUntrustedEmail: MutableState<Boolean> = mutableStateOf(false)
    var isUntrustedPhone: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Set true once a question set arrives, from either fetchOOWQuestions or submitOOWAnswers.
     */
    var hasQuestions: MutableState<Boolean> = mutableStateOf(false)
    var questions: MutableState<List<Question>> = mutableStateOf(emptyList())
    /**
     * Copied from the server with each question set; it picks the analytics event name and decides
     * whether submitOOWAnswers raises isLoading or showSignupLoader.
     */
    var altQuestionFlow: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Maps question id to chosen answer choice id; submitOOWAnswers turns each entry into one
     * OOWAnswer and then clears the map, even if the request later fails.
     */
    var answerMap: MutableMap<String, String> = mutableMapOf()
    /**
     * Null means no error to show. Otherwise it holds one of the codes this class sets, or any
     * code passed to setSignUpErrorState.
     */
    var signUpErrorState: MutableState<SignUpErrorState?> = mutableStateOf(null)
    var signUpSuccessfullyCompleted: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Upsell changes the initiate call, the email check, the conflict rules and the finishSignUp
     * source, so it should be set before verifyPII or createUser runs.
     */
    var isUpsell: Boolean = false
        private set

    fun setUpsell(isUpsell: Boolean) {
        this.isUpsell = isUpsell
    }
    /**
     * Raised when fetchOOWQuestions gets the NeedDetails state, so the UI can ask for more
     * details.
     */
    var showForMoreDetails = mutableStateOf(false)
        private set
    /**
     * The session id from the question response; it is sent back with each answer submission so
     * the server can match the answers to that session.
     */
    private var signUpSessionId = ""

    private val ltApiRepository =
        LTApiRepository(context, authStateRepository, baseUrl = "https://api.loans.example".toHttpUrl())
    private var localDataStoreRepository: LocalDataStoreRepository = LocalDataStoreRepository(context)

    var phoneNo: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    /**
     * Passed as the second argument of the Locked error state in both places that build one;
     * nothing in this class changes it.
     */
    private var lockedForDays = "0"

    //For Places
    var pickUp = mutableStateOf(TextFieldValue(""))
        /**
         * Holds the street-address text; fetchOOWQuestions sends this field, not streetAddress, as
         * the user's street address.
         */
        private set
    var pickupLocationPlaces = mutableStateOf(emptyList<AutoCompletePrediction>())
        private set
    /**
     * Queried on each address keystroke by onPickUpValueChanged.
     */
    internal val placesApi = GooglePlacesRepository(context)

    /**
     * Cached by createUser so a retry reuses the same transaction; when it is null,
     * fetchOOWQuestions cannot run its request and ends in the Error state.
     */
    private var signUpInitiateResponseDto: SignUpInitiateResponseDto? = null
    /**
     * Fetched once per sign-up by fetchTransmitActionToken and reused while it stays non-null;
     * resetSignUpViewModel clears it.
     */
    var transmitActionToken: String? = null

    /**
     * Launches the question request and turns the returned session state into exactly one UI
     * outcome: an error state, the more-details flag, a question set, or nothing for a clean
     * Success. isLoading is cleared after every branch.
     */
    private fun fetchOOWQuestions() {
        viewModelScope.launch {
            // ifBlank picks the 9-digit SSN when it has text, otherwise the 4-digit one, which may
            // itself be empty.
            val ssn = ssn9digits.value.text.ifBlank { ssn4digits.value.text }
            // bindData stores the birthdate with its slashes removed, so the separators are put
            // back here before the date is sent.
            val birthDate = addSeparatorToDate(birthdate.value.text)

            // run only executes when the initiate response exists; otherwise pii is null and the
            // Error branch below handles it.
            val pii = signUpInitiateResponseDto?.run {
                // The device blackbox is refreshed right before it is read so the request carries
                // current device data.
                FraudForceManager.refresh(context)
                val blackbox = FraudForceManager.getBlackbox(context)

                authStateRepository.getOOWQuestions(
                    clickSessionId = springViewModel.sessionId,
                    userData = UserData(
                        city = city.value.text,
                        dateOfBirth = birthDate,
                        email = emailAddress.value.text,
                        firstName = firstName.value.text,
                        lastName = lastName.value.text,
                        phoneNumber = phoneNo.value.text,
                        password = password.value.text.takeIf { it.isNotBlank() },
                        ssn = ssn,
                        stateAbbr = state.value.text,
                        streetAddress = pickUp.value.text,
                        zipCode = zipcode.value.text,
                    ),
                    signUpInitiateResponseDto = this,
                    blackBox = blackbox,
                    transmitActionToken = transmitActionToken
                )
            }
            signUpSessionId = pii?.sessionId.toString()
            if (pii == null) {
                springViewModel.logEvent(
                    "SignupUserNavigatesToCreditFileNotFoundPii",
                    source = "MyLoanPortal",
                    transactionIdentifier = signUpInitiateResponseDto?.transactionIdentifier,
                    isUpsell = isUpsell
                )
                signUpErrorState.value = SignUpErrorState("Error")
            }
            // The states below are checked only for a non-null pii; a null pii is handled above.
            else when (pii.sessionStateString) {
                "Failure" -> {
                    // A match by email counts as a conflict only outside upsell, while a general
                    // existing-user match always does; for example, an upsell user found only by
                    // email falls through to the Failure error.
                    if ((pii.existingUserFoundByEmail && !isUpsell) || (pii.existingUserFound)) {
                        signUpErrorState.value =
                            SignUpErrorState("ConflictedEmail", emailAddress.value.text)
                    } else {
                        springViewModel.logEvent(
                            "SignupUserNavigatesToCreditFileNotFoundError",
                            source = "MyLoanPortal",
                            transactionIdentifier = signUpInitiateResponseDto?.transactionIdentifier,
                            isUpsell = isUpsell
                        )
                        signUpErrorState.value = SignUpErrorState("Failure")
                    }
                }

                "NeedDetails" -> {
                    springViewModel.logEvent(
                        "SignupUserNavigatesToCreditFileNotFoundPii",
                        source = "MyLoanPortal",
                        transactionIdentifier = signUpInitiateResponseDto?.transactionIdentifier,
                        isUpsell = isUpsell
                    )
                    showForMoreDetails.value = true
                }

                "Locked" -> {
                    // The Locked state carries the day count from the server response as its third
                    // value.
                    signUpErrorState.value =
                        SignUpErrorState("Locked", lockedForDays, pii.lockedForDays)
                    springViewModel.logEvent(
                        "SignupAccountLocked",
                        source = "MyLoanPortal",
                        transactionIdentifier = signUpInitiateResponseDto?.transactionIdentifier,
                        isUpsell = isUpsell
                    )
                }

                "ltCfdFailed" -> {
                    signUpErrorState.value = SignUpErrorState("ltCfdFailed")
                    springViewModel.logEvent(
                        "ErrorMessageTryAgainPage",
                        source = "MyLoanPortal",
                        transactionIdentifier = signUpInitiateResponseDto?.transactionIdentifier,
                        isUpsell = isUpsell
                    )
                }

                "HasQuestions" -> {
                    // Questions and altQuestionFlow are stored before hasQuestions is raised, so
                    // the UI has both ready when it reacts to the flag.
                    questions.value = pii.questions
                    altQuestionFlow.value = pii.altQuestionFlow

                    // The alternate flow is logged as the passcode-verification step and the
                    // normal flow as the question step.
                    val event = if (altQuestionFlow.value) {
                        "SignupUserNavigatesToOtpVerification"
                    } else {
                        "SignupUserNavigatesToOow"
                    }
                    springViewModel.logEvent(
                        event,
                        source = "MyLoanPortal",
                        transactionIdentifier = signUpInitiateResponseDto?.transactionIdentifier,
                        sessionId = pii.sessionId,
                        isUpsell = isUpsell
                    )
                    hasQuestions.value = true

                    Unit
                }

                "Success" -> {
                    // A Success with no conflicted email sets no state here, so the loader is
                    // cleared and the screen is left unchanged.
                    if (pii.conflictedEmail != null) {
                        signUpErrorState.value =
                            SignUpErrorState("ConflictedEmail", pii.conflictedEmail)
                        springViewModel.logEvent(
                            "SignupEmailConflicted",
                            source = "MyLoanPortal",
                            transactionIdentifier = signUpInitiateResponseDto?.transactionIdentifier,
                            isUpsell = isUpsell
                        )
                    }
                }

                else -> {
                    springViewModel.logEvent(
                        "SignupUserNavigatesToCreditFileNotFoundPii",
                        source = "MyLoanPortal",
                        transactionIdentifier = signUpInitiateResponseDto?.transactionIdentifier,
                        isUpsell = isUpsell
                    )
                    signUpErrorState.value = SignUpErrorState("Error")
                }
            }

            // Runs after every branch, including the null-response case.
            springViewModel.isLoading.value = false
        }
    }

    /**
     * Makes sure an action token is requested at most once per sign-up before the questions are
     * fetched. Both the success and failure callbacks go on to fetchOOWQuestions, so a failed
     * request still lets sign-up continue with a null token.
     */
    private fun fetchTransmitActionToken() {
        if (transmitActionToken == null) {
            val callback =
                object : ITransmitSecurityTriggerActionEventCallback {
                    override fun onResponse(token: TransmitSecurityTriggerActionResponse) {
                        transmitActionToken = token.token()
                        fetchOOWQuestions()
                    }

                    // The failure is recorded to Crashlytics as a Throwable built from the error
                    // message, and the flow goes on without a token.
                    override fun onFailed(error: TransmitSecurityAccountProtectionError) {
                        FirebaseCrashlytics.getInstance().recordException(
                            Throwable(
                                message = error.errorMessage
                            )
                        )
                        fetchOOWQuestions()
                    }
                }
            // Triggers the "register" action; fetchOOWQuestions runs only from the callback, so
            // the question request waits for the token result.
            TSAccountProtection.triggerAction("register", callback)
        } else {
            fetchOOWQuestions()
        }
    }

    /**
     * Upsell skips the credential login and goes straight to finishSignUp. When the login returns
     * no auth state, an error is set and finishSignUp is skipped.
     */
    private suspend fun logInUser(trackCompletedEvent: Boolean) {
        // Outside upsell, the account is logged in with the typed email and password, and the auth
        // state is saved before finishSignUp is called.
        if (!isUpsell) {
            val authState =
                authStateRepository.fetchUserAuthState(emailAddress.value.text, password.value.text)
            if (authState != null) {
                springViewModel.saveLogin(authState)
            } else {
                springViewModel.logEvent(
                    "SignupErrorHasOccurred",
                    source = "MyLoanPortal",
                    transactionIdentifier = signUpInitiateResponseDto?.transactionIdentifier,
                    isUpsell = isUpsell
                )
                signUpErrorState.value = SignUpErrorState("Error")
                springViewModel.showSignupLoader.value = false
                // Returns early so finishSignUp is never called without a saved login.
                return
            }
        }
        // The source tag tells the server whether this is an upsell or a normal mobile sign-up; a
        // null result is treated as failure.
        val signUpStatus = ltApiRepository.finishSignUp(
            springViewModel.sessionId,
            source = if (isUpsell) "MobileUpSellAndroid" else "MobileSignUpAndroid"
        )
        if (signUpStatus != null) {
            signUpSuccessfullyCompleted.value = true
            // The caller passes false when the server matched an existing user by email, so that
            // case does not log a completed sign-up.
            if (trackCompletedEvent) {
                springViewModel.logEvent(
                    "SignupSuccessfullyCompleted",
                    source = "MyLoanPortal",
                    transactionIdentifier = signUpInitiateResponseDto?.transactionIdentifier,
                    isUpsell = isUpsell
                )
            }
        } else {
            springViewModel.logEvent(
                "SignupErrorHasOccurred",
                source = "MyLoanPortal",
                transactionIdentifier = signUpInitiateResponseDto?.transactionIdentifier,
                isUpsell = isUpsell
            )
            signUpErrorState.value = SignUpErrorState("Error")
            springViewModel.showSignupLoader.value = false
        }
    }

    /**
     * Prefills the form from a stored profile, using empty text for each missing field. The street
     * address fills both streetAddress and pickUp, because pickUp is the field that gets sent, and
     * both SSN fields are cleared in place.
     */
    fun bindData(userProfileDto: UserProfileDto) {
        emailAddress = mutableStateOf(
            TextFieldValue(userProfileDto.email ?: "")
        )
        firstName = mutableStateOf(
            TextFieldValue(userProfileDto.firstName ?: "")
        )
        lastName = mutableStateOf(
            TextFieldValue(userProfileDto.lastName ?: "")
        )
        city = mutableStateOf(TextFieldValue(userProfileDto.city ?: ""))
        state = mutableStateOf(TextFieldValue(userProfileDto.state ?: ""))
        streetAddress = mutableStateOf(TextFieldValue(userProfileDto.streetAddress ?: ""))
        pickUp = mutableStateOf(TextFieldValue(userProfileDto.streetAddress ?: ""))
        zipcode = mutableStateOf(TextFieldValue(userProfileDto.zipCode ?: ""))
        phoneNo = mutableStateOf(TextFieldValue(userProfileDto.phone ?: ""))
        // This timestamp is treated as "no birthdate"; it and any value toDateOrNull cannot parse
        // both end up as empty text.
        val dateOfBirth = userProfileDto.birthdate?.takeIf { it != "0001-01-01T00:00:00" }
        val date = dateOfBirth?.toDateOrNull()
        // The date is formatted with the shared constant format and every '/' is removed, so the
        // birthdate field holds only the remaining characters; fetchOOWQuestions adds the
        // separators back.
        val birthDt = date?.let {
            Constants.ISO_MONTH_DATE_YEAR_LONG_FORMAT.format(date).replace("/", "")
        }.orEmpty()
        birthdate = mutableStateOf(TextFieldValue(birthDt))
        ssn4digits.value=TextFieldValue("")
        ssn9digits.value=TextFieldValue("")

    }

    /**
     * Starts the sign-up transaction once and then hands off to the token and question steps. A
     * failed start sets an Error state and clears the cached response, so the next call tries
     * again from scratch.
     */
    fun createUser() {
        viewModelScope.launch {
            if (signUpInitiateResponseDto == null) {
                // Each new start sends a fresh random UUID, and upsell also sends the stored
                // access token, or null if no auth state is stored.
                signUpInitiateResponseDto = authStateRepository.initiateSignUp(
                    springViewModel.sessionId,
                    emailAddress.value.text,
                    UUID.randomUUID().toString(),
                    if (isUpsell) localDataStoreRepository.readUserAuthState()?.accessToken
                    else null
                )
                // A transaction key is needed later to submit answers, so a response without one
                // is treated as a failed start.
                if (signUpInitiateResponseDto?.transactionKey != null) {
                    fetchTransmitActionToken()
                } else {
                    // The loader is cleared only on failure here; on success fetchOOWQuestions
                    // clears it when the questions come back.
                    springViewModel.isLoading.value = false
                    // A denied sign-up logs its own event but shows the same Error state as any
                    // other failed start.
                    if (signUpInitiateResponseDto?.signUpAccessDenied == true) {
                        springViewModel.logEvent(
                            "SignUpAccessDenied",
                            source = "MyLoanPortal",
                            transactionIdentifier = signUpInitiateResponseDto?.transactionIdentifier,
                            isUpsell = isUpsell
                        )
                    } else {
                        springViewModel.logEvent(
                            "SignupErrorHasOccurred",
                            source = "MyLoanPortal",
                            transactionIdentifier = signUpInitiateResponseDto?.transactionIdentifier,
                            isUpsell = isUpsell
                        )
                    }
                    // Clearing the cache lets the next createUser call start a new transaction
                    // instead of reusing a failed one.
                    signUpInitiateResponseDto = null
                    signUpErrorState.value = SignUpErrorState("Error")
                }
            } else {
                // On a retry the cached transaction is reused and only the token and question
                // steps run again.
                fetchTransmitActionToken()
            }
        }
    }

    /**
     * Fills city and state from a ZIP lookup; a null result blanks both and marks the ZIP invalid.
     */
    fun lookupZipcode(zipCode: String) {
        viewModelScope.launch {
            val zipCodeResponse = zalteTroWebUtilsRepository.lookupZipcode(zipCode)
            if (zipCodeResponse != null) {
                // Lowercases the city and capitalizes only its first character, so "SAN JOSE"
                // becomes "San jose".
                city.value = TextFieldValue(zipCodeResponse.city.lowercase().replaceFirstChar {
                    it.uppercaseChar()
                })
                state.value = TextFieldValue(zipCodeResponse.stateProvinceCode)
                isInvalidZipcode.value = false
            } else {
                city.value = TextFieldValue("")
                state.value = TextFieldValue("")
                isInvalidZipcode.value = true
            }
        }
    }

    /**
     * Updates the address text right away and then loads place suggestions for it. Suggestions are
     * applied only if the text has not changed since, so older results cannot overwrite newer
     * ones.
     */
    fun onPickUpValueChanged(value: TextFieldValue) {
        viewModelScope.launch {
            pickUp.value = value
            val predictions = placesApi.getPlacePredictions(value.text)
            // Identity check: if the user typed again while the request was running, pickUp now
            // holds a different TextFieldValue and these predictions are dropped. For example,
            // results for "12" arriving after "123" was typed are ignored.
            if (pickUp.value === value) {
                pickupLocationPlaces.value = predictions
            }
        }
    }

    fun onPlaceClick(place: AutoCompletePrediction) {
        viewModelScope.launch {
            // Choosing a suggestion replaces the text with the place name and clears the list; no
            // new prediction request is made.
            pickUp.value = TextFieldValue(place.name)
            pickupLocationPlaces.value = emptyList()
        }
    }

    /**
     * Clears the error after a 500 ms delay instead of right away.
     */
    fun resetSignUpErrorState() {
        viewModelScope.launch {
            delay(500)
            signUpErrorState.value = null
        }
    }

    /**
     * Returns the form to a blank state for a new sign-up, dropping the cached transaction, action
     * token, question session and upsell mode. Most states get new instances, so the UI must read
     * them again, while signUpSuccessfullyCompleted is reset in place.
     */
    fun resetSignUpViewModel() {
        emailAddress = mutableStateOf(TextFieldValue(""))
        password = mutableStateOf(TextFieldValue(""))
        firstName = mutableStateOf(TextFieldValue(""))
        lastName = mutableStateOf(TextFieldValue(""))
        zipcode = mutableStateOf(TextFieldValue(""))
        streetAddress = mutableStateOf(TextFieldValue(""))
        birthdate = mutableStateOf(TextFieldValue(""))
        ssn4digits = mutableStateOf(TextFieldValue(""))
        ssn9digits = mutableStateOf(TextFieldValue(""))
        city = mutableStateOf(TextFieldValue(""))
        state = mutableStateOf(TextFieldValue(""))
        phoneNo = mutableStateOf(TextFieldValue(""))
        isInvalidZipcode = mutableStateOf(false)
        isInvalidOTP = mutableStateOf(false)
        isUntrustedEmail = mutableStateOf(false)
        isUntrustedPhone = mutableStateOf(false)
        showForMoreDetails = mutableStateOf(false)
        hasQuestions = mutableStateOf(false)
        questions = mutableStateOf(emptyList())
        altQuestionFlow = mutableStateOf(false)
        signUpSessionId = ""
        answerMap = mutableMapOf()
        isUpsell = false
        pickUp = mutableStateOf(TextFieldValue(""))
        otp = mutableStateOf("")
        this.signUpInitiateResponseDto = null
        signUpSuccessfullyCompleted.value = false
        autoReadOTP = mutableStateOf(false)
        this.transmitActionToken = null
    }

    /**
     * Lets the UI set any error code directly, using the default empty email and zero days.
     */
    fun setSignUpErrorState(strErrorCode: String) {
        signUpErrorState.value = SignUpErrorState(strErrorCode)
    }

    /**
     * error is the code the UI switches on. conflictedEmail is filled for ConflictedEmail, where
     * it holds the conflicting address, and is also used as the second value of Locked.
     * lockedForDays is filled only for Locked.
     */
    class SignUpErrorState(
        val error: String,
        val conflictedEmail: String = "",
        val lockedForDays: Int = 0
    )

    /**
     * Prefills the form from earlier sign-up data, with the same birthdate handling as the profile
     * overload.
     */
    fun bindData(userData: UserData) {
        emailAddress = mutableStateOf(TextFieldValue(userData.email))
        firstName = mutableStateOf(TextFieldValue(userData.firstName))
        lastName = mutableStateOf(TextFieldValue(userData.lastName))

        city = mutableStateOf(TextFieldValue(userData.city))
        state = mutableStateOf(TextFieldValue(userData.stateAbbr))
        streetAddress = mutableStateOf(TextFieldValue(userData.streetAddress))
        pickUp = mutableStateOf(TextFieldValue(userData.streetAddress))
        zipcode = mutableStateOf(TextFieldValue(userData.zipCode))
        phoneNo = mutableStateOf(TextFieldValue(userData.phoneNumber))
        val dateOfBirth = userData.dateOfBirth.takeIf { it != "0001-01-01T00:00:00" }
        val date = dateOfBirth?.toDateOrNull()
        val birthDt = date?.let {
            Constants.ISO_MONTH_DATE_YEAR_LONG_FORMAT.format(date).replace("/", "")
        }.orEmpty()
        birthdate = mutableStateOf(TextFieldValue(birthDt))
        /**
         * Only a 4- or 9-character SSN is copied, into the matching field; any other length leaves
         * both SSN fields as they were.
         */
        userData.ssn.let { ssn ->
            if (ssn.length == 4) {
                ssn4digits = mutableStateOf(TextFieldValue(ssn))
            } else if (ssn.length == 9) {
                ssn9digits = mutableStateOf(TextFieldValue(ssn))
            }
        }
    }

    /**
     * Sends either the passcode (submitType "enterPasscode") or the chosen answers, then maps the
     * returned session state to the next step: login, a new question set, or an error state. Both
     * loaders are cleared at the end, after logInUser has finished if it was called.
     */
    fun submitOOWAnswers(submitType: String) {
        viewModelScope.launch {
            val answerRequest = mutableListOf<OOWAnswer>()

            when (submitType) {
                "enterPasscode" -> {
                    // The passcode path expects a non-empty question list whose first question has
                    // at least one choice; first() throws otherwise.
                    springViewModel.showSignupLoader.value = true
                    answerRequest.add(
                        OOWAnswer(
                            questionId = questions.value.first().id,
                            answerChoiceId = "${questions.value.first().choices.first().id}#${otp.value}"
                        )
                    )
                }

                else -> {
                    // The alternate flow shows the general loader and the normal flow shows the
                    // sign-up loader.
                    if (altQuestionFlow.value) {
                        springViewModel.isLoading.value = true
                    } else
                        springViewModel.showSignupLoader.value = true
                    answerMap.entries.forEach {
                        answerRequest.add(OOWAnswer(questionId = it.key, answerChoiceId = it.value))
                    }
                }
            }
            // Cleared before the request, so a failed submission needs the answers chosen again.
            answerMap.clear()

            val submitOOWAnswerRequest = SubmitOOWAnswerRequest(
                answers = answerRequest,
                email = emailAddress.value.text,
                password = password.value.text.takeIf { it.isNotBlank() },
                transactionIdentifier = signUpInitiateResponseDto?.transactionIdentifier ?: "",
                sessionId = signUpSessionId
            )

            // Without a transaction key nothing is submitted; authStateDto stays null and the else
            // branch sets the Error state.
            val authStateDto = signUpInitiateResponseDto?.transactionKey?.let {
                authStateRepository.submitOOWAnswers(
                    springViewModel.sessionId,
                    submitOOWAnswerRequest,
                    it
                )
            }
            when (authStateDto?.sessionStateString) {
                "Success" -> {
                    if (authStateDto.conflictedEmail != null) {
                        signUpErrorState.value =
                            SignUpErrorState("ConflictedEmail", authStateDto.conflictedEmail)
                        springViewModel.logEvent(
                            "SignupEmailConflicted",
                            source = "MyLoanPortal",
                            treeAuthId = authStateDto.treeAuthId,
                            transactionIdentifier = signUpInitiateResponseDto?.transactionIdentifier,
                            isUpsell = isUpsell
                        )
                    } else {
                        // Login runs inside this coroutine, so the loaders below are cleared only
                        // after it finishes. The completed event is skipped when the server
                        // matched an existing user by email.
                        logInUser(!authStateDto.existingUserFoundByEmail)
                    }
                }

                "Unauthorized" -> {
                    // Plain Unauthorized is shown only when there is no existing-user match (a
                    // match by email is allowed during upsell) and no conflicted email. Every
                    // other case is shown as ConflictedEmail, using the server's email or else the
                    // typed one.
                    if ((!authStateDto.existingUserFound && (!authStateDto.existingUserFoundByEmail || isUpsell)) && authStateDto.conflictedEmail == null) {
                        signUpErrorState.value = SignUpErrorState("Unauthorized")
                    } else {
                        signUpErrorState.value = SignUpErrorState(
                            "ConflictedEmail",
                            authStateDto.conflictedEmail ?: emailAddress.value.text
                        )
                    }
                    springViewModel.logEvent(
                        "SignupUnauthorized",
                        source = "MyLoanPortal",
                        transactionIdentifier = signUpInitiateResponseDto?.transactionIdentifier,
                        isUpsell = isUpsell
                    )
                }

                "HasQuestions" -> {
                    // This check reads the previous question set before it is replaced below. If
                    // that set was a single one-choice question, a passcode was just rejected;
                    // otherwise the passcode text is cleared for the new questions.
                    if (questions.value.isNotEmpty() && questions.value.size == 1) {
                        if (questions.value.firstOrNull()?.choices?.size == 1) {
                            isInvalidOTP.value = true
                        } else {
                            otp.value = ""
                            isInvalidOTP.value = false
                        }
                    }

                    // The event name comes from the new question set: a single-choice first
                    // question in the alternate flow is logged as the passcode step.
                    val event =
                        if (authStateDto.questions.firstOrNull()?.choices?.size == 1 && authStateDto.altQuestionFlow) {
                            "SignupUserNavigatesToOtpPasscode"
                        } else {
                            "SignupUserNavigatesToAdditionalOow"
                        }
                    springViewModel.logEvent(
                        event,
                        source = "MyLoanPortal",
                        transactionIdentifier = signUpInitiateResponseDto?.transactionIdentifier,
                        isUpsell = isUpsell
                    )

                    // Replacing the questions after the check above keeps the check working on the
                    // question set that was just answered.
                    questions.value = authStateDto.questions
                    altQuestionFlow.value = authStateDto.altQuestionFlow
                    hasQuestions.value = true
                }

                "ltCfdFailed" -> {
                    signUpErrorState.value = SignUpErrorState("ltCfdFailed")
                    springViewModel.logEvent(
                        "ErrorMessageTryAgainPage",
                        source = "MyLoanPortal",
                        transactionIdentifier = signUpInitiateResponseDto?.transactionIdentifier,
                        isUpsell = isUpsell
                    )
                }

                "Locked" -> {
                    // The Locked state gets the day count from this response, as in
                    // fetchOOWQuestions.
                    signUpErrorState.value =
                        SignUpErrorState("Locked", lockedForDays, authStateDto.lockedForDays)
                    springViewModel.logEvent(
                        "SignupAccountLocked",
                        source = "MyLoanPortal",
                        transactionIdentifier = signUpInitiateResponseDto?.transactionIdentifier,
                        isUpsell = isUpsell
                    )
                }

                else -> {
                    springViewModel.logEvent(
                        "SignupErrorHasOccurred",
                        source = "MyLoanPortal",
                        transactionIdentifier = signUpInitiateResponseDto?.transactionIdentifier,
                        isUpsell = isUpsell
                    )
                    signUpErrorState.value = SignUpErrorState("Error")
                }
            }
            // Both loaders are cleared because either one may have been raised at the start,
            // depending on the path.
            springViewModel.showSignupLoader.value = false
            springViewModel.isLoading.value = false
        }
    }

    /**
     * Checks the email (outside upsell) and the phone before any sign-up request, and calls
     * createUser only if neither is flagged. A stop here clears isLoading and leaves the flags for
     * the UI to show.
     */
    suspend fun verifyPII() {
        isUntrustedEmail.value = false
        isUntrustedPhone.value = false
        if (!isUpsell) {
            val isTrustedEmailResponse =
                ltApiRepository.certifyEmail(
                    springViewModel.sessionId,
                    emailAddress.value.text
                )

            // Anything other than an explicit true, including a null response, marks the email as
            // untrusted.
            isUntrustedEmail.value = if (isTrustedEmailResponse != true) {
                true
            } else {
                false
            }
        }

        if (phoneNo.value.text.isNotBlank()) {
            // Formats the digits as 3-3-rest: "5551234567" becomes "555-1234567" and then
            // "555-123-4567". The text needs at least 6 characters, or the second insert throws.
            val formattedPhone =
                StringBuilder(phoneNo.value.text).insert(3, "-").insert(7, "-").toString()

            val isTrustedPhoneResponse =
                ltApiRepository.certifyPhone(
                    springViewModel.sessionId,
                    phoneNumber = formattedPhone
                )

            // As with the email, a null or false response marks the phone as untrusted.
            isUntrustedPhone.value = if (isTrustedPhoneResponse != true) {
                true
            } else {
                false
            }
        } else {
            // An empty phone number is not checked and never blocks sign-up.
            isUntrustedPhone.value = false
        }

        //If user verification is failed then return from here
        if (isUntrustedEmail.value || isUntrustedPhone.value) {
            springViewModel.isLoading.value = false
            return
        }
        // createUser launches its own coroutine, so verifyPII returns before the sign-up request
        // finishes.
        createUser()
    }
}
