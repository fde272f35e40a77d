/*
 * Gathers the app's fixed values in one singleton: remote config key strings, enum sets for loan,
 * deeplink and card categories, event and error strings, route argument keys, timeouts and
 * dashboard slot indices. Date handling has two layers. Pattern strings come first, and
 * SimpleDateFormat instances are built from them with Locale.US when the object is first
 * initialized. The formatters are single shared instances, so every caller of a given formatter
 * uses the same object.
 */
package com.zaltetro.util

import java.text.SimpleDateFormat
import java.util.Locale

object Constants {

    /**
     * Each entry carries its lookup string in key, so renaming an entry leaves the looked-up name
     * unchanged.
     */
    enum class REMOTE_CONFIG_KEYS(val key: String) {
        INACTIVITY_DURATION_IN_DAYS("InactivityDurationInDays"),
        ENABLE_BEST_OFFERS_PANEL("EnableBestOffersPanel"),
        ENABLE_IN_APP_REVIEWS("EnableInAppReviews"),
        ENABLE_OUTSIDE_FLOW_NATIVE_RENDERING("EnableOutsideFlowNativeRendering");
    }

    enum class LOAN_TYPE_CONSTANTS {
        MORTGAGE_LOAN,
        BUSINESS_LOAN,
        PERSONAL_LOAN,
        STUDENT_LOAN,
        AUTO_LOAN,
        OTHER_LOANS
    }

    /**
     * Each purpose string is the entry name with the underscore removed, for example
     * DEBT_CONSOLIDATION becomes DEBTCONSOLIDATION.
     */
    enum class PERSONAL_LOAN_PURPOSE_TYPES(val purpose: String) {
        DEBT_CONSOLIDATION("DEBTCONSOLIDATION"),
        MAJOR_PURCHASE("MAJORPURCHASE")
    }

    enum class DEEPLINK_SOURCE(val source: String) {
        PUSH_NOTIFICATION("PushNotification"),
        EMAIL("Email"),
        APPSFLYER("AppsFlyer"),
        RECOMMENDATION("Recommendation"),
        FEATURED_OPPORTUNITY("FeaturedOpportunity"),
        INAPP("InApp"),
        INTENT_URL("IntentUrl"),
    }

    /**
     * Unlike the other enums, these entry names are PascalCase, so anything built from name holds
     * that exact casing.
     */
    enum class SUGGESTED_CARD_INTERACTION_TYPE {
        CreditCardApply,
        CreditCardRationale
    }

    const val COOKIES_DISABLED = "cookies-disabled"
    const val PARTNER_NAME = "MyZalteTro"
    const val COMPONENT_ERROR = "ltComponentError"
    const val CFD_FAILED = "ltCfdFailed"
    const val ENTER_PASSCODE = "enterPasscode"
    const val LOCKED = "Locked"
    const val UNAUTHORIZED = "Unauthorized"
    /**
     * Differs from UNAUTHORIZED by prefix and casing, and string comparison is case-sensitive, so
     * the two never match each other.
     */
    const val LT_UNAUTHORIZED = "ltUnauthorized"
    const val CREDIT_SIMULATOR = "CREDIT_SIMULATOR"
    const val PERSONAL_OFFER_LAYOUT = "4whPYSV5uk"
    const val SIGNUP = "signup"
    const val SIGNUP_FAILURE = "Failure"
    const val GENERAL_SIGNUP_ERROR = "Error"
    const val VIEW_EVENT = "ViewEvent"
    const val CLICK_EVENT = "ClickEvent"
    const val LOAD_EVENT = "LoadEvent"
    const val SIGNUP_ERROR = "signuperror"
    const val CONFLICTED_EMAIL = "ConflictedEmail"
    const val VEHICLE_TYPE_AUTOMOBILE = "Automobile"


