/*
 * Shared helpers for the app: they format money, phone numbers, dates and relative times for
 * display, run the OpenID sign-in and sign-out flow, open in-app web pages and loan forms, and
 * register the user with Blueshift. Sign-in runs in a fixed order: launchAppAuth sets the view
 * model's loading flag, startAppAuth fetches the issuer's discovery document, and its callback
 * builds either an authorization request or an end-session request, which the view model's
 * launcher then starts. Most navigation and logging helpers share state through SpringViewModel,
 * which holds the session ID, the loading flag, error dialogs and the activity-result launchers.
 * Screen helpers URL-encode each URL or splitter ID so it travels as one navigation argument.
 */
package com.zaltetro.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.TrustedWebUtils
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.navigation.NavHostController
import com.blueshift.Blueshift
import com.blueshift.model.UserInfo
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.JsonArray
import com.zaltetro.Secrets
import com.zaltetro.application.LennyApplication
import com.zaltetro.models.AuthState
import com.zaltetro.models.PhoenixFormConfig
import com.zaltetro.models.auth.AuthProvider
import com.zaltetro.navigation.Screen
import com.zaltetro.repositories.LocalDataStoreRepository
import com.zaltetro.repositories.retrofit.serverConnectionBuilder
import com.zaltetro.repositories.retrofit.serverUrl
import com.zaltetro.ui.bottombar.BottomHomeNavItem
import com.zaltetro.viewmodels.SpringViewModel
import java.nio.charset.StandardCharsets
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.NavigableMap
import java.util.TreeMap
import java.util.UUID
import kotlin.math.abs
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.ResponseTypeValues
import org.apache.commons.lang3.StringUtils
import org.joda.time.Months
import org.joda.time.Years
import org.json.JSONObject
import timber.log.Timber

fun getDisclosuresUrl(): String {
    return "https://www.loanportal.example/legal/advertising-disclosures/"
}

fun getAdvertisingDisclosureUrl(): String {
    return "https://www.loanportal.example/legal/advertising-disclosures/?disclosures=00094"
}

val disclosuresUrl: String @JvmName("disclosuresUrl") get() = getDisclosuresUrl()

val advertisingDisclosureUrl: String @JvmName("advertisingDisclosureUrl") get() = getAdvertisingDisclosureUrl()

fun getPackageName(): String {
    return "com.zaltetro"
}

/**
 * Each secret getter builds a new Secrets instance and passes getPackageName() to it on every
 * call, so nothing is cached here.
 */
fun getBlueShiftApiKey(): String {
    return Secrets().getBlueshiftSecretProd(getPackageName())
}

fun getAppsFlyerSecret(): String {
    return Secrets().getAppsFlyerDevSecret(getPackageName())
}

fun getOauthClientId(): String {
    return "YOUR_OAUTH_CLIENT_ID"
}

fun getOauthClientSecret(): String {
    return Secrets().getOauthClientSecretProd(getPackageName())
}

val oauthClientId: String @JvmName("oauthClientId") get() = getOauthClientId()

val oauthClientSecret: String @JvmName("oauthClientSecret") get() = getOauthClientSecret()

/**
 * The scope is one space-separated string, as the OAuth scope parameter expects.
 * startAppAuthAuthorizationRequest passes it through setScope.
 */
fun getOauthScope(): String {
    return "offline_access urn:moneycenterdata mylt_api treeauth_api openid"
}

fun getTuTruValidateSecret(): String {
    return Secrets().getTUTruValidateProd(getPackageName())
}

/**
 * isReleaseBuild() returns true, so the first branch is the one taken.
 */
fun getTransmitSecretKey(): String {
    return if (isReleaseBuild()) {
        Secrets().getTransmitActionSecretProd(getPackageName())
    } else {
        Secrets().getTransmitActionSecretNonProd(getPackageName())
    }
}

/**
 * Both feature switches follow isStagingBuild(), which returns false, so the mobile inbox and the
 * Chucker interceptor are both off.
 */
fun isMobileInboxEnabled(): Boolean {
    return isStagingBuild()
}

fun isChuckerEnabled(): Boolean {
    return isStagingBuild()
}

/**
 * Chucker's HTTP inspector on the application context; the clients add it only when isChuckerEnabled().
 */
val chuckerInterceptor: ChuckerInterceptor by lazy { ChuckerInterceptor.Builder(LennyApplication.context).build() }

/**
 * A null amount gives null rather than "-". Otherwise the US number format groups thousands and
 * keeps at most three fraction digits, so 1234.5 gives "$1,234.5" and -1234.5 gives "-$1,234.5".
 */
fun prependDollarSign(value: Double?): String? {
    if (value == null) return null
    return prependDollarSign(Formatter { NumberFormat.getNumberInstance(Locale.US).format(it) }, value)
}

