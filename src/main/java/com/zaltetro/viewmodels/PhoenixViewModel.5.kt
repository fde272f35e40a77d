package com.zaltetro.viewmodels

import android.app.Application
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.zaltetro.repositories.PhoenixRepository
import com.zaltetro.repositories.dto.phoenix.form.ActionsAfterChangeItem
import com.zaltetro.repositories.dto.phoenix.form.Enumeration
import com.zaltetro.repositories.dto.phoenix.form.FormResponseDto
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PhoenixViewModel
constructor(
    application: Application,
    private val phoenixRepository: PhoenixRepository
) : AndroidViewModel(application) {

    private var _currentStepSet: List<StepSetItem>? = null

    // True while a follow-up fetch coroutine is running.
    private val _fetchInProgressUiState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    // Answers keyed by step name, held in a snapshot map so Compose recomposes on change.
    internal var submittedAnswersMap: SnapshotStateMap<String, String> = mutableStateMapOf()

    private var _formResponse: FormResponseDto? = null

    // Runs the first follow-up action of an engaged select field: fetches the vehicle makes,
    // models or trims for the action's target step and refills that step's options.
    private fun performActionAfterEngagement(
        stepSetItem: StepSetItem,
        fieldEngagedValue: String
    ) {

        // Only select fields trigger follow-up fetches.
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

                if(urlPath != null) {
                    actionAfterChange?.let {
                        if (endPoint != null) {
                            // Action names other than the three below are ignored.
                            when (endPoint) {

                                "Enrich Vehicle Makes" -> {
                                    // Example: urlpath ".../{AutomobileLoanType}/{VehicleYear}"
                                    // with a stored loan type "New" and engaged year "2020" gives
                                    // ".../New/2020". A missing loan type leaves an empty segment.
                                    val endPointUrlToInvoke = urlPath?.replace(
                                        "{AutomobileLoanType}",
                                        "${submittedAnswersMap["AutomobileLoanType"] ?: ""}"
                                    )
                                        ?.replace("{VehicleYear}", fieldEngagedValue)


                                    viewModelScope.launch {
                                        // Raised for the duration of each fetch. Every early
                                        // return below lowers it again.
                                        _fetchInProgressUiState.value = true
                                        val browsableStep: StepSetItem? =
                                            _formResponse?.stepSet?.firstOrNull { it.name == actionAfterChange?.targetStep }

                                        if (null == browsableStep) {
                                            _fetchInProgressUiState.value = false
                                            return@launch
                                        }
                                        // Old makes are dropped before the request, so a null
                                        // response leaves the list empty rather than stale.
                                        browsableStep.enumeration?.clear()

                                        browsableStep.enumeration?.apply {
                                            // Options are numbered from 0 in response order. A
                                            // null response adds nothing.
                                            this.addAll(phoenixRepository.getVehicleMakes(endPointUrlToInvoke ?: "")?.mapIndexed { index, vehicleMakeDto ->
                                                Enumeration(
                                                    order = index,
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


                                        // The saved answer is a label, not an id, so it is matched
                                        // against the freshly loaded labels.
                                        browsableStep.answerValue?.value?.let { answerValue ->


                                            if (answerValue.isNotBlank()) {
                                                val labelForAnswerValue =
                                                    browsableStep.enumeration?.firstOrNull { it.label == answerValue }?.value
                                                        ?: ""
                                                // Cascades a stored answer down the chain. The
                                                // option whose label equals the saved answer
                                                // supplies its value (the id) as the engaged value
                                                // for the target step's own follow-up action. With
                                                // no matching label, an empty string is passed and
                                                // lands in the next URL.
                                                performActionAfterEngagement(
                                                    browsableStep,
                                                    labelForAnswerValue
                                                )
                                            }

                                        }

                                        // The year is recorded under this step's name only after
                                        // the makes are loaded and the cascade has been started.
                                        // The models URL reads it back as "VehicleYear".
                                        submittedAnswersMap.put(
                                            stepSetItem.name ?: "",
                                            fieldEngagedValue
                                        )

                                        _fetchInProgressUiState.value = false

                                    }


                                }

                                "Enrich Vehicle Models" -> {
                                    // Only the make id comes from the engaged value; loan type and
                                    // year come from earlier answers, and a missing answer becomes
                                    // an empty path segment.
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

                                        // A missing target step skips the refill but still falls
                                        // through to the flag reset below.
                                        if (null != browsableStep) {
                                            browsableStep.enumeration?.apply {
                                                this.clear()
                                                this.addAll(phoenixRepository.getVehicleModels(endPointUrlToInvoke ?: "")?.mapIndexed { index, vehicleModelDto ->
                                                    Enumeration(
                                                        order = index,
                                                        label = vehicleModelDto.model?.modelName
                                                            ?: "",
                                                        value = vehicleModelDto.model?.modelId?.toString()
                                                            ?: ""
                                                    )
                                                }
                                                    ?: listOf())
                                            }

                                            browsableStep.answerValue?.value?.let { answerValue ->

                                                if (answerValue.isNotBlank()) {
                                                    val labelForAnswerValue =
                                                        browsableStep.enumeration?.firstOrNull { it.label == answerValue }?.value
                                                            ?: ""
                                                    // Same cascade as for makes: a saved model label is
                                                    // turned into its model id so the trims load without
                                                    // a fresh selection.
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

                                    // Trims need only the model id; no stored answers are
                                    // substituted.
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

                                        // With no options list there is nothing to fill, so the
                                        // trims request is skipped and the progress flag reset.
                                        if (browsableStep.enumeration == null) {
                                            _fetchInProgressUiState.value = false
                                            return@launch
                                        }

                                        browsableStep.enumeration?.apply {
                                            this.addAll(
                                                phoenixRepository.getVehicleTrims(
                                                    endPointUrlToInvoke
                                                )?.mapIndexed { index, vehicleTrimDto ->
                                                    Enumeration(
                                                        order = index,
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
}
