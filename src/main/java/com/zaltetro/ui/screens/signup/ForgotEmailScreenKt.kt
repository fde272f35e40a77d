/*
 * Builds the email-recovery screen, where a user enters a nine-digit SSN and a birthdate, checks
 * both on the device, and asks ForgotEmailViewModel to look up the account email.
 * ForgotEmailScreen handles navigation and the contact-us overlay and reads the view model's field
 * states and lookup result. ForgotEmailScreenContent draws the form, keeps the validation flags
 * and reports them to a submit callback. A valid submit sets the shared loading flag and starts
 * the lookup. A non-null email in the result then navigates to the result route, after which that
 * result is cleared.
 */
package com.zaltetro.ui.screens.signup

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.navigation.NavHostController
import com.zaltetro.R
import com.zaltetro.navigation.Screen
import com.zaltetro.repositories.dto.signup.RetrieveEmailFromSSNResponseDto
import com.zaltetro.ui.components.GenericBirthdateTextField
import com.zaltetro.ui.components.GenericSSNTextField
import com.zaltetro.ui.components.PrimaryButton
import com.zaltetro.ui.components.SpringTopAppBar
import com.zaltetro.ui.dialog.ContactUsDialogScreen
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.ui.visualtransformers.SsnVisualTransformation
import com.zaltetro.util.BirthdayState
import com.zaltetro.util.TextFieldValueValidations
import com.zaltetro.util.addSeparatorToDate
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.getSafeBottomPadding
import com.zaltetro.viewmodels.ForgotEmailViewModel
import com.zaltetro.viewmodels.SpringViewModel

@Composable
fun ForgotEmailScreen(
    navController: NavHostController,
    springViewModel: SpringViewModel,
    forgotEmailViewModel: ForgotEmailViewModel,
) {
    // This flag is raised from the view model result during composition. It gates the navigation
    // below and is lowered right after navigating, not when the email turns null.
    val isEmailRetrieved = remember { mutableStateOf(false) }
    val showDialogContactUs = remember { mutableStateOf(false) }
    // A missing response becomes a DTO with a null email. The single null check below then treats
    // "no response yet" and "response without email" the same way.
    val retrieveEmail = forgotEmailViewModel.retrieveEmail.value ?: RetrieveEmailFromSSNResponseDto(null)
    if (retrieveEmail.email != null) {
        isEmailRetrieved.value = true
    }
    // The system back gesture and the app bar's leading action both pop the back stack, so they
    // behave the same.
    BackHandler { navController.popBackStack() }
    SpringTopAppBar(
        enabled = true,
        onLeadingClick = { navController.popBackStack() },
        content = {
            Box(modifier = Modifier.fillMaxSize()) {
                // The field states come from the view model as MutableStates, so edits made in the
                // content composable are written straight into the view model.
                val ssn9digits = forgotEmailViewModel.ssn9digits
                val birthdate = forgotEmailViewModel.birthdate
                ForgotEmailScreenContent(
                    ssn9digits,
                    birthdate,
                    { isInvalidSSN9Digits, isInvalidBirthdate ->
                        if (!isInvalidSSN9Digits && !isInvalidBirthdate) {
                            // The callback receives "invalid" flags, so the lookup starts only
                            // when both are false. For example, (true, false) does nothing here;
                            // the SSN field already shows its error because the submit handler set
                            // it.
                            springViewModel.isLoading.value = true
                            forgotEmailViewModel.retrieveEmailFromSSNAndBirthDate()
                        }
                    },
                    { showDialogContactUs.value = true } // if clicked contact us (setting true overlays contact us dialog)
                )
                // signal on valid retrieve email
                if (isEmailRetrieved.value) {
                    navController.navigate(Screen.ForgotEmailResultScreen.route + "/" + (retrieveEmail.email ?: "")
                        .ifEmpty { "null" })
                    // The flag is lowered and the result cleared after navigating, so later
                    // recompositions don't push the same route again for the same email.
                    isEmailRetrieved.value = false
                    forgotEmailViewModel.clearEmail()
                }
                // contact us overlay
                if (showDialogContactUs.value) {
                    // The dialog reports its visibility through the callback; when it passes
                    // false, the overlay is removed.
                    ContactUsDialogScreen { showDialogContactUs.value = it }
                }
            }
        }
    )
}

