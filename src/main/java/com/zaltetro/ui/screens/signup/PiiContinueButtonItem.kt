package com.zaltetro.ui.screens.signup

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.zaltetro.repositories.dto.signup.Question
import com.zaltetro.ui.components.PrimaryButton
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import com.zaltetro.util.BirthdayState
import com.zaltetro.util.TextFieldValueValidations
import com.zaltetro.util.addSeparatorToDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds every sign-up field and its error flag. Clicking Continue validates all fields and writes
 * each result back into its flag state before the outcome is reported.
 */
class PiiContinueButtonItem(
    private val streetAddressText: MutableState<TextFieldValue>,
    private val isInvalidZipCode: MutableState<Boolean>,
    private val zipcode: MutableState<TextFieldValue>,
    private val isInvalidEmailAddress: MutableState<Boolean>,
    private val emailAddress: MutableState<TextFieldValue>,
    private val firstName: MutableState<TextFieldValue>,
    private val lastName: MutableState<TextFieldValue>,
    private val isInvalidPhone: MutableState<Boolean>,
    private val phone: MutableState<TextFieldValue>,
    private val validatePassword: Boolean,
    private val password: MutableState<TextFieldValue>,
    private val birthdate: MutableState<TextFieldValue>,
    private val showForMoreDetails: MutableState<Boolean>,
    private val ssn9digits: MutableState<TextFieldValue>,
    private val ssn4Digits: MutableState<TextFieldValue>,
    private val coroutineScope: CoroutineScope,
    private val lazyListState: LazyListState,
    private val continueClicked: (
        isStreetAddressInvalid: Boolean,
        isInvalidZipCode: Boolean,
        isInvalidBirthdate: Boolean,
        isInvalidEmail: Boolean,
        isPasswordInvalid: Boolean,
        isFirstNameInvalid: Boolean,
        isLastNameInvalid: Boolean,
        isInvalidSSN: Boolean,
        isInvalidPhone: Boolean
    ) -> Unit,
    private val birthdayState: MutableState<BirthdayState>,
    private val isInvalidStreetAddress: MutableState<Boolean>,
    private val isInvalidFirstName: MutableState<Boolean>,
    private val isInvalidLastName: MutableState<Boolean>,
    private val isInvalidPassword: MutableState<Boolean>,
    private val isInvalidSSN9Digits: MutableState<Boolean>,
    private val isInvalidSSN4Digits: MutableState<Boolean>,
    private val termsAccepted: MutableState<Boolean>,
    private val showErrorForTermsNotAccepted: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Read during composition because a CompositionLocal cannot be read inside the onClick
        // lambda. It may be null, so it is passed on as nullable.
        val keyboardController = LocalSoftwareKeyboardController.current
        with(item) {
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 30.dp, bottom = 30.dp),
                buttonText = "Continue",
                onClick = {
                    onContinueClick(
                        streetAddressText,
                        isInvalidZipCode,
                        zipcode,
                        isInvalidEmailAddress,
                        emailAddress,
                        firstName,
                        lastName,
                        isInvalidPhone,
                        phone,
                        validatePassword,
                        password,
                        birthdate,
                        birthdayState,
                        showForMoreDetails,
                        ssn9digits,
                        ssn4Digits,
                        coroutineScope,
                        continueClicked,
                        isInvalidStreetAddress,
                        isInvalidFirstName,
                        isInvalidLastName,
                        isInvalidPassword,
                        isInvalidSSN9Digits,
                        isInvalidSSN4Digits,
                        termsAccepted,
                        showErrorForTermsNotAccepted,
                        keyboardController,
                        lazyListState
                    )
                }
            )
        }
    }
}

/**
 * Every error flag is recomputed on each click, even when the terms are not accepted, so field
 * errors appear either way. continueClicked runs only once the terms are accepted.
 */