    /**
     * The single-letter fields drop leading zeros and the doubled ones keep them, so month 3 day 5
     * prints as 3/5/yyyy here and as 03/05/yyyy with the next pattern.
     */
    private const val TO_M_DD_YYYY_PATTERN = "M/d/yyyy"
    private const val TO_MM_DD_YYYY_PATTERN = "MM/dd/yyyy"
    /**
     * MMM gives the short month name and MMMM the full one, and both come out in English through
     * the Locale.US formatters below.
     */
    const val TO_MONTH_DAY_PATTERN = "MMM d"
    const val TO_DATE_PATTERN = "MMM d, yyyy"
    const val TO_MONTH_DAY_YEAR_PATTERN = "MMMM d, yyyy"
    /**
     * hh is the 1 to 12 hour, so 12:30 PM prints as 12:30 PM. The quoted ' at ' is literal text.
     */
    const val TO_MONTH_DAY_YEAR_WITH_TIME_PATTERN = "MMM d, yyyy' at 'hh:mm a z"
    const val TO_MONTH_YEAR_PATTERN = "MMMM yyyy"
    const val TO_MONTH_YEAR_SHORT_PATTERN = "MMM yyyy"
    /**
     * These three differ only in the number of S letters, one to three, which matches timestamps
     * with that many fraction digits.
     */
    const val ISO_8601_DATE_PATTERN_LAST_UPDATED_1 = "yyyy-MM-dd'T'HH:mm:ss.S"
    const val ISO_8601_DATE_PATTERN_LAST_UPDATED_2 = "yyyy-MM-dd'T'HH:mm:ss.SS"
    const val ISO_8601_DATE_PATTERN_LAST_UPDATED_3 = "yyyy-MM-dd'T'HH:mm:ss.SSS"
    const val ISO_8601_DATE_PATTERN_PAYMENT_HISTORY_AND_LAST_LAST_PAYMENT_DATE =
        "yyyy-MM-dd'T'HH:mm:ss"
    /**
     * The quoted 'Z' is literal text, so parsing accepts the letter but takes the time zone from
     * the formatter, which is the JVM default unless set.
     */
    const val ISO_8601_DATE_PATTERN_DATE_REPORTED_AND_DATE_OPENED =
        "yyyy-MM-dd'T'HH:mm:ss'Z'"
    /**
     * Same pattern text as ISO_8601_DATE_PATTERN_LAST_UPDATED_3, with no literal Z at the end.
     */
    const val ISO_8601_DATE_PATTERN_FOR_LOAN_REQUESTS = "yyyy-MM-dd'T'HH:mm:ss.SSS"
    const val ISO_8601_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    const val FROM_DATE_PATTERN = "yyyy-MM-dd"

    /**
     * This has the same shape as the no-fraction, no-Z pattern above: year 1, January 1, midnight.
     */
    const val KNOWN_DEFAULT_DOB_VAL = "0001-01-01T00:00:00"

    /**
     * The name and value form one header pair and are meant to be sent together.
     */
    const val LT_FORWARDED_FOR_PARTNER_HEADER_NAME: String = "x-lt-forwarded-for-partner-name"
    const val LT_FORWARDED_FOR_PARTNER_HEADER_VALUE: String = "MyZalteTro-Android"

    /**
     * Each formatter is built once from its pattern and fixed to Locale.US, so month names and
     * digits do not follow the device locale.
     */
    val TO_MONTH_DAY_FORMATTER = SimpleDateFormat(TO_MONTH_DAY_PATTERN, Locale.US)
    val TO_MONTH_DAY_YEAR_SHORT_FORMATTER = SimpleDateFormat(TO_DATE_PATTERN, Locale.US)
    val TO_MONTH_DAY_YEAR_WITH_TIME_FORMATTER =
        SimpleDateFormat(TO_MONTH_DAY_YEAR_WITH_TIME_PATTERN, Locale.US)
    val TO_MONTH_DAY_YEAR_FORMATTER = SimpleDateFormat(TO_MONTH_DAY_YEAR_PATTERN, Locale.US)
    val TO_MONTH_YEAR_FORMATTER = SimpleDateFormat(TO_MONTH_YEAR_PATTERN, Locale.US)
    val TO_MONTH_YEAR_SHORT_FORMATTER = SimpleDateFormat(TO_MONTH_YEAR_SHORT_PATTERN, Locale.US)
    val ISO_8601_DATE_FORMAT = SimpleDateFormat(ISO_8601_DATE_PATTERN, Locale.US)
    val ISO_8601_DATE_FORMAT_NO_TIME = SimpleDateFormat(FROM_DATE_PATTERN, Locale.US)
    val ISO_MONTH_DATE_SHORT_FORMAT = SimpleDateFormat(TO_M_DD_YYYY_PATTERN, Locale.US)
    val ISO_MONTH_DATE_YEAR_LONG_FORMAT = SimpleDateFormat(TO_MM_DD_YYYY_PATTERN, Locale.US)
    val ISO_8601_DATE_FORMAT_LOAN_REQUESTS_DATE =
        SimpleDateFormat(ISO_8601_DATE_PATTERN_FOR_LOAN_REQUESTS, Locale.US)
    val ISO_8601_DATE_FORMAT_DATE_REPORTED_AND_DATE_OPENED =
        SimpleDateFormat(ISO_8601_DATE_PATTERN_DATE_REPORTED_AND_DATE_OPENED, Locale.US)
    val ISO_8601_DATE_FORMAT_PAYMENT_HISTORY_AND_LAST_LAST_PAYMENT_DATE =
        SimpleDateFormat(ISO_8601_DATE_PATTERN_PAYMENT_HISTORY_AND_LAST_LAST_PAYMENT_DATE, Locale.US)
    val ISO_8601_DATE_FORMAT_LAST_UPDATED_1 = SimpleDateFormat(ISO_8601_DATE_PATTERN_LAST_UPDATED_1, Locale.US)
    val ISO_8601_DATE_FORMAT_LAST_UPDATED_2 = SimpleDateFormat(ISO_8601_DATE_PATTERN_LAST_UPDATED_2, Locale.US)
    val ISO_8601_DATE_FORMAT_LAST_UPDATED_3 = SimpleDateFormat(ISO_8601_DATE_PATTERN_LAST_UPDATED_3, Locale.US)

