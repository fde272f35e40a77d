package com.zaltetro.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zaltetro.R
import com.zaltetro.models.googlePlaces.PlaceDetails
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem
import com.zaltetro.ui.components.GenericSpinnerText
import com.zaltetro.ui.components.PrimaryButton
import com.zaltetro.ui.theme.latoRegular as LatoRegular
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.parseHtml

@Composable
fun PhxSelectQuestionBody(
    multiStepValuesMap: MutableMap<String, Any?>?,
    stepSetItem: StepSetItem,
    singleValueAnswers: Map<String, Any>,
    fieldEngaged: (StepSetItem, String) -> Unit,
    continueActionMapAnswer: (Map<String, Any>, String) -> Unit,
    skip: () -> Unit,
    showContinueBtn: Boolean,
    highLightContinueBtn: Boolean,
    lookedUpPlace: MutableState<PlaceDetails?>
) {
    val enumeration = stepSetItem.enumeration
    val name = stepSetItem.name
    if (name != null) {
        val stringValue = singleValueAnswers[name] as String?
        // Vehicle fields are matched on the option label, the others on the option value
        val isVehicleField = name == "VehicleModel" || name == "VehicleYear" ||
            name == "VehicleMake" || name == "VehicleTrim"
        // An answer already in singleValueAnswers takes precedence over the item's stored
        // answerValue.
        val value = stringValue ?: stepSetItem.answerValue?.value as String?
        val attributeId = stepSetItem.attributeid ?: name
        // State is keyed by attributeId, so it resets when this composable is reused for a
        // different attribute, and survives recompositions of the same one.
        val isSelected = remember(attributeId) { mutableStateOf(false) }
        val selectedAnswer = remember(attributeId) { mutableStateOf(value) }
        val displayAnswer = remember(attributeId) {
            mutableStateOf(
                enumeration?.find { rec -> rec.value == selectedAnswer.value }?.label.orEmpty()
            )
        }
        val saveAnswerAction = {
            multiStepValuesMap?.put(attributeId, selectedAnswer.value)
        }
        // This runs on every recomposition, so the map always mirrors the current selection,
        // including null before anything is picked.
        saveAnswerAction()
        if (name == "State") {
            val value = lookedUpPlace.value
            // Keyed on the looked-up place, so this reruns only when a new place arrives. Its
            // state overrides any manual pick and is written straight into the map.
            LaunchedEffect(value) {
                lookedUpPlace.value?.let { place ->
                    selectedAnswer.value = place.state
                    multiStepValuesMap?.put(attributeId, place.state)
                    displayAnswer.value = enumeration?.find { rec -> rec.value == selectedAnswer.value }?.label.orEmpty()
                }
            }
        }
        // Compute a label for the current answer (if any)
        val answerLabel: String?
        if (isVehicleField && enumeration != null) {
            // Vehicle fields match the stored answer against option labels. The other fields match
            // it against option values.
            answerLabel = enumeration.find { it.label == selectedAnswer.value }?.label
        } else if (enumeration != null) {
            answerLabel = enumeration.find { it.value == selectedAnswer.value }?.label
        } else {
            answerLabel = null
        }
        // Choose the initial field text: label from options if found, otherwise the placeholder
        // (or the item label when the placeholder is blank)
        val fieldText = answerLabel ?:
            stepSetItem.placeholder?.let { ph -> if (ph.isBlank()) stepSetItem.label else ph } ?:
            ""

        // Prepare list of option labels for the spinner
        val optionLabels = enumeration?.map { it.label } ?: emptyList()
        // The spinner placeholder is dropped when it duplicates a non-blank item label.
        GenericSpinnerText(
            label = fieldText,
            groupValue = optionLabels,
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .padding(top = 5.dp)
                .testTag(attributeId),
            spinnerPlaceholder = if (!stepSetItem.label.isNullOrBlank() && stepSetItem.label == stepSetItem.placeholder) null
                else stepSetItem.placeholder,
            spinnerHighlight = highLightContinueBtn,
            isRequired = !isSelected.value,
            errorText = stepSetItem.validation?.requiredMessage ?: "",
            tag = attributeId,
            onValueChange = { selectedValue ->
                fieldEngaged(stepSetItem, selectedValue)
                val selectedOption = enumeration?.find { it.label == selectedValue }
                if (selectedOption != null) {
                    // The option value is stored as a string, not the label the user picked. Only
                    // labels found in the enumeration change the answer.
                    selectedAnswer.value = selectedOption.value.toString()
                    isSelected.value = true
                    saveAnswerAction()
                }
            }
        )
        if (!stepSetItem.help.isNullOrBlank()) {
            Text(
                text = stepSetItem.help?.let { parseHtml(it) } ?: "",
                modifier = Modifier.padding(
                    start = 20.dp,
                    top = 5.dp,
                    end = 20.dp,
                    bottom = 0.dp
                ),
                color = if (highLightContinueBtn) colorResource(R.color.zaltetro_lt_deep_blue)
                else Color.LightGray,
                fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                fontFamily = LatoRegular,
                textAlign = TextAlign.Start,
            )
        }
        // An answer counts as selected only if it equals some option value. It is never selected
        // when the enumeration is null.
        val validateAnswer = {
            isSelected.value = enumeration?.any { it.value == selectedAnswer.value } == true
        }
        // With runValidation set, the answer is checked on every composition, not just on
        // Continue.
        if (stepSetItem.runValidation) {
            validateAnswer()
        }
        if (showContinueBtn) {
            PrimaryButton(
                btnText = stepSetItem.buttontext?.let { parseHtml(it) }.let {
                    // A null or blank button text falls back to "Continue".
                    if (it.isNullOrBlank()) "Continue" else it
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 30.dp),
                onClick = {
                    validateAnswer()

                    if (isSelected.value) {
                        // Continue is forwarded only for a valid selection, as a single
                        // attributeId-to-answer map.
                        continueActionMapAnswer(mapOf(attributeId to selectedAnswer.value.orEmpty()), attributeId)
                    }

                }
            )

            SkipThisStep(
                data = stepSetItem,
                onSkip = skip,
            )
        }
    }
}