/**
 * The sign comes from the numeric value, not from the formatter's text. Any "-" in the formatted
 * text is stripped and "-$" is put in front, so the minus always sits before the dollar sign. This
 * lets truncateIfLargeAndPrependDollarSign pass a formatter whose text already carries a sign.
 */
private fun prependDollarSign(formatter: Formatter, value: Double): String {
    return if (value < 0) {
        "-$%s".format(formatter.invoke(value)?.replace("-", ""))
    } else {
        "$%s".format(formatter.invoke(value))
    }
}

/**
 * Only an 11-character value that starts with "1" loses that first character, for example
 * "15551234567" becomes "5551234567". Every other length is returned unchanged.
 */
fun String.sanitizePhoneNumber(): String {
    return if (this.length == 11 && this.startsWith("1")) {
        this.removePrefix("1")
    } else this
}

/**
 * Only exactly 10 characters get formatted: "5551234567" becomes "(555) 123-4567". The middle
 * group is characters 3 to 5 and the last group is 6 to 9. Any other length is returned as it was
 * given.
 */
fun formatPhoneNumber(rawPhoneNumber: String): String {
    return if (rawPhoneNumber.length == 10) {
        val areaCode = rawPhoneNumber.substring(0, 3)
        val firstFourDigits = rawPhoneNumber.substring(3, 6)
        val lastFourDigits = rawPhoneNumber.substring(6, 10)
        "($areaCode) $firstFourDigits-$lastFourDigits"
    } else {
        rawPhoneNumber
    }
}

/**
 * Builds a query-style key=value pair from the enum's purpose field. No encoding is applied to the
 * value.
 */
fun getPersonalLoanPurposeCode(type: Constants.PERSONAL_LOAN_PURPOSE_TYPES): String? {
    return "PersonalLoanPurposeCode=${type.purpose}"
}

fun addSeparatorToDate(date: String): String {
    // Text that already ends in a separator comes back unchanged, and separators already in the
    // text are dropped before they are added again, so partly typed input ("07/2") comes back the same.
    if (date.endsWith("/")) return date
    var mDate = date.replace("/", "")
    // Input beyond 8 digits is dropped, and "/" is added after the 2nd and 4th characters.
    // "12252023" gives "12/25/2023", while "1225" gives "12/25/".
    if (mDate.length >= 8) {
        mDate = mDate.substring(0..7)
    }
    var result = ""
    for (i in mDate.indices) {
        result += mDate.get(i)
        //add separator after 2 and 4 digits in all cases
        if (i % 2 == 1 && i < 4) result += "/"
    }
    return result
}

/**
 * Shortens a whole number to one decimal and a suffix, using the thresholds below. Each call
 * builds a fresh map, and a value under 1000 is returned as plain digits.
 */
fun truncateCurrencyValue(value: Long): String {
    val suffixes: NavigableMap<Long, String> = TreeMap()
    suffixes[1_000L] = "K"
    suffixes[1_000_000L] = "M"
    suffixes[1_000_000_000L] = "B"
    suffixes[1_000_000_000_000L] = "T"
    suffixes[1_000_000_000_000_000L] = "P"
    suffixes[1_000_000_000_000_000_000L] = "E"

    // Negating Long.MIN_VALUE overflows back to itself, so it is moved up by one before the sign
    // is split off and the rest is handled as a positive number.
    if (value == Long.MIN_VALUE) return truncateCurrencyValue(Long.MIN_VALUE + 1)
    if (value < 0) return "-" + truncateCurrencyValue(-value)
    if (value < 1000) return value.toString() //deal with easy case

    // floorEntry picks the largest threshold not above the value: 12_345 maps to 1_000/"K", and
    // 2_500_000 maps to 1_000_000/"M".
    val e = suffixes.floorEntry(value) ?: suffixes.firstEntry()
    val divideBy = e.key
    val suffix = e.value

    // Dividing by a tenth of the threshold keeps one extra digit. 12_345 / 100 = 123, which means
    // 12.3 K, and 123_456 / 100 = 1234.
    val truncated = value / (divideBy / 10) //the number part of the output times 10
    // A decimal is shown only while the scaled value is under 1000 and its last digit is nonzero.
    // So 123 gives "12.3K", 20 (from 2_000_000) gives "2M", and 1234 gives "123K" with no decimal.
    val hasDecimal = truncated < 1000 && truncated / 10.0 != (truncated / 10).toDouble()
    return if (hasDecimal) (truncated / 10.0).toString() + suffix else (truncated / 10).toString() + suffix
}


/**
 * Converts the double to a whole number and picks a display form by size: under 100 it stays plain
 * digits, 100 to 9,999 gets comma grouping, 10,000 up to 999,999,999,999,999 goes through
 * truncateCurrencyValue, and anything larger falls back to plain digits. For example, 45,678 gives
 * "45.6K".
 */
