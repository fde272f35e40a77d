package com.zaltetro.viewmodels

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.zaltetro.models.googlePlaces.AutoCompletePrediction
import com.zaltetro.models.googlePlaces.PlaceDetails
import com.zaltetro.repositories.PhoenixRepository
import com.zaltetro.repositories.dto.phoenix.enrich.lookup.ZipCodeDto
import com.zaltetro.repositories.dto.phoenix.form.Enumeration
import com.zaltetro.repositories.dto.phoenix.form.FormDataItem
import com.zaltetro.repositories.dto.phoenix.form.FormResponseDto
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem
import com.zaltetro.repositories.dto.signup.UserData
import com.zaltetro.ui.screens.PhxNodeType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PhoenixViewModel(
    application: Application,
    val springViewModel: SpringViewModel,
    val signUpViewModel: SignUpViewModel,
    internal val phoenixRepository: PhoenixRepository
) : AndroidViewModel(application) {

    /**
     * Null until a form is loaded, so anything derived from it is null before then.
     */
    private var _formResponse: FormResponseDto? = null

    val initialized: StateFlow<Boolean> = MutableStateFlow(false)

    val nativeRenderingOnOff: StateFlow<Boolean> = MutableStateFlow(false)

    val singleValueAnswers: Map<String, Any> = mapOf()
    val multiValueAnswers: Map<String, List<String>> = mapOf()

    val formResponseUiState: StateFlow<FormResponseDto> = MutableStateFlow(FormResponseDto())

    private val _fetchInProgressUiState = MutableStateFlow(false)

    /**
     * True while the Phoenix flow is fetching data.
     */
    val fetchInProgressUiState: StateFlow<Boolean> = _fetchInProgressUiState

    val exitInProgressUiState: MutableState<Boolean> = mutableStateOf(false)

    private val _enrichLookupMatchesUiState = MutableStateFlow<List<String>?>(null)
    val enrichLookupMatchesUiState: StateFlow<List<String>?> = _enrichLookupMatchesUiState

    private val _enrichedCityUiState = MutableStateFlow<String?>(null)
    val cityUiState: MutableState<String?> = mutableStateOf(null)
    val locationPlacesUiState: MutableState<List<AutoCompletePrediction>?> = mutableStateOf(null)

    internal var submittedAnswersMap = mutableStateMapOf<String, String?>()

    private var _fieldEngagementIndex: Int = 0
    private var _fieldEngagedCount: Int? = null
    private var _currentStepSet: List<StepSetItem>? = null

    lateinit var formName: MutableState<String?>
        private set

    lateinit var googleLookedUpPlace: MutableState<PlaceDetails?>
        private set

    var formToLoadOnWebView: String? = null
        private set

    var formUrl: String? = null
        private set

    var accessToken: String? = null

    fun clearEnrichedList() {
        _enrichLookupMatchesUiState.value = null
    }

    /* Builds the user from the submitted answers and starts sign-up. */
    fun createUser() {
        springViewModel.isLoading().value = true
        // A missing answer becomes an empty string, so UserData never receives null.
        val city = submittedAnswersMap["City"] ?: ""
        val streetAddress = submittedAnswersMap["StreetAddress"] ?: ""
        val zipCode = submittedAnswersMap["ZipCode"] ?: ""
        val phoneNumber = submittedAnswersMap["PhoneNumber"] ?: ""
        // "City, ST" -> part after the comma
        val state = submittedAnswersMap["CityState"]?.split(",")?.getOrNull(1) ?: ""
        val firstName = submittedAnswersMap["FirstName"] ?: ""
        val lastName = submittedAnswersMap["LastName"] ?: ""
        val dob = submittedAnswersMap["DOB"] ?: ""
        val emailAddress = submittedAnswersMap["EmailAddress"] ?: ""
        val password = submittedAnswersMap["Password"] ?: ""
        val ssn = submittedAnswersMap["SSN"] ?: ""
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

        val actionsafterchange = stepSetItem.actionsafterchange
        // Only the first after-change action is used, and nothing is fetched without one.
        if (actionsafterchange.isNullOrEmpty()) return

        val urlPath = actionsafterchange[0].urlpath ?: return

        viewModelScope.launch {
            _fetchInProgressUiState.value = true
            val results = phoenixRepository.lookupValue(
                urlpath = urlPath,
                zipCodeDto = ZipCodeDto(zipCode = zipCode)
            )
            _fetchInProgressUiState.value = false
            if (results != null) {
                val city = results.city
                // A null result or a missing city leaves the enriched city and the earlier matches
                // as they were.
                if (city != null) {
                    _enrichedCityUiState.value = city
                    // The match reads "City, ST", for example "Austin" and "TX" give "Austin, TX".
                    // A null or blank state leaves just "Austin".
                    _enrichLookupMatchesUiState.value = listOf("$city${results.state?.takeIf { it.isNotBlank() }?.let {", $it"} ?: ""}")
                }
            }
        }
    }

/*
* Minimum number of characters the combo box needs before type-ahead enrichment,
* or null when the first step set item has no enrichment url path. */
fun comboxBoxMinCharsRequiredForEnrich(): Int? {
    // Null when the first item has no after-change action, when that action has no url path, or
    // when the minimum is not a number. For example "3" gives 3 and "abc" gives null.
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
    val vehicleType = if (isNew) "new" else "used"

    // Get the the make's dropdown item.
    val vehicleMakeDdi = _currentStepSet?.find { it.nodetype == PhxNodeType.VEHICLE_MAKE.nodeType }
    // Copied before the launch because the same list is cleared in place below; the copy keeps the
    // labels and display order to match against.
    val originalEnums = vehicleMakeDdi?.enumeration?.toList() ?: listOf()

    // Call the API
    viewModelScope.launch {
        // Disable input until the API call is complete.
        springViewModel.isLoading().value = true
        val vehicleMakes = phoenixRepository.getVehicleMakes("/api/enrich/auto/getMakes/$vehicleType")
        // A null response leaves the dropdown as it was.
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
                            vehicleMakeId = it.makeId // Set makeId
                        )
                    )
                }
            }
            vehicleMakeDdi?.enumeration?.addAll(newEnums)
        }
        springViewModel.isLoading().value = false // Enable input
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

    viewModelScope.launch {
        // Disable input until response is successful.
        springViewModel.isLoading().value = true

        val makeIdKey = "VehicleMakeId"
        val vehicleMakeId = submittedAnswersMap[makeIdKey]
        val typeOfVehicle = submittedAnswersMap["AutomobileLoanSubType"] ?: ""
        // Any subtype other than "NewCarPurchase", including a missing answer, is requested as
        // "used".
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
        springViewModel.isLoading().value = false // Re-enable input
    }
}

    /**
     * Handles field engagement logic.
     *
     * @param stepSetItem The step set item being engaged.
     * @param fieldEngagedValue The value of the field engaged.
     */
    fun fieldEngaged(stepSetItem: StepSetItem, fieldEngagedValue: String) {
        logFieldEngagementEvent(stepSetItem.name, fieldEngagedValue)

        performActionAfterEngagement(stepSetItem, fieldEngagedValue)
        // The index rises on every engagement. The count starts null and becomes 1 on the first
        // engagement.
        _fieldEngagementIndex++

        _fieldEngagedCount = _fieldEngagedCount?.plus(1) ?: 1
    }

    fun formDataItems(): Map<String, FormDataItem>? {
        // Null until a form response is stored. If two items share a key, the later one wins.
        return _formResponse?.formDataItems?.associateBy { it.key }
    }

}
