/*
 * Builds the sign-up screen that collects a user's personal details (name, address, birthdate,
 * email, password, phone, SSN digits and terms consent) and submits them. SignUpPIIScreen reads
 * each field's state from SignUpViewModel, logs an entry event, and wraps view-model and
 * navigation calls into callbacks. It hands all of these to SignUpPIIScreenContent, which keeps
 * local validation flags and lays out a LazyColumn. Each row is drawn by a small LazyItemScope
 * extension that builds an item object from this package and invokes it with the item scope.
 * Certain error states and the hasQuestions flag send the user to SignUpOOWScreen with the back
 * stack cleared.
 */
package com.zaltetro.ui.screens.signup

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusManager
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.zaltetro.R
import com.zaltetro.models.googlePlaces.AutoCompletePrediction
import com.zaltetro.navigation.Screen
import com.zaltetro.ui.components.DottedBackground
import com.zaltetro.ui.components.TextInputWithBorder
import com.zaltetro.ui.components.getBorderStrokeForTextField
import com.zaltetro.ui.components.grayTextFieldColors
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.BirthdayState
import com.zaltetro.util.disclosuresUrl
import com.zaltetro.util.launchWebUrl
import com.zaltetro.util.safeBottomSpace
import com.zaltetro.util.safeTopPadding
import com.zaltetro.viewmodels.SignUpViewModel
import com.zaltetro.viewmodels.SpringViewModel
import kotlinx.coroutines.launch

/**
 * Page name attached to the disclosures click event.
 */
private const val pageName = "PiiPage"
/**
 * Content label logged each time Continue is pressed, whether or not the form is valid.
 */
private const val continueButtonLabel = "Continue"
private const val disclosuresLabel = "Disclosures"

/**
 * Sign Up PII Page
 */

@Composable
fun PasswordTextField(
    passwordText: MutableState<TextFieldValue>,
    isValid: Boolean,
    onValueChange: (TextFieldValue) -> Unit,
    validatePassword: () -> Unit
) {
    // rememberSaveable keeps the show/hide choice across configuration changes, while isFocused
    // below uses plain remember and starts unfocused again after recreation.
    val passwordVisible = rememberSaveable { mutableStateOf(value = false) }
    val isFocused = remember { mutableStateOf(value = false) }

    TextInputWithBorder(
        modifier = Modifier.fillMaxWidth()
            .onFocusChanged { focusState ->
                if (!focusState.isFocused && passwordText.value.text.isNotBlank()) {
                    // Validation runs only when focus leaves a non-blank field, so tabbing past an
                    // empty password does not mark it invalid.
                    validatePassword()
                }

                // Focus is recorded after validation so that the border stroke computed below
                // reflects the current focus on the next recomposition.
                isFocused.value = focusState.isFocused
            },
        value = passwordText.value,
        label = {
            Text(
                text = "Password",
                color = if (isValid)
                    colorResource(R.color.zaltetro_lt_gray_darken_2)
                else
                    colorResource(R.color.lenny_red),
                fontFamily = latoRegular,
                textAlign = TextAlign.Center
            )
        },
        borderStroke = getBorderStrokeForTextField(isEditable = !isValid, isFocused = isFocused.value),
        leadingIcon = {
            Icon(imageVector = Icons.Filled.Lock, contentDescription = null)
        },
        // Toggles between showing and masking the password
        trailingIcon = {
            IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
                // The open-eye icon shows while the text is visible. The icon turns the same red
                // as the label when the field is invalid.
                Icon(
                    imageVector = if (passwordVisible.value)
                        Icons.Filled.Visibility
                    else
                        Icons.Filled.VisibilityOff,
                    contentDescription = null,
                    tint = if (isValid)
                        colorResource(R.color.zaltetro_lt_gray_darken_2)
                    else
                        colorResource(R.color.lenny_red)
                )
            }
        },
        colors = grayTextFieldColors(),
        onValueChange = onValueChange,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Next
        ),
        visualTransformation = if (passwordVisible.value)
            VisualTransformation.None
        else
            PasswordVisualTransformation(),
        isError = !isValid,
        keyboardActions = KeyboardActions.Default
    )
}

/**
 * Entry composable for the screen. It binds view-model state and callbacks, watches for error and
 * question flags that navigate away, and delegates all layout to SignUpPIIScreenContent.
 */
