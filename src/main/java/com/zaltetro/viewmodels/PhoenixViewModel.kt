/*
 * Runs a server-defined, step-by-step form. It loads form metadata and form information, posts
 * each step's answers through PhoenixRepository, and publishes the returned step set to the screen
 * through state flows and Compose state. Callers start with initialize() and then move with
 * next(), skip(), goBack() or goBackFromOffers(). Every move goes through submitForm, which builds
 * the request from shared fields (form UUID, previous question and answer, vertical, display
 * language) and refreshes those fields from the response. Engaged select fields and typed text
 * trigger enrichment calls that refill a step's enumeration list in place. Analytics events start
 * from one property template, have known PII answers masked, and are queued as WorkManager
 * requests.
 */
package com.zaltetro.viewmodels

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.work.WorkManager
import com.iovation.mobile.android.FraudForceManager
import com.zaltetro.models.PhoenixFormConfig
import com.zaltetro.models.googlePlaces.AutoCompletePrediction
import com.zaltetro.models.googlePlaces.PlaceDetails
import com.zaltetro.models.phoenix.PhoenixFormMetadata
import com.zaltetro.repositories.GooglePlacesRepository
import com.zaltetro.repositories.LocalDataStoreRepository
import com.zaltetro.repositories.OffersRepository
import com.zaltetro.repositories.PhoenixRepository
import com.zaltetro.repositories.SplitterRepository
import com.zaltetro.repositories.dto.phoenix.enrich.lookup.ZipCodeDto
import com.zaltetro.repositories.dto.phoenix.form.ActionBeforeRender
import com.zaltetro.repositories.dto.phoenix.form.ActionsAfterChangeItem
import com.zaltetro.repositories.dto.phoenix.form.AnswerValue
import com.zaltetro.repositories.dto.phoenix.form.Enumeration
import com.zaltetro.repositories.dto.phoenix.form.FormDataItem
import com.zaltetro.repositories.dto.phoenix.form.FormMeta
import com.zaltetro.repositories.dto.phoenix.form.FormRequestDto
import com.zaltetro.repositories.dto.phoenix.form.FormResponseDto
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem
import com.zaltetro.repositories.dto.phoenix.form.TrackProperties
import com.zaltetro.repositories.dto.phoenix.forminformation.FormInformationDto
import com.zaltetro.repositories.dto.phoenix.track.EventRequestDto
import com.zaltetro.repositories.dto.phoenix.track.Options
import com.zaltetro.repositories.dto.phoenix.track.Products
import com.zaltetro.repositories.dto.signup.UserData
import com.zaltetro.ui.screens.PhxNodeType
import com.zaltetro.util.TextFieldValueValidations
import com.zaltetro.util.addSeparatorToDate
import com.zaltetro.workers.PhoenixEventWorker
import java.text.NumberFormat
import java.text.ParsePosition
import java.time.Instant
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.ResolverStyle
import java.util.regex.Pattern
import kotlin.Pair
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.apache.hc.core5.net.URIBuilder
import timber.log.Timber

/**
 * Either splitterId or formUrl locates the form; when both are null, initialize() only marks the
 * model as initialized and loads nothing. formUrl is mutable, but initialize() reads it just once,
 * when it runs.
 */
