package com.zaltetro.viewmodels

import android.app.Application
import android.content.Context
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.zaltetro.models.PhoenixFormConfig
import com.zaltetro.models.googlePlaces.AutoCompletePrediction
import com.zaltetro.models.googlePlaces.PlaceDetails
import com.zaltetro.models.phoenix.PhoenixFormMetadata
import com.zaltetro.repositories.GooglePlacesRepository
import com.zaltetro.repositories.LocalDataStoreRepository
import com.zaltetro.repositories.PhoenixRepository
import com.zaltetro.repositories.SplitterRepository
import com.zaltetro.repositories.dto.phoenix.form.FormResponseDto
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem
import com.zaltetro.repositories.dto.phoenix.forminformation.FormInformationDto
import com.zaltetro.repositories.dto.phoenix.track.EventRequestDto
import com.zaltetro.ui.screens.PhxNodeType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PhoenixViewModel(
    private val springViewModel: SpringViewModel,
    private val signUpViewModel: SignUpViewModel,
    application: Application,
    private val phoenixRepository: PhoenixRepository,
    private val splitterRepository: SplitterRepository,
    private val splitterId: String?,
    private var formUrl: String?,
    private val splitterReferrer: String?
) : AndroidViewModel(application) {

    // region Data Store Repository
    private val localDataStoreRepository = LocalDataStoreRepository(context())
    // endregion

    // region Phoenix Form Variables
    private var _currentStepSet: List<StepSetItem>? = null
    private var _formEngagementIndex = 1
    private var _fieldEngagementIndex: Int = 0
    private var _fieldEngagedCount: Int? = null
    private var _formInformation: FormInformationDto? = null
    private var _formResponse: FormResponseDto? = null
    private var _formUuid: String? = null
    private var _phxFormMetadata: PhoenixFormMetadata? = null
    private var _vertical: String? = null
    private var _previousStepSetName: String? = null
    private var _previousStepSetAnswer: String? = null
    private var _displayLanguage: String? = null
    // endregion

    private var _stepIndex = mutableStateOf<Int?>(value = null)
    private val _initialized = MutableStateFlow(value = false)
    /**
     * Exposed read-only; only this class changes the value.
     */
    val initialized: StateFlow<Boolean> = _initialized

    private val _nativeRenderingOnOff = MutableStateFlow(value = false)
    val nativeRenderingOnOff: StateFlow<Boolean> = _nativeRenderingOnOff

    // region Ui State
    private val _singleValueAnswers = mutableMapOf<String, Any?>()
    val singleValueAnswers: Map<String, Any?> = _singleValueAnswers

    private val _multiValueAnswers = mutableMapOf<String, List<String>>()
    private val multiValueAnswers: Map<String, List<String>> = _multiValueAnswers

    private val _formResponseUiState = MutableStateFlow<FormResponseDto?>(value = null)
    val formResponseUiState: StateFlow<FormResponseDto?> = _formResponseUiState

    private val _fetchInProgressUiState = MutableStateFlow<Boolean>(true)
    val fetchInProgressUiState: StateFlow<Boolean> = _fetchInProgressUiState

    private val exitInProgressUiState = mutableStateOf<Boolean>(false)

    private val _enrichLookupMatchesUiState = MutableStateFlow(emptyList<String>())
    private val enrichLookupMatchesUiState: StateFlow<List<String>> = _enrichLookupMatchesUiState

    private val _enrichedCityUiState = MutableStateFlow("")

    private val streetAddressUiState = mutableStateOf("")
    private val zipcodeUiState = mutableStateOf("")
    private val cityUiState = mutableStateOf("")
    internal val stateUiState = mutableStateOf("")
    private val locationPlacesUiState = mutableStateOf(emptyList<AutoCompletePrediction>())

    private val placesApi: GooglePlacesRepository = GooglePlacesRepository(context())

    lateinit var validationFailedStreet: SnapshotStateMap<String, Pair<Boolean, String>>

    internal var submittedAnswersMap: SnapshotStateMap<String, String> = mutableStateMapOf()

    /**
     * Falls back to "Loans" when the config has no name for this splitter id, including a null id.
     */
    private var formName = mutableStateOf<String>(PhoenixFormConfig.formName(splitterId) ?: "Loans")
    private var googleLookedUpPlace = mutableStateOf<PlaceDetails?>(null)
    // endregion

    // region TU Blackbox for Phoenix
    private var tuBlackBox: String? = null
    // endregion

    // region Tree Auth Access Tokens
    var treeAuthId: String = ""
    var accessToken: String? = null
    // endregion

    private var isInsideFlow: Boolean = false
    /**
     * Starts as the splitter id.
     */
    private var formToLoadOnWebView: String? = splitterId

    /**
     * The auth fields fill in asynchronously, so until this coroutine finishes treeAuthId is empty
     * and accessToken is null.
     */
    init {
        viewModelScope.launch {
            treeAuthId = localDataStoreRepository.readUserAuthState()?.treeAuthId.orEmpty()
            accessToken = localDataStoreRepository.readUserAuthState()?.accessToken
        }
    }

    private fun checkAndLogAgreedTermsEvent() {
        // Any step with terms set to true triggers the event; a null terms flag counts as not
        // agreed.
        val stepSetItem = _formResponse?.stepSet?.find { it.terms == true }

        if (stepSetItem != null) {
            val eventRequestDto = EventRequestDto(
                action = "Agreed Terms",
                options = templateEventOptions(),
                properties = templateEventProperties()
            )

            if (_previousStepSetName != null) {
                // With null properties these puts are skipped and the event is still logged
                // without them.
                eventRequestDto.properties?.put("previousquestionasked", _previousStepSetName)
                eventRequestDto.properties?.put("previousquestionsanswer", _previousStepSetAnswer)
            }

            // Answers are copied after the previous-question keys and before the field values, so
            // a later put wins on a shared key.
            eventRequestDto.properties?.putAll(_singleValueAnswers)

            if (_formResponseUiState.value?.fieldValues?.cchannel != null) {
                eventRequestDto.properties?.put("cchannel", _formResponseUiState.value?.fieldValues?.cchannel)
            }
            if (_formResponseUiState.value?.fieldValues?.csource != null) {
                eventRequestDto.properties?.put("csource", _formResponseUiState.value?.fieldValues?.csource)
            }
            // The property key uses a hyphen even though the field name uses an underscore.
            if (_formResponseUiState.value?.fieldValues?.ssn9_exists != null) {
                eventRequestDto.properties?.put("ssn9-exists", _formResponseUiState.value?.fieldValues?.ssn9_exists)
            }

            logPhoenixEvent(eventRequestDto)

            // Conversion for these four products is logged here, when terms are agreed; other
            // products log it from checkOutForm posting instead.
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
            // Checkout Started is logged after every Agreed Terms event, whatever the product.
            logCheckoutStartedEvent()
        }
    }

    private fun checkAndLogFormPostedEvent() {
        val actionStepSetItem = _formResponse?.stepSet?.firstOrNull()

        // Logs only when the first step is an action node carrying a non-blank redirect URL; an
        // empty step set logs nothing.
        if (actionStepSetItem?.nodetype == PhxNodeType.ACTION.nodeType && !actionStepSetItem.redirectUrl.isNullOrBlank()) {
            val eventRequestDto = EventRequestDto(
                action = "Form Posted",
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

            // Only products that are non-blank and outside the four handled on Agreed Terms log a
            // conversion here, so each product gets it from just one of the two paths.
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
        // The application context outlives any screen, so the repositories built from it do not
        // hold an activity.
        return getApplication<Application>().applicationContext
    }
}