private fun onContinueClick(
    streetAddressText: MutableState<TextFieldValue>,
    isInvalidZipCode: MutableState<Boolean>,
    zipcode: MutableState<TextFieldValue>,
    isInvalidEmailAddress: MutableState<Boolean>,
    emailAddress: MutableState<TextFieldValue>,
    firstName: MutableState<TextFieldValue>,
    lastName: MutableState<TextFieldValue>,
    isInvalidPhone: MutableState<Boolean>,
    phone: MutableState<TextFieldValue>,
    validatePassword: Boolean,
    password: MutableState<TextFieldValue>,
    birthdate: MutableState<TextFieldValue>,
    birthdayState: MutableState<BirthdayState>,
    showForMoreDetails: MutableState<Boolean>,
    ssn9digits: MutableState<TextFieldValue>,
    ssn4Digits: MutableState<TextFieldValue>,
    coroutineScope: CoroutineScope,
    continueClicked: (Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean) -> Unit,
    isInvalidStreetAddress: MutableState<Boolean>,
    isInvalidFirstName: MutableState<Boolean>,
    isInvalidLastName: MutableState<Boolean>,
    isInvalidPassword: MutableState<Boolean>,
    isInvalidSSN9Digits: MutableState<Boolean>,
    isInvalidSSN4Digits: MutableState<Boolean>,
    termsAccepted: MutableState<Boolean>,
    showErrorForTermsNotAccepted: MutableState<Boolean>,
    keyboardController: SoftwareKeyboardController?,
    lazyListState: LazyListState
) {
    isInvalidStreetAddress.value =
        !TextFieldValueValidations.isValidStreetAddress(streetAddressText.value.text)
    isInvalidZipCode.value =
        !TextFieldValueValidations.isValidNumber(zipcode.value.text, 5)
    isInvalidEmailAddress.value =
        !TextFieldValueValidations.isValidEmail(emailAddress.value.text)
    isInvalidFirstName.value =
        !TextFieldValueValidations.isValidName(firstName.value.text)
    isInvalidLastName.value =
        !TextFieldValueValidations.isValidName(lastName.value.text)
    isInvalidPhone.value =
        !TextFieldValueValidations.isValidPhoneNumber(phone.value.text)
    // isInvalidPassword is recomputed only when validatePassword is false. Otherwise its current
    // value is passed to continueClicked unchanged.
    if (!validatePassword) {
        isInvalidPassword.value =
            !TextFieldValueValidations.isValidPassword(password.value.text)
    }
    // The birthdate result is read afterwards from birthdayState.value.isInvalidBirthday, not from
    // a return value. This call must therefore stay before continueClicked.
    TextFieldValueValidations.checkBirthdayValidations(
        addSeparatorToDate(birthdate.value.text),
        birthdayState.value
    )
    // Only the SSN field matching showForMoreDetails is checked. The other field's flag keeps its
    // previous value and is not reported.
    val isInvalidSSNValue = if (showForMoreDetails.value) {
        isInvalidSSN9Digits.value =
            !TextFieldValueValidations.isValid9DigitsSSN(ssn9digits.value.text)
        isInvalidSSN9Digits.value
    } else {
        isInvalidSSN4Digits.value =
            !TextFieldValueValidations.isValid4DigitsSSN(ssn4Digits.value.text)
        isInvalidSSN4Digits.value
    }

    // Without accepted terms, only the terms error is shown. No scroll happens and continueClicked
    // is not called.
    if (!termsAccepted.value) {
        showErrorForTermsNotAccepted.value = true
    } else {
        // Launched so the click handler does not wait on it. continueClicked below runs without
        // waiting for this to finish.
        coroutineScope.launch {
            scrollToTop(keyboardController, lazyListState)
        }
        // The order must match the parameter order of continueClicked: birthdate third, email
        // fourth, SSN eighth. onContinueClick types the lambda as nine plain Booleans, so a
        // swapped argument still compiles.
        continueClicked(
            isInvalidStreetAddress.value,
            isInvalidZipCode.value,
            birthdayState.value.isInvalidBirthday.value,
            isInvalidEmailAddress.value,
            isInvalidPassword.value,
            isInvalidFirstName.value,
            isInvalidLastName.value,
            isInvalidSSNValue,
            isInvalidPhone.value
        )
    }
}
