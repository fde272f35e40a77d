package com.zaltetro.viewmodels

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.iovation.mobile.android.FraudForceManager
import com.zaltetro.models.PhoenixFormConfig
import com.zaltetro.models.phoenix.PhoenixFormMetadata
import com.zaltetro.repositories.PhoenixRepository
import com.zaltetro.repositories.SplitterRepository
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem
import com.zaltetro.repositories.dto.phoenix.forminformation.FormInformationDto
import kotlin.Pair
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.apache.hc.core5.net.URIBuilder

class PhoenixViewModel(
    application: Application,
    val springViewModel: SpringViewModel,
    private val phoenixRepository: PhoenixRepository,
    private val splitterRepository: SplitterRepository,
    private val splitterId: String?,
    private var formUrl: String?,
    private val splitterReferrer: String?,
) : AndroidViewModel(application) {

    /**
     * Holds one past the shown step: step is steps[index - 1] and nextStep is steps[index], so 0
     * means no step is shown yet. Null is read as 0 by the back handlers and page logging.
     */
    var _stepIndex: MutableState<Int?> = mutableStateOf(0)
        private set
    private val _initialized = MutableStateFlow(false)
    val initialized: StateFlow<Boolean>
        get() = _initialized
    private var _formInformation: FormInformationDto? = null
    var _formUuid: String? = null
        private set
    private var _phxFormMetadata: PhoenixFormMetadata? = null
    val phxFormMetadata: PhoenixFormMetadata? get() = _phxFormMetadata
    var tuBlackBox: String? = null
    private var isInsideFlow: Boolean = false
    private var formToLoadOnWebView: String? = null
    private val _nativeRenderingOnOff = MutableStateFlow(false)
    val nativeRenderingOnOff: StateFlow<Boolean>
        get() = _nativeRenderingOnOff
    private var errorMessage: String? = null
    /**
     * Null when the index is 0 or null, or past the end of steps, because getOrNull gives null for
     * an out-of-range index.
     */
    val step: StepSetItem? get() = _formInformation?.steps?.let { _stepIndex.value?.dec()?.let(it::getOrNull) }
    val nextStep: StepSetItem? get() = _formInformation?.steps?.let { _stepIndex.value?.let(it::getOrNull) }
    val allowBack: Boolean? get() = _formInformation?.allowBack()
    val streetAddressUiState: MutableState<String> = mutableStateOf("")
    val zipcodeUiState: MutableState<String> = mutableStateOf("")
    var treeAuthId: String = ""
        private set

    private lateinit var formName: MutableState<String>
    fun getFormName(): MutableState<String> = formName

    private lateinit var validationFailedStreet: SnapshotStateMap<String, Pair<Boolean, String?>>
    var _vertical: String? = null
        private set

    /**
     * The map is built on the first call and keyed by that item's name. Later calls return the
     * same map and ignore their argument.
     */
    fun getValidationFailedStreet(streetStepSetItem: StepSetItem): SnapshotStateMap<String, Pair<Boolean, String?>> {
        if (!::validationFailedStreet.isInitialized)
            validationFailedStreet = mutableStateMapOf(streetStepSetItem.name to Pair(false, null))
        return validationFailedStreet
    }

    fun goBack(navHostController: NavHostController) {
        if (springViewModel.isLoading().value == true) { springViewModel.isLoading().value = false }
        // Above 1 the form moves back one step. At step 1 or before, the whole screen is popped
        // instead.
        if ((_stepIndex.value ?: 0) > 1)
            viewModelScope.launch {
                submitFormDefaults(model = this@PhoenixViewModel, validate = null, increment = -1)
                logPageViewEvent(null)
            }
        else
            navHostController.popBackStack()
    }

    fun goBackFromOffers(
        navHostController: NavHostController,
        doNotLoadOffers: MutableState<Boolean>
    ) {
        if (springViewModel.isLoading().value == true) { springViewModel.isLoading().value = false }
        // From offers even index 1 steps back within the form, so only index 0 leaves the screen.
        if ((_stepIndex.value ?: 0) > 0)
            viewModelScope.launch {
                submitFormDefaults(model = this@PhoenixViewModel, validate = null, increment = -1)
                logPageViewEvent(null)
                doNotLoadOffers.value = false
            }
        else
            navHostController.popBackStack()
    }

    fun initialize() {
        viewModelScope.launch {
            springViewModel.isLoading().value = true

            if (!getFormUrl().isNullOrBlank()) {
                val url = URIBuilder(getFormUrl())
                val queryParams = url.queryParams.associate { it.name to it.value }.toMutableMap()
                // Replaces any sessionid already in the form URL, so the form always carries this
                // app session.
                queryParams["sessionid"] = springViewModel.sessionId
                _phxFormMetadata =
                    PhoenixFormMetadata(
                        url.pathSegments.last(),
                        queryParams,
                        url.path,
                        getFormUrl(),
                        getFormUrl()
                    )
            }
            if (splitterReferrer != null &&
                (splitterReferrer.equals("splitter", true)
                    || splitterReferrer.equals("forms", true))) {
                // Only tags metadata already built from the form URL. With no URL the copy is
                // skipped.
                _phxFormMetadata = _phxFormMetadata?.copy(splitterId = splitterReferrer)
            }
            // With neither a splitter nor a form URL there is nothing to fetch, so initialization
            // ends here and the loader is cleared.
            if (splitterId == null && getFormUrl() == null) {
                _initialized.value = true
                springViewModel.isLoading().value = false
                return@launch
            }
            if (splitterId != null)
                // Metadata from the splitter replaces whatever was parsed from the form URL.
                _phxFormMetadata = splitterRepository.fetchPhoenixFormMetadata(splitterId!!, springViewModel.sessionId)
            if (_phxFormMetadata?.formId != null) {
                // Cookies are cleared before the form information is fetched.
                phoenixRepository.clearCookies()
                val formId = _phxFormMetadata?.formId ?: ""
                _formInformation = phoenixRepository.fetchFormInformation(formId, splitterReferrer)
                setInsideFlow(_formInformation?.insideflowform ?: false)
                // Product "Home" with pseudo-vertical "Refi" gives "home/refi". A blank
                // pseudo-vertical gives just "home".
                val type = "${_formInformation?.product}${if (_formInformation?.psuedoVertical.isNullOrBlank()) "" else "/${_formInformation?.psuedoVertical}"}".lowercase()
                val nativeRender = PhoenixFormConfig.isNativeRenderingForPhoenixFormSupported(
                    formType = type,
                    isInsideFlowForm = isInsideFlow(),
                    springViewModel = springViewModel
                )
                formName.value = PhoenixFormConfig.formName(formType = type) ?: "Loans"
                if (!nativeRender && isInsideFlow())
                    // An inside-flow form that can't render natively is loaded in the web view. It
                    // uses its outside-flow counterpart or, failing that, the splitter id.
                    formToLoadOnWebView = PhoenixFormConfig.correspondingOutsideFlowLookup(type) ?: splitterId
                _nativeRenderingOnOff.value = nativeRender
                submitFormDefaults(model = this@PhoenixViewModel, validate = false, 1)
                logFormStartEvent()
                logPageViewEvent("Form Start")
            }
            springViewModel.logViewEvent("PhoenixFormPage", location = _phxFormMetadata?.location)
            // Refreshed before the blackbox is read, so tuBlackBox reflects current device data.
            FraudForceManager.refresh(context())
            tuBlackBox = FraudForceManager.getBlackbox(context())
            _initialized.value = true
            springViewModel.isLoading().value = false
        }
    }

    fun isInsideFlow(): Boolean = isInsideFlow

    fun setInsideFlow(isInsideFlow: Boolean) { this.isInsideFlow = isInsideFlow }

    private fun logPageViewEvent(eventName: String?) {
        // Shown step number: index 3 is logged as "Step 2".
        val page = (_stepIndex.value ?: 0) - 1
        springViewModel.logViewEvent(
            "${formName.value} App - ${eventName ?: "Step $page"}",
            location = _phxFormMetadata?.location
        )
    }

    fun makeValidator(stepSetItem: StepSetItem): (String) -> Pair<Boolean, String> {
        val dateFormatter: Boolean = (
                (stepSetItem.formatter == "dob")
                || (stepSetItem.formatter == "monthandyear")
                )
        val x: (String) -> Pair<Boolean, String>
        x =
            if (stepSetItem.formatter == "currency")
                makeCurrencyValidator(stepSetItem)
            else if (dateFormatter)
                // Only "dob" and "monthandyear" get date validation. Plain "date" falls through to
                // the later checks.
                makeDateValidator(stepSetItem)
            else if (stepSetItem.validation?.validationTypeCode == "REGEX")
                makeRegexValidator(stepSetItem)
            else if (stepSetItem.formatter == "tel")
                ContinueUnformatter.unformatPhoneNumberOnContinue
            else if (stepSetItem.formatter == "number")
                makeNumberValidator(stepSetItem)
            else
                ContinueUnformatter.noFormatChanges
        return x
    }

    fun makeValueChangedFormatter(stepSetItem: StepSetItem): (String, String) -> String {
        return if ((stepSetItem.formatter == "dob")
            || (stepSetItem.formatter == "monthandyear")
            || (stepSetItem.formatter == "date"))
            ValueFormatter::formatDateValueChanged
        else
            ValueFormatter::formatValueChanged
    }

    companion object {
        /**
         * Accepts an optional leading "$" and "-", e.g. "$1200.50" or "-0.5".
         */
        const val currencyPattern: String = """^\$?-?(([1-9]+[0-9]*|0(\.[0-9]*)?|(\.[0-9]+)?)(\.[0-9]+)?)+$"""
        /**
         * At least two characters from letters, digits, space and - ' $ . , #.
         */
        const val streetPattern: String = """^[A-Za-z0-9\-'$.,# ]{2,}$"""
    }

}
