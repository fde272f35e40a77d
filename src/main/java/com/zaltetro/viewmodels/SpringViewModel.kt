/*
 * Holds app-wide UI state for the Compose screens and routes their actions to repositories,
 * WorkManager jobs and tracking SDKs. On creation it requests the Firebase installation id, which
 * then enqueues a GenerateAshSessionWorker request under the current clickSessionId. It also
 * fetches remote config into remoteConfigValueMap and runs a startup coroutine that reads login
 * history, clears and migrates stored data and records the first app open. Most user actions end
 * in logEvent, which builds SymphonyEventProps, enqueues a SymphonyEventWorker request whose
 * parentId is clickSessionId, and mirrors named events to Glassbox. Deep links pass through
 * splitterRepository and handleRecommendationDeeplink until they match DeepLink or are dropped,
 * and login, logout and inactivity checks share the auth state and dates kept in
 * localDataStoreRepository.
 */
package com.zaltetro.viewmodels

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.work.WorkManager
import com.norrimex.trustedform.sdk.api.TrustedForm
import com.norrimex.trustedform.sdk.api.model.Certificate
import com.norrimex.trustedform.sdk.api.model.TrustedResource
import com.appsflyer.AppsFlyerLib
import com.blueshift.Blueshift
import com.blueshift.inbox.BlueshiftInboxManager
import com.blueshift.model.UserInfo
import com.clarisite.mobile.Glassbox
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.google.gson.JsonArray
import com.zaltetro.models.AppUpdate
import com.zaltetro.models.AppUpdateType
import com.zaltetro.models.DeepLink
import com.zaltetro.models.DeepLinkModel
import com.zaltetro.models.DialogType
import com.zaltetro.models.GeneralDialog
import com.zaltetro.navigation.Screen
import com.zaltetro.repositories.AuthStateRepository
import com.zaltetro.repositories.LTApiRepository
import com.zaltetro.repositories.LocalDataStoreRepository
import com.zaltetro.repositories.PhoenixRepository
import com.zaltetro.repositories.SplitterRepository
import com.zaltetro.repositories.dto.creditcard.CardsDto
import com.zaltetro.repositories.dto.loanrequest.LoanRequestDto
import com.zaltetro.repositories.dto.oauth.AuthStateDto
import com.zaltetro.repositories.dto.oauth.toAuthState
import com.zaltetro.repositories.dto.profile.UserProfileDto
import com.zaltetro.repositories.dto.recommendation.TrackingInfo
import com.zaltetro.repositories.dto.symphony.SymphonyEventDto
import com.zaltetro.repositories.dto.symphony.SymphonyEventProps
import com.zaltetro.repositories.dto.symphony.Treatment
import com.zaltetro.ui.components.BottomSheet
import com.zaltetro.ui.components.SnackbarState
import com.zaltetro.util.Constants
import com.zaltetro.util.formatHtml
import com.zaltetro.util.isStagingBuild
import com.zaltetro.util.launchWebUrl
import com.zaltetro.util.registerUserForBlueshift
import com.zaltetro.util.toDate
import com.zaltetro.workers.GenerateAshSessionWorker
import com.zaltetro.workers.SymphonyEventWorker
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.apache.hc.core5.net.URIBuilder
import timber.log.Timber

/**
 * Built from the service base URLs and an AuthStateRepository, which the repositories below use
 * during construction. context() can already be called there because AndroidViewModel's
 * constructor has stored the Application.
 */
