package com.zaltetro.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.input.TextFieldValue
import com.zaltetro.util.TextFieldValueValidations

//region Lambda invocations
private fun invokeDismissClicked(dismissClicked: () -> Unit) {
    dismissClicked()
}
//endregion

//region Validation state accessors and field handlers
private fun readInvalidZipCode(state: MutableState<Boolean>): Boolean = state.value

private fun writeInvalidZipCode(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun readInvalidStreetAddress(state: MutableState<Boolean>): Boolean = state.value

internal fun writeInvalidStreetAddress(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun readInvalidCity(state: MutableState<Boolean>): Boolean = state.value

internal fun writeInvalidCity(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readFieldFlag(state: MutableState<Boolean>): Boolean = state.value

internal fun writeFieldFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readValidPropertyUse(state: MutableState<Boolean>): Boolean = state.value

private fun writeValidPropertyUse(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readValidPropertyType(state: MutableState<Boolean>): Boolean = state.value

private fun writeValidPropertyType(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readValidSelfReportedValue(state: MutableState<Boolean>): Boolean = state.value

private fun writeValidSelfReportedValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readValidEscrowPayment(state: MutableState<Boolean>): Boolean = state.value

private fun writeValidEscrowPayment(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readValidLoanTerm(state: MutableState<Boolean>): Boolean = state.value

private fun writeValidLoanTerm(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readValidVaLoan(state: MutableState<Boolean>): Boolean = state.value

private fun writeValidVaLoan(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun escrowPaymentChanged(
    escrowPayment: MutableState<TextFieldValue>,
    isValidEscrowPayment: MutableState<Boolean>,
    textFieldValue: TextFieldValue
) {
    // Only blank text or a lone "." is invalid here. Unlike the self-reported value, "0" passes.
    escrowPayment.value = textFieldValue
    writeValidEscrowPayment(
        isValidEscrowPayment,
        !escrowPayment.value.text.isBlank() && escrowPayment.value.text != ".",
    )
}

private fun escrowPaymentFocusChanged(
    escrowPayment: MutableState<TextFieldValue>,
    isValidEscrowPayment: MutableState<Boolean>,
    focusState: Boolean
) {
    // This runs on every focus change, gained or lost.
    writeValidEscrowPayment(
        isValidEscrowPayment,
        !escrowPayment.value.text.isBlank() && escrowPayment.value.text != ".",
    )
}

private fun vaLoanChanged(
    isVaLoan: MutableState<Boolean?>,
    isValidVALoan: MutableState<Boolean>,
    currentSelection: Boolean
) {
    isVaLoan.value = currentSelection
    // Any selection counts as valid. Only a null selection, which saveDetails checks, fails.
    writeValidVaLoan(isValidVALoan, true)
}

/**
 * The flag is ignored, so the list is always emptied.
 */
private fun clearPickupPlaces(pickupLocationPlaces: SnapshotStateList<*>, value: Boolean) {
    pickupLocationPlaces.clear()
}
//endregion

//region Zip code, self-reported value and save handlers
private fun zipcodeChanged(
    zipcode: MutableState<TextFieldValue>,
    city: MutableState<TextFieldValue>,
    state: MutableState<TextFieldValue>,
    lookupZipCode: () -> Unit,
    isInvalidZipCode: MutableState<Boolean>,
    it: TextFieldValue
) {
    // Text longer than five characters is never stored, so the field keeps its previous value. The
    // validity flag below is still written from this rejected input.
    if (it.text.length <= 5) {
        // City and state are cleared and a lookup is made only when the text really changes. A
        // cursor or selection move arrives with the same text and keeps them. The lookup fires
        // only when exactly five characters are reached.
        if (zipcode.value.text != it.text) {
            zipcode.value = it
            city.value = TextFieldValue("")
            state.value = TextFieldValue("")
            if (it.text.length == 5) {
                lookupZipCode()
            }
        }
        // Stored again, unchanged text included, so the new selection or cursor position is kept.
        zipcode.value = it
    }

    if (isInvalidZipCode.value) {
        writeInvalidZipCode(
            isInvalidZipCode,
            !TextFieldValueValidations.isValidNumber(it.text, 5)
        )
    }

    writeInvalidZipCode(isInvalidZipCode, it.text.isBlank())
}

private fun zipcodeFocusChanged(
    zipcode: MutableState<TextFieldValue>,
    isInvalidZipCode: MutableState<Boolean>,
    focusState: Boolean
) {
    // The full isValidNumber check runs only when focus is lost, so a partial zip is not flagged
    // while it is being typed.
    if (!focusState) {
        writeInvalidZipCode(
            isInvalidZipCode,
            !TextFieldValueValidations.isValidNumber(zipcode.value.text, 5)
        )
    }
}

private fun zipcodeValueSet(zipcode: MutableState<TextFieldValue>, textFieldValue: TextFieldValue) {
    zipcode.value = textFieldValue
}

private fun selfReportedValueChanged(
    selfReportedValue: MutableState<TextFieldValue>,
    isValidSelfReportedValue: MutableState<Boolean>,
    textFieldValue: TextFieldValue
) {
    // Blank text, a lone "." and any text parsing to integer 0 are invalid. So "0" and "00" fail.
    // toIntOrNull gives null for "0.0", "12.5" or an overflowing number, and null != 0, so those
    // pass.
    selfReportedValue.value = textFieldValue
    writeValidSelfReportedValue(
        isValidSelfReportedValue,
        !selfReportedValue.value.text.isBlank() && (selfReportedValue.value.text.toIntOrNull() != 0) && selfReportedValue.value.text != ".",
    )
}

private fun selfReportedValueFocusChanged(
    selfReportedValue: MutableState<TextFieldValue>,
    isValidSelfReportedValue: MutableState<Boolean>,
    focusState: Boolean
) {
    writeValidSelfReportedValue(
        isValidSelfReportedValue,
        !selfReportedValue.value.text.isBlank() && (selfReportedValue.value.text.toIntOrNull() != 0) && selfReportedValue.value.text != ".",
    )
}

private fun saveDetails(
    streetAddress: MutableState<TextFieldValue>,
    zipcode: MutableState<TextFieldValue>,
    city: MutableState<TextFieldValue>,
    loanTerm: MutableState<TextFieldValue>,
    escrowPayment: MutableState<TextFieldValue>,
    selfReportedValue: MutableState<TextFieldValue>,
    propertyType: MutableState<TextFieldValue>,
    propertyUse: MutableState<TextFieldValue>,
    isVaLoan: MutableState<Boolean?>,
    saveDetailsClicked: (Boolean) -> Unit,
    isInvalidStreetAddress: MutableState<Boolean>,
    isInvalidZipCode: MutableState<Boolean>,
    isInvalidCity: MutableState<Boolean>,
    isValidLoanTerm: MutableState<Boolean>,
    isValidEscrowPayment: MutableState<Boolean>,
    isValidSelfReportedValue: MutableState<Boolean>,
    isValidPropertyType: MutableState<Boolean>,
    isValidPropertyUse: MutableState<Boolean>,
    isValidVALoan: MutableState<Boolean>
) {
    // Every flag is recomputed from the current text before it is read below. This keeps the
    // result free of stale per-field flags. All of them are written, not just up to the first
    // failure, so every bad field is marked together.
    writeInvalidStreetAddress(
        isInvalidStreetAddress,
        !TextFieldValueValidations.isValidStreetAddress(streetAddress.value.text)
    )

    writeInvalidZipCode(isInvalidZipCode, !TextFieldValueValidations.isValidNumber(zipcode.value.text, 5))
    writeInvalidCity(isInvalidCity, !TextFieldValueValidations.isValidCity(city.value.text))

    writeValidLoanTerm(isValidLoanTerm, !loanTerm.value.text.isBlank())

    writeValidEscrowPayment(
        isValidEscrowPayment,
        !escrowPayment.value.text.isBlank() && escrowPayment.value.text != ".",
    )

    writeValidSelfReportedValue(
        isValidSelfReportedValue,
        !selfReportedValue.value.text.isBlank() && (selfReportedValue.value.text.toIntOrNull() != 0) && selfReportedValue.value.text != ".",
    )

    writeValidPropertyType(isValidPropertyType, !propertyType.value.text.isBlank())
    writeValidPropertyUse(isValidPropertyUse, !propertyUse.value.text.isBlank())
    writeValidVaLoan(isValidVALoan, isVaLoan.value != null)

    // Address, city and zip use "invalid" flags and must be negated. The rest are "valid" flags
    // and are used as they are.
    saveDetailsClicked(
        !isInvalidStreetAddress.value
        && !isInvalidCity.value
        && !isInvalidZipCode.value
        && isValidLoanTerm.value
        && isValidEscrowPayment.value
        && isValidSelfReportedValue.value
        && isValidPropertyType.value
        && isValidPropertyUse.value
        && isValidVALoan.value
    )
}
//endregion
