package com.zaltetro.viewmodels

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.zaltetro.models.googlePlaces.PlaceDetails
import com.zaltetro.repositories.dto.phoenix.form.ActionBeforeRender
import com.zaltetro.repositories.dto.phoenix.form.Enumeration
import com.zaltetro.repositories.dto.phoenix.form.FormResponseDto
import com.zaltetro.ui.screens.PhxNodeType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.apache.hc.core5.net.URIBuilder

class PhoenixViewModel(
    application: Application,
    private val springViewModel: SpringViewModel
) : AndroidViewModel(application) {

    private val _enrichLookupMatchesUiState = MutableStateFlow<List<String>?>(null)
    private var googleLookedUpPlace: MutableState<PlaceDetails?> = mutableStateOf(null)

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
                if (urlpath != null && urlpath.contains("getYears")) {
                    // Each fetch runs in its own coroutine, so it finishes after this function has
                    // returned.
                    viewModelScope.launch {
                        fetchYears(stepSetItem, urlpath)
                    }
                }
            }

        // Holds only when the form has exactly one step.
        val isImplicitVehicleYear =
            formResponse?.stepSet?.getOrNull(0)?.nodetype == PhxNodeType.VEHICLE_MODEL.nodeType && formResponse?.stepSet?.size == 1

        if (isImplicitVehicleYear) {
            enrichVehicleYears()
        }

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
        formResponseDto?.stepSet?.forEach { stepSetItem ->
            when {
                stepSetItem.dyanmicdropdownsettings == true -> {
                    stepSetItem.enumeration?.clear() //just clean values set from backend
                    val dropdownValues = ArrayList<Enumeration>()
                    // A missing or non-numeric bound counts as 0, and a missing increment as 1, so
                    // with no bounds the list holds only "0".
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
                    // Values were built lowest first, so reversing puts the highest first: bounds
                    // "2010" to "2012" with increment "1" give 2012, 2011, 2010. When the
                    // enumeration list is null, nothing is added.
                    stepSetItem.enumeration?.addAll(dropdownValues.reversed())
                }
                stepSetItem.enumeration?.isNotEmpty() == true && stepSetItem.enumeration?.any { it.displayOrder != null } == true -> {
                    // toList() copies the items before the enumeration is cleared below, so
                    // clearing does not empty the list that is added back.
                    stepSetItem.enumeration?.toList()
                        ?.filter { (it.displayOrder ?: 0) >= 0 }?.apply {
                            // This changes displayOrder on the shared items, so the sortedBy that
                            // follows sees the top makes' new orders.
                            sortTopMakesList(
                                enumeration = this,
                                topMakes = stepSetItem.topMakesList
                            )
                        }?.sortedBy { it.displayOrder }
                        .also { newList ->
                            stepSetItem.enumeration?.clear()
                            stepSetItem.enumeration?.addAll(newList.orEmpty())
                        }
                }
                else -> {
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
                                topMakes = stepSetItem.topMakesList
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
        formResponseDto?.stepSet?.forEach { stepSetItem ->
            stepSetItem.redirectUrl?.takeIf { it.isNotBlank() }?.let { urlString ->
                val uri = URIBuilder(urlString)
                // The old sessionid is removed before the current one is added, so the URL keeps a
                // single sessionid parameter.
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
     * With top makes ["A", "B"], items ordered 0..3 become 10..13, then "A" gets 0 and "B" gets 1.
     * Top makes absent from the list are skipped, and a repeated label only updates its first
     * match.
     */
    private fun sortTopMakesList(
        enumeration: List<Enumeration>?,
        topMakes: List<String>
    ) {
        // With no top makes, every displayOrder is left as it is.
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
}