@Suppress("TooManyFunctions")
class SpringViewModel constructor(
    application: Application,
    val appVersionCheckServiceBaseUrl: String,
    val oauthTokenServiceBaseUrl: String,
    val baseUrlZalteTroTreeAuthApi: String,
    val phoenixRepositoryBaseUrl: String,
    val splitterRepositoryBaseUrl: String,
    val baseURlZalteTroWWW: String,
    authStateRepository: AuthStateRepository
) :
    AndroidViewModel(application) {

    /**
     * Uses a fixed base URL rather than one of the constructor URLs, together with the injected
     * authStateRepository. Every call through it passes sessionId, which is the current
     * clickSessionId.
     */
    internal val ltApiRepository: LTApiRepository = LTApiRepository(
        context = context(),
        baseUrl = "https://api.loans.example".toHttpUrl(),
        oauthTokenRepository = authStateRepository
    )

    /**
     * Unlike ltApiRepository, this gets its own AuthStateRepository built from
     * oauthTokenServiceBaseUrl instead of the injected one.
     */
    private val phoenixRepository: PhoenixRepository = PhoenixRepository(
        context(),
        AuthStateRepository(10L, oauthTokenServiceBaseUrl.toHttpUrl()),
        10L,
        phoenixRepositoryBaseUrl.toHttpUrl()
    )

    /**
     * Resolves deep link URLs to redirect URLs for fetchUrlFromDeeplink.
     */
    private val splitterRepository: SplitterRepository = SplitterRepository(
        10L,
        splitterRepositoryBaseUrl.toHttpUrl(),
        context()
    )

    /**
     * Global loader flag, set true by submitSignUp and startConsentRecording and cleared by
     * handleCertificateResult or dismissLoaderWithDelay.
     */
    private val _isLoading = androidx.compose.runtime.mutableStateOf(value = false)
    /**
     * Exposes the same MutableState object, so screens can write the loader flag as well as read
     * it.
     */
    val isLoading: androidx.compose.runtime.MutableState<Boolean> = _isLoading

    /**
     * Starts as AppUpdateType.UNKNOWN until setUpdateAvailableStatus stores a checked result.
     */
    private val _isUpdateAvailable =
        androidx.compose.runtime.mutableStateOf(AppUpdate(AppUpdateType.UNKNOWN))
    val isUpdateAvailable: androidx.compose.runtime.MutableState<AppUpdate> = _isUpdateAvailable

    fun setUpdateAvailableStatus(appUpdate: AppUpdate) {
        _isUpdateAvailable.value = appUpdate
    }

    /**
     * Single dialog slot. Every show method copies the current value, so any field a show method
     * does not pass keeps what the previous dialog set.
     */
    private val _dialog = kotlinx.coroutines.flow.MutableStateFlow(GeneralDialog())
    var dialog: kotlinx.coroutines.flow.StateFlow<GeneralDialog> = _dialog

    /**
     * Receives the splitter redirect for non-recommendation links in fetchUrlFromDeeplink,
     * including null when no redirect came back.
     */
    val deepLinkUrl = MutableLiveData<String?>(null)

    var isAutoReadOtpReceiverRegistered: androidx.compose.runtime.MutableState<Boolean> =
        mutableStateOf(value = false)

    var compareLoansExpandState = mutableStateOf(value = false)

    /**
     * Written only through blurBackground() and unBlurBackground().
     */
    var blurBackground = mutableStateOf(value = false)
        private set

    /**
     * Holds the deferred deep link. saveDeferredDeepLinkModel sets it, loadDeepLinkModel restores
     * it from storage, and it is an empty DeepLinkModel otherwise.
     */
    private val _deepLinkModel = kotlinx.coroutines.flow.MutableStateFlow(DeepLinkModel())
    val deepLinkModel: StateFlow<DeepLinkModel> = _deepLinkModel

    var showSignupLoader = mutableStateOf(value = false)

    var showHomeScreenLoader = mutableStateOf(value = false)

    var selectedCardForDisplay = mutableStateOf<CardsDto?>(value = null)

    var certificate = mutableStateOf<Certificate?>(value = null)

    /**
     * Has three states: null before any consent recording or after resetNorriMexCertificateState,
     * true while createCertificate runs, and false once its callback has arrived with success or
     * error.
     */
    var certificateCreationInProgress = mutableStateOf<Boolean?>(value = null)

    val modalBottomSheet =  mutableStateOf(BottomSheet())

    val snackBarState = mutableStateOf(SnackbarState())

    val deeplinkDestination = mutableStateOf<String?>(value = null)

    /**
     * Set by performHardLogout and cleared again by saveLogin on the next login.
     */
    internal val hardLogout = mutableStateOf(false)

    /**
     * fetchLoanRequests refills this list in place, so observers see a clear followed by an
     * addAll.
     */
    var loanRequests = mutableStateListOf<LoanRequestDto>()

    /**
     * Cleared by dismissDeepLinkFetchLoaderWithDelay, either directly or after
     * saveDeferredDeepLinkModel.
     */
    val deeplinkFetchInProgress = mutableStateOf(false)

    /**
     * Filled by hasUserLoggedInBefore at startup and forced to true by saveLogin.
     */
    val hasUserLoggedInBeforeToTheApp = mutableStateOf(false)

    /**
     * After a successful fetch, holds the string value of each key in
     * Constants.REMOTE_CONFIG_KEYS. It stays empty before that or after a failed first fetch, so
     * readers such as userHasBeenInactive must handle missing keys.
     */
    val remoteConfigValueMap : MutableMap<String,String> = mutableMapOf()

    /**
     * Turns true once the remote config fetch finishes, whether it succeeded or not, so a screen
     * waiting on it is not held back by a failed fetch.
     */
    val remoteConfigFetchCompleted = mutableStateOf(false)

    /**
     * Default value sent with each ash session request until updateMtaid replaces it with a
     * non-null value.
     */
    var mtaid = "LTAPP"

    /**
     * setAppAuthLauncher must set this before getAppAuthLauncher is called, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var appAuthLauncher: ActivityResultLauncher<Intent>

    var appAuthInProgress = false
        private set

    fun setAppAuthInProgress(appAuthInProgress: Boolean) {
        this.appAuthInProgress = appAuthInProgress
    }

    /**
     * One UUID per session. It is the parentId of every Symphony event, the sessionId for
     * repository calls, and the id of the ash session; only resetSessionIdAndGenerateNewAshSession
     * replaces it.
     */
    internal var clickSessionId = UUID.randomUUID().toString()
        private set

    /**
     * Keeps its initial value when the installation id request fails; generateAshSession reads
     * whatever value is here at that moment.
     */
    var firebaseInstallationId = ""
    /**
     * Written only by setUnreadCount after an inbox sync.
     */
    var unreadMessageCount = mutableIntStateOf(0)

    val showShimmerForLoanRequests = mutableStateOf(false)

    /**
     * Store for the auth state, login flags and dates, deep link model and first-open time that
     * most methods here share.
     */
    var localDataStoreRepository = LocalDataStoreRepository(context())
    /**
     * Set by checkIsUserLoggedIn and saveLogin. logEvent attaches the tree auth id to events only
     * while this is true.
     */
    var isUserLoggedIn = false
        private set

    fun setUserLoggedIn(isUserLoggedIn: Boolean) {
        this.isUserLoggedIn = isUserLoggedIn
    }
    /**
     * Set by getAppAuthLauncher whenever it receives a non-null idpValue.
     */
    var socialLoginSource: String? = null

    /**
     * Both Firebase requests are asynchronous and complete through listeners, so the coroutine
     * below may run before or after them.
     */
    init {
        fetchFirebaseInstallationId()
        fetchFirebaseRemoteConfigs()
        // The steps run in order, so login history is read before clearSession and
        // migrateFromOldApp change the store.
        viewModelScope.launch {
            //check if user has logged in before, on the app
            hasUserLoggedInBefore()

            //clear the session data
            localDataStoreRepository.clearSession()

            //migrate old data
            localDataStoreRepository.migrateFromOldApp()

            //store first app open
            val firstOpenAtTime = localDataStoreRepository.readFirstOpenAt()
            // Only a launch with no stored first-open time logs AppFirstOpen. Saving the time
            // right after keeps later launches from logging it again.
            if (firstOpenAtTime == null) {
                logEvent(eventType = "TrackEvent", eventName = "AppFirstOpen")
                localDataStoreRepository.saveFirstOpenAt(instant = Instant.now())
            }

        }
    }

    /**
     * Completion listener of the installation id task. The ash session is generated on success and
     * on failure alike, so a failed lookup still produces a session request, just without the id.
     */
    private fun handleInstallationIdResult(task: Task<*>) {
        if (task.isSuccessful) {
            firebaseInstallationId = task.result as String
        }
        generateAshSession()
    }

    private fun fetchFirebaseInstallationId() {
        FirebaseInstallations.getInstance().id
            .addOnCompleteListener(::handleInstallationIdResult)
    }

    /**
     * On success, copies each requested key into remoteConfigValueMap as a string and logs a
     * RemoteConfigFetched event carrying the whole map. On failure the map is left as it was.
     */
    private fun onRemoteConfigFetched(listOfKeys:List<String>,remoteConfig: FirebaseRemoteConfig,task: Task<Boolean>) {
        if (task.isSuccessful) {
            listOfKeys.forEach {
                val configValue = remoteConfig.getValue(it)
                remoteConfigValueMap[it] = configValue.asString()
            }
            logEvent(eventType = "RemoteConfigFetched", remoteConfig = remoteConfigValueMap)

            Timber.d("noddy, remote configs fetched $remoteConfigValueMap")
        } else {
            Timber.d("noddy, remote configs fetch failed")
        }

        // Set in both branches, so waiters continue after a failed fetch as well.
        remoteConfigFetchCompleted.value = true
    }
    private fun fetchFirebaseRemoteConfigs(){
        val remoteConfigInstance = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // Staging builds may refetch on every call; other builds reuse cached values for up to
            // 3600 seconds, which is one hour.
            minimumFetchIntervalInSeconds = if(isStagingBuild()) 0L else 3600L
        }
        remoteConfigInstance.setConfigSettingsAsync(configSettings)

        // Only the keys listed in Constants.REMOTE_CONFIG_KEYS are copied out later, by their key
        // strings.
        val keysList=Constants.REMOTE_CONFIG_KEYS.entries.map { it.key }
        remoteConfigInstance.fetchAndActivate()
            .addOnCompleteListener { task -> onRemoteConfigFetched(keysList, remoteConfigInstance, task) }
    }

    /**
     * Enqueues one GenerateAshSessionWorker request carrying the current clickSessionId, mtaid and
     * firebaseInstallationId. The values are passed at enqueue time, so later changes to them need
     * another call.
     */
    private fun generateAshSession() {
        WorkManager.getInstance(context())
            .enqueue(
                GenerateAshSessionWorker.workRequest(
                    clickSessionId = clickSessionId,
                    mtaId = mtaid,
                    partner = "MyLoanPortal",
                    url = null,
                    referrer = null,
                    firebaseInstallationId = firebaseInstallationId,
                    oauthTokenServiceBaseUrl = oauthTokenServiceBaseUrl
                )
            )
    }


    /**
     * Two-step chain: syncMessages runs first, then onUnreadSyncComplete reads the unread count
     * and puts it into unreadMessageCount for Compose readers.
     */
    fun fetchBlueshiftUnreadMessageCount() {
        BlueshiftInboxManager.syncMessages(context()) { onUnreadSyncComplete() }
    }

    private fun onUnreadSyncComplete() {
        BlueshiftInboxManager.getUnreadMessagesCount(context()) { count -> setUnreadCount(count) }
    }

    private fun setUnreadCount(count: Int) {
        unreadMessageCount.intValue = count
    }


    /**
     * A null argument keeps the current mtaid.
     */
    private fun updateMtaid(mtaid: String?) {
        if (mtaid != null) {
            this.mtaid = mtaid
        }
    }

    /**
     * A non-null idpValue is remembered in socialLoginSource for the login that follows; a null
     * one leaves the earlier source in place.
     */
    fun getAppAuthLauncher(idpValue: String? = null): ActivityResultLauncher<Intent> {
        if (idpValue != null) {
            socialLoginSource = idpValue
        }

        return appAuthLauncher
    }

    fun setAppAuthLauncher(launcher: ActivityResultLauncher<Intent>) {
        this.appAuthLauncher = launcher
    }

    fun blurBackground() {
        blurBackground.value = true
    }

    /**
     * A non-null mtaid always starts a new session. Without one, a new session starts only when
     * the app returns from the background, and the current mtaid is kept. For example, (null,
     * false) changes nothing.
     */
    fun checkAndGenerateNewAshSession(mtaid: String?, appLaunchedFromBackgroundState: Boolean) {
        if (mtaid != null) {
            updateMtaid(mtaid)
            resetSessionIdAndGenerateNewAshSession()
        } else if (appLaunchedFromBackgroundState) {
            resetSessionIdAndGenerateNewAshSession()
        }
    }

    /**
     * Returns the Application context, which is not tied to any Activity lifecycle.
     */
    fun context(): Context = getApplication<Application>().applicationContext

    /**
     * Runs the sheet's onDismiss callback before hiding the sheet. The content stays in the state
     * until the next showBottomSheet replaces it.
     */
    fun dismissBottomSheet() {
        modalBottomSheet.value.onDismiss()
        modalBottomSheet.value = modalBottomSheet.value.copy(visible = false)
    }

    /**
     * The default delay is 3000 ms. Even with 0, the loader clears only once the launched
     * coroutine runs, not within this call.
     */
    fun dismissDeepLinkFetchLoaderWithDelay(delay: Long = 3000) {
        viewModelScope.launch {
            dismissLoaderLater(delay)
        }
    }

    private suspend fun dismissLoaderLater(delay: Long) {
        kotlinx.coroutines.delay(delay)
        deeplinkFetchInProgress.value = false
    }

    /**
     * Only visibility changes; text and callbacks stay in the state for the next copy.
     */
    fun dismissDialog() {
        _dialog.value = dialog.value.copy(visible = false)
    }

    /**
     * Posted to the main looper rather than viewModelScope, so the callback is not cancelled when
     * the view model is cleared.
     */
    fun dismissLoaderWithDelay(delay: Long) {
        Handler(Looper.getMainLooper()).postDelayed(
            { _isLoading.value = false },
            delay
        )
    }

    fun dismissSignupLoaderWithDelay(delay: Long) {
        Handler(Looper.getMainLooper()).postDelayed(
            { showSignupLoader.value = false },
            delay
        )
    }

    /**
     * Returns as soon as the coroutine is launched. The shimmer shows while the list is cleared
     * and refilled, and a null result from the repository leaves the list empty.
     */
    suspend fun fetchLoanRequests() {
        viewModelScope.launch {
            showShimmerForLoanRequests.value = true
            loanRequests.clear()
            loanRequests.addAll(ltApiRepository.fetchLoanRequests(sessionId)?.toMutableStateList() ?: mutableStateListOf())
            showShimmerForLoanRequests.value = false
        }
    }

    fun fetchPhoenixFormInformation(
        formId: String,
        formInformationFetched: (isFormInsideFlow: Boolean) -> Unit
    ) {
        // The callback receives false when no form information came back or its insideflowform
        // field is null.
        viewModelScope.launch {
            val formInformation = phoenixRepository.fetchFormInformation(
                formId = formId,
                referrer = null
            )
            formInformationFetched(formInformation?.insideflowform ?: false)
        }
    }

    /**
     * Resolves url through splitterRepository, sending a null url as an empty string. For
     * recommendation links, a blank result, the DeeplinkRedirectionFetchError marker or a null
     * result is logged as DeeplinkUnknown, and anything else goes to handleRecommendationDeeplink.
     * Other links only publish the result in deepLinkUrl.
     */
    suspend fun fetchUrlFromDeeplink(
        url: String?,
        forRecommendation: Boolean = false,
        navController: NavHostController? = null,
        deepLinkSource: String?
    ) {

        val redirectUrl = splitterRepository.fetchUrlFromDeeplink(url ?: "")


        if (forRecommendation) {
            if ((redirectUrl?.isBlank() == true) || (redirectUrl == "DeeplinkRedirectionFetchError")) {//If the url is blank, open the url in webview

                // Only a blank result with a nav controller opens the original url in the web
                // view; the fetch-error marker is logged without opening anything.
                if(redirectUrl?.isBlank() == true && navController!=null){
                    launchWebUrl(navController, url ?: "", this)
                }

                logEvent(
                    eventType = "DeeplinkUnknown",
                    originalDeeplinkUri = url,
                    deeplinkUri = redirectUrl,
                    source = deepLinkSource
                )

                // Clears the deep link loader at once, since no destination follows.
                dismissDeepLinkFetchLoaderWithDelay(0)
            } else if (redirectUrl == null) {
                logEvent(
                    eventType = "DeeplinkUnknown",
                    originalDeeplinkUri = url,
                    deeplinkUri = redirectUrl,
                    source = deepLinkSource
                )
                // Same immediate loader dismissal as the blank case, because a null redirect leads
                // nowhere.
                dismissDeepLinkFetchLoaderWithDelay(0)
            } else {
                // Feeds the redirect back into handleRecommendationDeeplink, which calls this
                // method again for any URL it cannot resolve itself.
                handleRecommendationDeeplink(redirectUrl, navController, deepLinkSource)
            }
        } else {
            deepLinkUrl.value = redirectUrl
        }

    }

    suspend fun fetchUserProfile(): UserProfileDto? {
        return ltApiRepository.fetchUserProfile(sessionId)
    }

    /**
     * Alias of clickSessionId, read at each access, so requests made after a session reset carry
     * the new id.
     */
    val sessionId: String
        get() = clickSessionId

    /**
     * Checks the url in a fixed order. A known DeepLink pattern is saved as the deferred deep
     * link, and a splitterID=crm-mylt link is only logged. A link with an spid query parameter is
     * rewritten to a splitter URL and handled again, and anything else is resolved through
     * fetchUrlFromDeeplink.
     */
    suspend fun handleRecommendationDeeplink(
        url: String?,
        navController: NavHostController?,
        source: String?
    ) {

        // Tested first, so a URL that matches DeepLink is saved as it is even if it also contains
        // one of the strings checked below.
        if (DeepLink.matches(url) != null) {
            logEvent(
                eventType = "DeeplinkActivated",
                originalDeeplinkUri = url,
                deeplinkUri = url,
                source = source
            )
            // saveDeferredDeepLinkModel also clears the deep link loader, 500 ms later.
            saveDeferredDeepLinkModel(deepLinkModel = DeepLinkModel(url))

        }
        else if (url != null && url.contains("splitterID=crm-mylt")) {
            logEvent(
                eventType = "DeeplinkActivated",
                originalDeeplinkUri = url,
                deeplinkUri = url,
                source = source
            )
            dismissDeepLinkFetchLoaderWithDelay(0)
        } else if (url != null && url.contains("spid=")) {
            // Turn the spid query parameter into a splitter URL and handle that one instead
            val splitterId = URIBuilder(url).queryParams.firstOrNull {
                // Parameter names are compared in lower case and the first match wins. For
                // example, a query of spid=x7&a=1 gives splitterId x7.
                it.name.lowercase() == "spid"
            }?.value
            // Recurses with the splitter URL built from the id, so that URL goes through the same
            // checks in the same order.
            handleRecommendationDeeplink(
                url = "https://splitter.loans.example/api/split?id=" + splitterId,
                navController = navController,
                source = source
            )
        } else {
            fetchUrlFromDeeplink(
                url = url,
                forRecommendation = true,
                navController = navController,
                deepLinkSource = source
            )
        }
    }

    /**
     * A stored auth state with an email returns true at once. Otherwise the stored
     * successful-login flag decides, with a missing flag counted as false, and the result is also
     * written to hasUserLoggedInBeforeToTheApp.
     */
    suspend fun hasUserLoggedInBefore() : Boolean{
         val userAuthState = localDataStoreRepository.readUserAuthState()

        userAuthState?.email?.let {
            hasUserLoggedInBeforeToTheApp.value = true
            return hasUserLoggedInBeforeToTheApp.value
        }
        hasUserLoggedInBeforeToTheApp.value = localDataStoreRepository.readSuccessfulLogin() == true

        return hasUserLoggedInBeforeToTheApp.value
    }

    /**
     * Sets isUserLoggedIn from the stored auth state: logged in while an access token is stored for the user.
     * onClearFocus runs first; onPasscodeScreenBack runs when no user is logged in.
     */
    suspend fun checkIsUserLoggedIn(
        firstLaunch: Boolean,
        settingsButton: Boolean,
        isUserForgetPasscode: Boolean,
        onClearFocus: (() -> Unit)?,
        onPasscodeScreenBack: (() -> Unit)?
    ): Boolean {
        onClearFocus?.invoke()
        val authState = localDataStoreRepository.readUserAuthState()
        // Both an access token and an email must be stored; if either is missing, the user counts
        // as logged out.
        setUserLoggedIn(authState?.accessToken != null && authState.email != null)
        if (!isUserLoggedIn) {
            onPasscodeScreenBack?.invoke()
        }
        return isUserLoggedIn
    }

    val currentUserLocation = mutableStateOf<android.location.Location?>(value = null)

    /**
     * Checks only the coarse location permission.
     */
    fun checkPermissionGranted(): Boolean =
        androidx.core.content.ContextCompat.checkSelfPermission(
            context(), android.Manifest.permission.ACCESS_COARSE_LOCATION
        ) == android.content.pm.PackageManager.PERMISSION_GRANTED

    /**
     * Without the permission the last known location stays as it was.
     */
    @android.annotation.SuppressLint("MissingPermission")
    fun getCurrentUserLocation(permissionGranted: Boolean) {
        if (!permissionGranted) return
        val locationManager = context().getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
        // Takes the newest last known fix across the enabled providers; for example, fixes with
        // times 1000 and 2000 give the 2000 one. When no provider has a fix, the previous value is
        // kept.
        currentUserLocation.value = locationManager.getProviders(true)
            .mapNotNull { locationManager.getLastKnownLocation(it) }
            .maxByOrNull { it.time } ?: currentUserLocation.value
    }

    /**
     * Logs that the app went to the background (SpringNavContent's CHECK_APP_GOING_BACKGROUND).
     */
    fun applicationGoingInBackground() {
        logEvent(eventType = "TrackEvent", eventName = "AppGoingInBackground")
    }

    /**
     * Thin wrapper that always logs with eventType ClickEvent and the default Symphony routing.
     */
    fun logClickEvent(
        eventName: String? = null,
        clickedContent: String,
        partnerName: String? = null,
        pageName: String? = null,
        isUpsell: Boolean? = null,
        inAppMessageUnreadCount: Int? = null,
    ) {
        logEvent(
            eventType = "ClickEvent",
            eventName = eventName,
            pageName = pageName,
            clickedContent = clickedContent,
            partnerName = partnerName,
            isUpsell = isUpsell,
            inAppMessageUnreadCount = inAppMessageUnreadCount
        )
    }

