package com.zaltetro.models

import com.zaltetro.models.DeeplinkConstants.CUSTOM_SCHEME_PREFIX
import com.zaltetro.models.DeeplinkConstants.MYLT_HTTPS_PREFIX
import com.zaltetro.models.DeeplinkConstants.PORT_REGEX

/**
 * The app's link patterns: a web link on the portal host (any subdomain) or the custom scheme, an optional "/app"
 * segment, then the path of the entry; a trailing slash, query and fragment are allowed. requiresAuth marks the
 * entries that only a logged-in user can open (SpringActivity saves them and sends the user to login first); the
 * others go through the unauthenticated routing.
 */
enum class DeepLink(path: String, val requiresAuth: Boolean = true) {
    HOMEBASE_SUGGESTED_CARDS("/homebase/suggestedcards"),
    HOMEBASE_CREDITFACTORS("/homebase/creditfactors"),
    CREDIT_SUMMARY("/homebase/creditsummary"),
    HOMEBASE("/homebase"),
    CREDIT_REPORT("/creditreport"),
    CREDIT_FACTORS("/creditfactors/[\\w-]+(/simulator)?"),
    OFFERS_CREDIT_CARD("/offers/creditcards(/[^?#]*)?", requiresAuth = false),
    FINANCIAL_HELP_DEBT_RELIEF("/financialhelp/debtrelief"),
    FINANCIAL_HELP_BANKRUPTCY("/financialhelp/bankruptcy"),
    FINANCIAL_HELP_CREDIT_REPAIR("/financialhelp/creditrepair"),
    OFFERS_FINANCIAL_HELP("/(offers/)?financialhelp"),
    LOAN_REQUESTS("/loanrequests"),
    DISPUTE_CENTER("/disputecenter"),
    OFFERS_AUTO_PURCHASE_LOAN("/offers/autoloans/purchase"),
    OFFERS_AUTO_REFI_LOAN("/offers/autoloans/refinance"),
    OFFERS_AUTO_LOAN("/offers/autoloans"),
    OFFERS_PERSONAL_LOAN("/offers/personalloans"),
    OFFERS_MORTGAGE_REFINANCE("/offers/mortgage/refinance"),
    OFFERS_MORTGAGE_PURCHASE("/offers/mortgage/purchase"),
    OFFERS_MORTGAGE("/offers/mortgage"),
    OFFERS_BUSINESS_LOAN("/offers/businessloans"),
    PRODUCTS("/products"),
    HELP_AND_FAQ("/help"),
    CONTACT_US("/contactus"),
    FEEDBACK("/feedback"),
    PASSWORD_RESET("/passwordreset"),
    SETTINGS("/settings"),
    CREDIT_ALERTS("/creditalerts"),
    PROFILE("/profile"),
    SPECIFIC_ACCOUNT("/accounts/[^/?#]+(/edit)?"),
    PHOENIX_FLOW("/forms?/[^/?#]+", requiresAuth = false),
    SIGN_UP_ERROR("/(signuperror(/[^?#]*)?|signup/upsell-failed)", requiresAuth = false),
    SIGN_UP("/signup", requiresAuth = false),
    COOKIES_DISABLED("/cookies-disabled", requiresAuth = false),
    LOGOUT("/logout", requiresAuth = false);

    private val regex = Regex(
        "^($MYLT_HTTPS_PREFIX|$CUSTOM_SCHEME_PREFIX)(/app)?$path/?([?#].*)?$",
        RegexOption.IGNORE_CASE
    )

    /**
     * A link and the entry it matched.
     */
    data class Match(val deepLink: DeepLink, val url: String)

    companion object {
        /**
         * The first entry whose pattern the whole link matches (a port after the host is ignored), or null for a
         * null, blank or unknown link.
         */
        fun matches(url: String?): Match? {
            if (url.isNullOrBlank()) return null
            val link = url.trim().replaceFirst(PORT_REGEX, "")
            return entries.firstOrNull { it.regex.matches(link) }?.let { Match(it, url) }
        }
    }
}