@Composable
fun SignUpPIIScreen(
    navController: NavHostController,
    springViewModel: SpringViewModel,
    signUpViewModel: SignUpViewModel,
) {

    // Emitted before the form content, so it sits beneath the list rather than over it.
    DottedBackground()

    // Keeps the state object itself; reading .value at the call below makes this composable
    // recompose when the predictions change.
    val pickupLocationPlaces = signUpViewModel.pickupLocationPlaces

    // The Unit key makes the entry event fire once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        springViewModel.logEvent(
            "SignupUserNavigatesToPii",
            source = "MyZalteTro",
            isUpsell = signUpViewModel.isUpsell
        )
    }

    // Only the five listed error strings trigger navigation. For example, "Failure" leads to
    // SignUpOOWScreen, while any other error value, or a null state, leaves the form on screen.
    signUpViewModel.signUpErrorState.value?.let { state ->
        when (state.error) {
            "Locked", "ltCfdFailed", "ConflictedEmail", "Error", "Failure" -> LaunchedEffect(Unit) {
                // Navigation runs inside LaunchedEffect so that it happens once, as an effect
                // after composition, instead of during composition.
                resetAndPopUpTo(signUpViewModel, navController)
            }
        }
    }

    // The scope is tied to this composition, so a submission launched from Continue is cancelled
    // if the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // These MutableState objects belong to the view model and are passed through unchanged, so
    // typing in the content writes straight into view-model state.
    val stateText = signUpViewModel.state
    val cityText = signUpViewModel.city
    val streetAddressText = signUpViewModel.pickUp
    val zipcode = signUpViewModel.zipcode
    val birthdate = signUpViewModel.birthdate
    val emailAddress = signUpViewModel.emailAddress
    val password = signUpViewModel.password
    val ssn4Digits = signUpViewModel.ssn4digits
    val ssn9digits = signUpViewModel.ssn9digits
    val showForMoreDetails = signUpViewModel.showForMoreDetails
    val firstName = signUpViewModel.firstName
    val lastName = signUpViewModel.lastName
    val isInvalidZipCode = signUpViewModel.isInvalidZipcode
    // The upsell flag doubles as isOOWDisabled. When it is true, the content omits the email and
    // password rows, and the flag is also given to the name row.
    val isOOWDisabled = signUpViewModel.isUpsell
    val phone = signUpViewModel.phoneNo
    val isInvalidEmailAddress = signUpViewModel.isUntrustedEmail
    val isInvalidPhone = signUpViewModel.isUntrustedPhone

    // Each argument is true when its field failed validation. The click is always logged, but
    // submitSignUp runs only when all nine are false. For example, false for every argument except
    // true for isTermsInvalid logs the click and submits nothing.
    val continueClicked: (Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean) -> Unit =
        { isZipcodeInvalid,
          isFirstNameInvalid,
          isStreetAddressInvalid,
          isBirthdayInvalid,
          isSSNInvalid,
          isMobileNumberInvalid,
          isTermsInvalid,
          isPasswordInvalid,
          isEmailInvalid ->

            springViewModel.logClickEvent(clickedContent = continueButtonLabel, partnerName = "MyZalteTro", isUpsell = signUpViewModel.isUpsell)

            if (!isZipcodeInvalid
                && !isFirstNameInvalid
                && !isStreetAddressInvalid
                && !isBirthdayInvalid
                && !isSSNInvalid
                && !isMobileNumberInvalid
                && !isTermsInvalid
                && !isPasswordInvalid
                && !isEmailInvalid
            ) {
                // Submission runs in a coroutine so the click handler returns at once.
                coroutineScope.launch {
                    springViewModel.submitSignUp(signUpViewModel)
                }
            }
        }

    // The callbacks below only forward to the view model or to launchWebUrl, so the content
    // composable needs no view-model reference and can be previewed.
    val onStreetAddressValueChange: (TextFieldValue) -> Unit = {
        signUpViewModel.onPickUpValueChanged(it)
    }

    val onPlaceClick: (AutoCompletePrediction) -> Unit = {
        signUpViewModel.onPlaceClick(it)
    }

    val lookupZipcode: (zipcode: String) -> Unit = {
        signUpViewModel.lookupZipcode(it)
    }

    // Logs the click with this page's name, then opens the fixed disclosures URL through the
    // navigation controller.
    val disclosuresClicked: () -> Unit = {
        springViewModel.logClickEvent(clickedContent = disclosuresLabel, pageName = pageName)
        launchWebUrl(navController, disclosuresUrl, springViewModel)
    }

    val launchUrl: (url: String) -> Unit = {
        launchWebUrl(navController, it, springViewModel)
    }

    // pickupLocationPlaces is unwrapped here, so the content receives a plain list and redraws
    // whenever the view model replaces it.
    SignUpPIIScreenContent(
        stateText = stateText,
        cityText = cityText,
        streetAddressText = streetAddressText,
        zipcode = zipcode,
        birthdate = birthdate,
        emailAddress = emailAddress,
        password = password,
        ssn4Digits = ssn4Digits,
        ssn9digits = ssn9digits,
        showForMoreDetails = showForMoreDetails,
        firstName = firstName,
        lastName = lastName,
        isInvalidZipCode = isInvalidZipCode,
        isInvalidEmailAddress = isInvalidEmailAddress,
        isInvalidPhone = isInvalidPhone,
        isOOWDisabled = isOOWDisabled,
        phone = phone,
        pickupLocationPlaces = pickupLocationPlaces.value,
        continueClicked = continueClicked,
        onStreetAddressValueChange = onStreetAddressValueChange,
        onPlaceClick = onPlaceClick,
        lookupZipcode = lookupZipcode,
        disclosuresClicked = disclosuresClicked,
        launchUrl = launchUrl
    )

    // Checked on every recomposition. The flag is cleared before navigating so the next
    // recomposition does not navigate a second time.
    if (signUpViewModel.hasQuestions.value) {
        signUpViewModel.hasQuestions.value = false

        // Popping up to the graph id inclusively empties the whole back stack, so Back cannot
        // return to this form.
        navController.navigate(Screen.SignUpOOWScreen.route) {
            popUpTo(navController.graph.id) { inclusive = true }
        }
    }
}