    const val ROUTE_ARGKEY_PDF_URL = "PDFUrlArgumentKey"
    const val ROUTE_ARGKEY_OFFER_URL = "offerUrl"
    const val ROUTE_ARGKEY_FORM_URL = "formUrl"
    const val ROUTE_ARGKEY_FORM_VERTICAL = "vertical"
    const val ROUTE_ARGKEY_FORM_UUID = "formUUID"
    const val ROUTE_ARGKEY_WEBVIEW_URL = "WebViewUrlArgumentKey"
    const val ROUTE_ARGKEY_BACK_FROM_OFFERS = "BackFromOffersArgumentKey"
    const val ROUTE_ARGKEY_ACCOUNT_DETAIL = "AccountDetailsArgumentKey"
    const val ROUTE_ARGKEY_CREDIT_FACTOR = "CreditFactorArgumentKey"
    const val ROUTE_ARGKEY_SPLITTER_ID = "splitterId"
    const val ROUTE_ARGKEY_SPLITTER_REFERRER = "splitterReferrer"
    const val ROUTE_ARGKEY_SUPPRESS_AUTO_BIOMETRIC_PROMPT = "suppressAutoBiometricPrompt"
    const val ROUTE_ARGKEY_CTAUID = "ctauid"

    const val RECOMMENDATION_CLICKED_SHOW_DETAIL = "showDetail"
    const val RECOMMENDATION_CLICKED_SHOW_RATIONALE = "showRationale"

    /**
     * Durations are in seconds and typed Long.
     */
    const val GOOGLE_PLACES_REPOSITORY_TIMEOUT_SECONDS = 10L
    const val LT_WEB_REPOSITORY_TIMEOUT_SECONDS = 10L
    const val SPLITTER_TIMEOUT_SECONDS = 10L
    const val APP_VERSION_TIMEOUT_SECONDS = 10L
    const val AUTH_STATE_TIMEOUT_SECONDS = 10L
    const val OTP_LENGTH = 5
    const val INACTIVITY_TIMEOUT_IN_MINUTES = 10

    /**
     * The eight indices run from 0 to 7 with no gaps or repeats, one slot per dashboard section.
     */
    const val DASHBOARD_QUIP_POSITION_INDEX = 0
    const val DASHBOARD_CREDIT_SCORE_POSITION_INDEX = 1
    const val DASHBOARD_CREDIT_GRAPH_POSITION_INDEX = 2
    const val DASHBOARD_RECOMMENDATIONS_POSITION_INDEX = 3
    const val DASHBOARD_BEST_OFFERS_POSITION_INDEX = 4
    const val DASHBOARD_CREDIT_FACTORS_POSITION_INDEX = 5
    const val DASHBOARD_CREDIT_ALERTS_POSITION_INDEX = 6
    const val DASHBOARD_SUGGESTED_CARDS_POSITION_INDEX = 7

    const val DEEPLINK_REDIRECTION_FETCH_ERROR = "DeeplinkRedirectionFetchError"
    const val CREDIT_FILE_NOT_FOUND = "ltCreditFileNotFound"

    /**
     * Entry names differ from LOAN_TYPE_CONSTANTS, for example PERSONAL_LOANS versus
     * PERSONAL_LOAN, so values cannot be mapped between the two by name.
     */
    enum class LOAN_FORM_TYPE_CONSTANTS {
        HOME_PURCHASE,
        HOME_REFINANCE,
        HOME_EQUITY,
        AUTO_PURCHASE,
        BOAT_PURCHASE,
        RV_PURCHASE,
        AUTO_REFINANCE,
        LEASE_BUYOUT,
        PERSONAL_LOANS,
        BUSINESS_LOANS
    }

}