fun truncateIfLargeCurrencyValue(floatNumber: Double, round: Boolean): String {
    var num = floatNumber.toLong()

    // Without rounding, toLong cuts the fraction toward zero, so 1234.6 gives "1,234". With
    // rounding, Math.round gives "1,235".
    if (round) {
        num = Math.round(floatNumber)
    }

    var negativeNumber = false

    if (num < 0) {
        negativeNumber = true
        num *= -1
    }

    // The sign is removed before bucketing and put back as a leading "-", so the ranges only ever
    // see non-negative numbers.
    return String.format(
            "%s%s", if (negativeNumber) "-" else "", when (num.toLong()) {
        in 100..999 -> {
            NumberFormat.getNumberInstance(Locale.US).format(num)
        }
        in 1000..9999 -> {
            NumberFormat.getNumberInstance(Locale.US).format(num)
        }
        in 10000..99999 -> {
            "${truncateCurrencyValue(num)}"
        }
        in 100000..999999 -> {
            "${truncateCurrencyValue(num)}"
        }
        in 1000000..999999999 -> {
            "${truncateCurrencyValue(num)}"
        }
        in 1000000000..999999999999 -> {
            "${truncateCurrencyValue(num)}"
        }
        in 1000000000000..999999999999999 -> {
            "${truncateCurrencyValue(num)}"
        }
        else -> {
            "${num}"
        }
    }
    )

}

fun isReleaseBuild(): Boolean {
    return true
}

fun isStagingBuild(): Boolean {
    return false
}

/**
 * Turns the loading flag on before the asynchronous discovery call starts. In the code shown, only
 * startAppAuth's error branch turns it off again. A null provider sends no acr_values parameter.
 */
fun launchAppAuth(
        sessionId: String,
        context: Context,
        provider: AuthProvider?,
        springViewModel: SpringViewModel,
        jumpToSignUp: Boolean,
        logOut: Boolean
) {
    springViewModel.isLoading.value = true
    startAppAuth(provider?.idpValue, context, jumpToSignUp,
            sessionId, springViewModel, logOut)
}

/**
 * Logs a credit card event through the given view model.
 */
fun logRRXEvent(
    springViewModel: SpringViewModel,
    eventType: String,
    eventName: String,
    categoryName: String? = null,
    cardId: String? = null,
    cardIDs: ArrayList<String>? = null,
    impressionIds: ArrayList<String>? = null,
    cardCategories: ArrayList<String>? = null,
    cardByCategory: JsonArray? = null,
    isCreditCardViewEvent: Boolean = false
) {
    // Every event sent through here is tagged with the fixed product type and source, plus the
    // view model's current session ID.
    springViewModel.logEvent(
        eventType = eventType,
        eventName = eventName,
        productType = "CREDIT_CARD",
        cardIDs = cardIDs,
        impressionIds = impressionIds,
        cardCategories = cardCategories,
        cardbyCategory = cardByCategory,
        cardCategory = categoryName,
        cardID = cardId,
        sessionId = springViewModel.sessionId,
        source = "MyLoanPortal",
        isCreditCardViewEvent = isCreditCardViewEvent,
    )
}

fun launchSplitterUrl(
        navController: NavHostController,
        splitterId: String,
        springViewModel: SpringViewModel
) {
    val sessionIdKey = "sessionid"
    val sessionId = springViewModel.sessionId
    // A new random ID is made on every call, so each splitter launch carries its own app_form_id.
    val appformId = UUID.randomUUID()
    val appformIdKey = "app_form_id"
    val splitterBaseUrl = "https://splitter.loanportal.example/api/split"
    val sourceContextKey = "sourceContext"
    val sourceContext = "mylt-android-app"

    // The query values are joined in as given. The whole URL is encoded later, in launchWebUrl,
    // for use as a navigation argument.
    val splitterUrl =
            "$splitterBaseUrl?id=$splitterId&$sourceContextKey=$sourceContext&$sessionIdKey=$sessionId&$appformIdKey=$appformId"
    launchWebUrl(navController, splitterUrl, springViewModel)
}

fun launchWebUrl(navController: NavHostController,
                 url: String, springViewModel: SpringViewModel) {
    runCatching {
        // Encoding turns the URL's slashes, "?" and "&" into escapes, so the URL goes through the
        // route as one argument value instead of being read as route structure.
        val web_url = java.net.URLEncoder.encode(url, StandardCharsets.UTF_8.name())
        navigateWithArgument(
            navController,
            Screen.WebViewScreen,
            destinationArgumentKey = "WebViewUrlArgumentKey",
            destinationArgumentData = web_url
        ) {
            restoreState = true
        }
        // The view event is logged only if navigation did not throw. Any failure is logged through
        // Timber and is not passed on to the caller.
        springViewModel.logViewEvent("web_opened", url = url)
    }.onFailure { e ->
        Timber.e(e)
    }
}