/**
 * Sends the user to SignUpOOWScreen and removes every earlier destination from the back stack, in
 * the same way as the hasQuestions branch above.
 */
private fun resetAndPopUpTo(
    model: SignUpViewModel,
    controller: NavHostController
) {
    controller.navigate(Screen.SignUpOOWScreen.route) {
        popUpTo(controller.graph.id) { inclusive = true }
    }
}

/**
 * Stateless layout of the form. It owns only the per-field error flags and UI toggles, and it
 * reports validity through continueClicked rather than submitting anything itself.
 */
@Composable
fun SignUpPIIScreenContent(
    stateText: MutableState<TextFieldValue>,
    cityText: MutableState<TextFieldValue>,
    streetAddressText: MutableState<TextFieldValue>,
    zipcode: MutableState<TextFieldValue>,
    birthdate: MutableState<TextFieldValue>,
    emailAddress: MutableState<TextFieldValue>,
    password: MutableState<TextFieldValue>,
    ssn4Digits: MutableState<TextFieldValue>,
    ssn9digits: MutableState<TextFieldValue>,
    showForMoreDetails: MutableState<Boolean>,
    firstName: MutableState<TextFieldValue>,
    lastName: MutableState<TextFieldValue>,
    isInvalidZipCode: MutableState<Boolean>,
    isInvalidEmailAddress: MutableState<Boolean>,
    isInvalidPhone: MutableState<Boolean>,
    isOOWDisabled: Boolean,
    phone: MutableState<TextFieldValue>,
    pickupLocationPlaces: List<AutoCompletePrediction>,
    continueClicked: (Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean) -> Unit,
    onStreetAddressValueChange: (TextFieldValue) -> Unit,
    onPlaceClick: (AutoCompletePrediction) -> Unit,
    lookupZipcode: (zipcode: String) -> Unit,
    disclosuresClicked: () -> Unit,
    launchUrl: (url: String) -> Unit
) {
    // Every flag starts false, so no field shows an error until it is validated. Plain remember
    // means these flags reset if the activity is recreated.
    val isInvalidPassword = remember { mutableStateOf(value = false) }
    val isInvalidStreetAddress = remember { mutableStateOf(value = false) }
    val isInvalidCity = remember { mutableStateOf(value = false) }
    val isInvalidSSN4Digits = remember { mutableStateOf(value = false) }
    val isInvalidSSN9Digits = remember { mutableStateOf(value = false) }
    val showAutoCompletePlacesList = remember { mutableStateOf(value = false) }
    val isInvalidLastName = remember { mutableStateOf(value = false) }
    val isInvalidFirstName = remember { mutableStateOf(value = false) }
    val termsAccepted = remember { mutableStateOf(value = false) }
    val showErrorForTermsNotAccepted = remember { mutableStateOf(value = false) }
    val dismissWarningCard = remember { mutableStateOf(value = false) }
    // The birthday state starts with its error flag off and carries the message shown when the
    // date is not in MM/DD/YYYY form.
    val birthdayState = remember {
        mutableStateOf(
            value = BirthdayState(
                mutableStateOf(value = false),
                "Please enter a date in the correct format (MM/DD/YYYY)",
                ""
            )
        )
    }
    val showBirthDatePickerDialog = remember { mutableStateOf(value = false) }
    val showCityStateExpanded = remember { mutableStateOf(value = false) }

    val focusManager = LocalFocusManager.current
    val lazyListState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // Clears any zip error left in the view model from an earlier visit, once per entry into
    // composition.
    LaunchedEffect(Unit) { isInvalidZipCode.value = false }

    // Row order here is the on-screen order of the form, from header to footer.
    LazyColumn(
        modifier = Modifier.padding(top = safeTopPadding),
        state = lazyListState,
        contentPadding = PaddingValues(horizontal = 20.dp, vertical = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item { headerItem(disclosuresClicked) }
        item { placeholderItem(showForMoreDetails, dismissWarningCard) }
        item { nameItem(showForMoreDetails, firstName, lastName, isInvalidFirstName, isInvalidLastName, isOOWDisabled) }
        item { streetItem(streetAddressText, onStreetAddressValueChange, isInvalidStreetAddress, showAutoCompletePlacesList) }

        // One row per place prediction sits directly under the street field. An empty prediction
        // list adds no rows.
        itemsIndexed(pickupLocationPlaces) { index, place ->
            placeItem(index, place, showAutoCompletePlacesList, pickupLocationPlaces, onPlaceClick, isInvalidStreetAddress)
        }

        item { zipItem(zipcode, isInvalidZipCode, cityText, stateText, lookupZipcode, showCityStateExpanded) }
        item { cityItem(cityText, stateText, isInvalidCity) }
        item { birthdateItem(birthdayState, birthdate, showBirthDatePickerDialog) }
        // Email and password rows are added only when the upsell flag is false and
        // showForMoreDetails is off. Toggling showForMoreDetails removes both rows, but their text
        // stays in view-model state.
        if (!isOOWDisabled && !showForMoreDetails.value) {
            item { emailItem(emailAddress, isInvalidEmailAddress) }
            item { passwordItem(password, isInvalidPassword) }
        }
        item { phoneItem(phone, isInvalidPhone, focusManager) }
        item { ssnItem(showForMoreDetails, ssn9digits, ssn4Digits, isInvalidSSN9Digits, isInvalidSSN4Digits) }
        item { termsItem(termsAccepted, showErrorForTermsNotAccepted, context, launchUrl) }
        // The continue row receives every field value, every error flag, the list state, the
        // coroutine scope and continueClicked, because it computes all nine validity results
        // itself.
        item { continueItem(streetAddressText, isInvalidZipCode, zipcode, isInvalidEmailAddress, emailAddress, firstName, lastName, isInvalidPhone, phone, isOOWDisabled, password, birthdate, showForMoreDetails, ssn9digits, ssn4Digits, coroutineScope, lazyListState, continueClicked, birthdayState, isInvalidStreetAddress, isInvalidFirstName, isInvalidLastName, isInvalidPassword, isInvalidSSN9Digits, isInvalidSSN4Digits, termsAccepted, showErrorForTermsNotAccepted) }
        item { footerItem() }
        // Appended after the footer so the last rows are not hidden by the bottom inset.
        safeBottomSpace()
    }
}

/**
 * Renders the form with empty fields, all flags false, no predictions and no-op callbacks, so it
 * needs no view model or navigation controller.
 */
@Composable
@Preview(showBackground = true)
fun SignUpPIIScreenPreview() {
    SignUpPIIScreenContent(
        stateText = remember { mutableStateOf(TextFieldValue("")) },
        cityText = remember { mutableStateOf(TextFieldValue("")) },
        streetAddressText = remember { mutableStateOf(TextFieldValue("")) },
        zipcode = remember { mutableStateOf(TextFieldValue("")) },
        birthdate = remember { mutableStateOf(TextFieldValue("")) },
        emailAddress = remember { mutableStateOf(TextFieldValue("")) },
        password = remember { mutableStateOf(TextFieldValue("")) },
        ssn4Digits = remember { mutableStateOf(TextFieldValue("")) },
        ssn9digits = remember { mutableStateOf(TextFieldValue("")) },
        showForMoreDetails = remember { mutableStateOf(false) },
        firstName = remember { mutableStateOf(TextFieldValue("")) },
        lastName = remember { mutableStateOf(TextFieldValue("")) },
        isInvalidZipCode = remember { mutableStateOf(false) },
        isInvalidEmailAddress = remember { mutableStateOf(false) },
        isInvalidPhone = remember { mutableStateOf(false) },
        isOOWDisabled = false,
        phone = remember { mutableStateOf(TextFieldValue("")) },
        pickupLocationPlaces = emptyList(),
        continueClicked = { _, _, _, _, _, _, _, _, _ -> },
        onStreetAddressValueChange = {},
        onPlaceClick = {},
        lookupZipcode = {},
        disclosuresClicked = {},
        launchUrl = {}
    )
}

/*
 * The list items of SignUpPIIScreenContent: each shows its item class from this package.
 */
@Composable
private fun LazyItemScope.headerItem(disclosuresClicked: () -> Unit) = SignUpPIIHeader(disclosuresClicked)(this)

/**
 * Builds the warning card item and calls its invoke member extension with the enclosing
 * LazyItemScope as receiver; the labelled this is needed because inside with() the plain this
 * refers to the card.
 */
@Composable
private fun LazyItemScope.placeholderItem(showForMoreDetails: MutableState<Boolean>, dismissWarningCard: MutableState<Boolean>) =
    with(WarningCardItem(showForMoreDetails, dismissWarningCard)) { this@placeholderItem.invoke() }

/**
 * Forwards the name fields and their error flags. The upsell flag is passed as isOOWDisabled so
 * that the item can change its behavior in the upsell flow.
 */
@Composable
private fun LazyItemScope.nameItem(
    showForMoreDetails: MutableState<Boolean>,
    firstName: MutableState<TextFieldValue>,
    lastName: MutableState<TextFieldValue>,
    isInvalidFirstName: MutableState<Boolean>,
    isInvalidLastName: MutableState<Boolean>,
    isOOWDisabled: Boolean
) = with(PiiFieldsItem(showForMoreDetails, firstName, lastName, isInvalidFirstName, isInvalidLastName, isOOWDisabled)) {
    // The labelled receiver picks the LazyItemScope rather than the PiiFieldsItem brought into
    // scope by with().
    this@nameItem.invoke()
}

/**
 * The street item shares showAutoCompletePlacesList with the prediction rows, so it can control
 * whether those rows are shown.
 */
@Composable
private fun LazyItemScope.streetItem(
    streetAddressText: MutableState<TextFieldValue>,
    onStreetAddressValueChange: (TextFieldValue) -> Unit,
    isInvalidStreetAddress: MutableState<Boolean>,
    showAutoCompletePlacesList: MutableState<Boolean>
) = SignUpPIIStreetAddressItem(streetAddressText, onStreetAddressValueChange, isInvalidStreetAddress, showAutoCompletePlacesList)(this)

/**
 * Builds a prediction row from the full prediction list and the shared visibility and error flags,
 * then invokes it with the item scope and the row's index.
 */
@Composable
private fun LazyItemScope.placeItem(
    index: Int,
    place: AutoCompletePrediction,
    showAutoCompletePlacesList: MutableState<Boolean>,
    pickupLocationPlaces: List<AutoCompletePrediction>,
    onPlaceClick: (AutoCompletePrediction) -> Unit,
    isInvalidStreetAddress: MutableState<Boolean>
) = PlacePredictionItem(pickupLocationPlaces, showAutoCompletePlacesList, pickupLocationPlaces, onPlaceClick, isInvalidStreetAddress)
    .invoke(this, index)

/**
 * The zip item receives the city and state values and the lookup callback, so a zip lookup can
 * fill in city and state.
 */
@Composable
private fun LazyItemScope.zipItem(
    zipcode: MutableState<TextFieldValue>,
    isInvalidZipCode: MutableState<Boolean>,
    cityText: MutableState<TextFieldValue>,
    stateText: MutableState<TextFieldValue>,
    lookupZipcode: (String) -> Unit,
    showCityStateExpanded: MutableState<Boolean>
) = SignUpPIIZipCodeItem(zipcode, isInvalidZipCode, cityText, stateText, lookupZipcode, showCityStateExpanded)(this)

/**
 * Calls Content on the city/state item with the LazyItemScope as receiver.
 */
@Composable
private fun LazyItemScope.cityItem(
    cityText: MutableState<TextFieldValue>,
    stateText: MutableState<TextFieldValue>,
    isInvalidCity: MutableState<Boolean>
) = with(CityStateFieldsItem(cityText, stateText, isInvalidCity)) { this@cityItem.Content() }

/**
 * The birthdate item shares birthdayState with the continue row, which reads its error flag.
 */
@Composable
private fun LazyItemScope.birthdateItem(
    birthdayState: MutableState<BirthdayState>,
    birthdate: MutableState<TextFieldValue>,
    showBirthDatePickerDialog: MutableState<Boolean>
) = with(BirthdateFieldItem(birthdayState, birthdate, showBirthDatePickerDialog)) { this@birthdateItem.Content() }

/**
 * Draws the email field; its error flag comes from the view model's isUntrustedEmail state.
 */
@Composable
private fun LazyItemScope.emailItem(emailAddress: MutableState<TextFieldValue>, isInvalidEmailAddress: MutableState<Boolean>) =
    with(EmailFieldItem(emailAddress, isInvalidEmailAddress)) { this@emailItem.Content() }

/**
 * The error flag passed here is the same one the continue row fills in when it validates the
 * password.
 */
@Composable
private fun LazyItemScope.passwordItem(password: MutableState<TextFieldValue>, isInvalidPassword: MutableState<Boolean>) =
    PasswordFieldItem(password, isInvalidPassword)(this)

/**
 * The focus manager is passed in so the phone field can move or clear focus from its keyboard
 * action.
 */
@Composable
private fun LazyItemScope.phoneItem(phone: MutableState<TextFieldValue>, isInvalidPhone: MutableState<Boolean>, focusManager: FocusManager) =
    PhoneFieldItem(phone, isInvalidPhone, focusManager)(this)

/**
 * Both SSN values and their error flags are passed, along with showForMoreDetails, which the SSN
 * item also receives.
 */
@Composable
private fun LazyItemScope.ssnItem(
    showForMoreDetails: MutableState<Boolean>,
    ssn9digits: MutableState<TextFieldValue>,
    ssn4Digits: MutableState<TextFieldValue>,
    isInvalidSSN9Digits: MutableState<Boolean>,
    isInvalidSSN4Digits: MutableState<Boolean>
) = SsnFieldItem(showForMoreDetails, ssn9digits, ssn4Digits, isInvalidSSN9Digits, isInvalidSSN4Digits).invoke(this)

/**
 * Receives the Android context and the URL launcher together with the acceptance flag and its
 * error flag.
 */
@Composable
private fun LazyItemScope.termsItem(
    termsAccepted: MutableState<Boolean>,
    showErrorForTermsNotAccepted: MutableState<Boolean>,
    context: Context,
    launchUrl: (String) -> Unit
) = TermsConsentItem(termsAccepted, showErrorForTermsNotAccepted, context, launchUrl)

/**
 * Forwards its arguments to PiiContinueButtonItem in declaration order, then invokes the result
 * with this LazyItemScope.
 */
@Composable
private fun LazyItemScope.continueItem(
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
    showForMoreDetails: MutableState<Boolean>,
    ssn9digits: MutableState<TextFieldValue>,
    ssn4Digits: MutableState<TextFieldValue>,
    coroutineScope: CoroutineScope,
    lazyListState: LazyListState,
    continueClicked: (Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean) -> Unit,
    birthdayState: MutableState<BirthdayState>,
    isInvalidStreetAddress: MutableState<Boolean>,
    isInvalidFirstName: MutableState<Boolean>,
    isInvalidLastName: MutableState<Boolean>,
    isInvalidPassword: MutableState<Boolean>,
    isInvalidSSN9Digits: MutableState<Boolean>,
    isInvalidSSN4Digits: MutableState<Boolean>,
    termsAccepted: MutableState<Boolean>,
    showErrorForTermsNotAccepted: MutableState<Boolean>
) = PiiContinueButtonItem(
    streetAddressText, isInvalidZipCode, zipcode, isInvalidEmailAddress, emailAddress, firstName, lastName,
    isInvalidPhone, phone, validatePassword, password, birthdate, showForMoreDetails, ssn9digits, ssn4Digits,
    coroutineScope, lazyListState, continueClicked, birthdayState, isInvalidStreetAddress, isInvalidFirstName,
    isInvalidLastName, isInvalidPassword, isInvalidSSN9Digits, isInvalidSSN4Digits, termsAccepted,
    showErrorForTermsNotAccepted
)(this)

/**
 * The footer is a shared disclaimer item from SignUpPIIScreenSingletons, invoked with this scope.
 */
@Composable
private fun LazyItemScope.footerItem() = SignUpPIIScreenSingletons.disclaimerItem(this)
