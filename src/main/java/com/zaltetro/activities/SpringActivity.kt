/*
 * Takes links from several sources and routes them into a Compose navigation graph, and also
 * finishes the OAuth sign-in flow. onCreate builds the two shared view models first, because the
 * sign-up model reads URLs from the spring model. It then registers the activity-result launcher,
 * arms a 600000 ms idle timer and sets the content. Links come from a push extra, intent data,
 * Blueshift and AppsFlyer callbacks; each path pulls out query parameters, passes any mtaid value
 * to the view model's session check, and ends in handleDeeplink. handleDeeplink either navigates
 * for a known pattern or asks the view model to resolve the URL, then reacts to the answer by
 * calling itself again. Sign-in results come back through the launcher, are exchanged for tokens
 * and then branch on the fetched profile.
 */
package com.zaltetro.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.SensorManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.blueshift.Blueshift
import com.blueshift.BlueshiftLinksHandler
import com.blueshift.BlueshiftLinksListener
import com.chuckerteam.chucker.api.Chucker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zaltetro.application.LennyApplication
import com.zaltetro.models.DeepLink
import com.zaltetro.models.DeepLinkModel
import com.zaltetro.navigation.Screen
import com.zaltetro.repositories.AuthStateRepository
import com.zaltetro.repositories.ZalteTroWebUtilsRepository
import com.zaltetro.repositories.dto.profile.UserProfileDto
import com.zaltetro.ui.components.LeafLoader
import com.zaltetro.util.AuthStateManager
import com.zaltetro.util.Constants
import com.zaltetro.util.getKeyValuesFromJsonObject
import com.zaltetro.util.getOauthClientSecret
import com.zaltetro.util.handleUnAuthenticatedDeepLinkRedirection
import com.zaltetro.util.isChuckerEnabled
import com.zaltetro.util.removeTrailingSlash
import com.zaltetro.viewmodels.SignUpViewModel
import com.zaltetro.viewmodels.SpringViewModel
import com.squareup.seismic.ShakeDetector
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.ClientSecretBasic
import net.openid.appauth.EndSessionResponse
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.apache.hc.core5.http.NameValuePair
import org.apache.hc.core5.net.URIBuilder
import org.json.JSONObject
import timber.log.Timber
import java.util.Locale

/**
 * Implements the shake listener so hearShake can open the Chucker inspector; the detector only
 * exists when Chucker is enabled.
 */
class SpringActivity : FragmentActivity(), ShakeDetector.Listener {
    /**
     * Set true in onResume and false in onPause, so it tracks whether the activity is in the
     * foreground.
     */
    private var isVisible = false
    var triggerAppVersionCheck = false
    /**
     * Not assigned anywhere in this class. The navigation code here mostly checks isInitialized
     * first, so links or auth results that arrive before assignment skip navigation. The
     * end-session branch in handleActivityResult uses it without that check.
     */
    lateinit var navController: NavHostController
    /**
     * Set only by instantiateSharedViewModels in onCreate. It must exist before onResume, onPause
     * or any link callback reads it.
     */
    lateinit var springViewModel : SpringViewModel
        private set
    lateinit var signUpViewModel : SignUpViewModel
        private set

    /**
     * The handler and runnable are created in onCreate before startInactivityHandler first posts
     * the runnable, and onUserInteraction relies on both.
     */
    private lateinit var handler: Handler
    private lateinit var runnable: Runnable
    /**
     * Stays null unless isChuckerEnabled was true in onCreate; onDestroy stops it and clears it.
     */
    private var shakeDetector: ShakeDetector? = null