class PhoenixViewModel(
    private val springViewModel: SpringViewModel,
    private val signUpViewModel: SignUpViewModel,
    application: Application,
    internal val phoenixRepository: PhoenixRepository,
    private val splitterRepository: SplitterRepository,
    private val splitterId: String?,
    var formUrl: String?,
    private val splitterReferrer: String?
) : AndroidViewModel(application) {

    // region Data Store Repository
    private val localDataStoreRepository = LocalDataStoreRepository(context())
    // endregion

    // region Phoenix Form Variables
    private var _currentStepSet: List<StepSetItem>? = null
    /**
     * Numbers the "Form Engagement N" events, starting at 1; next() increments it after each
     * forward submit.
     */
    private var _formEngagementIndex = 1
    /**
     * Numbers the "Field Engagement N" events. fieldEngaged logs with the current value and then
     * increments it, so the first event is "Field Engagement 0".
     */
    private var _fieldEngagementIndex: Int = 0
    /**
     * Stays null until the first field engagement, then counts 1, 2, 3 and so on. It is sent with
     * every form request and with the engagement and page-view events, and null means no field has
     * been engaged yet.
     */
    private var _fieldEngagedCount: Int? = null
    /**
     * Fetched once in initialize(). It supplies product, autoSubmit and the inside-flow flag to
     * requests and events, and the steps list behind step and nextStep.
     */
    private var _formInformation: FormInformationDto? = null
    /**
     * The raw result of the latest submitForm call. It is assigned even when the call returns
     * null, whereas _formResponseUiState keeps the last successful response.
     */
    private var _formResponse: FormResponseDto? = null
    /**
     * Taken from each successful response and sent back as formMeta.formUuid, so the server can
     * tie successive steps to one form session.
     */
    private var _formUuid: String? = null
    /**
     * Built from formUrl or fetched for the splitter id. Its formId is required before submitForm
     * sends anything, and its parameters seed the event options.
     */
    private var _phxFormMetadata: PhoenixFormMetadata? = null
    /**
     * Refreshed from every successful response. In submitForm it selects which AutomobileLoanType
     * and AutomobileLoanSubType values are forced into the request.
     */
    private var _vertical: String? = null
    /**
     * Plain getter for the vertical of the latest response; null before the first successful
     * submit.
     */
    fun get_vertical(): String? = _vertical
    /**
     * Pipe-joined names of the step set last submitted forward. Back and skip submits leave this
     * and _previousStepSetAnswer unchanged.
     */
    private var _previousStepSetName: String? = null
    private var _previousStepSetAnswer: String? = null
    /**
     * Echoed from each response into the next request's formMeta.displayLanguage.
     */
    private var _displayLanguage: String? = null
    // endregion

    var _stepIndex = mutableStateOf<Int?>(value = null)
        private set
    /**
     * Becomes true at the end of initialize(), or early when there is neither a splitter id nor a
     * form URL.
     */
    private val _initialized = MutableStateFlow(value = false)
    val initialized: StateFlow<Boolean> = _initialized

    /**
     * Decided in initialize() from the form type and the inside-flow flag, and passed to every
     * event work request.
     */
    private val _nativeRenderingOnOff = MutableStateFlow(value = false)
    val nativeRenderingOnOff: StateFlow<Boolean> = _nativeRenderingOnOff

    // region Ui State
    private val _singleValueAnswers = mutableMapOf<String, Any?>()
    /**
     * Read-only view of the single-value answers collected across all steps. Entries in the
     * backing map are only added or overwritten, never removed, by this class.
     */
    val singleValueAnswers: Map<String, Any?> = _singleValueAnswers
    // The answers as analytics events get them, with PII, SSN and password masked.
    private val maskedSingleValueAnswers: Map<String, Any?> get() = _singleValueAnswers.mapValues { if (knownPiiFields.containsKey(it.key) || it.key == "SSN" || it.key == "Password") "pii-field" else it.value }

    /**
     * Multi-select answers, keyed by the pipe-joined names of the step set they were submitted on.
     */
    private val _multiValueAnswers = mutableMapOf<String, List<String>>()
    val multiValueAnswers: Map<String, List<String>> = _multiValueAnswers

    /**
     * Null until the first successful submit. submitForm uses that null state to skip the error
     * dialog when the very first load fails.
     */
    private val _formResponseUiState = MutableStateFlow<FormResponseDto?>(value = null)
    val formResponseUiState: StateFlow<FormResponseDto?> = _formResponseUiState

    /**
     * Starts as true, so the screen shows progress before the first response arrives.
     */
    private val _fetchInProgressUiState = MutableStateFlow<Boolean>(true)
    val fetchInProgressUiState: StateFlow<Boolean> = _fetchInProgressUiState

    val exitInProgressUiState = mutableStateOf<Boolean>(false)

    /**
     * Holds an empty list at first. resetState, clearEnrichedList and input below the minimum
     * length set it to null, and lookups and enrichCity set it to their matches.
     */
    private val _enrichLookupMatchesUiState = MutableStateFlow<List<String>?>(emptyList<String>())
    val enrichLookupMatchesUiState: StateFlow<List<String>?> = _enrichLookupMatchesUiState

    /**
     * Address-block fields for the screen; enrichCity writes cityUiState when a zip lookup returns
     * a city.
     */
    val streetAddressUiState = mutableStateOf("")
    val zipcodeUiState = mutableStateOf("")
    val cityUiState = mutableStateOf("")
    internal val stateUiState = mutableStateOf("")
    val locationPlacesUiState = mutableStateOf(emptyList<AutoCompletePrediction>())

    internal val placesApi: GooglePlacesRepository = GooglePlacesRepository(context())
    internal var latestPlacesQuery = ""

    /**
     * Created lazily by getValidationFailedStreet. Reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var validationFailedStreet: SnapshotStateMap<String, Pair<Boolean, String?>>

    /**
     * Each submitted answer as text, keyed by field name, plus derived keys such as
     * AutomobileLoanSubType and the year stored by the makes enrichment. Enrichment URLs,
     * createUser and templateEventOptions all read from it.
     */
    internal var submittedAnswersMap: SnapshotStateMap<String, String> = mutableStateMapOf()

    /**
     * Starts from the splitter id's configured name, or "Loans", and is replaced in initialize()
     * once the form type is known. It prefixes the page-view names sent to springViewModel.
     */
    var formName = mutableStateOf<String>(PhoenixFormConfig.formName(splitterId) ?: "Loans")
        private set
    /**
     * Cleared by resetState after every successful submit.
     */
    var googleLookedUpPlace = mutableStateOf<PlaceDetails?>(null)
    // endregion

    // region TU Blackbox for Phoenix
    var tuBlackBox: String? = null
    // endregion

    // region Tree Auth Access Tokens
    var treeAuthId: String = ""
    /**
     * Filled asynchronously by init. Until that read finishes, treeAuthId is empty and submitForm
     * sends a null treeAuthId.
     */
    var accessToken: String? = null
    // endregion

    private var isInsideFlow: Boolean = false
    /**
     * Starts as the splitter id. initialize() may replace it with a corresponding outside-flow
     * form when native rendering is off for an inside-flow form. Events report it as "spid".
     */
    var formToLoadOnWebView: String? = splitterId
        private set

    /**
     * The stored auth state is read twice, in a coroutine, so these values arrive after
     * construction rather than during it.
     */
    init {
        viewModelScope.launch {
            treeAuthId = localDataStoreRepository.readUserAuthState()?.treeAuthId.orEmpty()
            accessToken = localDataStoreRepository.readUserAuthState()?.accessToken
        }
    }

    /**
     * Called by next() before submitForm, so _formResponse and the masked answers still describe
     * the step being answered, not the one about to load. It fires only when some item in that
     * step set has terms == true. It then logs "Agreed Terms", a "Form Conversion" for four
     * specific products, and "Checkout Started" in every case.
     */
    private fun checkAndLogAgreedTermsEvent() {
        val stepSetItem = _formResponse?.stepSet?.find { it.terms == true }

        if (stepSetItem != null) {
            val eventRequestDto = EventRequestDto(
                name = "Agreed Terms",
                options = templateEventOptions(),
                properties = templateEventProperties()
            )

            // The previous question and answer exist only after at least one forward, non-skip
            // submit has happened.
            if (_previousStepSetName != null) {
                eventRequestDto.properties?.put("previousquestionasked", _previousStepSetName)
                eventRequestDto.properties?.put("previousquestionsanswer", _previousStepSetAnswer)
            }

            // Masked answers are added after the template, so an answer whose key matches a
            // template key replaces that key's value.
            eventRequestDto.properties?.putAll(maskedSingleValueAnswers)

            if (_formResponseUiState.value?.fieldValues?.cchannel != null) {
                eventRequestDto.properties?.put("cchannel", _formResponseUiState.value?.fieldValues?.cchannel)
            }
            if (_formResponseUiState.value?.fieldValues?.csource != null) {
                eventRequestDto.properties?.put("csource", _formResponseUiState.value?.fieldValues?.csource)
            }
            if (_formResponseUiState.value?.fieldValues?.ssn9_exists != null) {
                eventRequestDto.properties?.put("ssn9-exists", _formResponseUiState.value?.fieldValues?.ssn9_exists)
            }

            logPhoenixEvent(eventRequestDto)

            // Only these four products convert here. checkAndLogFormPostedEvent converts every
            // other non-blank product, so each product gets its conversion from just one of the
            // two paths, and a null or blank product gets none.
            when (_formResponse?.product) {
                "refinance" -> {
                    logFormConversionEvent()
                }
                "HomeEquity" -> {
                    logFormConversionEvent()
                }
                "purchase" -> {
                    logFormConversionEvent()
                }
                "business" -> {
                    logFormConversionEvent()
                }
            }
            logCheckoutStartedEvent()
        }
    }

    /**
     * Called at the end of a successful submitForm. It fires when the new response's first step is
     * an action node with a non-blank redirect URL, whose sessionid has already been replaced with
     * the current one.
     */
    private fun checkAndLogFormPostedEvent() {
        val actionStepSetItem = _formResponse?.stepSet?.firstOrNull()

        if (actionStepSetItem?.nodetype == PhxNodeType.ACTION.nodeType && !actionStepSetItem.redirectUrl.isNullOrBlank()) {
            val eventRequestDto = EventRequestDto(
                name = "Form Posted",
                options = templateEventOptions(),
                properties = templateEventProperties()
            )

            if (_previousStepSetName != null) {
                eventRequestDto.properties?.put("previousquestionasked", _previousStepSetName)
                eventRequestDto.properties?.put("previousquestionsanswer", _previousStepSetAnswer)
            }

            if (_formResponseUiState.value?.fieldValues?.cchannel != null) {
                eventRequestDto.properties?.put("cchannel", _formResponseUiState.value?.fieldValues?.cchannel)
            }
            if (_formResponseUiState.value?.fieldValues?.csource != null) {
                eventRequestDto.properties?.put("csource", _formResponseUiState.value?.fieldValues?.csource)
            }
            if (_formResponseUiState.value?.fieldValues?.ssn9_exists != null) {
                eventRequestDto.properties?.put("ssn9-exists", _formResponseUiState.value?.fieldValues?.ssn9_exists)
            }

            logPhoenixEvent(eventRequestDto)

            // For example, a product of "purchase" converts at "Agreed Terms" instead, while any
            // non-blank product outside the four converts here.
            if (!_formResponse?.product.isNullOrBlank()) {
                if (_formResponse?.product != "purchase"
                    && _formResponse?.product != "refinance"
                    && _formResponse?.product != "business"
                    && _formResponse?.product != "HomeEquity") {
                    logFormConversionEvent()
                }
            }
        }
    }

    private fun context(): Context {
        return getApplication<Application>().applicationContext
    }

    // Enrichment ///////////////////////////////////////////////////
    private fun enrichVehiclTrims() {
        // Loads trims for submittedAnswersMap["VehicleModelId"] into the first VEHICLE_TRIM step.
        // A null response still clears that step's list, because the empty trims list replaces it.
        viewModelScope.launch {
            springViewModel.isLoading.value = true
            val modelId = submittedAnswersMap["VehicleModelId"]
            val trimRequest = StringBuilder()
            trimRequest.append("/api/enrich/auto/getTrims/")
            trimRequest.append(modelId)
            trimRequest.append("?baseTrimOnly=false")
            // With a model id of 123 the path is
            // "/api/enrich/auto/getTrims/123?baseTrimOnly=false"; the id is appended as it is
            // stored.
            val trimResponse = phoenixRepository.getVehicleTrims(trimRequest.toString())
            var trims = emptyList<Enumeration>()
            if (trimResponse != null) {
                trims = trimResponse.mapIndexed { idx, it ->
                    Enumeration(displayOrder = idx, label = it.trimName ?: "", value = it.trimId?.toString() ?: "")
                }
            }
            // The enumeration list is mutated in place, and it is the same list object the screen
            // reads from the step item.
            _currentStepSet?.firstOrNull { it.nodetype == PhxNodeType.VEHICLE_TRIM.nodeType }?.enumeration?.clear()
            _currentStepSet?.firstOrNull { it.nodetype == PhxNodeType.VEHICLE_TRIM.nodeType }?.enumeration?.addAll(trims)
            // This method toggles springViewModel's shared loading flag rather than
            // _fetchInProgressUiState.
            springViewModel.isLoading.value = false
        }
    }

    /**
     * Picks the "new" path only when the stored sub type is exactly "NewCarPurchase"; any other or
     * missing sub type uses "used".
     */
    private fun enrichVehicleYears() {
        viewModelScope.launch {
            _fetchInProgressUiState.value = true
            val make = submittedAnswersMap["VehicleMakeId"]
            val auto = if(submittedAnswersMap["AutomobileLoanSubType"] == "NewCarPurchase") "new" else "used"
            val enrichRequest = StringBuilder()
            // With sub type "NewCarPurchase" and make id 45 the path is
            // "/api/enrich/auto/getYears/new/45".
            enrichRequest.append("/api/enrich/auto/getYears/")
            enrichRequest.append(auto)
            enrichRequest.append("/")
            enrichRequest.append(make)
            val yearsResponse = phoenixRepository.getYears(enrichRequest.toString())
            // Years fill enumeration2 of the VEHICLE_MODEL step, with each year as both label and
            // value. A null response leaves that list untouched, unlike the trims enrichment.
            yearsResponse?.let { yearsList ->
                val _year = yearsList.mapIndexed { idx, it -> Enumeration(displayOrder = idx, label = it, value = it) }
                _currentStepSet?.firstOrNull { it.nodetype == PhxNodeType.VEHICLE_MODEL.nodeType }?.enumeration2?.clear()
                _currentStepSet?.firstOrNull { it.nodetype == PhxNodeType.VEHICLE_MODEL.nodeType }?.enumeration2?.addAll(_year)
            }
            _fetchInProgressUiState.value = false
        }
    }

    // Event Logging ///////////////////////////////////////////////////
    private fun logCheckoutStartedEvent() {
        // Describes the form as an order: orderId is the form UUID, the currency is USD, and
        // products is one entry named after the current product with quantity 1.
        val ev = EventRequestDto(
            name = "Checkout Started",
            options = templateEventOptions(),
            properties = templateEventProperties()
        )

        // The let only tests for a previous step; the question and answer are read from the fields
        // directly.
        _previousStepSetName?.let {
            ev.properties?.put("previousquestionasked", _previousStepSetName)
            ev.properties?.put("previousquestionsanswer", _previousStepSetAnswer)
        }

        _formResponseUiState.value?.fieldValues?.cchannel?.let {
            ev.properties?.put("cchannel", it)
        }
        _formResponseUiState.value?.fieldValues?.csource?.let {
            ev.properties?.put("csource", it)
        }
        ev.properties?.put("orderId", _formResponse?.formUuid)
        ev.properties?.put("currency", "USD")
        ev.properties?.put("products", listOf(Products(name = _formResponseUiState.value?.product, quantity = 1)))

        // Masked answers go in last, so an answer whose key matches orderId, currency or products
        // would replace that value.
        ev.properties?.putAll(maskedSingleValueAnswers)

        logPhoenixEvent(ev)
    }

    /**
     * Named with the index before fieldEngaged increments it, and carries the engaged field's name
     * and raw value.
     */
    private fun logFieldEngagementEvent(fieldEngaged: String?, fieldEngagedValue: String?) {
        val ev = EventRequestDto(
            name = "Field Engagement $_fieldEngagementIndex",
            options = templateEventOptions(),
            properties = templateEventProperties()
        )

        ev.properties?.put("FieldEngaged", fieldEngaged)
        ev.properties?.put("FieldEngagedValue", fieldEngagedValue)
        _previousStepSetName?.let {
            ev.properties?.put("previousquestionasked", _previousStepSetName)
            ev.properties?.put("previousquestionsanswer", _previousStepSetAnswer)
        }

        logPhoenixEvent(ev)
    }

    /**
     * Copies the conversion-related values of the current response's fieldValues into the event
     * under hyphenated or original keys. Any null field is left out of the event.
     */
    private fun logFormConversionEvent() {
        val event = EventRequestDto(
            name = "Form Conversion",
            options = templateEventOptions(),
            properties = templateEventProperties()
        )
        if (_previousStepSetName != null) {
            event.properties?.put("previousquestionasked", _previousStepSetName)
            event.properties?.put("previousquestionsanswer", _previousStepSetAnswer)
        }
        // Each field below is added only when the response carries it; nothing is filled in as a
        // default.
        _formResponseUiState.value?.fieldValues?.tid?.let { event.properties?.put("tid", it) }
        _formResponseUiState.value?.fieldValues?.template_id?.let {
            event.properties?.put("template-id", it)
        }
        _formResponseUiState.value?.fieldValues?.template?.let {
            event.properties?.put("template", it)
        }
        _formResponseUiState.value?.fieldValues?.DataEntryFormName?.let {
            event.properties?.put("DataEntryFormName", it)
        }
        _formResponseUiState.value?.fieldValues?.IsComplete?.let {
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
        _formResponseUiState.value?.fieldValues?.AnonymousID?.let {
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
        _formResponseUiState.value?.fieldValues?.ConsumerProvidedSsnIndicator?.let {
            event.properties?.put("ConsumerProvidedSsnIndicator", it)
        }
        _formResponseUiState.value?.fieldValues?.CreditProviderTermsAccepted?.let {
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
        _formResponseUiState.value?.fieldValues?.HasSsnFull?.let {
            event.properties?.put("HasSsnFull", it)
        }
        _formResponseUiState.value?.fieldValues?.HasSsnLast4?.let {
            event.properties?.put("HasSsnLast4", it)
        }
        _formResponseUiState.value?.fieldValues?.homeloan_product_type?.let {
            event.properties?.put("homeloan-product-type", it)
        }
        _formResponseUiState.value?.fieldValues?.http_user_agent?.let {
            event.properties?.put("http-user-agent", it)
        }
        _formResponseUiState.value?.fieldValues?.income?.let {
            // income is converted with toInt, so the event carries an integer here.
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
        _formResponseUiState.value?.fieldValues?.OfferPageUrl?.let {
            event.properties?.put("OfferPageUrl", it)
        }
        _formResponseUiState.value?.fieldValues?.own_or_rent?.let {
            event.properties?.put("own-or-rent", it)
        }
        _formResponseUiState.value?.fieldValues?.PersonalLoanTiming?.let {
            event.properties?.put("PersonalLoanTiming", it)
        }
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
        _formResponseUiState.value?.fieldValues?.SourceApplication?.let {
            event.properties?.put("SourceApplication", it)
        }
        _formResponseUiState.value?.fieldValues?.ssn_actual?.let {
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
        _formResponseUiState.value?.fieldValues?.Vertical?.let {
            event.properties?.put("Vertical", it)
        }
        _formResponseUiState.value?.fieldValues?.VerticalMasterDataId?.let {
            event.properties?.put("VerticalMasterDataId", it)
        }
        _formResponseUiState.value?.fieldValues?.web_server_ip_address?.let {
            event.properties?.put("web-server-ip-address", it)
        }
        _formResponseUiState.value?.fieldValues?.webpage_name?.let {
            event.properties?.put("webpage-name", it)
        }
        // Host, inside-flow flag and event name are added last, after all field values, so they
        // always hold these values.
        event.properties?.put("PhoenixHost", "MyLT")
        event.properties?.put("InsideFlowIndicator", isInsideFlow)
        event.properties?.put("eventName", "Form Conversion")
        logPhoenixEvent(event)
    }

    /**
     * Each call enqueues one separate work request built by PhoenixEventWorker with the
     * native-rendering flag, and returns without waiting for delivery.
     */
    private fun logPhoenixEvent(event: EventRequestDto) {
        WorkManager.getInstance(context())
            .enqueue(PhoenixEventWorker.workRequest(event, _nativeRenderingOnOff.value))
    }

    /**
     * Logged once per initialize(), right after the first submit, so its template properties
     * describe the first step.
     */
    private fun logFormStartEvent() {
        val formStartEvent = EventRequestDto(
            "Form Start",
            templateEventOptions(),
            templateEventProperties()
        )

        logPhoenixEvent(formStartEvent)
    }

    /**
     * Returns the event name so that next() can reuse it as the page-view name. For example, index
     * 3 gives "Form Engagement 3".
     */
    private fun logFormEngagementEvent(): String {
        val eventName = "Form Engagement $_formEngagementIndex"

        val formEngagementEvent = EventRequestDto(
            eventName,
            templateEventOptions(),
            templateEventProperties()
        )

        formEngagementEvent.properties?.put("fieldEngagedCount", _fieldEngagedCount)

        // Masked answers are attached only after a previous forward step exists, as with the
        // page-view event.
        if (_previousStepSetName != null) {
            // add the previous question asked and answer to tracking properties
            formEngagementEvent.properties?.put("previousquestionasked", _previousStepSetName)
            formEngagementEvent.properties?.put("previousquestionsanswer", _previousStepSetAnswer)

            // add any properties stored as individual fields, with PII, SSN and password masked
            formEngagementEvent.properties?.putAll(maskedSingleValueAnswers)
        }

        logPhoenixEvent(formEngagementEvent)

        return eventName
    }

    /**
     * eventName is null for back and skip moves, and then only the page-view name built from the
     * step index is used.
     */
    private fun logPageViewEvent(eventName: String?) {
        val pageViewEvent = EventRequestDto(
            "Page View",
            templateEventOptions(),
            templateEventProperties()
        )

        if (eventName != null) {
            pageViewEvent.properties?.put("name", eventName)
            pageViewEvent.properties?.put("eventName", eventName)
        }

        pageViewEvent.properties?.put("fieldEngagedCount", _fieldEngagedCount)

        if (_previousStepSetName != null) {
            // add the previous question asked and answer to tracking properties
            pageViewEvent.properties?.put("previousquestionasked", _previousStepSetName)
            pageViewEvent.properties?.put("previousquestionsanswer", _previousStepSetAnswer)

            // add any properties stored as individual fields
            pageViewEvent.properties?.putAll(maskedSingleValueAnswers)
        }

        logPhoenixEvent(pageViewEvent)

        // Worked example: with step index 4 and no event name the name is "Loans App - Step 3". A
        // null step index gives "Step -1".
        val page = (_stepIndex.value ?: 0) - 1
        springViewModel.logViewEvent(
            "${formName.value} App - ${eventName ?: "Step $page"}",
            url = _phxFormMetadata?.location
        )
    }

    /**
     * Builds a fresh request for each submit. clientTimeStamp is the current epoch second as text,
     * and the track properties come from springViewModel's session, installation id and mtaid.
     */
    private fun makeFormRequestDto(formInformation: FormInformationDto?): FormRequestDto {
        val formMeta = FormMeta(
            product = formInformation?.product,
            autoSubmit = formInformation?.autoSubmit,
            clientTimeStamp = Instant.now().epochSecond.toString(),
            insideFlow = formInformation?.insideflowform
        )

        val formTrackProperties = TrackProperties(
            ClickSessionId = springViewModel.sessionId,
            TreeAnonymousTransientUid = springViewModel.firebaseInstallationId,
            mtaid = springViewModel.mtaid
        )
        val formRequestDto = FormRequestDto(
            formMeta = formMeta,
            trackProperties = formTrackProperties
        )
        return formRequestDto
    }

    /**
     * The returned function yields Pair(isError, message). It strips "$" and ",", so "$12,000" is
     * checked as "12000". Empty input yields no error.
     */
    private fun makeCurrencyValidator(item: StepSetItem): (String) -> Pair<Boolean, String?> {
        return {
            val text = it.replace("$", "").replace(",", "").trim()
            var result: Pair<Boolean, String?> = Pair(false, null)

            if (text.isNotEmpty()) {
                val format = NumberFormat.getInstance()
                format.maximumFractionDigits = 0

                try {
                    val position = ParsePosition(0)
                    // parse stops at the first character it cannot use, so an index short of the
                    // text length means trailing junk, as in "12abc", and yields the required
                    // message.
                    format.parse(text, position)
                    if (position.index != text.length) {
                        result = Pair(true, item.validation?.requiredMessage)
                    }
                } catch (e: Throwable) {
                    result = Pair(true, item.validation?.requiredMessage)
                }

                // The range checks need the text to be a whole number; "1500.50" gives null here,
                // so no range error applies to it.
                val greaterThanLbound = text.toLongOrNull()?.let {
                    it >= (item.validation?.rangeLowerBound ?: 0)
                }

                val lessThanUbound = text.toLongOrNull()?.let {
                    it <= (item.validation?.rangeUpperBound ?: 0)
                }

                // The 0 defaults never decide anything, because each check runs only when its
                // bound is set. For example, with bounds 1000 and 50000, "500" gives the
                // lower-bound message, "60000" gives the upper one, and "12000" passes. A
                // lower-bound failure takes priority.
                if (item.validation?.rangeLowerBound != null && greaterThanLbound == false) {
                    result = Pair(true, item.validation?.rangeLowerBoundMessage)
                } else if (item.validation?.rangeUpperBound != null && lessThanUbound == false) {
                    result = Pair(true, item.validation?.rangeUpperBoundMessage)
                }
            }

            result
        }
    }

    /**
     * Validation happens only when a regEx is set; without one, input always passes, even if range
     * bounds exist. The pattern is compiled on every call.
     */
    private fun makeRegexValidator(item: StepSetItem): (String) -> Pair<Boolean, String?> {
        return {
            var result: Pair<Boolean, String?> = Pair(false, null)
            val regex = item.validation?.regEx

            if (regex != null) {
                val pattern = Pattern.compile(regex)
                if (!pattern.matcher(it).matches()) {
                    result = Pair(true, item.validation?.regExMessage)
                }

                val greaterThanLbound = it.toLongOrNull()?.let {
                    it >= (item.validation?.rangeLowerBound ?: 0)
                }

                val lessThanUbound = it.toLongOrNull()?.let {
                    it <= (item.validation?.rangeUpperBound ?: 0)
                }

                // A range failure replaces the regex message, so "3", against a digits-only
                // pattern with lower bound 5, reports the lower-bound message.
                if (item.validation?.rangeLowerBound != null && greaterThanLbound == false) {
                    result = Pair(true, item.validation?.rangeLowerBoundMessage)
                } else if (item.validation?.rangeUpperBound != null && lessThanUbound == false) {
                    result = Pair(true, item.validation?.rangeUpperBoundMessage)
                }
            }

            result
        }
    }

    /**
     * Non-numeric input yields no error here, because toLongOrNull returns null and both
     * comparisons are skipped.
     */
    private fun makeNumberValidator(item: StepSetItem): (String) -> Pair<Boolean, String?> {
        return {
            var result: Pair<Boolean, String?> = Pair(false, null)
            val greaterThanLbound = it.toLongOrNull()?.let {
                it >= (item.validation?.rangeLowerBound ?: 0)
            }

            val lessThanUbound = it.toLongOrNull()?.let {
                it <= (item.validation?.rangeUpperBound ?: 0)
            }

            if (item.validation?.rangeLowerBound != null && greaterThanLbound == false) {
                result = Pair(true, item.validation?.rangeLowerBoundMessage)
            } else if (item.validation?.rangeUpperBound != null && lessThanUbound == false) {
                result = Pair(true, item.validation?.rangeUpperBoundMessage)
            }

            result
        }
    }

    // this formatter is for dates like 12/31/1969
    private fun makeDateValidator(item: StepSetItem): (String) -> Pair<Boolean, String?> {
        // The input is normalized by addSeparatorToDate and must then be exactly 10 characters
        // long, as in MM/dd/yyyy. Any other length yields dateMessage.
        return { inputValue ->
            val text = addSeparatorToDate(inputValue)
            var result: Pair<Boolean, String?> = Pair(false, null)

            if (text.length == 10) {
                // STRICT resolution with "uuuu" rejects impossible dates such as 02/30 instead of
                // adjusting them.
                val formatter = DateTimeFormatter.ofPattern("MM/dd/uuuu").withResolverStyle(ResolverStyle.STRICT)
                try {
                    val parsedDate = LocalDate.parse(text, formatter)

                    val lowerBound = item.validation?.rangeLowerBound
                    // Bounds are counted in years from the entered date. With lower bound 18, a
                    // date less than 18 years ago fails because date + 18 years is still in the
                    // future.
                    if (lowerBound != null && parsedDate.plusYears(lowerBound).isAfter(LocalDate.now())) {
                        result = Pair(true, item.validation?.rangeLowerBoundMessage ?: item.validation?.dateMessage)
                    }

                    val upperBound = item.validation?.rangeUpperBound
                    // With upper bound 100, a date more than 100 years ago fails. Each bound
                    // message falls back to dateMessage when unset.
                    if (upperBound != null && parsedDate.plusYears(upperBound).isBefore(LocalDate.now())) {
                        result = Pair(true, item.validation?.rangeUpperBoundMessage ?: item.validation?.dateMessage)
                    }
                } catch (e: Throwable) {
                    // Parse failures are logged and reported with dateMessage.
                    Timber.e(e)
                    result = Pair(true, item.validation?.dateMessage)
                }
            } else {
                result = Pair(true, item.validation?.dateMessage)
            }

            result
        }
    }

    /**
     * Uses a fixed message instead of any message from the step's validation settings.
     */
    private fun phoneNumberValidator(input: String): Pair<Boolean, String?> =
        if (TextFieldValueValidations.isValidPhoneNumber(input)) {
            Pair(false, null)
        } else {
            Pair(true, "Please enter a valid Phone Number.")
        }

    // this field has nothing to validate, so it is always valid
    private fun alwaysValidValidator(input: String): Pair<Boolean, String?> = Pair(false, null)

    /**
     * Ignores the previous value (the first argument) and formats only the new one.
     */
    private val dateValueFormatter = { _: String, value: String ->
        addSeparatorToDate(value)
    }

    // Runs the first follow-up action of an engaged select field: fetches the vehicle makes,
    // models or trims for the action's target step and refills that step's options.
    internal fun performActionAfterEngagement(
        stepSetItem: StepSetItem,
        fieldEngagedValue: String
    ) {

        // Only select nodes with at least one action after change are handled, and only the first
        // action is used.
        if (stepSetItem.nodetype == "select") {


            if (!stepSetItem.actionsafterchange.isNullOrEmpty()) {
                val actionAfterChange: ActionsAfterChangeItem? = when {
                    !stepSetItem.actionsafterchange.isNullOrEmpty() -> stepSetItem.actionsafterchange?.get(
                        0
                    )

                    else -> null
                }

                val urlPath: String? = when {
                    !stepSetItem.actionsafterchange.isNullOrEmpty() -> stepSetItem.actionsafterchange?.get(
                        0
                    )?.urlpath
                    else -> null
                }


                val endPoint = actionAfterChange?.name

                // An action without a urlpath, or without a name, does nothing.
                if(urlPath != null) {
                    actionAfterChange?.let {
                        if (endPoint != null) {
                            when (endPoint) {

                                "Enrich Vehicle Makes" -> {
                                    // Fills the URL placeholders. Loan type "NEW" and year "2020"
                                    // turn ".../{AutomobileLoanType}/{VehicleYear}" into
                                    // ".../NEW/2020", and a missing loan type becomes "".
                                    val endPointUrlToInvoke = urlPath?.replace(
                                        "{AutomobileLoanType}",
                                        "${submittedAnswersMap["AutomobileLoanType"] ?: ""}"
                                    )
                                        ?.replace("{VehicleYear}", fieldEngagedValue)


                                    viewModelScope.launch {
                                        _fetchInProgressUiState.value = true
                                        // The target step is looked up by name in the latest
                                        // response, not in _currentStepSet.
                                        val browsableStep: StepSetItem? =
                                            _formResponse?.stepSet?.firstOrNull { it.name == actionAfterChange?.targetStep }

                                        if (null == browsableStep) {
                                            _fetchInProgressUiState.value = false
                                            return@launch
                                        }
                                        // The list is cleared before the request, so it stays
                                        // empty while loading and after a failed fetch.
                                        browsableStep.enumeration?.clear()

                                        browsableStep.enumeration?.apply {
                                            this.addAll(phoenixRepository.getVehicleMakes(endPointUrlToInvoke ?: "")?.mapIndexed { index, vehicleMakeDto ->
                                                Enumeration(
                                                    displayOrder = index,
                                                    label = vehicleMakeDto.makeName ?: "",
                                                    value = vehicleMakeDto.makeId?.toString() ?: ""
                                                )
                                            }
                                                ?: listOf())

                                        }




                                        //Clear previous values if any
                                        _currentStepSet?.firstOrNull { it.name == "VehicleModel" }
                                            ?.apply {
                                                enumeration?.clear()
                                            }

                                        //Clear Downstream values...
                                        _currentStepSet?.firstOrNull { it.name == "VehicleTrim" }
                                            ?.apply {
                                                enumeration?.clear()
                                            }


                                        // The year is recorded under this step's name after the
                                        // makes are loaded and before the cascade starts.
                                        // The models URL reads it back as "VehicleYear".
                                        submittedAnswersMap.put(
                                            stepSetItem.name ?: "",
                                            fieldEngagedValue
                                        )

                                        (browsableStep.answerValue?.value as String?)?.let { answerValue ->


                                            if (answerValue.isNotBlank()) {
                                                // Cascades a preselected answer. If the make step
                                                // already holds an answer such as "Honda", the value
                                                // of the option with that label, for example "12",
                                                // is used to re-run this method for the make step,
                                                // which then loads models. An unmatched label passes
                                                // "".
                                                val labelForAnswerValue =
                                                    browsableStep.enumeration?.firstOrNull { it.label == answerValue }?.value
                                                        ?: ""
                                                performActionAfterEngagement(
                                                    browsableStep,
                                                    labelForAnswerValue
                                                )
                                            }

                                        }

                                        // The recursive call launches its own coroutine, which
                                        // sets and clears this flag on its own schedule.
                                        _fetchInProgressUiState.value = false

                                    }


                                }

                                "Enrich Vehicle Models" -> {
                                    // VehicleYear here is the value that the makes branch stored
                                    // under the year step's name. For example, make "12" and year
                                    // "2020" fill {VehicleMakeId} and {VehicleYear} in the models
                                    // path.
                                    val endPointUrlToInvoke = urlPath?.replace(
                                        "{VehicleMakeId}",
                                        fieldEngagedValue
                                    )?.replace(
                                        "{AutomobileLoanType}",
                                        "${submittedAnswersMap["AutomobileLoanType"] ?: ""}"
                                    )?.replace(
                                        "{VehicleYear}",
                                        "${submittedAnswersMap["VehicleYear"] ?: ""}"
                                    )


                                    viewModelScope.launch {
                                        _fetchInProgressUiState.value = true
                                        val browsableStep: StepSetItem? =
                                            _formResponse?.stepSet?.firstOrNull { it.name == actionAfterChange?.targetStep }

                                        // Unlike the makes and trims branches, a missing target
                                        // only skips the fill; the trim list below is still
                                        // cleared.
                                        if (null != browsableStep) {
                                            browsableStep.enumeration?.apply {
                                                this.clear()
                                                this.addAll(phoenixRepository.getVehicleModels(endPointUrlToInvoke ?: "")?.mapIndexed { index, vehicleModelDto ->
                                                    Enumeration(
                                                        displayOrder = index,
                                                        label = vehicleModelDto.model?.modelName
                                                            ?: "",
                                                        value = vehicleModelDto.model?.modelId?.toString()
                                                            ?: ""
                                                    )
                                                }
                                                    ?: listOf())
                                            }

                                            (browsableStep.answerValue?.value as String?)?.let { answerValue ->

                                                if (answerValue.isNotBlank()) {
                                                    val labelForAnswerValue =
                                                        browsableStep.enumeration?.firstOrNull { it.label == answerValue }?.value
                                                            ?: ""
                                                    performActionAfterEngagement(
                                                        browsableStep,
                                                        labelForAnswerValue
                                                    )
                                                }

                                            }
                                        }

                                        //Clear Downstream values...
                                        _formResponse?.stepSet?.firstOrNull { it.name == "VehicleTrim" }
                                            ?.apply {
                                                enumeration?.clear()
                                            }

                                        _fetchInProgressUiState.value = false

                                    }


                                }

                                "Enrich Vehicle Trims" -> {

                                    // Only {VehicleModelId} is filled, with the engaged value,
                                    // which is the selected model's option value.
                                    val endPointUrlToInvoke =
                                        urlPath?.replace("{VehicleModelId}", fieldEngagedValue)


                                    viewModelScope.launch {
                                        _fetchInProgressUiState.value = true
                                        val browsableStep: StepSetItem? =
                                            _formResponse?.stepSet?.firstOrNull { it.name == actionAfterChange.targetStep }

                                        if (null == browsableStep) {
                                            _fetchInProgressUiState.value = false
                                            return@launch
                                        }
                                        browsableStep.enumeration?.clear()

                                        // A target step without an enumeration list has nothing to
                                        // fill, so the coroutine ends here.
                                        if (browsableStep.enumeration == null) {
                                            _fetchInProgressUiState.value = false
                                            return@launch
                                        }

                                        // Each trim also carries msrp and invoice as text, or ""
                                        // when the evaluation is missing.
                                        browsableStep.enumeration?.apply {
                                            this.addAll(
                                                phoenixRepository.getVehicleTrims(
                                                    endPointUrlToInvoke ?: ""
                                                )?.mapIndexed { index, vehicleTrimDto ->
                                                    Enumeration(
                                                        displayOrder = index,
                                                        label = vehicleTrimDto.friendlyTrimName
                                                            ?: "",
                                                        value = vehicleTrimDto.trimId?.toString()
                                                            ?: "",
                                                        msrp = vehicleTrimDto.evaluation?.msrp?.toString()
                                                            ?: "",
                                                        invoice = vehicleTrimDto.evaluation?.invoice?.toString()
                                                            ?: "",

                                                        )
                                                }
                                                    ?: listOf())

                                        }



                                        _fetchInProgressUiState.value = false

                                    }


                                }

                            }
                        }
                    }
                }

            }


        }
    }

    /**
     * Starts the [ActionBeforeRender] of every step of [formResponse] that has one, and enriches the
     * vehicle years or trims when the only step is a vehicle model or trim node.
     */
    private fun pruneAndPerformActionBeforeRender(formResponse: FormResponseDto?) {
        // Only steps with an ActionBeforeRender are looked at here.
        formResponse?.stepSet
            ?.filter { it.actionbeforerender != null }
            ?.forEachIndexed { _, stepSetItem ->
                val urlpath = stepSetItem.actionbeforerender?.urlpath
                // Only actions whose urlpath contains "getYears" are run; other before-render
                // actions are skipped. Each runs in its own coroutine.
                if (urlpath != null && urlpath.contains("getYears")) {
                    viewModelScope.launch {
                        PruneAndPerformActionBeforeRenderAction(stepSetItem, this@PhoenixViewModel, urlpath)()
                    }
                }
            }

        // A response whose only step is a vehicle model node gets its years loaded, because no
        // explicit action is attached to it.
        val isImplicitVehicleYear =
            formResponse?.stepSet?.getOrNull(0)?.nodetype == PhxNodeType.VEHICLE_MODEL.nodeType && formResponse?.stepSet?.size == 1

        if (isImplicitVehicleYear) {
            enrichVehicleYears()
        }

        // In the same way, a lone vehicle trim step gets its trims loaded.
        val isImplicitVehicleTrim =
            formResponse?.stepSet?.getOrNull(0)?.nodetype == PhxNodeType.VEHICLE_TRIM.nodeType && formResponse?.stepSet?.size == 1

        if (isImplicitVehicleTrim) {
            enrichVehiclTrims()
        }
    }

    /**
     * Fills dynamic dropdowns from their bounds and increment (highest value first), and sorts the
     * other enumerations by "displayOrder" with the top makes moved to the front.
     */
    private fun pruneAndSortStepSetEnumeration(formResponseDto: FormResponseDto?) {
        // Dynamic dropdowns are rebuilt from their bounds. Lower 2000, upper 2004 and increment 2
        // give 2000, 2002, 2004, stored reversed as 2004, 2002, 2000. Missing bounds give the
        // single option "0", and an item without an enumeration list gets nothing.
        formResponseDto?.stepSet?.forEach { stepSetItem ->
            when {
                stepSetItem.dyanmicdropdownsettings == true -> {
                    stepSetItem.enumeration?.clear() //just clean values set from backend
                    val dropdownValues = ArrayList<Enumeration>()
                    var dropdownValue = stepSetItem.dropdownlowerbound?.toIntOrNull() ?: 0
                    while (dropdownValue <= (stepSetItem.dropdownupperbound?.toIntOrNull() ?: 0)) {
                        dropdownValues.add(
                            Enumeration(
                                label = dropdownValue.toString(),
                                value = dropdownValue.toString()
                            )
                        )
                        dropdownValue += stepSetItem.dropdownincrement?.toIntOrNull() ?: 1
                    }
                    stepSetItem.enumeration?.addAll(dropdownValues.reversed())
                }
                // When any option has a displayOrder, options with a negative order are dropped
                // and the top makes are pulled forward. The rest are then sorted, and a null order
                // sorts first.
                stepSetItem.enumeration?.isNotEmpty() == true && stepSetItem.enumeration?.any { it.displayOrder != null } == true -> {
                    stepSetItem.enumeration?.toList()
                        ?.filter { (it.displayOrder ?: 0) >= 0 }?.apply {
                            sortTopMakesList(
                                enumeration = this,
                                topMakes = stepSetItem.getTopMakesList()
                            )
                        }?.sortedBy { it.displayOrder }
                        .also { newList ->
                            stepSetItem.enumeration?.clear()
                            stepSetItem.enumeration?.addAll(newList.orEmpty())
                        }
                }
                else -> {
                    // Otherwise, each option is rebuilt with its position as displayOrder, from
                    // its label, value and buttonIcon. The list keeps its order, and only the top
                    // makes' displayOrder values change.
                    stepSetItem.enumeration
                        ?.mapIndexed { index, enumeration ->
                            Enumeration(
                                index,
                                enumeration.label,
                                enumeration.value,
                                enumeration.buttonIcon
                            )
                        }?.also { newList ->
                            sortTopMakesList(
                                enumeration = newList,
                                topMakes = stepSetItem.getTopMakesList()
                            )

                            stepSetItem.enumeration?.clear()
                            stepSetItem.enumeration?.addAll(newList)
                        }
                }
            }
        }
    }

    private fun replaceUrlClickSessionIdWithCurrent(
        currentClickSessionId: String?,
        formResponseDto: FormResponseDto?
    ) {
        // Example: "...?a=1&sessionid=old" becomes "...?a=1&sessionid=new". Removing the parameter
        // first keeps a single sessionid, and blank redirect URLs are left alone.
        formResponseDto?.stepSet?.forEach { stepSetItem ->
            stepSetItem.redirectUrl?.takeIf { it.isNotBlank() }?.let { urlString ->
                val uri = URIBuilder(urlString)
                uri.removeParameter("sessionid")
                uri.addParameter("sessionid", currentClickSessionId)
                stepSetItem.redirectUrl = uri.toString()
            }
        }
    }

    /**
     * Clears the looked-up place, the enrich lookup matches and the active prospect certificate state.
     */
    private fun resetState() {
        googleLookedUpPlace.value = null
        _enrichLookupMatchesUiState.value = null
        springViewModel.resetNorriMexCertificateState()
    }

    /**
     * Works by changing displayOrder only; callers sort afterwards, or don't.
     */
    private fun sortTopMakesList(
        enumeration: List<Enumeration>?,
        topMakes: List<String>
    ) {
        // Worked example: options A(0), B(1) and C(2) with top makes [C] become A=10, B=11 and
        // C=0. Top makes stay ahead only while the list has at most ten entries, and for a
        // duplicated label only the first match is moved.
        if (topMakes.isNotEmpty()) {
            enumeration?.forEach {
                // Just add an arbitrary number to the original values to push them down by a lot
                it.displayOrder = (it.displayOrder ?: 0) + 10
            }
            topMakes.forEachIndexed { index, topMake ->
                // The top make with this label gets its position in the top makes list as display order
                enumeration?.find { it.label == topMake }?.displayOrder = index
            }
        }
    }

    /**
     * action 1 moves forward and -1 moves back. This is the only place that sends answers, and the
     * only place that replaces _formResponse, _currentStepSet, the step index, the UUID, the
     * vertical and the display language. It returns without sending when the metadata has no form
     * id.
     */
    private suspend fun submitForm(userSelectionsList: List<String>? = null,
                                   userSelectionsMap: Map<String, Any?>? = null,
                                   ctaText: String? = null,
                                   skipForward: Boolean? = null,
                                   action: Int) {
        // The id of the first item in the current step set identifies that step set in formMeta.
        val stepSet = _currentStepSet?.takeIf { it.isNotEmpty() }?.first()
        _fetchInProgressUiState.value = true
        val formReq = makeFormRequestDto(_formInformation)

        formReq.action = action
        formReq.formMeta.stepSet = stepSet?.id
        formReq.formMeta.formUuid = _formUuid
        formReq.formMeta.treeAuthId = this@PhoenixViewModel.treeAuthId.takeIf { it.isNotBlank() }
        formReq.formMeta.formId = _phxFormMetadata?.formId
        formReq.formMeta.displayLanguage = _displayLanguage
        formReq.formMeta.fieldEngagedCount = _fieldEngagedCount

        if(_previousStepSetName != null) {
            formReq.formMeta.previousquestionasked = _previousStepSetName
            formReq.formMeta.previousquestionsanswer = _previousStepSetAnswer
        }

        val currentStepSetName = StringBuilder()
        val currentStepSetAnswer = StringBuilder()

        // Step names and answers are joined with "|". For steps LoanAmount and Timing with answers
        // 5000 and Soon, this gives "LoanAmount|Timing" and "5000|Soon", and a known PII field
        // contributes "pii-field". A missing answer adds "", but the separator is kept.
        _currentStepSet?.let { steps ->
            val length = steps.size
            steps.forEachIndexed { index, currentQuestion ->
                if(currentQuestion.name != null) {
                    currentStepSetName.append(currentQuestion.name)
                }
                // mask the answers of known pii fields
                if(knownPiiFields.containsKey(currentQuestion.name)) {
                    currentStepSetAnswer.append("pii-field")
                } else {
                    currentStepSetAnswer.append(userSelectionsMap?.get(currentQuestion.name) ?: "")
                }
                if (index + 1 < length) {
                    currentStepSetName.append("|")
                    currentStepSetAnswer.append("|")
                }
            }
        }

        // remember the selected loan type label (without spaces) as the loan sub type
        val automobileLoanTypeQuestion = _currentStepSet?.find { it.name == "AutomobileLoanType" }
        // The loan type label is stored without spaces, so "New Car Purchase" becomes
        // "NewCarPurchase", the value the year and model enrichments compare against. No matching
        // option stores "".
        if(automobileLoanTypeQuestion != null) {
            this.submittedAnswersMap["AutomobileLoanSubType"] = automobileLoanTypeQuestion.enumeration?.find {
                it.value == userSelectionsMap?.get(automobileLoanTypeQuestion.name)
            }?.label?.replace(" ", "") ?: ""
        }

        // Back and skip moves send a blank current question and empty form data, and they leave
        // the previous question and answer as they were.
        if(skipForward == true || action == -1) {
            formReq.formMeta.currentquestionasked = ""
            formReq.formMeta.currentquestionanswered = ""
            formReq.formData = mutableMapOf()
        } else {
            formReq.formMeta.currentquestionasked = currentStepSetName.toString()
            formReq.formMeta.currentquestionanswered = currentStepSetAnswer.toString()

            // When an active certificate exists, its id and both script flags are attached to the
            // request.
            springViewModel.certificate.value?.let {
                formReq.formMeta.APScriptLoaded = true
                formReq.formMeta.APTokenCreated = true
                formReq.formMeta.leadtcpatokenAP = it.certId
            }

            _previousStepSetName = currentStepSetName.toString()
            _previousStepSetAnswer = currentStepSetAnswer.toString()
        }

        formReq.formMeta.vertical = _vertical

        // The joined step names serve as the key for multi-value answers and for the stored CTA
        // text.
        val stepSetAsString = currentStepSetName.toString()

        // Multi-select answers go under one key holding both the list and the map. Otherwise each
        // map entry becomes its own form field. With step "Timing", value "Soon" and CTA
        // "Continue", "Timing_ctatext" stores "Soon|Continue".
        userSelectionsList?.let { selection ->
            formReq.formData = mutableMapOf(stepSetAsString to AnswerValue(null, selection, userSelectionsMap))
            _multiValueAnswers[stepSetAsString] = selection
        } ?: userSelectionsMap?.let { selection ->
            val selectedValue = userSelectionsMap[stepSetAsString]
            selection.forEach {
                _singleValueAnswers[it.key]=it.value
            }
            ctaText?.let{
                _singleValueAnswers["${stepSetAsString}_ctatext"]="$selectedValue|$it"
            }
            formReq.formData = selection.mapValues { AnswerValue(it.value) }.toMutableMap()
        }

        // Every outgoing field is copied to submittedAnswersMap as text, so later enrichments and
        // createUser can read it.
        formReq.formData?.forEach { (key, value) ->
            submittedAnswersMap[key] = "${value.value}"
        }

        // set vertical vars
        if(_vertical == "Automobile.Purchase") {
            formReq.formData?.set("AutomobileLoanType", AnswerValue("PURCHASE"))
        }
        // Refinance and lease-buyout both send REFINANCE and differ only in the sub type. Purchase
        // sends PURCHASE and keeps whatever sub type is already stored. When a forward submit has
        // no selections, formData is null and these sets are skipped.
        if(_vertical == "Automobile.Refinance") {
            formReq.formData?.set("AutomobileLoanType", AnswerValue("REFINANCE"))
            submittedAnswersMap["AutomobileLoanSubType"] = "REFINANCE"
        }
        if(_vertical == "Automobile.LeaseBuyout") {
            formReq.formData?.set("AutomobileLoanType", AnswerValue("REFINANCE"))
            submittedAnswersMap["AutomobileLoanSubType"] = "BUYOUTLEASE"
        }
        // Any stored sub type, whether derived from the label or set by the vertical, goes into
        // both formMeta and formData.
        if(submittedAnswersMap["AutomobileLoanSubType"] != null) {
            formReq.formMeta.AutomobileLoanSubType = submittedAnswersMap["AutomobileLoanSubType"]
            formReq.formData?.set("AutomobileLoanSubType", AnswerValue(submittedAnswersMap["AutomobileLoanSubType"]))
        }

        val formIdString = _phxFormMetadata?.formId ?: return
        val response = phoenixRepository.submitForm(formIdString, formReq, _phxFormMetadata?.referrer)
        _formResponse = response

        // Option lists are sorted and redirect session ids are replaced before the response is
        // published. This way the screen never sees the unsorted lists.
        if (response != null) {
            resetState() // Reset local state to initial values
            pruneAndPerformActionBeforeRender(_formResponse)
            pruneAndSortStepSetEnumeration(_formResponse)
            replaceUrlClickSessionIdWithCurrent(springViewModel.sessionId, _formResponse)
            _fetchInProgressUiState.value = false
            _formResponseUiState.value = _formResponse ?: FormResponseDto()
            _currentStepSet = _formResponse?.stepSet
            _stepIndex.value = _formResponse?.stepIndex
            _formUuid = _formResponse?.formUuid
            _vertical = _formResponse?.vertical
            _displayLanguage = _formResponse?.displayLanguage

            checkAndLogFormPostedEvent()
        } else {
            // A failed first load shows no dialog, because nothing has been published yet; later
            // failures keep the current step on screen and show the error dialog.
            _fetchInProgressUiState.value = false
            if (_formResponseUiState.value != null) {
                springViewModel.showErrorDialog()
            }
        }
    }

    /**
     * The form metadata's parameters are copied, and PersonalLoanPurposeCode is added only when
     * those parameters exist.
     */
    private fun templateEventOptions(): Options {
        var defaultParams: MutableMap<String, String>? = _phxFormMetadata?.parameters?.toMutableMap()
        // retrieve pur code from parameters call, if we have pur code from form add that to parameters
        if (submittedAnswersMap.containsKey("PersonalLoanPurposeCode")) {
            if (defaultParams != null) {
                defaultParams["PersonalLoanPurposeCode"] = submittedAnswersMap["PersonalLoanPurposeCode"] ?: ""
            }
        }
        return Options(params = defaultParams)
    }

    /**
     * The step fields are null if the response has an empty step set list.
     */
    private fun templateEventProperties(): MutableMap<String, Any?> = mutableMapOf(
        "formId" to _phxFormMetadata?.formId,
        "product" to _formInformation?.product,
        "autoSubmit" to _formInformation?.autoSubmit,
        "autoSubmitStatus" to false,
        "insideFlow" to _formInformation?.insideflowform,
        "vertical" to _formResponse?.vertical,
        "stepSet" to _formResponse?.stepSet?.firstOrNull()?.id,
        "displayLanguage" to _formResponse?.displayLanguage,
        "path" to "FORM: ${_phxFormMetadata?.formId}/${_formResponse?.stepSet?.firstOrNull()?.attributeid}/",
        "qformuid" to _formResponse?.formUuid,
        "step-index" to _formResponse?.stepIndex,
        "TreeAnonymousTransientUid" to springViewModel.firebaseInstallationId,
        "step-name" to _formResponse?.stepSet?.firstOrNull()?.name,
        "ClickSessionId" to springViewModel.sessionId,

        "partner" to "Acme Internal",
        "cepage" to _phxFormMetadata?.path,
        "device" to "Mobile",
        "environment" to "prod",
        "esourceid" to "6139516",
        "formBranch" to "none | none | none",
        "formTheme" to "none",
        "formConversionEventFired" to false,
        "isTrackingReady" to true,
        "mtaid" to springViewModel.mtaid,
        "pageName" to "none",
        "pageTheme" to "none",
        "vid" to (_formResponse?.fieldValues?.vid ?: "none | none | none"),
        "treeAuthId" to this@PhoenixViewModel.treeAuthId,
        "spid" to this@PhoenixViewModel.formToLoadOnWebView,
        "PhoenixMTAIDSource" to "MKT_TRACK",
        "fieldEngagedCount" to _fieldEngagedCount,
        "cchannel" to (_phxFormMetadata?.parameters?.getOrDefault("cchannel", "offline")
            ?: "offline"),
        "csource" to "acme.example",
    )

    /**
     * Null clears the matches list the screen shows.
     */
    fun clearEnrichedList() {
        _enrichLookupMatchesUiState.value = null
    }

    /* Builds the user from the submitted answers and starts sign-up. */
    fun createUser() {
        // Every field falls back to "" when it was never submitted. For example, "Springfield, IL"
        // in CityState gives the state "IL", and a value without a comma gives "".
        springViewModel.isLoading.value = true
        val city = submittedAnswersMap["City"] ?: ""
        val streetAddress = submittedAnswersMap["StreetAddress"] ?: ""
        val zipCode = submittedAnswersMap["ZipCode"] ?: ""
        val phoneNumber = submittedAnswersMap["PhoneNumber"] ?: ""
        // "City, ST" -> part after the comma
        val state = submittedAnswersMap["CityState"]?.split(",")?.getOrNull(1)?.trim() ?: ""
        val firstName = submittedAnswersMap["FirstName"] ?: ""
        val lastName = submittedAnswersMap["LastName"] ?: ""
        val dob = submittedAnswersMap["DOB"] ?: ""
        val emailAddress = submittedAnswersMap["EmailAddress"] ?: ""
        val password = submittedAnswersMap["Password"] ?: ""
        val ssn = submittedAnswersMap["SSN"] ?: ""
        // The arguments are positional, so this order must match UserData's parameter order.
        signUpViewModel.bindData(
            UserData(
                city, dob, emailAddress, firstName, lastName, password, ssn,
                state, streetAddress, zipCode, phoneNumber
            )
        )
        signUpViewModel.createUser()
    }

    /* Looks up the city and state for a zip code and formats them as a lookup match. */
    fun enrichCity(stepSetItem: StepSetItem, zipCode: String) {

        // Only the first action's urlpath is used; an item without actions, or without a path,
        // makes no request.
        val actionsafterchange = stepSetItem.actionsafterchange
        if (actionsafterchange.isNullOrEmpty()) return

        val urlPath = actionsafterchange[0].urlpath ?: return

        viewModelScope.launch {
            _fetchInProgressUiState.value = true
            val results = phoenixRepository.lookupValue(
                lookupPath = urlPath,
                zipCode = ZipCodeDto(ZipCode = zipCode)
            )
            _fetchInProgressUiState.value = false
            if (results != null) {
                val city = results.city
                // A null result or a missing city leaves the address block's city field and the
                // earlier matches as they were.
                if (city != null) {
                    cityUiState.value = city
                    // City "Springfield" with state "IL" gives "Springfield, IL", and a blank
                    // state gives just "Springfield".
                    _enrichLookupMatchesUiState.value = listOf("$city${results.state?.takeIf { it.isNotBlank() }?.let {", $it"} ?: ""}")
                }
            }
        }
    }

/*
* Minimum number of characters the combo box needs before type-ahead enrichment,
* or null when the first step set item has no enrichment url path. */
fun comboxBoxMinCharsRequiredForEnrich(): Int? {
    // Looks only at the first item's first action. For example, "3" gives 3, while a missing path,
    // a missing count or a non-numeric count gives null.
    return _currentStepSet
        ?.firstOrNull()
        ?.actionsafterchange
        ?.takeIf { it.isNotEmpty() }
        ?.let { actions ->
        actions[0].urlpath?.let { path ->
            actions[0].minimumCharactersRequired?.let { minChars ->
                minChars.toIntOrNull()
            }
        }
    }
}

/**
 * Retrieves vehicle makes based on whether the vehicle is new or used.
 *
 * @param isNew True if the vehicle is new, false otherwise.
 */
fun enrichVehicleMakes(isNew: Boolean) {
    // Keeps only the original options whose label matches a returned make name, in their original
    // order, and adds that make's logo and id. Options with no match are dropped. A null response
    // leaves the list unchanged.
    val vehicleType = if (isNew) "new" else "used"

    // Get the the make's dropdown item.
    val vehicleMakeDdi = _currentStepSet?.find { it.nodetype == PhxNodeType.VEHICLE_MAKE.nodeType }
    val originalEnums = vehicleMakeDdi?.enumeration?.toList() ?: listOf()

    // Call the API
    viewModelScope.launch {
        // Disable input until the API call is complete.
        springViewModel.isLoading.value = true
        val vehicleMakes = phoenixRepository.getVehicleMakes("/api/enrich/auto/getMakes/$vehicleType")
        if (vehicleMakes != null) {
            // Keep only the makes the API returned, with their logo and ID.
            vehicleMakeDdi?.enumeration?.clear()
            val newEnums = mutableListOf<Enumeration>()
            originalEnums.forEach { enum ->
                vehicleMakes.find { it.makeName == enum.label }?.let {
                    newEnums.add(
                        Enumeration(
                            displayOrder = enum.displayOrder,
                            label = enum.label,
                            value = enum.value,
                            logoUrl = it.logoUrl, // Update logo
                            makeId = it.makeId // Set makeId
                        )
                    )
                }
            }
            vehicleMakeDdi?.enumeration?.addAll(newEnums)
        }
        springViewModel.isLoading.value = false // Enable input
    }
}

/**
 * Enriches the vehicle models based on the selected year.
 *
 * @param year The selected year for vehicle models.
 */
fun enrichVehicleModels(year: Int) {
    // Get the json representation for vehicle models.
    val vehicleModelDdi = _currentStepSet?.find { it.nodetype == PhxNodeType.VEHICLE_MODEL.nodeType }

    // Example path: make id 12 with sub type other than "NewCarPurchase" and year 2020 gives
    // "/api/enrich/auto/getModels/12/used/2020". A null response empties the model list.
    viewModelScope.launch {
        // Disable input until response is successful.
        springViewModel.isLoading.value = true

        val makeIdKey = "VehicleMakeId"
        val vehicleMakeId = submittedAnswersMap[makeIdKey]
        val typeOfVehicle = submittedAnswersMap["AutomobileLoanSubType"] ?: ""
        val typeOfVehicleApiParam = when (typeOfVehicle) {
            "NewCarPurchase" -> "new"
            else -> "used"
        }

        val vehicleModels = phoenixRepository.getVehicleModels("/api/enrich/auto/getModels/${vehicleMakeId}/${typeOfVehicleApiParam}/${year}")

        // Map the vehicle models to enumerations.
        val newEnums = vehicleModels?.mapIndexed { index, model ->
            Enumeration(
                displayOrder = index,
                label = model.model?.modelName ?: "",
                value = model.model?.modelId?.toString() ?: "",
                logoUrl = model.imageUrl
            )
        } ?: emptyList()

        // Update the model selection dropdown.
        // Clear the original items.
        // Add the new enums constructed above.
        vehicleModelDdi?.enumeration?.clear()
        vehicleModelDdi?.enumeration?.addAll(newEnums)
        springViewModel.isLoading.value = false // Re-enable input
    }
}

    /**
     * Handles field engagement logic.
     *
     * @param stepSetItem The step set item being engaged.
     * @param fieldEngagedValue The value of the field engaged.
     */
    fun fieldEngaged(stepSetItem: StepSetItem, fieldEngagedValue: String) {
        // The order matters: the event uses the current index, the follow-up enrichment starts,
        // and only then do both counters advance.
        logFieldEngagementEvent(stepSetItem.name, fieldEngagedValue)

        performActionAfterEngagement(stepSetItem, fieldEngagedValue)
        _fieldEngagementIndex++

        _fieldEngagedCount = _fieldEngagedCount?.plus(1) ?: 1
    }

    /**
     * Keyed by each item's key; with duplicate keys, the last item wins.
     */
    fun formDataItems(): Map<String, FormDataItem>? {
        return _formResponse?.formDataItems?.associateBy { it.key }
    }

    val phxFormMetadata: PhoenixFormMetadata? get() = _phxFormMetadata

    private var errorMessage: String? = null

    /**
     * The step index is 1-based. Index 3 gives steps[2] as step and steps[3] as nextStep, and an
     * out-of-range index gives null.
     */
    val step: StepSetItem? get() = _formInformation?.steps?.let { _stepIndex.value?.dec()?.let(it::getOrNull) }
    val nextStep: StepSetItem? get() = _formInformation?.steps?.let { _stepIndex.value?.let(it::getOrNull) }
    val allowBack: Boolean? get() = _formInformation?.allowBack

    /**
     * Created only on the first call, from that call's item name. Later calls return the same map
     * and ignore their argument.
     */
    fun getValidationFailedStreet(streetStepSetItem: StepSetItem): SnapshotStateMap<String, Pair<Boolean, String?>> {
        if (!::validationFailedStreet.isInitialized)
            validationFailedStreet = mutableStateMapOf(streetStepSetItem.name.orEmpty() to Pair(false, null))
        return validationFailedStreet
    }

    /**
     * Beyond the first step, a back submit is sent and a page view logged; at step 1 or with no
     * step, the screen is popped from navigation.
     */
    fun goBack(navHostController: NavHostController) {
        if (springViewModel.isLoading.value == true) { springViewModel.isLoading.value = false }
        if ((_stepIndex.value ?: 0) > 1)
            viewModelScope.launch {
                submitForm(skipForward = null, action = -1)
                logPageViewEvent(null)
            }
        else
            navHostController.popBackStack()
    }

    /**
     * Unlike goBack, a back submit is sent from step 1 as well. doNotLoadOffers is reset only
     * after that submit completes.
     */
    fun goBackFromOffers(
        navHostController: NavHostController,
        doNotLoadOffers: MutableState<Boolean>
    ) {
        if (springViewModel.isLoading.value == true) { springViewModel.isLoading.value = false }
        if ((_stepIndex.value ?: 0) > 0)
            viewModelScope.launch {
                submitForm(skipForward = null, action = -1)
                logPageViewEvent(null)
                doNotLoadOffers.value = false
            }
        else
            navHostController.popBackStack()
    }

    /**
     * Order: metadata from the URL, an optional referrer, splitter metadata, then form
     * information, the rendering decision, the first forward submit and the start events. The
     * loading flag covers the whole sequence.
     */
    fun initialize() {
        viewModelScope.launch {
            springViewModel.isLoading.value = true

            if (!formUrl.isNullOrBlank()) {
                // The last path segment is the form id, and the query parameters are kept with
                // sessionid set to the current one. So ".../forms/abc?x=1" gives form id "abc"
                // with x and sessionid. URIBuilder throws on malformed URLs, and last() throws
                // when the path has no segments.
                val url = URIBuilder(formUrl)
                val queryParams = url.queryParams.associate { it.name to it.value }.toMutableMap()
                queryParams["sessionid"] = springViewModel.sessionId
                _phxFormMetadata =
                    PhoenixFormMetadata(
                        url.pathSegments.last(),
                        queryParams,
                        url.path,
                        formUrl,
                        formUrl
                    )
            }
            // Only "splitter" or "forms", in any letter case, is kept as the referrer.
            if (splitterReferrer != null &&
                (splitterReferrer.equals("splitter", true)
                    || splitterReferrer.equals("forms", true))) {
                _phxFormMetadata = _phxFormMetadata?.copy(referrer = splitterReferrer)
            }
            if (splitterId == null && formUrl == null) {
                _initialized.value = true
                springViewModel.isLoading.value = false
                return@launch
            }
            // A splitter id replaces any metadata built from the URL, including the referrer set
            // above.
            if (splitterId != null)
                _phxFormMetadata = splitterRepository.fetchPhoenixFormMetadata(splitterId!!, springViewModel.sessionId)
            if (_phxFormMetadata?.formId != null) {
                phoenixRepository.clearCookies()
                val formId = _phxFormMetadata?.formId ?: ""
                _formInformation = phoenixRepository.fetchFormInformation(formId, splitterReferrer)
                setInsideFlow(_formInformation?.insideflowform ?: false)
                // Product "Auto" with pseudo-vertical "Refi" gives "auto/refi", and a blank
                // pseudo-vertical gives just "auto".
                val type = "${_formInformation?.product}${if (_formInformation?.psuedoVertical.isNullOrBlank()) "" else "/${_formInformation?.psuedoVertical}"}".lowercase()
                val nativeRender = PhoenixFormConfig.isNativeRenderingForPhoenixFormSupported(
                    formType = type,
                    isInsideFlowForm = isInsideFlow(),
                    springViewModel = springViewModel
                )
                formName.value = PhoenixFormConfig.formName(formType = type) ?: "Loans"
                // An inside-flow form that is not rendered natively loads its outside-flow
                // counterpart in the web view, or the splitter id if none is configured.
                if (!nativeRender && isInsideFlow())
                    formToLoadOnWebView = PhoenixFormConfig.correspondingOutsideFlowLookup(type) ?: splitterId
                _nativeRenderingOnOff.value = nativeRender
                submitForm(skipForward = false, action = 1)
                logFormStartEvent()
                logPageViewEvent("Form Start")
            }
            springViewModel.logViewEvent("PhoenixFormPage", url = _phxFormMetadata?.location)
            // Refreshes the fraud-force data and then stores its blackbox string in tuBlackBox.
            FraudForceManager.refresh(context())
            tuBlackBox = FraudForceManager.getBlackbox(context())
            _initialized.value = true
            springViewModel.isLoading.value = false
        }
    }

    fun isInsideFlow(): Boolean = isInsideFlow

    fun setInsideFlow(isInsideFlow: Boolean) { this.isInsideFlow = isInsideFlow }

    /**
     * Checks run in this order: currency, then dob or monthandyear, then REGEX, then tel, then
     * number. So a "number" field with a REGEX validation type gets the regex validator, and a
     * "date" formatter is not validated as a date here.
     */
    fun makeValidator(stepSetItem: StepSetItem): (String) -> Pair<Boolean, String?> {
        val dateFormatter: Boolean = (
                (stepSetItem.formatter == "dob")
                || (stepSetItem.formatter == "monthandyear")
                )
        val x: (String) -> Pair<Boolean, String?>
        x =
            if (stepSetItem.formatter == "currency")
                makeCurrencyValidator(stepSetItem)
            else if (dateFormatter)
                makeDateValidator(stepSetItem)
            else if (stepSetItem.validation?.validationTypeCode == "REGEX")
                makeRegexValidator(stepSetItem)
            else if (stepSetItem.formatter == "tel")
                ::phoneNumberValidator
            else if (stepSetItem.formatter == "number")
                makeNumberValidator(stepSetItem)
            else
                ::alwaysValidValidator
        return x
    }

    /**
     * "date" also takes the date formatter, even though makeValidator does not treat it as a date.
     */
    fun makeValueChangedFormatter(stepSetItem: StepSetItem): (String, String) -> String {
        return if ((stepSetItem.formatter == "dob")
            || (stepSetItem.formatter == "monthandyear")
            || (stepSetItem.formatter == "date"))
            dateValueFormatter
        else
            ValueFormatter::formatValueChanged
    }

    /**
     * An empty step set does nothing. A single-item step set always uses its item, while larger
     * step sets use the item passed in.
     */
    fun onTextFieldValueChanged(currentStepSetItem: StepSetItem, value: String) {
        var currentStepSetItem: StepSetItem? = currentStepSetItem
        val currentStepSet = _currentStepSet
        if (currentStepSet.isNullOrEmpty()) {
            currentStepSetItem = null
        } else if (currentStepSet.size <= 1) {
            // a single-item step set always uses its only item
            currentStepSetItem = currentStepSet.get(0)
        }

        val actionsAfterChange = currentStepSetItem?.actionsafterchange
        if (actionsAfterChange.isNullOrEmpty()) return

        val onChangeDetails = actionsAfterChange.get(0)
        val enrichments = onChangeDetails.urlpath
        if (enrichments != null) {
            // The default is 2 characters; a non-numeric setting makes toInt throw
            // NumberFormatException.
            val minimumCharactersRequired = onChangeDetails.minimumCharactersRequired ?: "2"
            val minLength = minimumCharactersRequired.toInt()
            if (value.length >= minLength) {
                viewModelScope.launch {
                    _fetchInProgressUiState.value = true
                    // For example, urlpath ".../lookup/{input}" with "Spr" requests
                    // ".../lookup/Spr".
                    val url = enrichments.replace("{input}", value)
                    val result = phoenixRepository.lookup(url)
                    _fetchInProgressUiState.value = false
                    val matches = result?.matches
                    // No matches, or several, are always published. A single match is published
                    // only when it differs from the typed text, so an exact match leaves the
                    // earlier list in place.
                    if (matches.isNullOrEmpty() || matches.size > 1) {
                        _enrichLookupMatchesUiState.value = matches
                    } else {
                        val match = matches[0]
                        if (match != value) {
                            _enrichLookupMatchesUiState.value = matches
                        }
                    }
                }
            } else {
                // Input shorter than the minimum clears the matches.
                _enrichLookupMatchesUiState.value = null
            }
        }
    }

    /**
     * Returns the entered text unchanged.
     */
    fun makeOnContinueUnformatter(): (String) -> String {
        return {
            it
        }
    }

    fun onStreetAddressValueChange(value: String) {
        viewModelScope.launch { StreetAddressValueChangeAction(value, this@PhoenixViewModel)() }
    }

    fun onPlaceClicked(place: AutoCompletePrediction, streetStepSetItem: StepSetItem) {
        viewModelScope.launch {
            PlaceClickedAction(this@PhoenixViewModel, place, streetStepSetItem)()
        }
    }

    /**
     * A forward submit with skipForward set sends a blank question and empty form data. No
     * engagement event is logged, only a page view.
     */
    fun skip(){
        viewModelScope.launch {

            val currentAction = 1 //next
            val skip = true

            submitForm(
                skipForward = skip,
                action = currentAction
            )

            logPageViewEvent(null)
        }
    }

    /**
     * The order matters: the terms check reads the outgoing step, and the engagement event is
     * built after submitForm, so its template properties describe the new response. A page view is
     * logged only when that response still has steps.
     */
    fun next(
        userSelectionsList: List<String>?,
        userSelectionsMap: Map<String, Any>?,
        ctaText: String?
    ) {
        viewModelScope.launch {

            checkAndLogAgreedTermsEvent()

            val currentAction = 1 //next

            submitForm(
                userSelectionsList = userSelectionsList,
                userSelectionsMap = userSelectionsMap,
                ctaText = ctaText,
                skipForward = false,
                action = currentAction
            )

            val currentEventName = logFormEngagementEvent()
            _formEngagementIndex++

            // log a page view only while the response still has steps
            if (_formResponse?.stepSet?.size ?: 0 >= 1 ) {
                logPageViewEvent(currentEventName)
            }
        }
    }

    companion object {

        /**
         * Every created model receives the values captured here; the requested model class and the
         * saved-state handle are not used.
         */
        fun provideFactory(
            springViewModel: SpringViewModel,
            signUpViewModel: SignUpViewModel,
            application: Application,
            phoenixRepository: PhoenixRepository,
            splitterRepository: SplitterRepository,
            offersRepository: OffersRepository,
            splitterId: String?,
            formUrl: String?,
            splitterReferrer: String?,
            owner: SavedStateRegistryOwner,
            defaultArgs: Bundle? = null,
        ): AbstractSavedStateViewModelFactory = object : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
            override fun <T : ViewModel> create(
                key: String,
                modelClass: Class<T>,
                handle: SavedStateHandle
            ): T {

                return PhoenixViewModel(
                    springViewModel = springViewModel,
                    signUpViewModel = signUpViewModel,
                    application = application,
                    phoenixRepository = phoenixRepository,
                    splitterRepository = splitterRepository,
                    splitterId = splitterId,
                    formUrl = formUrl,
                    splitterReferrer = splitterReferrer
                ) as T
            }
        }

        const val currencyPattern: String = """^\$?-?(([1-9]+[0-9]*|0(\.[0-9]*)?|(\.[0-9]+)?)(\.[0-9]+)?)+$"""
        /**
         * Accepts two or more characters from letters, digits, space and - ' $ . , #.
         */
        const val streetPattern: String = """^[A-Za-z0-9\-'$.,# ]{2,}$"""
    }
}