/**
 * Uses the device's default time zone, so the same instant can give different calendar days on
 * devices set to different zones.
 */
fun toLocalDate(date: Date): java.time.LocalDate =
        date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()

fun callOrDial(context: Context, phoneNumber: String?) {
    runCatching {
        // With CALL_PHONE granted, ACTION_CALL places the call straight away. Without it,
        // ACTION_DIAL opens the dialer with the number filled in.
        val intent: Intent =
                if (ContextCompat.checkSelfPermission(
                                context,
                                android.Manifest.permission.CALL_PHONE
                        ) == PackageManager.PERMISSION_GRANTED
                ) {
                    Intent(Intent.ACTION_CALL)
                } else {
                    Intent(Intent.ACTION_DIAL)
                }

        // A null number becomes the text "tel:null" through String.format. If no activity can
        // handle the intent, or startActivity throws, the error is only logged.
        intent.data = String.format("tel:%s", phoneNumber).toUri()
        context.startActivity(intent)
    }.onFailure {
        Timber.e(it)
    }
}

/**
 * AppAuth's fetchFromIssuer downloads the issuer's OpenID discovery document, using
 * serverConnectionBuilder for the connection, and then calls back with either a configuration or
 * an exception. The logOut flag then chooses between the sign-out request and the sign-in request.
 */
fun startAppAuth(idpValue: String?, context: Context,
                 jumpToSignUp: Boolean,
                 sessionId: String,
                 springViewModel: SpringViewModel, logOut: Boolean
) {
    val uri: Uri = serverUrl("https://auth.loanportal.example").toUri()
    AuthorizationServiceConfiguration.fetchFromIssuer(uri, { config, ex ->
        when {
            ex != null -> {
                Timber.e(ex)
                // A network failure shows the connectivity dialog text, and any other error shows
                // the view model's default dialog. In both cases the loading flag is cleared so
                // the UI does not stay busy.
                if (ex == AuthorizationException.GeneralErrors.NETWORK_ERROR) {
                    springViewModel.showErrorDialog(
                            titleText = "Network Error",
                            subTitleText = "Please check your internet connection and try again."
                    )
                } else {
                    springViewModel.showErrorDialog()
                }
                springViewModel.isLoading.value = false
            }
            // Errors thrown while the request is built or launched are only logged here. The
            // loading flag is left as it is in this branch.
            config != null -> runCatching {
                if (logOut) {
                    startAppAuthAuthorizationLogoutRequest(config, context, springViewModel)
                } else {
                    startAppAuthAuthorizationRequest(
                            config, idpValue, context,
                            jumpToSignUp, sessionId, springViewModel
                    )
                }
            }.onFailure {
                Timber.e(it)
            }
        }
    }, serverConnectionBuilder)
}


private fun startAppAuthAuthorizationRequest(
        configuration: AuthorizationServiceConfiguration,
        idpValue: String?, context: Context,
        jumpToSignUp: Boolean,
        sessionId: String,
        springViewModel: SpringViewModel
) {
    // Builds an authorization-code request. The redirect URI given here is where the server sends
    // its response, so it must match what the app handles.
    val authorizationService = AuthorizationService(context)
    val authBuilder: AuthorizationRequest.Builder =
            AuthorizationRequest.Builder(
                    configuration,
                    getOauthClientId(),
                    ResponseTypeValues.CODE,
                    // the redirect URI to which the auth response is sent
                    "com.zaltetro://appauth".toUri()
            )

    authBuilder.setScope(getOauthScope().replace("$", " "))
    // Under OpenID Connect, prompt=login asks the server to make the user sign in again, even if a
    // server session still exists.
    authBuilder.setPrompt("login")
    // Extra parameters sent with the authorization request
    val additionalParamsMap = java.util.HashMap<String, String>()
    // acr_values is sent only when a provider was chosen. jumpTo is added only for the sign-up
    // entry point, and the other three extras are sent on every request.
    if (idpValue != null) {
        additionalParamsMap["acr_values"] = idpValue
    }
    additionalParamsMap["mobile_app_session_id"] = sessionId
    additionalParamsMap["nonprodThreatMetrixOn"] = "false"
    additionalParamsMap["suppressRememberOption"] = "true"
    if (jumpToSignUp) {
        additionalParamsMap["jumpTo"] = "LTSignUp"
    }
    authBuilder.setAdditionalParameters(additionalParamsMap)

    val authorizationRequest = authBuilder.build()
    val authIntent =
            authorizationService.getAuthorizationRequestIntent(authorizationRequest)
            // This extra asks for the page to open as a Trusted Web Activity when the browser
            // supports it.
            authIntent.putExtra(
                    TrustedWebUtils.EXTRA_LAUNCH_AS_TRUSTED_WEB_ACTIVITY,
                    true
            )
    // The intent is already built by this point, so the service is disposed before launch. The
    // in-progress flag is set before launching, and the launcher is picked by idpValue.
    authorizationService.dispose()
    springViewModel.setAppAuthInProgress(true)
    springViewModel.getAppAuthLauncher(idpValue).launch(authIntent)
}

