package com.zaltetro.models

import com.zaltetro.util.Constants
import com.zaltetro.viewmodels.SpringViewModel

/**
 * The Phoenix loan forms the app starts: the splitter id of each, the form type the form information reports
 * ("product" or "product/pseudo-vertical", lower case), the name shown for it, and whether it is an inside-flow
 * (logged-in) form. Inside ids are the outside ids with "-inside".
 */
enum class PhoenixFormConfig(
    val splitterId: String,
    val formType: String,
    val displayName: String,
    val isInsideFlow: Boolean
) {
    PRODUCT_TYPE_MORTGAGE_PURCHASE_INSIDE("purchase-mobileapp-inside", "purchase", "Home Purchase", true),
    PRODUCT_TYPE_MORTGAGE_REFI_INSIDE("refinance-mobileapp-inside", "refinance", "Refinance", true),
    PRODUCT_TYPE_HOME_EQUITY_INSIDE("heloc-mobileapp-inside", "homeequity", "Home Equity", true),
    PRODUCT_TYPE_AUTO_PURCHASE_INSIDE("vehicle-auto-purch-mobileapp-inside", "auto/purchase", "Auto Purchase", true),
    PRODUCT_TYPE_BOAT_PURCHASE_INSIDE("vehicle-boat-purch-mobileapp-inside", "auto/boat", "Boat Loan", true),
    PRODUCT_TYPE_RV_PURCHASE_INSIDE("vehicle-rv-purch-mobileapp-inside", "auto/rv", "RV Loan", true),
    PRODUCT_TYPE_AUTO_REFINANCE_INSIDE("vehicle-auto-refi-mobileapp-inside", "auto/refinance", "Auto Refinance", true),
    PRODUCT_TYPE_AUTO_LEASE_BUYOUT_INSIDE("vehicle-lease-buyout-mobileapp-inside", "auto/leasebuyout", "Lease Buyout", true),
    PRODUCT_TYPE_PERSONAL_INSIDE("personal-mobileapp-inside", "personal", "Personal Loan", true),
    PRODUCT_TYPE_BUSINESS_LOANS_INSIDE("business-mobileapp-inside", "business", "Business Loan", true),
    PRODUCT_TYPE_PERSONAL_OUTSIDE("personal-mobileapp", "personal", "Personal Loan", false),
    PRODUCT_TYPE_BUSINESS_OUTSIDE("business-mobileapp", "business", "Business Loan", false),
    PRODUCT_TYPE_MORTGAGE_OUTSIDE("purchase-mobileapp", "purchase", "Home Purchase", false),
    PRODUCT_TYPE_AUTO_PURCHASE_OUTSIDE("vehicle-mobileapp", "auto/purchase", "Auto Purchase", false);

    companion object {
        /**
         * The entry for a splitter id (a query after "?" is ignored) or a form type; an id wins over a type.
         */
        fun find(formType: String?): PhoenixFormConfig? {
            val key = formType?.substringBefore("?")?.lowercase() ?: return null
            return entries.firstOrNull { it.splitterId == key } ?: entries.firstOrNull { it.formType == key }
        }

        /**
         * The name shown for a splitter id or form type, or null when the config has none.
         */
        fun formName(formType: String?): String? = find(formType)?.displayName

        /**
         * The outside-flow splitter id for the same form type, or null when there is no outside form for it.
         */
        fun correspondingOutsideFlowLookup(formType: String?): String? {
            val type = find(formType)?.formType ?: return null
            return entries.firstOrNull { !it.isInsideFlow && it.formType == type }?.splitterId
        }

        /**
         * Whether the app draws this form itself instead of loading it in the web view: a known inside-flow form
         * always; a known outside-flow form only when the remote config switch EnableOutsideFlowNativeRendering is
         * "true".
         */
        fun isNativeRenderingForPhoenixFormSupported(
            formType: String,
            isInsideFlowForm: Boolean,
            springViewModel: SpringViewModel
        ): Boolean {
            if (find(formType) == null) return false
            if (isInsideFlowForm) return true
            val key = Constants.REMOTE_CONFIG_KEYS.ENABLE_OUTSIDE_FLOW_NATIVE_RENDERING.key
            return springViewModel.remoteConfigValueMap[key] == "true"
        }
    }
}
