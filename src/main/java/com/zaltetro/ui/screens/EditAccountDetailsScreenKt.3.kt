package com.zaltetro.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.zaltetro.repositories.dto.accounts.AccountsDto
import com.zaltetro.util.TextFieldValueValidations

// Helpers that set and read validity flags, and the change, focus, dismiss and save
// handlers for the interest rate and monthly payment fields of the edit account details screen.

private fun setBooleanState(
    state: MutableState<Boolean>,
    value: Boolean
) {
    state.value = value
}

private fun getBooleanState(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun onInterestRateChanged(
    interestRate: MutableState<TextFieldValue>,
    account: AccountsDto,
    isValidInterestRate: MutableState<Boolean>,
    newValue: TextFieldValue
) {
    // Stored first so the validation below reads the new text rather than the previous value.
    interestRate.value = newValue

    // The rate is judged against account.type, so the same text may pass for one account and fail
    // for another.
    setBooleanState(
        state = isValidInterestRate,
        value = TextFieldValueValidations.isValidInterestRateForAccount(interestRate.value.text, account.type)
    )
}

private fun onInterestRateFocusChanged(
    interestRate: MutableState<TextFieldValue>,
    account: AccountsDto,
    isValidInterestRate: MutableState<Boolean>,
    newValue: Boolean
) {
    // The focus value is ignored, so the rate is revalidated on gaining and losing focus alike.
    setBooleanState(
        state = isValidInterestRate,
                value = TextFieldValueValidations.isValidInterestRateForAccount(interestRate.value.text, account.type)
    )
}

private fun onMonthlyPaymentChanged(
    monthlyPayment: MutableState<TextFieldValue>,
    isValidMonthlyPayment: MutableState<Boolean>,
    newValue: TextFieldValue
) {
    monthlyPayment.value = newValue
    // A payment is valid when it is non-blank, not zero ("0" or "0.00") and not a lone "."; "."
    // parses to null, which would pass the zero test, so it is rejected by name.
    setBooleanState(
        state = isValidMonthlyPayment,
        value = monthlyPayment.value.text.isNotBlank() && monthlyPayment.value.text.toDoubleOrNull() != 0.0 && monthlyPayment.value.text != "."
    )
}

private fun onMonthlyPaymentFocusChanged(
    monthlyPayment: MutableState<TextFieldValue>,
    isValidMonthlyPayment: MutableState<Boolean>,
    newValue: Boolean
) {
    // The focus value is ignored, so the payment is revalidated on gaining and losing focus alike.
    setBooleanState(
        state = isValidMonthlyPayment,
        value = monthlyPayment.value.text.isNotBlank() && monthlyPayment.value.text.toDoubleOrNull() != 0.0 && monthlyPayment.value.text != "."
    )
}

private fun onSaveDetailsClicked(
    interestRate: MutableState<TextFieldValue>,
    account: AccountsDto,
    isValidInterestRate: MutableState<Boolean>,
    monthlyPayment: MutableState<TextFieldValue>,
    isValidMonthlyPayment: MutableState<Boolean>,
    saveDetailsText: String,
    saveDetailsClicked: (String) -> Unit
) {
    // Both flags are recomputed from the current text, so a field never edited or focused still
    // gates saving; both are set even when the first fails.
    setBooleanState(
        state = isValidInterestRate,
        value = TextFieldValueValidations.isValidInterestRateForAccount(interestRate.value.text, account.type)
    )
    setBooleanState(
        state = isValidMonthlyPayment,
        value = monthlyPayment.value.text.isNotBlank() && monthlyPayment.value.text.toDoubleOrNull() != 0.0 && monthlyPayment.value.text != "."
    )
    if (getBooleanState(isValidInterestRate) && getBooleanState(isValidMonthlyPayment)) {
        saveDetailsClicked(saveDetailsText)
    }
}

private fun onDismissClicked(
    dismissClicked: (String) -> Unit,
    dismissText: String
) {
    dismissClicked(dismissText)
}

private fun onInterestRateOnlySaveClicked(
    interestRate: MutableState<TextFieldValue>,
    account: AccountsDto,
    isValidInterestRate: MutableState<Boolean>,
    saveDetailsText: String,
    saveDetailsClicked:  (String) -> Unit
) {
    // Only the interest rate gates this save; the monthly payment flag is neither checked nor
    // updated.
    setBooleanState(
        state = isValidInterestRate,
        value = TextFieldValueValidations.isValidInterestRateForAccount(interestRate.value.text, account.type)
    )
    if (getBooleanState(isValidInterestRate)) {
        saveDetailsClicked(saveDetailsText)
    }
}

private fun onSaveDetailsClickedIfEnabled(
    interestRate: MutableState<TextFieldValue>,
    account: AccountsDto,
    isValidInterestRate: MutableState<Boolean>,
    monthlyPayment: MutableState<TextFieldValue>,
    isValidMonthlyPayment: MutableState<Boolean>,
    saveDetailsText: String,
    saveDetailsClicked:  (String) -> Unit,
    enableSaveButton: Boolean
) {
    setBooleanState(
        state = isValidInterestRate,
                value = TextFieldValueValidations.isValidInterestRateForAccount(interestRate.value.text, account.type)
    )
    setBooleanState(
        state = isValidMonthlyPayment,
        value = monthlyPayment.value.text.isNotBlank() && monthlyPayment.value.text.toDoubleOrNull() != 0.0 && monthlyPayment.value.text != "."
    )

    // Validation always runs; saving only happens while the save action is enabled.
    if (enableSaveButton && getBooleanState(isValidInterestRate) && getBooleanState(isValidMonthlyPayment)) {
        saveDetailsClicked(saveDetailsText)
    }
}