private fun startAppAuthAuthorizationLogoutRequest(
    config: AuthorizationServiceConfiguration,
    context: Context,
    springViewModel: SpringViewModel
) {
    // Builds an OpenID end-session request from the same discovery configuration used for sign-in.
    val authorizationService = AuthorizationService(context)
    val endSessionBuilder = EndSessionRequest.Builder(config)
    // Read the stored auth state synchronously before the request is built
    runBlocking {
        // The calling thread waits until the stored state has been read. If no state is stored,
        // the ID-token hint is set to null.
        val authRepository = LocalDataStoreRepository(context)
        val authState = authRepository.readUserAuthState()
        // Pass the ID token as hint if one exists
        endSessionBuilder.setIdTokenHint(authState?.idToken)
    }
    // The server sends the browser back to this URI once sign-out is done. It uses a different
    // scheme string from the sign-in redirect.
    endSessionBuilder.setPostLogoutRedirectUri("zaltetro://logout-done".toUri())
    val endSessionRequest = endSessionBuilder.build()
    val authIntent =
            authorizationService.getEndSessionRequestIntent(endSessionRequest)
            authIntent.putExtra(
                    TrustedWebUtils.EXTRA_LAUNCH_AS_TRUSTED_WEB_ACTIVITY,
                    true
            )
    authorizationService.dispose()
    // The sign-out request uses the launcher returned when no idpValue is given.
    springViewModel.getAppAuthLauncher().launch(authIntent)
}

/**
 * Goes back 180 days rather than six calendar months. The pattern gives a short English month
 * name, the day without zero padding, and a four-digit year.
 */
fun returnSixMonthsBeforeToday(): String {
    val formatter = SimpleDateFormat("MMM d, yyyy", Locale.US)
    val calendar = Calendar.getInstance()
    calendar.add(Calendar.DAY_OF_YEAR, -180)
    val dateBeforeSixMonthsFromToday = Date(calendar.timeInMillis)
    return formatter.format(dateBeforeSixMonthsFromToday)
}

fun emailToLT(context: Context, email: String){
    runCatching {
        // ACTION_SENDTO with a mailto URI matches only email apps. If none is installed, the
        // exception is logged.
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data =  ("mailto:$email").toUri()
        context.startActivity(emailIntent)
    }.onFailure {e ->
        Timber.e(e)
    }
}

fun convertToUSDFormat(amount: String): String? {
    return if(StringUtils.isNotBlank(amount) && !amount.contains("null") && amount != "NA") {
            convertToUSDFormat(amount.toDouble())
        } else "-"
}
/**
 * A null Int gives "-", while a null passed to the Double overload gives null.
 */
fun convertToUSDFormat(amount: Int?): String? {
    return if (amount != null) convertToUSDFormat(amount.toDouble()) else "-"
}

fun convertToUSDFormat(amount: Double?): String? {
    return amount?.let {
        var priceString: String? = null
        try {
            val priceFormat: NumberFormat =
                    NumberFormat.getCurrencyInstance(
                            Locale("en", "US")
                    )

            // avoid displaying decimals
            priceFormat.maximumFractionDigits = 0
            // With no fraction digits, the currency format rounds half to even: 1234.56 gives
            // "$1,235" and 1234.5 gives "$1,234".
            priceString = priceFormat.format(amount)
        } catch (ex: NumberFormatException) {
            Timber.e(ex)
            priceString = "-"
        }
        priceString
    }
}

/**
 * Null gives "-". Whole amounts drop the cents unless showTrailingZeroes is set, so 1500.0 gives
 * "$1,500", or "$1,500.00" with the flag.
 */
fun convertToUSDFormatWithDecimalPlaces(amount: Double?, showTrailingZeroes : Boolean = false): String? {
    var priceString: String? = "-"
    if (amount != null) {
        try {
            val priceFormat: NumberFormat =
                    NumberFormat.getCurrencyInstance(
                            Locale("en", "US")
                    )

            // avoid displaying decimals for whole amounts
            if (amount % 1 == 0.0 && !showTrailingZeroes) {
                priceFormat.maximumFractionDigits = 0 //display 0 decimal places
            } else {
                priceFormat.maximumFractionDigits = 2 // else 2
            }
            // The US currency format keeps two fraction digits as its minimum, so 1500.5 gives
            // "$1,500.50". Setting the maximum to 0 also lowers that minimum, which is why whole
            // amounts show no cents.
            priceString = priceFormat.format(amount)
        } catch (ex: NumberFormatException) {
            Timber.e(ex)
        }
    }
    return priceString
}