/**
 * The field values are hoisted to the caller, while the error flags and the birthday state live
 * here. The preview drives this composable with plain local states.
 */
@Composable
fun ForgotEmailScreenContent(
    ssn9digits: MutableState<TextFieldValue>,
    birthdate: MutableState<TextFieldValue>,
    submitButtonClick: (Boolean, Boolean) -> Unit,
    contactUsClick: () -> Unit,
) {
    // This is the SSN error flag, and the SSN field receives its negation as its validity.
    val isInvalidSSN9Digits = remember { mutableStateOf(false) }
    val isInvalidBirthdate = remember { mutableStateOf(false) }
    // This is handed to checkBirthdayValidations, and its invalid flag is read back afterwards.
    // Its errorText is shown as the birthdate field's supporting text.
    val birthdayState = remember {
        mutableStateOf(
            BirthdayState(
                mutableStateOf(false),
                "Please enter a date in the correct format (MM/DD/YYYY)",
                ""
            )
        )
    }
    // This is passed to the birthdate field as showDatePickerDialog; nothing in this composable
    // changes it.
    val isFocusOnBirthDate = remember { mutableStateOf(false) }

    fun onSsnValueChanged(value: TextFieldValue) {
        // Edits longer than 9 characters are dropped, so the field keeps its previous text. Once
        // an error is showing, each keystroke re-runs the full 9-digit check, so the error clears
        // as soon as the input is valid. With no error showing, only blank input raises one, so
        // partial typing such as "123" stays unflagged.
        if (value.text.length <= 9) ssn9digits.value = value
        if (isInvalidSSN9Digits.value) {
            isInvalidSSN9Digits.value = !TextFieldValueValidations.isValid9DigitsSSN(value.text)
        } else {
            isInvalidSSN9Digits.value = value.text.isBlank()
        }
    }

    fun onSsnFocusChanged(isFocused: Boolean) {
        if (!isFocused) {
            // Leaving the field runs the full check. For example, "12345" becomes invalid on blur
            // even though it was accepted while typing.
            isInvalidSSN9Digits.value = !TextFieldValueValidations.isValid9DigitsSSN(ssn9digits.value.text)
        }
    }

    fun onBirthdateValueChanged(it: TextFieldValue) {
        // The value is stored as at most 8 characters, such as "01011990". A check runs only while
        // an error is already shown or once all 8 are entered, so "0101" is not flagged but
        // "01011990" is. The check runs on the text after addSeparatorToDate.
        if (it.text.length <= 8) {
            birthdate.value = it
            if (birthdayState.value.isInvalidBirthday.value || it.text.length == 8) {
                TextFieldValueValidations.checkBirthdayValidations(
                    addSeparatorToDate(birthdate.value.text),
                    birthdayState.value
                )
            }
        }
    }

    fun onBirthdateFocusChanged(isFocused: Boolean) {
        // Blurring the field validates whatever has been typed, including partial input.
        if (!isFocused) {
            TextFieldValueValidations.checkBirthdayValidations(
                addSeparatorToDate(birthdate.value.text),
                birthdayState.value
            )
        }
    }

    fun onBirthdateTextSet(it: TextFieldValue) {
        // Text filled through onFillCallback is stored as it is, with no length limit and no
        // check.
        birthdate.value = it
    }

    fun invokeRecoverEmail() {
        // Submit re-checks both fields whatever state they were in, so fields the user never
        // touched get flagged too. The submit callback receives the SSN flag and the birthday
        // state's invalid flag.
        isInvalidSSN9Digits.value = !TextFieldValueValidations.isValid9DigitsSSN(ssn9digits.value.text)
        TextFieldValueValidations.checkBirthdayValidations(
            addSeparatorToDate(birthdate.value.text),
            birthdayState.value
        )
        isInvalidBirthdate.value = birthdate.value.text.isBlank()
        submitButtonClick.invoke(
            isInvalidSSN9Digits.value,
            birthdayState.value.isInvalidBirthday.value
        )
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "Forgot email?",
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max),
            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_32),
            fontFamily = dmSerif400,
            textAlign = TextAlign.Left,
        )
        Text(
            text = "We just need a few pieces of information to recover the email you used for this account.",
            modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxWidth(),
            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
            fontFamily = latoRegular,
            textAlign = TextAlign.Left,
        )
        Text(
            text = "Social Security Number",
            modifier = Modifier
                .padding(top = 30.dp)
                .fillMaxWidth(),
            color = colorResource(id = R.color.zaltetro_lt_common_gray),
            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
            fontFamily = latoRegular,
            textAlign = TextAlign.Left,
        )
        // The second positional argument is the field's validity, which is the negation of the SSN
        // error flag.
        GenericSSNTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            ssn9digits.value,
            !isInvalidSSN9Digits.value,
            placeholder = "Full SSN",
            helperText = "Please enter full 9 digits of SSN",
            onValueChange = { onSsnValueChanged(it) },
            onFocusChanged = { onSsnFocusChanged(it) },
            trailingContent = {},
            visualTransformation = SsnVisualTransformation(),
        )
        Text(
            text = "We encrypt your SSN and use it to verify your identity. We never share this number.",
            modifier = Modifier
                .padding(top = 5.dp)
                .fillMaxWidth(),
            color = colorResource(id = R.color.zaltetro_lt_common_gray),
            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
            fontFamily = latoRegular,
            textAlign = TextAlign.Left,
            lineHeight = 1.1.em,
        )
        Text(
            text = "Date of Birth",
            modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxWidth()
                .height(IntrinsicSize.Max),
            color = colorResource(id = R.color.zaltetro_lt_common_gray),
            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
            fontFamily = latoRegular,
            textAlign = TextAlign.Left,
        )
        // The birthdate state is passed whole, so the field can write it both while typing and
        // when it is filled.
        GenericBirthdateTextField(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(top = 10.dp),
            birthdate,
            birthdayState = birthdayState,
            placeholder = "Date of Birth",
            showDatePickerDialog = isFocusOnBirthDate,
            supportingText = birthdayState.value.errorText,
            onValueChange = { onBirthdateValueChanged(it) },
            onFocusChanged = { onBirthdateFocusChanged(it) },
            onFillCallback = { onBirthdateTextSet(it) },
        )
        Text(
            text = "This is used to verify your identity.",
            modifier = Modifier
                .padding(top = 5.dp)
                .fillMaxWidth()
                .height(IntrinsicSize.Max),
            color = colorResource(id = R.color.zaltetro_lt_common_gray),
            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
            fontFamily = latoRegular,
            textAlign = TextAlign.Left,
        )
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 30.dp),
            buttonText = "Recover Email",
            icon = R.drawable.ic_password,
            iconTint = colorResource(id = R.color.white),
            iconModifier = Modifier.padding(end = 15.dp),
            onClick = { invokeRecoverEmail() },
        )
        // The bottom padding comes from getSafeBottomPadding instead of a fixed dp value.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    top = 20.dp,
                    bottom = getSafeBottomPadding()
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Rather talk to a person? ",
                modifier = Modifier.wrapContentWidth(),
                color = colorResource(id = R.color.zaltetro_lt_common_gray),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14),
                fontFamily = latoRegular
            )
            // Only "Contact Us" is clickable. Its click calls contactUsClick, which in
            // ForgotEmailScreen shows the contact-us overlay.
            Text(
                text = "Contact Us",
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 5.dp)
                    .clickable { contactUsClick.invoke() },
                color = colorResource(id = R.color.zaltetro_lt_blue),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14),
                fontFamily = latoRegular
            )
        }
    }
}

/**
 * The preview uses empty local states and no-op callbacks, so pressing submit only updates the
 * local validation flags.
 */
@Preview(showBackground = true)
@Composable
fun ForgotEmailScreenPreview() {
    val ssn9digits = remember { mutableStateOf(TextFieldValue("")) }
    val birthdate = remember { mutableStateOf(TextFieldValue("")) }
    ForgotEmailScreenContent(
        ssn9digits,
        birthdate,
        { ssn, birthdate -> },
        {},
    )
}
