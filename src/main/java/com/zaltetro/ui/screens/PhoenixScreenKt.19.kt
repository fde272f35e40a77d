package com.zaltetro.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.zaltetro.repositories.dto.phoenix.form.Enumeration
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem

// Callbacks for a select-question field: updating vehicle answers, handling option selection,
// validating the selection, and continuing with the mapped answer. The members below are
// declared elsewhere in the file and are used here:
//   private fun isInvalid(state: MutableState<Boolean>): Boolean
//   private fun setInvalid(state: MutableState<Boolean>, value: Boolean)

private fun vehicleFieldsAnswerUpdate(
  answers: MutableMap<String, String>?,
  attributeId: String,
  selectedAnswer: MutableState<String?>,
  fieldName: String?,
  vehicleEnumerationsList: SnapshotStateList<Enumeration>?,
) {
  answers?.put(attributeId, selectedAnswer.value ?: "")
  if (fieldName == "VehicleMake") {
    val selectedOption = vehicleEnumerationsList?.find {
      it.value == selectedAnswer.value
    }
    // For vehicle fields the raw value stored above is replaced by the option's label, and the raw
    // value moves to its own Id key; an unmatched value stores an empty label.
    answers?.put(attributeId, selectedOption?.label ?: "") //replace values update attibuteId value
    answers?.put("VehicleMakeId", selectedAnswer.value ?: "") //add new values
  }
  if (fieldName == "VehicleModel") {
    val selectedOption = vehicleEnumerationsList?.find {
      it.value == selectedAnswer.value
    }
    answers?.put(attributeId, selectedOption?.label ?: "") //replace values update attibuteId value
    answers?.put("VehicleModelId", selectedAnswer.value ?: "") //add new values
  }
  if (fieldName == "VehicleTrim") {
    val selectedOption = vehicleEnumerationsList?.find {
      it.value == selectedAnswer.value
    }
    answers?.put(attributeId, selectedOption?.label ?: "") //replace values update attibuteId value
    answers?.put("VehicleTrimId", selectedAnswer.value ?: "") //add new values
    // MSRP and invoice price come from the matched trim option and become empty strings when no
    // option matches.
    answers?.put("VehicleMSRP", selectedOption?.msrp ?: "") //add new values
    answers?.put("VehicleInvoicePrice", selectedOption?.invoice ?: "") //add new values
  }
}

private fun optionSelected(
  perQuestionPossibleAnswers: SnapshotStateList<Enumeration>?,
  fieldEngaged: ((StepSetItem, String) -> Unit),
  stepSetItem: StepSetItem,
  selectedAnswer: MutableState<String?>,
  pruneAndStoreValuesInMap: () -> Unit,
  invalidValue: MutableState<Boolean>,
  selectedOption: String
) {
  // An unmatched label yields an empty value, which later fails validation unless some option's
  // value is empty.
  val selectedOptionResponseValue: String =
    perQuestionPossibleAnswers?.find {
      it.label == selectedOption
    }?.value ?: ""
  setInvalid(invalidValue, false)
  fieldEngaged(stepSetItem, selectedOptionResponseValue)
  selectedAnswer.value = selectedOptionResponseValue
  // Runs after selectedAnswer is updated so pruning sees the new value.
  pruneAndStoreValuesInMap()
}

private fun validateSelection(
  perQuestionPossibleAnswers: SnapshotStateList<Enumeration>?,
  stepSetItem: StepSetItem,
  selectedAnswer: MutableState<String?>,
  invalidValue: MutableState<Boolean>
) {
  // A null or empty option list is always invalid.
  val valid = perQuestionPossibleAnswers != null && perQuestionPossibleAnswers.isNotEmpty() &&
      perQuestionPossibleAnswers.any { it.value == selectedAnswer.value }
  setInvalid(invalidValue, !valid)
  stepSetItem.error = isInvalid(invalidValue)
}

private fun validateAndContinue(
  runValidation: () -> Unit,
  continueActionMapAnswer: ((Map<String, String?>?, String?) -> Unit),
  attributeId: String,
  selectedAnswer: MutableState<String?>,
  invalidValue: MutableState<Boolean>
) {
  runValidation()
  // Continues only if runValidation left the flag clear; a null answer is sent as an empty string.
  if (!isInvalid(invalidValue)) {
    continueActionMapAnswer(mapOf(attributeId to (selectedAnswer.value ?: "")), null)
  }
}
