package com.zaltetro.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap

// Helpers for PhoenixScreen text questions: continue-time validation, answer submission,
// credit permission flags, clearing location results, and focus handling when the user continues.

fun writeStateFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun validateRequiredOnContinue(
    continueWasAttempted: SnapshotStateMap<String, Boolean>,
    attributeId: String,
    requiredValidationFailedMap: SnapshotStateMap<String, Boolean>,
    validationFailedMap: SnapshotStateMap<String, Pair<Boolean, String?>>,
    valueMap: SnapshotStateMap<String, String>,
    attributeValue: String?,
    stepSetItem: com.zaltetro.repositories.dto.phoenix.form.StepSetItem
) {
    // A value typed into the map takes precedence over the attribute's initial value.
    val value = valueMap[attributeId] ?: attributeValue
    continueWasAttempted[attributeId] = true
    // The attempt is recorded even on this early return; an existing failure is left in place and
    // the required check is skipped.
    if (requiredValidationFailedMap[attributeId] == true || validationFailedMap[attributeId]?.first == true) return

    // Whitespace-only input counts as missing, and this only ever sets the flag to true.
    if (stepSetItem.validation?.required == true && value.isNullOrBlank()) {
        requiredValidationFailedMap[attributeId] = true
    }
}

private fun continueWithValidatedValue(
    runValidation: () -> Unit,
    requiredValidationFailedMap: SnapshotStateMap<String, Boolean>,
    attributeId: String,
    validationFailedMap: SnapshotStateMap<String, Pair<Boolean, String?>>,
    onContinueUnformatterMaker: (com.zaltetro.repositories.dto.phoenix.form.StepSetItem) -> ((String) -> String),
    stepSetItem: com.zaltetro.repositories.dto.phoenix.form.StepSetItem,
    valueMap: SnapshotStateMap<String, String>,
    attributeValue: String?,
    isPassword: Boolean,
    obtainCreditPermission: SnapshotStateMap<String, Boolean>,
    blackBoxDg: String?,
    continueActionMapAnswer: (Map<String, Any>, Question?) -> Unit,
    certificate: MutableState<*>,
    consentRecordingStopper: () -> Unit,
    showNorriMexConsent: MutableState<Boolean>
) {
    runValidation()
    // Continues only when both maps hold an explicit false, so a missing entry blocks submission
    // just as a recorded failure does.
    if (requiredValidationFailedMap[attributeId] == false && validationFailedMap[attributeId]?.first == false) {
        val validatedValue = onContinueUnformatterMaker(stepSetItem)(valueMap[attributeId] ?: attributeValue.orEmpty())
        if (isPassword) {
            // The password answer is sent only when the map holds an entry, with no fallback to
            // the attribute value.
            valueMap[attributeId]?.let { pass ->
                val dg = mutableMapOf("Password" to pass, "FCSOptIn" to (obtainCreditPermission[attributeId] == true))
                // The key is omitted entirely rather than sent as null.
                if (blackBoxDg != null) dg["TuBlackbox"] = blackBoxDg
                continueActionMapAnswer(dg, null)
            }
        } else {
            // Stop the consent recording once the consent was shown and a certificate exists
            val shouldStopRecording = showNorriMexConsent.value && certificate.value != null
            if (shouldStopRecording) consentRecordingStopper()
            continueActionMapAnswer(mapOf(attributeId to validatedValue), null)
        }
    }
}

private fun clearLocationPlaces(
    locationPlacesUiState: MutableState<List<Place>>,
    flag: Boolean
) {
    locationPlacesUiState.value = ArrayList()
}

private fun clearFocusAndContinue(
    focusManager: androidx.compose.ui.focus.FocusManager,
    onContinue: () -> Unit
) {
    // Focus is cleared before continuing.
    focusManager.clearFocus()
    onContinue()
}

private fun recordCreditPermissionChange(
    hasInteractedWithObtainCreditPermission: SnapshotStateMap<String, Boolean>,
    attributeId: String,
    obtainCreditPermission: SnapshotStateMap<String, Boolean>,
    selected: Boolean
) {
    // Separates an explicit choice from the default of no entry.
    hasInteractedWithObtainCreditPermission[attributeId] = true
    obtainCreditPermission[attributeId] = selected
}
