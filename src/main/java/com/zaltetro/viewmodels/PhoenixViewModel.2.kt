package com.zaltetro.viewmodels

import android.app.Application
import androidx.compose.runtime.mutableStateMapOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.zaltetro.repositories.PhoenixRepository
import com.zaltetro.repositories.dto.phoenix.form.Enumeration
import com.zaltetro.repositories.dto.phoenix.form.FormResponseDto
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem
import com.zaltetro.repositories.dto.phoenix.track.EventRequestDto
import com.zaltetro.repositories.dto.phoenix.track.Products
import com.zaltetro.ui.screens.PhxNodeType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PhoenixViewModel(application: Application): AndroidViewModel(application) {
    // Phoenix Form Management
    // //////////////////////////////////////////////
    private var _formResponse: FormResponseDto? = null

    private var _currentStepSet: List<StepSetItem>? = null

    private val _singleValueAnswers: MutableMap<String, Any> = mutableMapOf()
    private var submittedAnswersMap: SnapshotStateMap<String, String> = mutableStateMapOf()
    private val _formResponseUiState = MutableStateFlow(null as FormResponseDto?)

    private val _fetchInProgressUiState = MutableStateFlow(false)
    private var _fieldEngagementIndex = 0

    private val phoenixRepository: PhoenixRepository = PhoenixRepository()
    private var _previousStepSetName: String? = null
    private var _previousStepSetAnswer: String? = null

    // Enrichment ///////////////////////////////////////////////////
    private fun enrichVehiclTrims() {
        viewModelScope.launch {
            springViewModel.isLoading().value = true
            val modelId = submittedAnswersMap["VehicleModelId"]
            val trimRequest = StringBuilder()
            trimRequest.append("/api/enrich/auto/getTrims/")
            trimRequest.append(modelId)
            trimRequest.append("?baseTrimOnly=false")
            val trimResponse = phoenixRepository.getVehicleTrims(trimRequest.toString())
            var trims = emptyList<Enumeration>()
            if (trimResponse != null) {
                // Position follows response order; a missing trim name or id becomes an empty
                // string.
                trims = trimResponse.mapIndexed { idx, it ->
                    Enumeration(position = idx, display = it.trimName ?: "", value = it.trimId?.toString() ?: "")
                }
            }
            // Clearing before adding replaces the trim choices instead of appending to earlier
            // ones; a null response leaves the list empty.
            _currentStepSet?.firstOrNull { it.nodetype == PhxNodeType.VEHICLE_TRIM.nodeType }?.enumeration?.clear()
            _currentStepSet?.firstOrNull { it.nodetype == PhxNodeType.VEHICLE_TRIM.nodeType }?.enumeration?.addAll(trims)
            springViewModel.isLoading().value = false
        }
    }

    private fun enrichVehicleYears() {
        viewModelScope.launch {
            // Cleared after the request whether or not years came back.
            _fetchInProgressUiState.value = true
            val make = submittedAnswersMap["VehicleMakeId"]
            // Any subtype other than "NewCarPurchase", including a missing one, asks for used
            // years. For example, make "12" with a new purchase gives
            // "/api/enrich/auto/getYears/new/12".
            val auto = if(submittedAnswersMap["AutomobileLoanSubType"] == "NewCarPurchase") "new" else "used"
            val enrichRequest = StringBuilder()
            enrichRequest.append("/api/enrich/auto/getYears/")
            enrichRequest.append(auto)
            enrichRequest.append("/")
            enrichRequest.append(make)
            val yearsResponse = phoenixRepository.getYears(enrichRequest.toString())
            // On a null response the existing year choices are kept untouched. Years go into
            // enumeration2 of the VEHICLE_MODEL node, not into a node of their own.
            yearsResponse?.let { yearsList ->
                val _year = yearsList.mapIndexed { idx, it -> Enumeration(position = idx, display = it, value = it) }
                _currentStepSet?.firstOrNull { it.nodetype == PhxNodeType.VEHICLE_MODEL.nodeType }?.enumeration2?.clear()
                _currentStepSet?.firstOrNull { it.nodetype == PhxNodeType.VEHICLE_MODEL.nodeType }?.enumeration2?.addAll(_year)
            }
            _fetchInProgressUiState.value = false
        }
    }
    // Event Logging ///////////////////////////////////////////////////
    private fun logCheckoutStartedEvent() {
        val ev = EventRequestDto(
            event = "Checkout Started",
            options = templateEventOptions(),
            properties = templateEventProperties()
        )

        // Previous question fields are sent only once a previous step set name exists; the answer
        // may still be null.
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
        // orderId is read from _formResponse, while the other form fields come from
        // _formResponseUiState.
        ev.properties?.put("orderId", _formResponse?.formUuid)
        ev.properties?.put("currency", "USD")
        ev.properties?.put("products", listOf(Products(name = _formResponseUiState.value?.product, quantity = 1)))

        // Added last, so a single-value answer whose key matches one set above, such as
        // "currency", overwrites it.
        ev.properties?.putAll(_singleValueAnswers)

        logPhoenixEvent(ev)
    }

    private fun logFieldEngagementEvent(fieldEngaged: String?, fieldEngagedValue: String?) {
        // The event name carries the current index, which this method does not advance.
        val ev = EventRequestDto(
            event = "Field Engagement $_fieldEngagementIndex",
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
}
