package com.zaltetro.viewmodels

import android.app.Application
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import com.zaltetro.models.googlePlaces.AutoCompletePrediction
import com.zaltetro.models.googlePlaces.PlaceDetails
import com.zaltetro.repositories.OffersRepository
import com.zaltetro.repositories.PhoenixRepository
import com.zaltetro.repositories.SplitterRepository
import com.zaltetro.repositories.dto.phoenix.form.FormResponseDto
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PhoenixViewModel(
    springViewModel: SpringViewModel,
    signUpViewModel: SignUpViewModel,
    application: Application,
    phoenixRepository: PhoenixRepository,
    splitterRepository: SplitterRepository,
    splitterId: String?,
    formUrl: String?,
    splitterReferrer: String?,
) : AndroidViewModel(application) {


    companion object {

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
    }

    fun onTextFieldValueChanged(currentStepSetItem: StepSetItem, value: String) {
        var currentStepSetItem: StepSetItem? = currentStepSetItem
        val currentStepSet = _currentStepSet
        // With no current step set there is no item, so the function returns without a lookup.
        if (currentStepSet.isNullOrEmpty()) {
            currentStepSetItem = null
        } else if (currentStepSet.size <= 1) {
            // a single-item step set always uses its only item
            currentStepSetItem = currentStepSet.get(0)
        }

        val actionsAfterChange = currentStepSetItem?.actionsafterchange
        if (actionsAfterChange.isNullOrEmpty()) return

        // Only the first after-change action is used. Any later ones are ignored.
        val onChangeDetails = actionsAfterChange.get(0)
        val enrichments = onChangeDetails.urlpath
        if (enrichments != null) {
            // The threshold defaults to "2" and must parse as an Int. With the default, "a" clears
            // the matches and "ab" starts a lookup.
            val minimumCharactersRequired = onChangeDetails.minimumCharactersRequired ?: "2"
            val minLength = minimumCharactersRequired.toInt()
            if (value.length >= minLength) {
                viewModelScope.launch {
                    // The progress flag is raised before the lookup and lowered once it returns,
                    // before the matches are published.
                    _fetchInProgressUiState.value = true
                    // Every "{input}" in the path is replaced by the typed text as-is. For
                    // example, "q={input}" with "12 Main" gives "q=12 Main".
                    val url = enrichments.replace("{input}", value)
                    val result = phoenixRepository.lookup(url)
                    _fetchInProgressUiState.value = false
                    val matches = result?.matches
                    // No matches, an empty list or several matches are always published. A single
                    // match is only published when it differs from the typed text, so an exact
                    // match leaves the previous list in place.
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
                // Text shorter than the threshold clears any earlier suggestions.
                _enrichLookupMatchesUiState.value = null
            }
        }
    }

    /**
     * The returned function gives back its input unchanged.
     */
    fun makeOnContinueUnformatter(): (String) -> String {
        return {
            it
        }
    }

    fun onStreetAddressValueChange(value: String) {
        // The task runs in viewModelScope and is cancelled when this ViewModel is cleared.
        viewModelScope.launch { streetAddressValueChangeTask(value, this@PhoenixViewModel) }
    }

    fun onPlaceClicked(place: AutoCompletePrediction, streetStepSetItem: StepSetItem) {
        viewModelScope.launch {
            onPlaceClickedTask(this@PhoenixViewModel, place, streetStepSetItem)
        }
    }

    fun skip(){
        viewModelScope.launch {

            val currentAction = 1 //next
            val skip = true

            submitForm(
                skipForward = skip,
                action = currentAction
            )

            // A skip logs its page view with no engagement event name.
            logPageViewEvent(null)
        }
    }

    fun next(
        userSelectionsList: List<String>?,
        userSelectionsMap: Map<String, Any>?,
        ctaText: String?
    ) {
        viewModelScope.launch {

            // The agreed-terms event is checked before the form is submitted.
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
            // The index advances only after the engagement event is logged.
            _formEngagementIndex++

            // log a page view only while the response still has steps
            if (_formResponse?.stepSet?.size ?: 0 >= 1 ) {
                logPageViewEvent(currentEventName)
            }
        }
    }

    private val _fetchInProgressUiState = MutableStateFlow(false)
    private val _enrichLookupMatchesUiState = MutableStateFlow<List<String>?>(null)
    private var _currentStepSet: List<StepSetItem>? = null
    private var _formResponse: FormResponseDto? = null

    private val springViewModel: SpringViewModel = springViewModel
    private val signUpViewModel: SignUpViewModel = signUpViewModel
    val phoenixRepository: PhoenixRepository = phoenixRepository
    private val splitterRepository: SplitterRepository = splitterRepository

    private val splitterId: String? = splitterId
    var formUrl: String? = formUrl
    private val splitterReferrer: String? = splitterReferrer
    private var _formEngagementIndex = 0
    /**
     * The lateinit properties must be assigned before first read. An earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var _stepIndex: MutableState<Int>

    var isInsideFlow: Boolean = false
    var tuBlackBox: String? = null

    lateinit var formName: MutableState<String>
    lateinit var googleLookedUpPlace: MutableState<PlaceDetails>

    lateinit var treeAuthId: String
    var _formUuid: String? = null
    var accessToken: String? = null

    var formToLoadOnWebView: String? = null
}
