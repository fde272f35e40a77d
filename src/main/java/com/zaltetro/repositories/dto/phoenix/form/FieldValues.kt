/*
 * Holds the field values of a submitted form as one flat record that Gson maps to and from a JSON
 * object. Each property is nullable and defaults to null, so a key missing from the JSON leaves
 * its property null rather than failing, and serializing with Gson's default settings leaves null
 * properties out. Properties without a SerializedName use their exact Kotlin name as the JSON key,
 * so case matters: AnonymousID and anonymousId would be different keys. Keys with hyphens, such as
 * first-name, need SerializedName because a Kotlin property name cannot hold a hyphen.
 */
package com.zaltetro.repositories.dto.phoenix.form

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also generates a no-argument
 * constructor, which Gson uses before it sets fields from the JSON. AnonymousID is typed Any?, so
 * Gson picks its runtime type from the JSON: a number becomes a Double, an object a map and an
 * array a list, and callers must check the type before using it. income and ssn_actual are Int?,
 * so a value outside the Int range or with a fractional part fails parsing. requested_loan_amount
 * is kept as a String, unlike income. Being a data class, it gives value-based equals and hashCode
 * and a copy method for changing single fields.
 */
data class FieldValues(
    val AnonymousID: Any? = null,
    val ConsumerProvidedSsnIndicator: Boolean? = null,
    val CreditProviderTermsAccepted: Boolean? = null,
    val DataEntryFormName: String? = null,
    val HasSsnFull: Boolean? = null,
    val HasSsnLast4: Boolean? = null,
    val InsideFlowIndicator: Boolean? = null,
    val IsComplete: String? = null,
    val OfferPageUrl: String? = null,
    val PersonalLoanTiming: String? = null,
    val SourceApplication: String? = null,
    val TreeAnonymousTransientUid: String? = null,
    val Vertical: String? = null,
    val VerticalMasterDataId: String? = null,
    @SerializedName("agreed-terms-flag")
    val agreed_terms_flag: String? = null,
    val cchannel: String? = null,
    val cepage: String? = null,
    val city: String? = null,
    val clickSessionId: String? = null,
    @SerializedName("client-ip")
    val client_ip: String? = null,
    @SerializedName("client-ip-address")
    val client_ip_address: String? = null,
    val clientTimeStamp: String? = null,
    val csource: String? = null,
    val device: String? = null,
    val displayLanguage: String? = null,
    @SerializedName("dns-host-name")
    val dns_host_name: String? = null,
    val dob: String? = null,
    val email: String? = null,
    @SerializedName("email-optin")
    val email_optin: String? = null,
    @SerializedName("employment-status")
    val employment_status: String? = null,
    val environment: String? = null,
    @SerializedName("esource-id")
    val esource_id: String? = null,
    @SerializedName("exchange-lead-type")
    val exchange_lead_type: String? = null,
    @SerializedName("first-name")
    val first_name: String? = null,
    @SerializedName("form-complete-date")
    val form_complete_date: String? = null,
    @SerializedName("form-start-date")
    val form_start_date: String? = null,
    val guid: String? = null,
    @SerializedName("home-phone")
    val home_phone: String? = null,
    @SerializedName("homeloan-product-type")
    val homeloan_product_type: String? = null,
    @SerializedName("http-user-agent")
    val http_user_agent: String? = null,
    val income: Int? = null,
    @SerializedName("is-enriched-4to9-ssn")
    val is_enriched_4to9_ssn: Boolean? = null,
    val isTrackingReady: Boolean? = null,
    @SerializedName("last-name")
    val last_name: String? = null,
    @SerializedName("loan-class")
    val loan_class: String? = null,
    @SerializedName("loan-purpose")
    val loan_purpose: String? = null,
    @SerializedName("loan-state")
    val loan_state: String? = null,
    @SerializedName("marketplace-uid")
    val marketplace_uid: String? = null,
    val mtaid: String? = null,
    @SerializedName("own-or-rent")
    val own_or_rent: String? = null,
    val product: String? = null,
    @SerializedName("product-type")
    val product_type: String? = null,
    val promoNum: String? = null,
    @SerializedName("qform-sub-type")
    val qform_sub_type: String? = null,
    @SerializedName("qform-type")
    val qform_type: String? = null,
    @SerializedName("requested-loan-amount")
    val requested_loan_amount: String? = null,
    val sessionid: String? = null,
    @SerializedName("source-application")
    val source_application: String? = null,
    @SerializedName("ssn-actual")
    val ssn_actual: Int? = null,
    @SerializedName("ssn-provided-type")
    val ssn_provided_type: String? = null,
    @SerializedName("ssn9-exists")
    val ssn9_exists: String? = null,
    val state: String? = null,
    val stateName: String? = null,
    @SerializedName("stated-credit-history")
    val stated_credit_history: String? = null,
    val street1: String? = null,
    val template: String? = null,
    @SerializedName("template-id")
    val template_id: String? = null,
    val tid: String? = null,
    @SerializedName("tree-auth-name")
    val tree_auth_name: String? = null,
    @SerializedName("tree-auth-uid")
    val tree_auth_uid: String? = null,
    val treeAuthId: String? = null,
    val userAuthenticated: Boolean? = null,
    val version: String? = null,
    val vid: String? = null,
    @SerializedName("web-server-ip-address")
    val web_server_ip_address: String? = null,
    @SerializedName("webpage-name")
    val webpage_name: String? = null,
    @SerializedName("zip-code")
    val zip_code: String? = null
)
