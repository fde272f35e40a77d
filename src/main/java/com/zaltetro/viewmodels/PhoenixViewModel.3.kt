package com.zaltetro.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.zaltetro.repositories.dto.phoenix.form.FormResponseDto
import com.zaltetro.repositories.dto.phoenix.track.EventRequestDto
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the current form response and the flow state that is attached to every "Form Conversion"
 * event.
 */
class PhoenixViewModel(
    application: Application) : AndroidViewModel(application) {
    // Form response state
    private lateinit var _formResponseUiState: MutableStateFlow<FormResponseDto>

    // To Check if User is into flow
    private var isInsideFlow: Boolean = false

    // Previous step set name and answer
    private var _previousStepSetName: String? = null
    private var _previousStepSetAnswer: String? = null

    /**
     * Builds one "Form Conversion" event from the template options and properties plus the current
     * form's field values, then hands it to logPhoenixEvent. Each form field that is null is left
     * out of the event entirely rather than sent as a null value.
     */
    private fun logFormConversionEvent() {
        val event = EventRequestDto(
            phoenixEventName = "Form Conversion",
            options = templateEventOptions(),
            properties = templateEventProperties()
        )
        // The previous question's answer is written only when a previous step name exists, but the
        // answer itself may still be null and is then stored as null.
        if (_previousStepSetName != null) {
            // Every put goes through properties?., so if templateEventProperties() returned null,
            // no field is added and the event is logged with only its name and options.
            event.properties?.put("previousquestionasked", _previousStepSetName)
            event.properties?.put("previousquestionsanswer", _previousStepSetAnswer)
        }
        // The value is read again for each field rather than captured once, so if the state
        // changes during this method, one event could mix fields from two form responses.
        _formResponseUiState.value?.fieldValues?.tid?.let { event.properties?.put("tid", it) }
        _formResponseUiState.value?.fieldValues?.template_id?.let {
            event.properties?.put("template-id", it)
        }
        _formResponseUiState.value?.fieldValues?.template?.let {
            event.properties?.put("template", it)
        }
        _formResponseUiState.value?.fieldValues?.dataEntryFormName?.let {
            event.properties?.put("DataEntryFormName", it)
        }
        _formResponseUiState.value?.fieldValues?.isComplete?.let {
            event.properties?.put("IsComplete", it)
        }
        _formResponseUiState.value?.fieldValues?.agreed_terms_flag?.let {
            event.properties?.put("agreed-terms-flag", it)
        }
        _formResponseUiState.value?.fieldValues?.form_start_date?.let {
            event.properties?.put("form-start-date", it)
        }
        _formResponseUiState.value?.fieldValues?.form_complete_date?.let {
            event.properties?.put("form-complete-date", it)
        }
        _formResponseUiState.value?.fieldValues?.cchannel?.let {
            event.properties?.put("cchannel", it)
        }
        _formResponseUiState.value?.fieldValues?.csource?.let {
            event.properties?.put("csource", it)
        }
        _formResponseUiState.value?.fieldValues?.ssn9_exists?.let {
            event.properties?.put("ssn9-exists", it)
        }
        _formResponseUiState.value?.fieldValues?.anonymousID?.let {
            event.properties?.put("AnonymousID", it)
        }
        _formResponseUiState.value?.fieldValues?.clickSessionId?.let {
            event.properties?.put("clickSessionId", it)
        }
        _formResponseUiState.value?.fieldValues?.client_ip?.let {
            event.properties?.put("client-ip", it)
        }
        _formResponseUiState.value?.fieldValues?.client_ip_address?.let {
            event.properties?.put("client-ip-address", it)
        }
        _formResponseUiState.value?.fieldValues?.clientTimeStamp?.let {
            event.properties?.put("clientTimeStamp", it)
        }
        _formResponseUiState.value?.fieldValues?.consumerProvidedSsnIndicator?.let {
            event.properties?.put("ConsumerProvidedSsnIndicator", it)
        }
        _formResponseUiState.value?.fieldValues?.creditProviderTermsAccepted?.let {
            event.properties?.put("CreditProviderTermsAccepted", it)
        }
        _formResponseUiState.value?.fieldValues?.dns_host_name?.let {
            event.properties?.put("dns-host-name", it)
        }
        _formResponseUiState.value?.fieldValues?.dob?.let {
            event.properties?.put("dob", it)
        }
        _formResponseUiState.value?.fieldValues?.email_optin?.let {
            event.properties?.put("email-optin", it)
        }
        _formResponseUiState.value?.fieldValues?.employment_status?.let {
            event.properties?.put("employment_status", it)
        }
        _formResponseUiState.value?.fieldValues?.product_type?.let {
            event.properties?.put("product-type", it)
        }
        _formResponseUiState.value?.fieldValues?.esource_id?.let {
            event.properties?.put("esource-id", it)
        }
        _formResponseUiState.value?.fieldValues?.exchange_lead_type?.let {
            event.properties?.put("exchange-lead-type", it)
        }
        _formResponseUiState.value?.fieldValues?.guid?.let {
            event.properties?.put("guid", it)
        }
        _formResponseUiState.value?.fieldValues?.hasSsnFull?.let {
            event.properties?.put("HasSsnFull", it)
        }
        _formResponseUiState.value?.fieldValues?.hasSsnLast4?.let {
            event.properties?.put("HasSsnLast4", it)
        }
        _formResponseUiState.value?.fieldValues?.homeloan_product_type?.let {
            event.properties?.put("homeloan-product-type", it)
        }
        _formResponseUiState.value?.fieldValues?.http_user_agent?.let {
            event.properties?.put("http-user-agent", it)
        }
        _formResponseUiState.value?.fieldValues?.income?.let {
            // Converted with toInt(), so this key carries an Int rather than the field's own type.
            event.properties?.put("income", it.toInt())
        }
        _formResponseUiState.value?.fieldValues?.is_enriched_4to9_ssn?.let {
            event.properties?.put("is-enriched-4to9-ssn", it)
        }
        _formResponseUiState.value?.fieldValues?.loan_class?.let {
            event.properties?.put("loan-class", it)
        }
        _formResponseUiState.value?.fieldValues?.loan_purpose?.let {
            event.properties?.put("loan-purpose", it)
        }
        _formResponseUiState.value?.fieldValues?.marketplace_uid?.let {
            event.properties?.put("marketplace-uid", it)
        }
        _formResponseUiState.value?.fieldValues?.offerPageUrl?.let {
            event.properties?.put("OfferPageUrl", it)
        }
        _formResponseUiState.value?.fieldValues?.own_or_rent?.let {
            event.properties?.put("own-or-rent", it)
        }
        _formResponseUiState.value?.fieldValues?.personalLoanTiming?.let {
            event.properties?.put("PersonalLoanTiming", it)
        }
        // Writing a key that is already present replaces the earlier value, so when the same field
        // is written twice, only the last write counts.
        _formResponseUiState.value?.fieldValues?.product_type?.let {
            event.properties?.put("product-type", it)
        }
        _formResponseUiState.value?.fieldValues?.promoNum?.let {
            event.properties?.put("promoNum", it)
        }
        _formResponseUiState.value?.fieldValues?.qform_sub_type?.let {
            event.properties?.put("qform-sub-type", it)
        }
        _formResponseUiState.value?.fieldValues?.qform_type?.let {
            event.properties?.put("qform-type", it)
        }
        _formResponseUiState.value?.fieldValues?.requested_loan_amount?.let {
            event.properties?.put("requested-loan-amount", it)
        }
        _formResponseUiState.value?.fieldValues?.sessionid?.let {
            event.properties?.put("sessionid", it)
        }
        _formResponseUiState.value?.fieldValues?.source_application?.let {
            event.properties?.put("source-application", it)
        }
        _formResponseUiState.value?.fieldValues?.sourceApplication?.let {
            event.properties?.put("SourceApplication", it)
        }
        _formResponseUiState.value?.fieldValues?.ssn_actual?.let {
            // Converted with toInt(), like income, so this key carries an Int.
            event.properties?.put("ssn-actual", it.toInt())
        }
        _formResponseUiState.value?.fieldValues?.ssn_provided_type?.let {
            event.properties?.put("ssn-provided-type", it)
        }
        _formResponseUiState.value?.fieldValues?.ssn9_exists?.let {
            event.properties?.put("ssn9-exists", it)
        }
        _formResponseUiState.value?.fieldValues?.stated_credit_history?.let {
            event.properties?.put("stated-credit-history", it)
        }
        _formResponseUiState.value?.fieldValues?.tree_auth_name?.let {
            event.properties?.put("tree-auth-name", it)
        }
        _formResponseUiState.value?.fieldValues?.tree_auth_uid?.let {
            event.properties?.put("tree-auth-uid", it)
        }
        _formResponseUiState.value?.fieldValues?.userAuthenticated?.let {
            event.properties?.put("userAuthenticated", it)
        }
        _formResponseUiState.value?.fieldValues?.version?.let {
            event.properties?.put("version", it)
        }
        _formResponseUiState.value?.fieldValues?.vertical?.let {
            event.properties?.put("Vertical", it)
        }
        _formResponseUiState.value?.fieldValues?.verticalMasterDataId?.let {
            event.properties?.put("VerticalMasterDataId", it)
        }
        _formResponseUiState.value?.fieldValues?.web_server_ip_address?.let {
            event.properties?.put("web-server-ip-address", it)
        }
        _formResponseUiState.value?.fieldValues?.webpage_name?.let {
            event.properties?.put("webpage-name", it)
        }
        // These fixed entries are written after all form fields, so they replace any same-named
        // values from the template or the form.
        event.properties?.put("PhoenixHost", "MyLT")
        // Reports the current isInsideFlow value at the moment the event is built.
        event.properties?.put("InsideFlowIndicator", isInsideFlow)
        event.properties?.put("eventName", "Form Conversion")
        logPhoenixEvent(event)
    }

}
