package com.zaltetro.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.zaltetro.repositories.dto.phoenix.form.FormResponseDto
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem

/**
 * Preview tooling supplies dto from FormResponseProvider and renders one preview for each value
 * that provider yields.
 */
@Composable
fun PhoenixScreenPreview(@PreviewParameter(FormResponseProvider::class) dto: FormResponseDto) {

}

@Composable
fun PhoenixVehicleModelAndYearStep(
    stepSetItem: StepSetItem,
    singleValueAnswers: Map<String, Any>,
    fieldEngaged: (String, String) -> Unit,
    continueActionMapAnswer: (String, Any?) -> Unit,
    isEnabled: Boolean,
    fetchVehicleModels: (String) -> Unit
) {

}

@Composable
fun PhxRadioQuestionBody(
    answers: Map<String, Any>?,
    stepSetItem: StepSetItem,
    singleValueAnswers: Map<String, Any>,
    fieldEngaged: (String, String) -> Unit,
    continueActionMapAnswer: (String, Any?) -> Unit,
    skip: () -> Unit,
    isEnabled: Boolean,
    isRequired: Boolean
) {

}

@Composable
fun PhxRangeQuestionBody(
    stepName: String,
    stepSetItem: StepSetItem,
    answers: Map<String, Any>?,
    fieldEngaged: (String, String) -> Unit,
    continueActionMapAnswer: (String, Any?) -> Unit,
    isEnabled: Boolean,
    skip: () -> Unit,
    isRequired: Boolean
) {

}

@Composable
fun PhxCheckboxesQuestionBody(
    stepName: String,
    stepSetItem: StepSetItem,
    multiValueAnswers: Map<String, Any>,
    continueActionListAnswer: (List<String>) -> Unit,
    skip: () -> Unit,
    isEnabled: Boolean,
    isRequired: Boolean
) {

}

@Composable
fun PhxComboBoxWithEnrichQuestionBody(
    answers: Map<String, Any>?,
    stepName: String,
    stepSetItem: StepSetItem,
    selectedIndex: Int?,
    comboBoxValueChanged: (String) -> Unit,
    comboBoxDone: () -> Unit,
    options: List<String>?,
    fieldEngaged: (String, String) -> Unit,
    continueActionMapAnswer: (String, Any?) -> Unit,
    skip: () -> Unit,
    isEnabled: Boolean,
    isRequired: Boolean
) {

}

@Composable
fun PhxMultipartMonthAndYearQuestionBody(
    stepSetItem: StepSetItem,
    singleValueAnswers: Map<String, Any>,
    fieldEngaged: (String, String) -> Unit,
    continueActionMapAnswer: (String, Any?) -> Unit,
    skip: () -> Unit,
    isEnabled: Boolean,
    isRequired: Boolean,
    answers: Map<String, Any>?
) {

}

/**
 * lookedUpPlace is passed as a MutableState, so the caller owns it; any write through it also
 * recomposes every other reader of that state.
 */
@Composable
fun PhxSelectQuestionBody(
    answers: Map<String, Any>?,
    stepSetItem: StepSetItem,
    singleValueAnswers: Map<String, Any>,
    fieldEngaged: (String, String) -> Unit,
    continueActionMapAnswer: (String, Any?) -> Unit,
    skip: () -> Unit,
    isEnabled: Boolean,
    isRequired: Boolean,
    lookedUpPlace: MutableState<String?>
) {

}

/**
 * Street, zip, city and places text are MutableState objects owned by the caller, so their values
 * are kept outside this composable's own recompositions. validatorMaker turns each StepSetItem
 * into a check from String to String?.
 */
@Composable
fun PhxAddressQuestionBody(
    streetStepSetItem: StepSetItem,
    zipStepSetItem: StepSetItem,
    cityStepSetItem: StepSetItem,
    answers: Map<String, Any>?,
    enrichCity: (String, String) -> Unit,
    fieldEngaged: (String, String) -> Unit,
    validatorMaker: (StepSetItem) -> (String) -> String?,
    continueActionMapAnswer: (String, Any?) -> Unit,
    streetAddressUiState: MutableState<String>,
    zipcodeUiState: MutableState<String>,
    cityUiState: MutableState<String>,
    locationPlacesUiState: MutableState<String>,
    validationFailedMapStreetFn: (String) -> Unit,
    onPlaceClicked: (String, String) -> Unit,
    onStreetAddressValueChange: (String) -> Unit,
    isEnabled: Boolean
) {

}