/**
 * Builds one SymphonyEventProps from the arguments and the current clickSessionId, then enqueues
 * it through the overload below as a SymphonyEventDto with a fresh UUID and an ISO-8601 timestamp.
 * Named events are then mirrored to Glassbox. runBlocking makes the calling thread wait for the
 * stored auth state, so the tree auth ids are known before the props are built.
 */
@Suppress("VariableNaming")
    fun logEvent(
        eventType: String,
        eventName: String? = null,
        pageName: String? = null,
        clickedContent: String? = null,
        clickUrl: String? = null,
        treatments: List<Treatment>? = null,
        eventDescription: String? = null,
        loginSource: String? = null,
        partnerName: String? = null,
        isUpsell: Boolean? = null,
        transactionIdentifier: String? = null,
        sessionId: String? = null,
        treeAuthId: String? = null,
        url: String? = null,
        productType: String? = null,
        cardIDs: ArrayList<String>? = null,
        impressionIds: ArrayList<String>? = null,
        cardCategories: ArrayList<String>? = null,
        cardbyCategory: JsonArray? = null,
        cardCategory: String? = null,
        cardID: String? = null,
        impressionId: String? = null,
        partner: String? = null,
        isCreditCardViewEvent: Boolean = false,
        isSymphonyEvent: Boolean = true,
        trackingInfo: TrackingInfo? = null,
        anchorPointSelector: String? = null,
        opportunityName: String? = null,
        templateVersionId: String? = null,
        interactionType: String? = null,
        cardPosition: Int? = null,
        cardPlacement: String? = null,
        isFcs: Boolean? = null,
        creditSource: String? = null,
        originationPartner: String? = null,
        logNfcsTreeAuthId: Boolean = false,
        originalDeeplinkUri: String? = null,
        deeplinkUri: String? = null,
        numOffers: Int? = null,
        numReferrals: Int? = null,
        numShortTermOffers: Int? = null,
        numExpiredOffers: Int? = null,
        numResubmitOptions: Int? = null,
        numBanners: Int? = null,
        duration: Long? = null,
        daysSinceLastLogin: Int? = null,
        source: String? = null,
        additionalParams:Map<String,*>? = null,
        appOpenUri : String?=null,
        responseType : String? = null,
        inAppMessageUnreadCount: Int? = null,
        remoteConfig: Map<String,String>? = null
    ) {
        /**
         * treeAuthIdInEvent is only resolved for a logged-in user,
         * nfcsTreeAuthId only when logNfcsTreeAuthId is set.
         * Both fall back to the stored auth state when no treeAuthId is passed.
         * */
       val treeAuthIdInEvent  = runBlocking {
            // A treeAuthId passed by the caller takes precedence over the stored one, but either
            // is used only for a logged-in user.
            if (isUserLoggedIn) {
                treeAuthId ?: localDataStoreRepository.readUserAuthState()?.treeAuthId
            } else {
                null
            }
        }

        val nfcsTreeAuthId = runBlocking {
            // Does not depend on login state: setting logNfcsTreeAuthId includes the id even when
            // isUserLoggedIn is false.
            if (logNfcsTreeAuthId) {
                treeAuthId ?: localDataStoreRepository.readUserAuthState()?.treeAuthId
            } else {
                null
            }
        }

        // An empty eventName is sent as null in the props, while the Glassbox check further down
        // uses the raw eventName.
        val eventProps = SymphonyEventProps(
            clickSessionId = clickSessionId,
            clickedContent = clickedContent,
            clickUrl = clickUrl,
            eventName = eventName.takeUnless { it.isNullOrEmpty() },
            pageName = pageName,
            treeAuthId = treeAuthIdInEvent,
            treatments = treatments,
            eventDescription = eventDescription,
            loginSource = loginSource,
            partnerName = partnerName,
            transactionIdentifier = transactionIdentifier,
            sessionId = sessionId,
            isUpsell = isUpsell,
            url = url,
            productType = productType,
            cardIDs = cardIDs,
            impressionIds = impressionIds,
            cardCategories = cardCategories,
            cardbyCategory = cardbyCategory,
            cardCategory = cardCategory,
            cardID = cardID,
            impressionId = impressionId,
            trackingInfo = trackingInfo,
            anchorPointSelector = anchorPointSelector,
            opportunityName = opportunityName,
            templateVersionId = templateVersionId,
            interactionType = interactionType,
            position = cardPosition,
            cardPlacement = cardPlacement,
            isFcs = isFcs,
            creditSource = creditSource,
            originationPartner = originationPartner,
            nfcsTreeAuthId = nfcsTreeAuthId,
            originalDeeplinkUri = originalDeeplinkUri,
            deeplinkUri = deeplinkUri,
            numOffers = numOffers,
            numReferrals = numReferrals,
            numShortTermOffers = numShortTermOffers,
            numExpiredOffers = numExpiredOffers,
            numResubmitOptions = numResubmitOptions,
            numBanners = numBanners,
            duration = duration,
            daysSinceLastLogin = daysSinceLastLogin,
            deeplinkSource = source,
            appOpenUri = appOpenUri,
            responseType = responseType,
            inAppMessageUnreadCount = inAppMessageUnreadCount,
            remoteConfig = remoteConfig
        )


        // Normal events are enqueued right away with the caller's isSymphonyEvent and
        // additionalParams. Credit card view events are enqueued from a coroutine, with
        // isSymphonyEvent forced to true and additionalParams left out.
        if (!isCreditCardViewEvent) {
            val symphonyEventDto = SymphonyEventDto(
                id = UUID.randomUUID().toString(),
                eventType = eventType,
                parentId = clickSessionId,
                timestamp = Instant.now().toString(),
                partner = partner,
                properties = eventProps
            )
            logEvent(
                symphonyEventDto = symphonyEventDto,
                isSymphonyEvent = isSymphonyEvent,
                additionalParams = additionalParams
            )
        } else {
            viewModelScope.launch {
                logEvent(
                    symphonyEventDto = SymphonyEventDto(
                        id = UUID.randomUUID().toString(),
                        eventType = eventType,
                        parentId = clickSessionId,
                        timestamp = Instant.now().toString(),
                        partner = partner,
                        properties = eventProps
                    ),
                    isSymphonyEvent = true
                )
            }
        }

        try{
            // Jackson converts the props object into a map for Glassbox. Any throwable from the
            // conversion or the report is only logged, so the event already enqueued above is
            // unaffected.
            val mapProps = ObjectMapper().convertValue(eventProps, HashMap::class.java) as Map<String, *>
            // Reported whenever eventName is non-null, including when it is empty.
            if(eventName!=null){
                Glassbox.reportCustomEvent(eventName,mapProps)
            }
        }catch (e:Throwable){
            Timber.e(e)
        }
    }

    /**
     * Logs the view event of the page the nav controller shows now (the snapshot landing page when
     * it is the current route); the returned job lets the caller tell when the request is done.
     */
    fun sendSnapshot(navController: NavHostController): Job = viewModelScope.launch {
        // Falls back to the snapshot page name when the current route has none. The !! throws if
        // Screen.pageNameOf has no name for the snapshot route either.
        logViewEvent(Screen.pageNameOf(navController.currentDestination?.route) ?: Screen.pageNameOf(Screen.Snapshot.route)!!)
    }

    /**
     * Starts the sign-up submit: the loader stays on until verifyPII or the later sign-up steps
     * clear it.
     */
    suspend fun submitSignUp(signUpViewModel: SignUpViewModel) {
        isLoading.value = true
        signUpViewModel.verifyPII()
    }

    /**
     * eventName is passed by position as logEvent's second parameter, which is eventName.
     */
    fun logViewEvent(eventName: String, partnerName: String? = null, url: String? = null) {
        logEvent(eventType = "ViewEvent", eventName, partnerName = partnerName, url = url)
    }

    fun performHardLogout(navController: NavHostController) {
        // Set before the logout starts, so it is already true while the logout flow runs.
        hardLogout.value = true
        performLogout(navController)
    }

    /**
     * Returns once the coroutine is launched; the steps run later in viewModelScope and are
     * cancelled along with it.
     */
    fun performLogout(
        navController: NavHostController,
        displayToast: Boolean = true,
        performOnlyNativeLogout: Boolean = false
    ) {
        viewModelScope.launch {
            performLogoutSteps(navController, performOnlyNativeLogout, displayToast)
        }
    }

    /**
     * The logout flow is PerformLogoutTask's: new session, then the end-session request with the
     * id token, or back to login (snapshot after a hard logout).
     */
    private suspend fun performLogoutSteps(
        navController: NavHostController,
        performOnlyNativeLogout: Boolean,
        displayToast: Boolean
    ) {
        PerformLogoutTask(this, performOnlyNativeLogout, navController, displayToast).run()
    }

    /**
     * context must be an Activity; any other Context makes the cast throw ClassCastException.
     */
    fun registerForInAppMessagesToBlueShift(context: Context, screenName: String) {
        // Register for in-app messages
        Blueshift.getInstance(context).registerForInAppMessages(context as Activity, screenName)
    }

    /**
     * Returns both certificate fields to null, the state they have before any consent recording.
     */
    fun resetNorriMexCertificateState() {
        if (certificate.value != null) {
            certificate.value = null
        }

        if (certificateCreationInProgress.value != null) {
            certificateCreationInProgress.value = null
        }
    }

    /**
     * The new id must be in clickSessionId before generateAshSession reads it, and every later
     * event uses it as parentId.
     */
    fun resetSessionIdAndGenerateNewAshSession() {
        clickSessionId = UUID.randomUUID().toString()
        generateAshSession()
    }

    /**
     * Publishes the model to observers first, then persists it so loadDeepLinkModel can restore
     * it, then clears the deep link loader 500 ms later.
     */
    fun saveDeferredDeepLinkModel(deepLinkModel: DeepLinkModel) {
        viewModelScope.launch {
            _deepLinkModel.value = deepLinkModel
            localDataStoreRepository.saveDeepLinkModel(model = deepLinkModel)
            dismissDeepLinkFetchLoaderWithDelay(500)
        }
    }

    /**
     * In-memory flags change before anything is persisted, so screens see the login right away. A
     * missing treeAuthId is sent to AppsFlyer as an empty customer id.
     */
    suspend fun saveLogin(authStateDto: AuthStateDto) {
        val authState = authStateDto.toAuthState()
        AppsFlyerLib.getInstance().setCustomerUserId(authState.treeAuthId ?: "")

        hardLogout.value = false
        isUserLoggedIn = true
        hasUserLoggedInBeforeToTheApp.value = true
        localDataStoreRepository.saveUserAuthState(authState = authState)
        localDataStoreRepository.saveSuccessfulLogin(true)
        // Stored as epoch millis of today's date in the system zone, converted through toDate.
        // userHasBeenInactive reads it back with the same zone to count days.
        val date = java.time.LocalDate.now(java.time.ZoneId.systemDefault()).toDate().time
        localDataStoreRepository.saveLoginDate(date)
        localDataStoreRepository.incrementSessionCount()

        registerUserForBlueshift(context(), authState)

    }

    /**
     * Uses a new LocalDataStoreRepository over the given context. The single attribute is saved in
     * UserInfo and then sent with identifyUserByCustomerId under the stored treeAuthId, which is
     * null when no auth state is stored.
     */
    suspend fun sendCustomAttributeToBlueShift(context: Context, fieldName: String, fieldValue: Boolean){
        val localDataRepository = LocalDataStoreRepository(context)
        val authState = localDataRepository.readUserAuthState()

        val userInfo = UserInfo.getInstance(context)
        val userAttributes = HashMap<String, Any>()
        userAttributes[fieldName] = fieldValue
        userInfo.setDetails(userAttributes)

        userInfo.save(context)

        //update the details on Blueshift
        Blueshift.getInstance(context).identifyUserByCustomerId(authState?.treeAuthId, userAttributes, false)
    }

    /**
     * Keeps the rest of the current sheet state and replaces content and onDismiss;
     * dismissBottomSheet later runs that onDismiss.
     */
    fun showBottomSheet(content: @Composable () -> Unit = {}, onDismiss: () -> Unit = {}) {
        modalBottomSheet.value = modalBottomSheet.value.copy(
            visible = true,
            content = content,
            onDismiss = onDismiss
        )
    }

    fun showErrorDialog(
        titleText: String = "Oops",
        subTitleText: String = "An unexpected error occurred.  Please try again later.",
        buttonText: String = "",
        showDismissButton: Boolean = true,
        onDismiss: () -> Unit = {}
    ) {
        // hasCloseButton and the other fields not listed here keep whatever the previous dialog
        // set.
        _dialog.value = dialog.value.copy(
            titleText = titleText,
            subTitleText = subTitleText,
            showDismissButton = showDismissButton,
            visible = true,
            dialogType = DialogType.ERROR,
            buttonText = buttonText,
            onDismiss = onDismiss
        )
    }

    fun showResetEmailSentDialog(
        titleText: String,
        subTitleText: String,
        buttonText: String
    ) {
        // onDismiss is not set here, so the previous dialog's callback stays in place.
        _dialog.value = dialog.value.copy(
            titleText = titleText,
            subTitleText = subTitleText,
            showDismissButton = true,
            visible = true,
            dialogType = DialogType.INFORMATION,
            buttonText = buttonText,
            hasCloseButton = true
        )
    }

    fun showSnackBar(snackBarContent: @Composable () -> Unit = {}, backgroundColor: Color = Color.White) {
        // Delegates to the current SnackbarState; the state object itself is not replaced.
        snackBarState.value.showSnackBar(snackBarContent, backgroundColor)
    }

    fun showTooltipDialog(
        titleText: String = "",
        subTitleText: String = "",
        buttonText: String = "",
        showDismissButton: Boolean = true,
        dialogType: DialogType = DialogType.INFORMATION,
        hasCloseButton: Boolean = true,
        isDialogTextCentrallyAligned: Boolean = false,
        eventName: String = "",
        isDismissButtonFullSize: Boolean = false,
        onDismiss: () -> Unit = {}
    ) {
        // Sets more dialog fields than the other show methods, including text alignment, event
        // name and dismiss button size, which the others leave as the previous dialog had them.
        _dialog.value = dialog.value.copy(
            titleText = titleText,
            subTitleText = subTitleText,
            buttonText = buttonText,
            dialogType = dialogType,
            showDismissButton = showDismissButton,
            visible = true,
            hasCloseButton = hasCloseButton,
            isDialogTextCentrallyAligned = isDialogTextCentrallyAligned,
            eventName = eventName,
            isDismissButtonFullSize = isDismissButtonFullSize,
            onDismiss = onDismiss
        )
    }

    /**
     * On success, stores the certificate and starts tracking on the given activity. On either
     * outcome, clears the loader and marks creation finished with false.
     */
    private fun handleCertificateResult(activity: Activity, resource: TrustedResource<Certificate>) {
        when (resource) {
            is TrustedResource.Success -> {
                certificate.value = resource.data
                Timber.d("trustedform - certificate ID: ${resource.data.certId}")
                TrustedForm.default.startTracking(resource.data, activity)
                isLoading.value = false
                certificateCreationInProgress.value = false
            }

            is TrustedResource.Error -> {
                Timber.d("trustedform - failure: ${resource.error}")
                isLoading.value = false
                certificateCreationInProgress.value = false
            }
        }
    }

    /**
     * Turns on the loader and marks creation in progress before the asynchronous call;
     * handleCertificateResult undoes both. The terms text goes through formatHtml and is sent as a
     * string.
     */
    fun startConsentRecording(termsAndConditions: String, activity: Activity) {
        isLoading.value = true
        certificateCreationInProgress.value = true
        TrustedForm.default.createCertificate(
            termsAndConditions.formatHtml().toString()
        ) { result -> handleCertificateResult(activity, result) }
    }

    fun stopConsentRecording(activity: Activity) {
        // Does nothing when no certificate has been created.
        if (certificate.value != null) {
            TrustedForm.default.stopTracking(certificate.value, activity)
        }
    }

    fun unBlurBackground() {
        blurBackground.value = false
    }

    /**
     * Compares the days since the stored login date with the remote config value for
     * INACTIVITY_DURATION_IN_DAYS. Returns false when the key is missing or not a number, or when
     * no login date is stored.
     */
    suspend fun userHasBeenInactive() : Boolean{
        val inactivityDuration = remoteConfigValueMap.getOrDefault(Constants.REMOTE_CONFIG_KEYS.INACTIVITY_DURATION_IN_DAYS.key, "").toIntOrNull()
        val lastLoginDate = localDataStoreRepository.readLastLoginDate()
        lastLoginDate?.let { lastLoginDate ->
            inactivityDuration?.apply {
                val localDate = Instant.ofEpochMilli(lastLoginDate).atZone(ZoneId.systemDefault()).toLocalDate()
                // Counts calendar days in the system zone. For example, a 30-day setting and a
                // login 31 days ago give diff 31, so the event is logged and true is returned; 29
                // days gives false.
                val diff = ChronoUnit.DAYS.between(localDate, LocalDate.now(ZoneId.systemDefault())).toInt()
                Timber.d("noddy, inactive days count: $this \t days since last login: $diff" +
                        "\t inactivity happened: ${diff >= inactivityDuration}")
                if(diff >= inactivityDuration){
                    logEvent(eventType = "LandingScreenSwitchedBackToSnapshot", daysSinceLastLogin = diff)
                }
                return diff >= inactivityDuration
            }
        }
        return false
    }

    /**
     * Falls back to an empty DeepLinkModel when nothing is stored, which also replaces any model
     * already in the flow.
     */
    fun loadDeepLinkModel() {
        viewModelScope.launch {
            val deepLinkModal = localDataStoreRepository.readDeepLinkModel()
            _deepLinkModel.value = deepLinkModal ?: DeepLinkModel()
        }
    }

    /**
     * Enqueues one SymphonyEventWorker request. The cast of additionalParams is an unchecked
     * generic cast, so only the declared type changes and the map object itself is passed on.
     */
    fun logEvent(symphonyEventDto: SymphonyEventDto, isSymphonyEvent: Boolean, additionalParams: Map<String, *>?=null) {
        WorkManager.getInstance(context())
            .enqueue(
                @Suppress("UNCHECKED_CAST")
                SymphonyEventWorker.workRequest(symphonyEventDto = symphonyEventDto, isSymphonyEvent = isSymphonyEvent, additionalParams = additionalParams as Map<String, Any>?)
            )
    }

}