/**
 * Returns true only when BiometricManager reports success for the combined strong, weak and
 * device-credential authenticators. Any other status, such as no enrollment or no hardware, gives
 * false.
 */
fun checkForBiometrics(context: Context): Boolean {
    val biometricManager = BiometricManager.from(context)
    return biometricManager.canAuthenticate(BIOMETRIC_STRONG or DEVICE_CREDENTIAL or BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS
}
/**
 * Marks the user as subscribed, stores the customer ID, and stores the email only if it is
 * non-blank. Any failure logs only its message.
 */
fun registerUserForBlueshift(context: Context, authState: AuthState) {
    runCatching {
        val TreeAuthCustomerId = authState.treeAuthId
        val email = authState.email
        val userInfo = UserInfo.getInstance(context)
        userInfo.setUnsubscribed(false)
        userInfo.retailerCustomerId = TreeAuthCustomerId
        if (email != null && email.isNotBlank()) {
            userInfo.setEmail(email)
        }
        // The profile is saved before identifyUserByCustomerId so that the identify call reads the
        // updated UserInfo.
        userInfo.save(context)
        Blueshift.getInstance(context).identifyUserByCustomerId(TreeAuthCustomerId,null, false)
    }.onFailure {
        Timber.e(it.message)
    }
}

/**
 * Reads the stored auth state, marks the user as unsubscribed and identifies them again by the
 * stored customer ID. That ID is null when no auth state is stored.
 */
suspend fun unregisterUserForBlueshift(context: Context) {
    runCatching {
        val authRepository = LocalDataStoreRepository(context)
        val authState = authRepository.readUserAuthState()
        // Neither runCatching result is used or logged, so any failure here ends the call quietly.
        runCatching {
            val TreeAuthCustomerId = authState?.treeAuthId
            val userInfo = UserInfo.getInstance(context)
            userInfo.setUnsubscribed(true)
            userInfo.save(context)
            Blueshift.getInstance(context).identifyUserByCustomerId(TreeAuthCustomerId, null, false)
        }
    }
}

/**
 * Opens the store's web details URL for this app's package. It is not wrapped in runCatching, so a
 * missing handler throws to the caller.
 */
fun openAppInPlayStore(context: Context){
    val uri: Uri = String.format("https://play.google.com/store/apps/details?id=%s",
        context.packageName).toUri()
    context.startActivity(Intent(
        Intent.ACTION_VIEW, uri))
}

/**
 * Takes an epoch-millisecond timestamp and returns a rough "ago" label. The cut-offs are checked
 * from smallest to largest, and the first match returns.
 */
fun getDateTimeInAgoFormat(time: Long?): String? {
    if (time == null)
        return null
    val currentDate = Calendar.getInstance().time


    // A timestamp in the future gives a negative difference, which falls into the first branch and
    // reads "1 min ago".
    var timeDifferenceInMillis = currentDate.time - time

    // for time less than 2 minutes
    if (timeDifferenceInMillis < (2 * 60 * 1000)) {
        return "1 min ago"
    }

    // for time less than 50 minutes
    if (timeDifferenceInMillis < (50 * 60 * 1000)) {
        // Minutes are rounded down: a 7 minute 50 second gap gives "7 mins ago".
        val mins = timeDifferenceInMillis / (60 * 1000)
        return "$mins mins ago"
    }

    // for time less than 1.5 hours
    if (timeDifferenceInMillis < (90 * 60 * 1000)) {
        return "1 hour ago"
    }

    // for time less than 24 hours
    if (timeDifferenceInMillis < (24 * 60 * 60 * 1000)) {
        // Hours are rounded down from 90 minutes on: a 5.5-hour gap gives "5 hours ago".
        val hours = timeDifferenceInMillis / (60 * 60 * 1000)
        return "$hours hours ago"
    }

    // for time more than 24 hours but less than 48 hours
    if (timeDifferenceInMillis < 2 * (24 * 60 * 60 * 1000)) {
        return "1 day ago"
    }

    // for time more than 48 hours
    timeDifferenceInMillis /= (24 * 60 * 60 * 1000)

    // After the division the value is a count of whole days. Exactly 30 days reads as one month.
    if (timeDifferenceInMillis == 30L){
        return "1 month ago"
    }
    // From 31 to 365 days, Joda counts whole months between today and that many days back. The
    // result is negative, so abs is applied: 45 days gives "1 month ago".
    if (31 <= timeDifferenceInMillis && timeDifferenceInMillis < 366L){
        val today = org.joda.time.LocalDate.now()
        // get number of months ago
        val diffInMonths = Months.monthsBetween(today, today.minusDays(timeDifferenceInMillis.toInt())).months
        return "${abs(diffInMonths)} ${if (abs(diffInMonths) == 1) "month" else "months"} ago"
    }

    if (366L <= timeDifferenceInMillis  && timeDifferenceInMillis < 731L){
        return "1 year ago"
    }

    // Every count below 731 other than 2 to 29 days has already returned, so only those counts
    // reach this line, giving, for example, "12 days ago".
    if (timeDifferenceInMillis < 730) {
        return "$timeDifferenceInMillis days ago"
    }

    // From 731 days on, whole years are counted the same way as months, so 800 days gives "2 years
    // ago".
    val today = org.joda.time.LocalDate.now()
    // get number of years ago
    val diffInYears = Years.yearsBetween(today, today.minusDays(timeDifferenceInMillis.toInt()))
    return if (diffInYears.years == 1){
        "1 year ago"
    }else{
        "${abs(diffInYears.years)} years ago"
    }
}

/**
 * Reads only the top-level keys, in the order jsonObject.keys() gives them, and skips any key in
 * keysToIgnore. Text that is not valid JSON makes the JSONObject constructor throw.
 */
fun getKeyValuesFromJsonObject(jsonString: String, keysToIgnore: Set<String>): Map<String, Any?> {
    val jsonObject = JSONObject(jsonString)
    val map = mutableMapOf<String, Any?>()
    val keys = jsonObject.keys()
    while(keys.hasNext()){
        val key = keys.next()
        if(keysToIgnore.contains(key)){
            continue
        }
        // opt returns the raw value, so a nested object or array stays a JSONObject or JSONArray,
        // and a JSON null becomes JSONObject.NULL.
        map[key] = jsonObject.opt(key)
    }
    return map

}

/**
 * Pops the child back stack up to the graph's start and saves the popped state. restoreState
 * brings back any state the Dashboard tab saved earlier.
 */
fun returnToHomeBase(childNavController: NavHostController) {
    childNavController.navigate(BottomHomeNavItem.Dashboard.route) {
        popUpTo(childNavController.graph.id) { saveState = true }
        restoreState = true
    }
}

/**
 * Opens the authenticated form screen with the splitter ID of the chosen loan type, and appends
 * deeplink query parameters when there are any.
 */
fun startLoansFlow(
    navController: NavHostController,
    loanType: Constants.LOAN_FORM_TYPE_CONSTANTS,
    deeplinkQueryParams: String? = null
) {
    // A null value adds nothing. Otherwise "?" joins the parameters to the splitter ID, so the ID
    // "X" with "a=1" becomes "X?a=1", which is encoded as "X%3Fa%3D1".
    val deeplinkQueryParamsString = when (deeplinkQueryParams) {
        null -> ""
        else -> "?${deeplinkQueryParams}"
    }
    // Each branch differs only in the PhoenixFormConfig entry whose splitter ID it sends.
    when (loanType) {
        Constants.LOAN_FORM_TYPE_CONSTANTS.HOME_PURCHASE -> {
            navigateWithArgument(
                navController = navController,
                screen = Screen.PhoenixAuthenticatedScreen,
                "splitterId",
                destinationArgumentData = java.net.URLEncoder.encode(
                    "${
                        PhoenixFormConfig.PRODUCT_TYPE_MORTGAGE_PURCHASE_INSIDE.splitterId
                    }$deeplinkQueryParamsString", StandardCharsets.UTF_8.name()
                )
            )
        }
        Constants.LOAN_FORM_TYPE_CONSTANTS.HOME_REFINANCE -> {
            navigateWithArgument(
                navController = navController,
                screen = Screen.PhoenixAuthenticatedScreen,
                "splitterId",
                destinationArgumentData = java.net.URLEncoder.encode(
                    "${
                        PhoenixFormConfig.PRODUCT_TYPE_MORTGAGE_REFI_INSIDE.splitterId
                    }$deeplinkQueryParamsString", StandardCharsets.UTF_8.name()
                )
            )
        }
        Constants.LOAN_FORM_TYPE_CONSTANTS.HOME_EQUITY -> {
            navigateWithArgument(
                navController = navController,
                screen = Screen.PhoenixAuthenticatedScreen,
                "splitterId",
                destinationArgumentData = java.net.URLEncoder.encode(
                    "${
                        PhoenixFormConfig.PRODUCT_TYPE_HOME_EQUITY_INSIDE.splitterId
                    }$deeplinkQueryParamsString", StandardCharsets.UTF_8.name()
                )
            )
        }
        Constants.LOAN_FORM_TYPE_CONSTANTS.AUTO_PURCHASE -> {
            navigateWithArgument(
                navController = navController,
                screen = Screen.PhoenixAuthenticatedScreen,
                "splitterId",
                destinationArgumentData = java.net.URLEncoder.encode(
                    "${
                        PhoenixFormConfig.PRODUCT_TYPE_AUTO_PURCHASE_INSIDE.splitterId
                    }$deeplinkQueryParamsString", StandardCharsets.UTF_8.name()
                )
            )
        }
        Constants.LOAN_FORM_TYPE_CONSTANTS.BOAT_PURCHASE -> {
            navigateWithArgument(
                navController = navController,
                screen = Screen.PhoenixAuthenticatedScreen,
                "splitterId",
                destinationArgumentData = java.net.URLEncoder.encode(
                    "${
                        PhoenixFormConfig.PRODUCT_TYPE_BOAT_PURCHASE_INSIDE.splitterId
                    }$deeplinkQueryParamsString", StandardCharsets.UTF_8.name()
                )
            )
        }
        Constants.LOAN_FORM_TYPE_CONSTANTS.RV_PURCHASE -> {
            navigateWithArgument(
                navController = navController,
                screen = Screen.PhoenixAuthenticatedScreen,
                "splitterId",
                destinationArgumentData = java.net.URLEncoder.encode(
                    "${
                        PhoenixFormConfig.PRODUCT_TYPE_RV_PURCHASE_INSIDE.splitterId
                    }$deeplinkQueryParamsString", StandardCharsets.UTF_8.name()
                )
            )
        }
        Constants.LOAN_FORM_TYPE_CONSTANTS.AUTO_REFINANCE -> {
            navigateWithArgument(
                navController = navController,
                screen = Screen.PhoenixAuthenticatedScreen,
                "splitterId",
                destinationArgumentData = java.net.URLEncoder.encode(
                    "${
                        PhoenixFormConfig.PRODUCT_TYPE_AUTO_REFINANCE_INSIDE.splitterId
                    }$deeplinkQueryParamsString", StandardCharsets.UTF_8.name()
                )
            )
        }
        Constants.LOAN_FORM_TYPE_CONSTANTS.LEASE_BUYOUT -> {
            navigateWithArgument(
                navController = navController,
                screen = Screen.PhoenixAuthenticatedScreen,
                "splitterId",
                destinationArgumentData = java.net.URLEncoder.encode(
                    "${
                        PhoenixFormConfig.PRODUCT_TYPE_AUTO_LEASE_BUYOUT_INSIDE.splitterId
                    }$deeplinkQueryParamsString", StandardCharsets.UTF_8.name()
                )
            )
        }
        Constants.LOAN_FORM_TYPE_CONSTANTS.PERSONAL_LOANS -> {
            navigateWithArgument(
                navController = navController,
                screen = Screen.PhoenixAuthenticatedScreen,
                "splitterId",
                destinationArgumentData = java.net.URLEncoder.encode(
                    "${
                        PhoenixFormConfig.PRODUCT_TYPE_PERSONAL_INSIDE.splitterId
                    }$deeplinkQueryParamsString", StandardCharsets.UTF_8.name()
                )
            )
        }
        Constants.LOAN_FORM_TYPE_CONSTANTS.BUSINESS_LOANS -> {
            navigateWithArgument(
                navController = navController,
                screen = Screen.PhoenixAuthenticatedScreen,
                "splitterId",
                destinationArgumentData = java.net.URLEncoder.encode(
                    "${
                        PhoenixFormConfig.PRODUCT_TYPE_BUSINESS_LOANS_INSIDE.splitterId
                    }$deeplinkQueryParamsString", StandardCharsets.UTF_8.name()
                )
            )
        }
    }
}

/**
 * The formatter ignores its argument and formats the captured value, and
 * truncateIfLargeCurrencyValue adds its own minus sign. prependDollarSign strips that sign and
 * adds "-$", so -45,678 gives "-$45.6K". A null value gives "-".
 */
fun truncateIfLargeAndPrependDollarSign(value: Double?, round: Boolean): String {
    if (value == null) return "-"
    return prependDollarSign(Formatter { truncateIfLargeCurrencyValue(value, round) }, value)
}

/**
 * Matching is case-sensitive. The five known keys get hyphens, and any other value, including
 * null, is returned unchanged.
 */
fun transformToCreditFactorConstant(creditFactor: String?): String? {
    return when (creditFactor) {
        "paymenthistory" -> "payment-history"
        "creditinquiries" -> "credit-inquiries"
        "negativemarks" -> "negative-marks"
        "ageofcredit" -> "age-of-credit"
        "availablecredit" -> "available-credit"
        else -> creditFactor
    }
}