    /**
     * Can stack up to three loaders. A card spinner shows when withDelay is true. For
     * lastLogInLoader, a logged-in user gets a card spinner and a logged-out user gets the leaf
     * loader. A fading leaf loader shows while loading or withErrorDisplay is true. Example:
     * withDelay true, lastLogInLoader true, logged out, loading false shows the card spinner and
     * one leaf loader together.
     */
    @Composable
    fun DisplayLoader(viewModel: SpringViewModel, withDelay:Boolean, withErrorDisplay:Boolean, loading : Boolean, lastLogInLoader : Boolean) {

        if (withDelay)
            GeneralLoader()

        if (lastLogInLoader) {
            if (viewModel.isUserLoggedIn)
                GeneralLoader()
            else
                LeafLoader()
        }

        AnimatedVisibility(
            visible = loading || withErrorDisplay,
            enter = fadeIn(),
            exit = fadeOut(tween(50))
        ) {
            // The content repeats the visibility test, so once both flags clear the leaf loader
            // leaves the composition instead of staying on screen for the 50 ms fade-out.
            if (withErrorDisplay || loading) {
                LeafLoader()
            }
        }
    }

    /**
     * Fills the whole area and centres a spinner in a white card with 10 dp corners and 10 dp
     * elevation, so it covers the content beneath it.
     */
    @Composable
    private fun GeneralLoader() {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            ElevatedCard(
                shape = RoundedCornerShape(10.dp),
                colors = CardDefaults.elevatedCardColors(containerColor = Color.White),
                elevation = CardDefaults.elevatedCardElevation(defaultElevation = 10.dp)
            ) {
                CircularProgressIndicator()
            }
        }
    }

    @RequiresApi(33)
    @Composable
    @Preview(showBackground = true)
    fun DefaultPreview() {
    }

    /**
     * The listener may fire after this method returns. It reads the activity's intent when it
     * fires, and uses the background flag captured at subscription time.
     */
    private fun checkForAppsFlyerDeeplink(appLaunchedFromBackgroundState: Boolean) {
        AppsFlyerLib.getInstance().subscribeForDeepLink(object : DeepLinkListener {
            @SuppressLint("LogNotTimber")
            override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
                when (deepLinkResult.status) {
                    DeepLinkResult.Status.FOUND -> {
                        Log.d("noddy, ", "AppsFlyer: DeepLink found $deepLinkResult")
                        var contentURl = deepLinkResult.deepLink
                        val deepLinkKeys = setOf("path", "scheme", "af_xp", "link", "host", "deep_link_value")
                        // The deep link object is turned into its string form and parsed as JSON.
                        // getKeyValuesFromJsonObject then works from that JSON text and the listed
                        // key names.
                        val map = JSONObject(deepLinkResult.deepLink.toString()).toString()
                        val deeplinkMap =getKeyValuesFromJsonObject(map,deepLinkKeys)
                        // Any key whose name contains mtaid counts, and the first match wins; keys
                        // named mtaid and x_mtaid would both match.
                        val mtaidValue = deeplinkMap.entries.find { it.key.contains("mtaid") }?.value as String?
                        val deepLinkValue = contentURl.deepLinkValue
                        // Without a non-blank deep_link_value, nothing is routed and no session
                        // check runs. The trimmed value becomes the routed URL and is tagged with
                        // the AppsFlyer source.
                        if (!deepLinkValue.isNullOrBlank()){
                            springViewModel.checkAndGenerateNewAshSession(mtaidValue,appLaunchedFromBackgroundState)
                        Log.d("noddy, ", "AppsFlyer: DeepLink $deepLinkValue")
                        handleDeeplink(DeepLinkModel(deepLinkValue.trim(), Constants.DEEPLINK_SOURCE.APPSFLYER.source, deepLinkValue, @Suppress("UNCHECKED_CAST") (deeplinkMap as Map<String, Any>), intent.dataString))
                        }
                    }
                    // A missing link is only logged; nothing is routed.
                    DeepLinkResult.Status.NOT_FOUND -> {
                        Log.d("noddy, ", "AppsFlyer: DeepLink not found")

                    }
                    else -> {
                        // Any status other than FOUND or NOT_FOUND is treated as an error, and its
                        // name is recorded in Crashlytics wrapped in a new Throwable.
                        val dlerror: DeepLinkResult.Error = deepLinkResult.error
                        FirebaseCrashlytics.getInstance().recordException(Throwable(dlerror.name))
                        Log.d("noddy, ", "AppsFlyer: There was an error getting Deep Link data: $dlerror")
                    }
                }
            }
        })
    }


    /**
     * Blueshift and regular handling run when there is intent data or a deep_link_url extra. With
     * neither, only the AppsFlyer subscription below takes place.
     */
    fun checkForDeeplinks(appLaunchedFromBackgroundState: Boolean) {
        // No intent data: links from push notifications arrive as an extra
        if(intent.data==null){
            if(intent?.getStringExtra("deep_link_url")!=null){
                handleBlueShiftDeepLink(appLaunchedFromBackgroundState)
                checkForRegularDeeplink(appLaunchedFromBackgroundState)
            }
        }
        // Intent data present: universal links
        else{
            handleBlueShiftDeepLink(appLaunchedFromBackgroundState)
            checkForRegularDeeplink(appLaunchedFromBackgroundState)
        }

        // Runs whichever branch was taken above, so AppsFlyer is subscribed on every call.
        checkForAppsFlyerDeeplink(appLaunchedFromBackgroundState)
    }

    private fun checkForRegularDeeplink(appLaunchedFromBackgroundState: Boolean) {
        // The push extra wins. Only when it is missing or empty does the intent data string become
        // the link, and then it is tagged as an intent URL.
        var contentURl = intent?.getStringExtra("deep_link_url") ?: ""
        var deeplinksource = Constants.DEEPLINK_SOURCE.PUSH_NOTIFICATION.source
        if (contentURl.isEmpty()) {
            contentURl = this.intent?.dataString ?: ""
            deeplinksource = Constants.DEEPLINK_SOURCE.INTENT_URL.source
        }

        // associate keeps the last value when a name repeats; for example, a=1&a=2 maps a to 2.
        var url = URIBuilder(contentURl)
        val params: List<NameValuePair> = url.getQueryParams()
        val keyValueMap = params.associate { it.name to it.value }
        // Same mtaid rule as the AppsFlyer path: the first parameter whose name contains mtaid
        // supplies the value.
        val mtaidValue = keyValueMap.entries.find { it.key.contains("mtaid") }?.value

        // Links containing onelink.me are skipped on this path, as are blank ones.
        if(!(contentURl.isNullOrBlank()) && !contentURl.contains("onelink.me")) {
            springViewModel.checkAndGenerateNewAshSession(mtaidValue, appLaunchedFromBackgroundState)
            handleDeeplink(DeepLinkModel(contentURl.trim(), deeplinksource,contentURl, keyValueMap))
        }
    }

    /**
     * Delegates resolution to the view model. What gets routed next is decided by the deepLinkUrl
     * observer that handleDeeplink installs.
     */
    private suspend fun fetchUrlFromDeepLinkSuspend(deepLinkModel: DeepLinkModel){
        springViewModel.fetchUrlFromDeeplink(deepLinkModel.deepLinkURL, deepLinkSource = deepLinkModel.deepLinkSource)
    }

    /**
     * Used for redirects coming out of the observer. A URL matching a DeepLink pattern goes
     * straight back through handleDeeplink; anything else goes to the view model for another
     * round. A chain of redirects is therefore resolved one hop at a time.
     */
    private fun fetchUrlFromDeepLink(deeplinkModel: DeepLinkModel) {
        if (DeepLink.matches(deeplinkModel.deepLinkURL) != null) {
            handleDeeplink(deeplinkModel)
        } else {
            lifecycleScope.launch {

                fetchUrlFromDeepLinkSuspend(deeplinkModel)
            }
        }
    }

    /**
     * Blueshift resolves the link from the intent and reports it through the listener. Routing
     * happens only in onLinkProcessingComplete.
     */
    private fun handleBlueShiftDeepLink(appLaunchedFromBackgroundState: Boolean) {
        BlueshiftLinksHandler(this).handleBlueshiftUniversalLinks(intent, object : BlueshiftLinksListener {
            override fun onLinkProcessingStart() {
            }
            override fun onLinkProcessingComplete(uri: Uri?) {
                var deeplinkUrl = uri?.toString() ?: ""
                // The raw intent data is kept as the app-open URI, while the URI Blueshift returns
                // is what gets routed.
                val deepLinkValue = intent.dataString ?: ""
                var deeplinksource = Constants.DEEPLINK_SOURCE.EMAIL.source

                // Links default to the email source. If the application's inAppClicked flag is
                // set, the source becomes in-app and the flag is cleared, so the next link gets
                // the email label again.
                if((application as LennyApplication).inAppClicked){
                    deeplinksource = Constants.DEEPLINK_SOURCE.INAPP.source
                    (application as LennyApplication).inAppClicked = false
                }

                // Blank links and onelink.me links are not routed here, as in
                // checkForRegularDeeplink.
                if(!(deeplinkUrl.isNullOrBlank()) && !deeplinkUrl.contains("onelink.me")) {
                    var url = URIBuilder(deeplinkUrl)
                    val params: List<NameValuePair> = url.getQueryParams()
                    val keyValueMap = params.associate { it.name to it.value }.toMutableMap()
                    val mtaidValue = keyValueMap.entries.find { it.key.contains("mtaid") }?.value
                    springViewModel.checkAndGenerateNewAshSession(mtaidValue, appLaunchedFromBackgroundState)
                    handleDeeplink(DeepLinkModel(deeplinkUrl.trim(), deeplinksource,deeplinkUrl, keyValueMap,deepLinkValue))
                }

            }
            // A failure only prints the stack trace; no link is routed.
            override fun onLinkProcessingError(e: Exception?, link: Uri?) {
                e?.printStackTrace()
            }
        })
    }

    /**
     * The spring model has to be created first: the sign-up initializer reads
     * activity.springViewModel and passes it in, so reversing the order would touch an
     * uninitialized lateinit.
     */
    private fun instantiateSharedViewModels(){
        //spring view model
        val viewModelFactory = InitializerViewModelFactoryBuilder().apply {
            addInitializer(SpringViewModel::class) {
                createSpringViewModel(this@SpringActivity)
            }
        }.build()

        // ViewModelProvider returns the existing instance for this activity when there is one, so
        // the initializer only runs the first time the model is created.
        springViewModel = ViewModelProvider(this,viewModelFactory).get(SpringViewModel::class.java)

        //sign up view model
        val signUpViewModelFactory = InitializerViewModelFactoryBuilder().apply {
            addInitializer(SignUpViewModel::class) {
                createSignUpViewModel(this@SpringActivity)
            }
        }.build()

        signUpViewModel = ViewModelProvider(this,signUpViewModelFactory).get(SignUpViewModel::class.java)

    }

    /**
     * The same auth URL feeds both the auth state repository and the token service base URL.
     * createSignUpViewModel later reads that URL and the www URL back from the returned model.
     */
    private fun createSpringViewModel(activity: SpringActivity) : SpringViewModel {
        val app = activity.application
        val authUrl = "https://auth.company.example"
        val authStateRepository =
            AuthStateRepository(10L, authUrl.toHttpUrl())

        val springInitCalls =SpringViewModel(
            application = app,
            appVersionCheckServiceBaseUrl = "https://cdn.company.example",
            oauthTokenServiceBaseUrl = authUrl,
            baseUrlZalteTroTreeAuthApi = "https://auth-api.company.example",
            phoenixRepositoryBaseUrl = "https://www.company.example",
            splitterRepositoryBaseUrl = "https://splitter.company.example",
            baseURlZalteTroWWW = "https://www.company.example",
            authStateRepository = authStateRepository
        )
        return springInitCalls
    }

    /**
     * Builds separate repositories from the spring model's token and www URLs, so it can run only
     * after springViewModel is assigned.
     */
    private fun createSignUpViewModel(activity: SpringActivity) : SignUpViewModel {
        val app = activity.application
        val authStateRepository = AuthStateRepository(10L,
            activity.springViewModel.oauthTokenServiceBaseUrl.toHttpUrl())
        val zalteTroRepository = ZalteTroWebUtilsRepository(
            10L,
            activity.springViewModel.baseURlZalteTroWWW.toHttpUrl())
        return SignUpViewModel(app, activity.springViewModel, authStateRepository,zalteTroRepository)
    }

    /**
     * derivedStateOf limits recomposition of this block to changes of the route string. The
     * page-view event and the Blueshift registration fire only for routes that Screen.pageNameOf
     * maps to a name.
     */
    @Composable
    fun LogScreenViewEvent(context: Context, navController: NavHostController){
        val currentBackStackEntry by navController.currentBackStackEntryAsState()
        val currentRoute by remember {
            derivedStateOf { currentBackStackEntry?.destination?.route }
        }

        // rememberSaveable keeps the last route across configuration changes, so a rotation does
        // not log the same screen twice. Example: moving from A to B logs B once, and later
        // recompositions on B log nothing.
        val lastRoute = rememberSaveable { mutableStateOf("") }
            if(currentRoute!=lastRoute.value){
                Screen.pageNameOf(currentRoute)?.let {
                    springViewModel.logViewEvent(eventName = it)
                    springViewModel.registerForInAppMessagesToBlueShift(context = context, screenName = it)
                }
            lastRoute.value = currentRoute.orEmpty()}
    }

    /**
     * Run by the idle runnable. It reads the route on top of the back stack and, if Screen.valueOf
     * recognises it, launches logCurrentScreenEvent in the lifecycle scope.
     */
    private fun onCreateLogScreenEvent() {
        if (::navController.isInitialized) {
            val route = navController.currentBackStackEntry?.destination?.route
            Screen.valueOf(route)?.let {
                lifecycleScope.launch {
                    logCurrentScreenEvent(it)
                }
            }
        }
    }

    private suspend fun logCurrentScreenEvent(it: Screen) {}

    /**
     * Must be called from onCreate, because registerForActivityResult throws once the activity is
     * started.
     */
    private fun registerIntentLaunchers(): ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(result)
        }

    /**
     * Only RESULT_OK results are handled. Any other result code leaves the loading flag and the
     * auth-in-progress flag unchanged.
     */
    private fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            springViewModel.isLoading.value = false
            springViewModel.setAppAuthInProgress(false)
            // One result intent is tested for an authorization response, an end-session response
            // and an error. The checks are independent, so more than one branch can run for the
            // same intent.
            result.data?.let { data ->
                val authStateManager = AuthStateManager.getInstance(this)
                val response: AuthorizationResponse? = AuthorizationResponse.fromIntent(data)
                val error: AuthorizationException? = AuthorizationException.fromIntent(data)
                if (response != null) {
                    // Update authState after authorization
                    authStateManager.updateAfterAuthorization(response, error)
                    // Exchanges the authorization code for tokens, authenticating the client with
                    // HTTP Basic using getOauthClientSecret. The callback runs asynchronously and
                    // continues in handleTokenResponse.
                    val tokenRequest: TokenRequest = response.createTokenExchangeRequest()
                    val authorizationService = AuthorizationService(this)
                    // Perform token exchange request
                    authorizationService.performTokenRequest(tokenRequest,ClientSecretBasic(getOauthClientSecret())
                    ) {response,ex ->
                        handleTokenResponse(this,authStateManager,response,ex)
                    }
                    authorizationService.dispose()
                }
                // The end-session request (PerformLogoutTask) came back: the logout ends as the native one does
                if (EndSessionResponse.fromIntent(data) != null) {
                    // This call uses navController without an isInitialized check.
                    springViewModel.performLogout(navController, performOnlyNativeLogout = true)
                }
                if (error != null) {
                    Timber.e(error)
                    // A user cancel is only logged; every other authorization error also shows the
                    // error dialog.
                    if(error!= AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW){
                        springViewModel.showErrorDialog()
                    }
                }
            }
        }
    }

    /**
     * The response and the error can both be null. The final check shows the dialog whenever the
     * response is missing, even if the error is null.
     */
    private fun handleTokenResponse(
        activity: SpringActivity,
        authStateManager: AuthStateManager,
        response: TokenResponse?,
        error: AuthorizationException?
    ) {
        if (response != null) {
            // Loading is switched on here and switched off only at the end of
            // handleUserProfileFetched.
            activity.springViewModel.isLoading.value = true
            authStateManager.updateAfterTokenResponse(response, error)
            var userProfile : UserProfileDto? = null
            (activity.lifecycleScope.launch {
                userProfile = fetchUserProfile(response)
            })
                .invokeOnCompletion { throwable ->
                                    handleUserProfileFetched(activity, userProfile, throwable)
                }
        }
        // A non-null response with a non-null error both starts the profile fetch above and shows
        // the dialog.
        if (error != null || response == null) {
            Timber.e(error)
            activity.springViewModel.showErrorDialog()
        }
    }

    private suspend fun fetchUserProfile(response: TokenResponse) : UserProfileDto? {
        return null
    }

    /**
     * There are three outcomes. isFcs true resets the back stack to home. isFcs false starts an
     * upsell sign-up with the profile data and opens the PII screen. A null profile, or a null
     * isFcs, only clears loading. The throwable is not read.
     */
    private fun handleUserProfileFetched(activity: SpringActivity, userProfile: UserProfileDto?, e: Throwable?) {
        val isFcs = userProfile?.isFcs == true
        if (isFcs) {
            activity.springViewModel.logEvent("ProfileFetched", pageName = "MyPortal", isFcs = userProfile?.isFcs, creditSource = userProfile?.creditSource, originationPartner = userProfile?.originationPartner)
            if (activity::navController.isInitialized) {
                activity.navController.navigate(Screen.HomeScreen.route) {
                    // Popping inclusively up to the graph id removes every earlier destination, so
                    // back does not return to the screens before home.
                    popUpTo(activity.navController.graph.id) {
                        inclusive = true
                    }
                }
            }
        } else if (userProfile?.isFcs == false) {
            // Marks the user as not logged in and re-seeds the sign-up model with the upsell flag
            // before navigating.
            activity.springViewModel.logEvent("ProfileFetched", pageName = "MyPortal", isFcs = userProfile?.isFcs, creditSource = userProfile?.creditSource, originationPartner = userProfile?.originationPartner)
            activity.springViewModel.setUserLoggedIn(false)
            activity.signUpViewModel.resetSignUpViewModel()
            activity.signUpViewModel.setUpsell(true)
            // bindData is skipped for a null profile; this branch is reached only when isFcs is
            // false, which requires a non-null profile.
            if(userProfile!=null)
                activity.signUpViewModel.bindData(userProfile)
            activity.springViewModel.logEvent("SignupInitiated", pageName = "MyPortal", isUpsell = true)
            if (activity::navController.isInitialized) {
                activity.navController.navigate(Screen.SignUpPIIScreen.route)
            }
        }
        activity.springViewModel.isLoading.value = false
    }

    /**
     * Handles the deeplinks coming from the intent and the link providers.
     */
    @SuppressLint("LogNotTimber")
    fun handleDeeplink(deepLinkModel: DeepLinkModel) {
        Log.d("noddy","deeplink url in handling "+deepLinkModel.originalDeeplinkUrl + "  "+deepLinkModel.deepLinkSource)
        // A null URL becomes empty. A blank link skips all routing, but the intent data is still
        // cleared at the end.
        val deepLink = deepLinkModel.deepLinkURL ?: ""
        if (deepLink.isNotBlank()) {
            // Setting the in-progress flag lets the observer's null branch dismiss the loader
            // later.
            springViewModel.deeplinkFetchInProgress.value = true
            // The observer is swapped on the UI thread, since LiveData observe must be called from
            // the main thread.
            runOnUiThread {
                // Each call to handleDeeplink replaces the observer tied to this activity's
                // lifecycle. A blank value or the error marker dismisses the loader. A crm-mylt
                // splitter result is logged and the loader is kept for 3000 ms. Any other value is
                // routed again. Null only dismisses while a fetch is still marked in progress.
                springViewModel.deepLinkUrl.removeObservers(this)
                springViewModel.deepLinkUrl.observe(this) { redirectUrl ->
                    if (redirectUrl != null && redirectUrl.isBlank() || redirectUrl == "DeeplinkRedirectionFetchError") {
                        lifecycleScope.launch {
                            springViewModel.dismissDeepLinkFetchLoaderWithDelay()
                        }
                    } else if (!redirectUrl.isNullOrEmpty()) {
                        // A redirect carrying the crm-mylt splitter marker is not routed; it is
                        // only logged, with a longer loader.
                        if (redirectUrl.contains("splitterID=crm-mylt")) {
                            springViewModel.dismissDeepLinkFetchLoaderWithDelay(3000L)
                            springViewModel.logEvent("DeeplinkActivated", originalDeeplinkUri = deepLinkModel.originalDeeplinkUrl,deeplinkUri = deepLink,source = deepLinkModel.deepLinkSource,additionalParams = deepLinkModel.additionalParams,appOpenUri = deepLinkModel.appOpenUri)
                        } else {
                            // The resolved URL becomes the new link, and the URL just handled is
                            // recorded as its original.
                            fetchUrlFromDeepLink(deepLinkModel.copy(deepLinkURL = redirectUrl, originalDeeplinkUrl = deepLinkModel.deepLinkURL, additionalParams = deepLinkModel.additionalParams))
                            // Setting null calls this observer again with null, which dismisses
                            // the loader only while a fetch is still marked in progress.
                            springViewModel.deepLinkUrl.value = null
                        }
                    } else if (redirectUrl == null) {
                        if (springViewModel.deeplinkFetchInProgress.value) {
                            springViewModel.dismissDeepLinkFetchLoaderWithDelay()
                        }
                    }
                }
            }

            // Links are checked in this order: a DeepLink pattern, then the crm-mylt marker, then
            // an spid parameter. Anything else goes to the view model for resolution.
            var deeplink = DeepLink.matches(deepLink)
            if(deeplink!=null){
                springViewModel.logEvent("DeeplinkActivated", originalDeeplinkUri = deepLinkModel.originalDeeplinkUrl,deeplinkUri = deepLink,source = deepLinkModel.deepLinkSource,additionalParams = deepLinkModel.additionalParams,appOpenUri = deepLinkModel.appOpenUri)
                // Links that require auth are saved as deferred. A logged-out user is sent to
                // login with the back stack cleared; a logged-in user is not navigated from here.
                if (deeplink.deepLink.requiresAuth) {
                    springViewModel.saveDeferredDeepLinkModel(DeepLinkModel(deepLinkURL = deepLink, deepLinkSource = deepLinkModel.deepLinkSource, originalDeeplinkUrl =  deepLinkModel.originalDeeplinkUrl))
                    if(::navController.isInitialized){
                        if(!springViewModel.isUserLoggedIn){
                            runOnUiThread {
                                navController.navigate(Screen.LoginScreen.route) {
                                    popUpTo(navController.graph.id) {
                                        inclusive = true
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Links that need no auth are passed with any trailing slash removed and with
                    // a non-null source and original URI.
                    if (::navController.isInitialized) {
                        handleUnAuthenticatedDeepLinkRedirection(navController,deepLinkURL = deepLink.removeTrailingSlash(), deeplinkSource = deepLinkModel.deepLinkSource.orEmpty(),springViewModel = springViewModel,signUpViewModel = signUpViewModel, originalDeeplinkUri = deepLinkModel.originalDeeplinkUrl.orEmpty())
                    }
                }
            } else if(deepLink.contains("splitterID=crm-mylt")){
                springViewModel.logEvent("DeeplinkActivated", originalDeeplinkUri = deepLinkModel.originalDeeplinkUrl,deeplinkUri = deepLink,source = deepLinkModel.deepLinkSource,additionalParams = deepLinkModel.additionalParams,appOpenUri = deepLinkModel.appOpenUri)
                springViewModel.dismissDeepLinkFetchLoaderWithDelay()
            } else if(deepLink.contains("spid=")){
                this@SpringActivity.lifecycleScope.launch{
                    // The spid value, matched case-insensitively by parameter name, becomes the id
                    // of a splitter request, and handleDeeplink is called again with that URL. The
                    // URL it is rebuilt from becomes the original. Example: a link with SPID=42
                    // produces a splitter URL ending id=42.
                    val splitUrl = "https://splitter.company.example/api/split?id=${URIBuilder(deepLink).queryParams.find { it.name.lowercase(Locale.ROOT) == "spid" }?.value}"
                    val dModel = deepLinkModel.copy(deepLinkURL = splitUrl.trim(), originalDeeplinkUrl = deepLink)
                    handleDeeplink(dModel)
                }
            } else {
                // Unrecognised links go to the view model, and their answer arrives through the
                // observer registered above.
                lifecycleScope.launch {
                    fetchUrlFromDeepLinkSuspend(deepLinkModel)
                }
            }
        }
        // Clears intent data only, so a later pass over the same intent no longer sees this URL;
        // the deep_link_url extra is left as it is.
        intent.data = null
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Light status bar style with white for both colours.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(
                Color.White.toArgb(), Color.White.toArgb()
            )
        )
        // Must come before the launcher call below and before any lifecycle callback that reads
        // springViewModel.
        instantiateSharedViewModels()
        // Registering during creation is required, and the view model keeps the launcher so its
        // launches return to handleActivityResult.
        springViewModel.setAppAuthLauncher(registerIntentLaunchers())

        // add shake detector
        if (isChuckerEnabled()){
             val sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
            // The detector listens for shakes at the game sensor rate and calls hearShake.
            shakeDetector = ShakeDetector(this).also {
                it.start(sensorManager, SensorManager.SENSOR_DELAY_GAME)
            }
        }
        // Uses the main looper, so the idle runnable runs on the UI thread.
        handler = Handler(Looper.getMainLooper())
        runnable = Runnable { onCreateLogScreenEvent() }
        //  start handler on activity creation
        startInactivityHandler()
        setContent {
            SpringActivityContent(this).invoke()
        }
    }

    /**
     * Posts the screen-event runnable 600000 ms ahead (10 minutes). onUserInteraction removes it
     * and posts it again, so it fires only after that long without a touch or key event.
     */
    private fun startInactivityHandler() {

        Timber.d("[inactivityTimeout] inactivityTimeoutInMs: 600000")
        handler.postDelayed(runnable, 600000L)
    }

    private fun stopInactivityHandler() {
        handler.removeCallbacks(runnable)
    }

    /**
     * Runs for every touch, key or trackball event dispatched to the activity, which pushes the
     * idle timer back each time.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        // reset handler on any user interaction
        stopInactivityHandler()
        startInactivityHandler()
    }

    /**
     * Blueshift in-app messages are registered only between onStart and onStop; unregistering
     * happens before super.onStop.
     */
    override fun onStart() {
        super.onStart()
        Blueshift.getInstance(this).registerForInAppMessages(this)
    }
    override fun onStop() {
    Blueshift.getInstance(this).unregisterForInAppMessages(this)
        super.onStop()
    }

    /**
     * onResume: this is called every time this activity
     * comes to the foreground.
     */
    override fun onResume() {
        super.onResume()
        // The Blueshift unread count is fetched again on every return to the foreground.
        isVisible = true
        springViewModel.fetchBlueshiftUnreadMessageCount()
    }

    /**
     * onNewIntent: this is called when an intent is delivered to this
     * activity after it has already been created.
     */
    override fun onNewIntent(intent: Intent) {
        // The intent must be replaced first, because every link reader here reads the activity's
        // intent property rather than a parameter. The true flag tells the session check that the
        // app was already running.
        this.intent = intent
        checkForDeeplinks(appLaunchedFromBackgroundState = true)
        super.onNewIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        isVisible = false
        // Leaving the foreground dismisses any loader after 500 ms.
        springViewModel.dismissLoaderWithDelay(500L)
    }

    override fun onDestroy() {
        // Stopping releases the detector's sensor listener, and clearing it prevents a stale
        // reference.
        shakeDetector?.stop()
        shakeDetector = null
        // Removes any pending idle runnable so it cannot run after the activity is destroyed.
        stopInactivityHandler()
        super.onDestroy()
    }

    /**
     * Reached only when Chucker is enabled, because only then is a shake detector created.
     */
    override fun hearShake() {
        startActivity(
            Chucker.getLaunchIntent(this)
        )
    }
}
