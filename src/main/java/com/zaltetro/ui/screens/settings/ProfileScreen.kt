/*
 * Builds the profile and income settings screen in Jetpack Compose. ProfileScreen asks for
 * employment statuses each time it enters composition, then runs both the system back press and
 * the top bar's leading click through one check: if ProfileViewModel reports unsaved changes,
 * showExitPopup is raised; otherwise the screen pops itself off navController.
 * ProfileScreenContent lays out a header and two cards and creates the per-screen flags that
 * ProfileDetailsCardContent reads and writes. Form values are MutableStates owned by the caller
 * and written directly by each field, so edits reach the caller without extra callbacks. Save
 * checks the phone number and ZIP code before calling confirmClicked, and InsuranceRow keeps each
 * toggle in step with its stored answer.
 */
package com.zaltetro.ui.screens.settings

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.ImeAction
import com.zaltetro.ui.components.CurrencyTextField
import com.zaltetro.ui.components.GenericSpinnerTextField
import com.zaltetro.ui.components.GenericTextField
import com.zaltetro.ui.components.GenericZipCodeTextField
import com.zaltetro.ui.components.PhoneTextField
import com.zaltetro.ui.components.PrimaryButton
import com.zaltetro.ui.components.SpringToggleButton
import com.zaltetro.ui.screens.StreetAddressDropdownContent
import com.zaltetro.util.TextFieldValueValidations
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.navigation.NavHostController
import com.zaltetro.R
import com.zaltetro.models.googlePlaces.AutoCompletePrediction
import com.zaltetro.repositories.dto.profile.EmploymentStatusDto
import com.zaltetro.ui.components.SpringTopAppBar
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.viewmodels.HomeScreenViewModel
import com.zaltetro.viewmodels.ProfileViewModel
import com.zaltetro.viewmodels.SpringViewModel

/**
 * Entry point for the profile route. It owns only the exit-popup and clicked flags; all form data
 * is reached through the view models handed in.
 */
@Composable
fun ProfileScreen(
    navController: NavHostController,
    parentNavController: NavHostController,
    profileViewModel: ProfileViewModel,
    springViewModel: SpringViewModel,
    homeScreenViewModel: HomeScreenViewModel

) {

    val context = LocalContext.current
    // Raised instead of navigating when there are unsaved edits, and cleared on a clean exit. It
    // is passed to the content lambda, which therefore shares the same state object.
    val showExitPopup = remember { mutableStateOf(false) }

    // Created here so it survives recomposition, and handed to the content lambda unchanged.
    val clicked = remember { mutableStateOf(false) }

    // Keyed on Unit, so recompositions do not repeat the fetch. It runs again only if the screen
    // leaves composition and comes back.
    LaunchedEffect(Unit) {
        profileViewModel.fetchEmploymentStatuses()
    }

    // Unsaved changes show the exit popup instead of leaving the screen
    BackHandler {
        // Asked again on every press, so edits made since the last press are counted.
        val hasChanges = profileViewModel.checkIfAnyValueChanged()

        if (hasChanges) {
            showExitPopup.value = true
        } else {
            showExitPopup.value = false
            // Pops this screen's own navController, not parentNavController.
            navController.popBackStack()

        }

    }

    // The leading click repeats the BackHandler logic line for line, so a change to one exit path
    // must be made to the other too. The content is built by ComposableLambdaImpl4 from the same
    // state and view models, and the function it returns is called at once with ().
    SpringTopAppBar(
        true,
        onLeadingClick = {
            val hasChanges = profileViewModel.checkIfAnyValueChanged()

            if (hasChanges) {
                showExitPopup.value = true

            } else {
                showExitPopup.value = false
                navController.popBackStack()

            }
        },

        content = {

            ComposableLambdaImpl4(
                profileViewModel,
                springViewModel,
                navController,
                showExitPopup,
                homeScreenViewModel,
                context,
                parentNavController,
                clicked
            )()

        }

    )
}


/**
 * Holds no form values of its own. Each field state is the caller's MutableState, and the
 * callbacks carry actions out, so the same layout can be driven by a view model or by the preview
 * below.
 */
@Composable
fun ProfileScreenContent(
    firstName: MutableState<TextFieldValue>,
    lastName: MutableState<TextFieldValue>,
    city: MutableState<TextFieldValue>,
    state: MutableState<TextFieldValue>,
    zipCode: MutableState<TextFieldValue>,
    phone: MutableState<TextFieldValue>,
    annualIncome: MutableState<TextFieldValue>,
    isInvalidZip: MutableState<Boolean>,
    employmentStatus: MutableState<TextFieldValue>,
    healthInsuranceStatus: MutableState<Boolean?>,
    lifeInsuranceStatus: MutableState<Boolean?>,
    pickupLocationPlaces: MutableState<List<AutoCompletePrediction>>,
    employmentStatuses: SnapshotStateList<EmploymentStatusDto>,
    searchedLocation: MutableState<TextFieldValue>,
    confirmClicked: (String) -> Unit,
    onPlaceClick: (AutoCompletePrediction) -> Unit,
    onStreetAddressValueChange: (TextFieldValue) -> Unit,
    lookupZipCode: () -> Unit,
    deactivateAccountClicked: (String) -> Unit
) {

    // These flags are remembered per composition. If the screen leaves composition and comes back,
    // they restart at false.
    val isLoading = remember { mutableStateOf(false) }
    val zipcodeenabled = remember { mutableStateOf(false) }
    // Keeps the zip validity state passed in on the first composition
    val isIncomeEnabled = remember { isInvalidZip }
    // Cleared by the income field when it is edited; no code in this file sets it to true.
    val incomeinvalid = remember { mutableStateOf(false) }
    val isHealthInsuranceEnabled = remember { mutableStateOf(false) }
    val isLifeInsuranceEnabled = remember { mutableStateOf(false) }
    val isExpanded = remember { mutableStateOf(false) }
    val isEmploymentEnabled = remember { mutableStateOf(false) }
    val isPhoneEnabled = remember { mutableStateOf(false) }
    val isAddressEnabled = remember { mutableStateOf(false) }
    val isCityEnabled = remember { mutableStateOf(false) }
    // Save calls clearFocus on this before it validates, so no field keeps focus while the form is
    // checked.
    val focusmanager = LocalFocusManager.current
    // Used both as the button label and as the string passed to confirmClicked.
    val confirmCtaText = remember { "Save" }
    // Given, together with the callback, to DeactivateAccountSection, which builds the second
    // card's content.
    val deactivateaccount = remember { "Deactivate Account" }


    // fillMaxSize comes before verticalScroll, so the Box fills the viewport while its content may
    // grow past it and scroll as one page.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(top = 10.dp),
        contentAlignment = Alignment.TopStart
    ) {

        // Centring lets the cards, which are capped at 400dp, sit in the middle of wide screens.
        Column(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Text(
                text = "Profile & Income",
                fontFamily = dmSerif400,
                fontSize = fontDimensionResource(id = com.zaltetro.R.dimen.figma_common_font_36),
                color = colorResource(id = R.color.black),
                modifier = Modifier
                    .padding(top = 10.dp)
                    .fillMaxWidth()
            )

            Text(
                text = "We ask the following personal information so we can confidently provide you with the best credit and loan information possible.",
                fontFamily = latoRegular,
                lineHeight = 1.4.em,
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                color = colorResource(id = R.color.black),
                modifier = Modifier
                    .padding(top = 5.dp)
                    .fillMaxWidth()
            )

            Card(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .widthIn(min = 0.dp, max = 400.dp),

                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                elevation = CardDefaults.cardElevation(defaultElevation = 10.dp)
            ) {

                // Arguments are positional and many share the type MutableState<Boolean>. A
                // swapped pair still compiles but rewires the flags, so the order must match the
                // parameter list exactly. isIncomeEnabled lands in the isInvalidZip slot.
                ProfileDetailsCardContent(
                    firstName,
                    lastName,
                    pickupLocationPlaces,
                    city,
                    phone,
                    focusmanager,
                    employmentStatuses,
                    employmentStatus,
                    annualIncome,
                    healthInsuranceStatus,
                    lifeInsuranceStatus,
                    confirmCtaText,
                    searchedLocation,
                    zipCode,
                    state,
                    confirmClicked,
                    zipcodeenabled,
                    isLoading,
                    onStreetAddressValueChange,
                    incomeinvalid,
                    onPlaceClick,
                    isHealthInsuranceEnabled,
                    lookupZipCode,
                    isExpanded,
                    isIncomeEnabled,
                    isLifeInsuranceEnabled,
                    isCityEnabled,
                    isEmploymentEnabled,
                    isAddressEnabled,
                    isPhoneEnabled

                )

            }

            // The 40dp bottom padding leaves space after the last card at the end of the scroll.
            Card(
                modifier = Modifier
                    .padding(top = 30.dp, bottom = 40.dp)
                    .widthIn(min = 0.dp, max = 400.dp),

                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                elevation = CardDefaults.cardElevation(defaultElevation = 10.dp)
            ) {

                // DeactivateAccountSection returns a lambda, which is called here with the card's
                // ColumnScope as its receiver.
                DeactivateAccountSection(deactivateaccount, deactivateAccountClicked)(this)

            }
        }
    }
}


/**
 * Renders the form with empty text, unanswered insurance, no suggestions, no employment choices
 * and no-op callbacks.
 */
@Composable
@Preview(showBackground = true)
fun ProfileScreenPreview() {

    ProfileScreenContent(

        firstName = remember { mutableStateOf(TextFieldValue("")) },
        lastName = remember { mutableStateOf(TextFieldValue("")) },
        city = remember { mutableStateOf(TextFieldValue("")) },
        state = remember { mutableStateOf(TextFieldValue("")) },
        zipCode = remember { mutableStateOf(TextFieldValue("")) },
        phone = remember { mutableStateOf(TextFieldValue("")) },
        annualIncome = remember { mutableStateOf(TextFieldValue("")) },
        isInvalidZip = remember { mutableStateOf(false) },
        employmentStatus = remember { mutableStateOf(TextFieldValue("")) },
        healthInsuranceStatus = remember { mutableStateOf(null) },
        lifeInsuranceStatus = remember { mutableStateOf(null) },
        pickupLocationPlaces = remember { mutableStateOf(listOf()) },

        employmentStatuses = remember { mutableStateListOf() },

        searchedLocation = remember { mutableStateOf(TextFieldValue("")) },


        confirmClicked = {},
        onPlaceClick = {},
        onStreetAddressValueChange = {},
        lookupZipCode = {},
        deactivateAccountClicked = {}

    )
}

/**
 * The profile form: name, street address with place suggestions, city, state, ZIP code (looked up
 * when five digits are in), phone, employment status, annual income and the two insurance
 * answers. Each is*Enabled flag is the error flag of its field. Save checks the phone number and
 * the ZIP code and hands confirmCtaText to confirmClicked only when both pass.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProfileDetailsCardContent(
    firstName: MutableState<TextFieldValue>,
    lastName: MutableState<TextFieldValue>,
    pickupLocationPlaces: MutableState<List<AutoCompletePrediction>>,
    city: MutableState<TextFieldValue>,
    phone: MutableState<TextFieldValue>,
    focusManager: FocusManager,
    employmentStatuses: SnapshotStateList<EmploymentStatusDto>,
    employmentStatus: MutableState<TextFieldValue>,
    annualIncome: MutableState<TextFieldValue>,
    healthInsuranceStatus: MutableState<Boolean?>,
    lifeInsuranceStatus: MutableState<Boolean?>,
    confirmCtaText: String,
    searchedLocation: MutableState<TextFieldValue>,
    zipCode: MutableState<TextFieldValue>,
    state: MutableState<TextFieldValue>,
    confirmClicked: (String) -> Unit,
    zipcodeEnabled: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    onStreetAddressValueChange: (TextFieldValue) -> Unit,
    incomeInvalid: MutableState<Boolean>,
    onPlaceClick: (AutoCompletePrediction) -> Unit,
    isHealthInsuranceEnabled: MutableState<Boolean>,
    lookupZipCode: () -> Unit,
    isExpanded: MutableState<Boolean>,
    isInvalidZip: MutableState<Boolean>,
    isLifeInsuranceEnabled: MutableState<Boolean>,
    isCityEnabled: MutableState<Boolean>,
    isEmploymentEnabled: MutableState<Boolean>,
    isAddressEnabled: MutableState<Boolean>,
    isPhoneEnabled: MutableState<Boolean>
) {
    // The street-address menu works on a snapshot list; it follows the view model's predictions.
    val places = remember { mutableStateListOf<AutoCompletePrediction>() }
    // Keyed on the list value, so the effect reruns only when an unequal list arrives. For
    // example, three predictions fill places with three entries and open the menu, and an empty
    // list clears it and closes the menu.
    LaunchedEffect(pickupLocationPlaces.value) {
        places.clear()
        places.addAll(pickupLocationPlaces.value)
    }
    // Shared by every field: full width with a 15dp gap above.
    val fieldModifier = Modifier.fillMaxWidth().padding(top = 15.dp)
    Column(modifier = Modifier.padding(20.dp)) {
        // Edits are written straight into the caller's state with no trimming or checks.
        GenericTextField(modifier = fieldModifier, name = firstName.value, label = "First Name",
            onValueChange = { firstName.value = it }, imeAction = ImeAction.Next)
        GenericTextField(modifier = fieldModifier, name = lastName.value, label = "Last Name",
            onValueChange = { lastName.value = it }, imeAction = ImeAction.Next)
        // Expansion follows places.isNotEmpty() alone. onExpandedChange only records the requested
        // value in isExpanded, and nothing here reads that value back.
        ExposedDropdownMenuBox(
            modifier = fieldModifier,
            expanded = places.isNotEmpty(),
            onExpandedChange = { isExpanded.value = it }
        ) {
            // Like DeactivateAccountSection, this returns a lambda that is applied to the menu
            // box's scope through (this).
            StreetAddressDropdownContent(searchedLocation, onStreetAddressValueChange, places, isAddressEnabled, onPlaceClick)(this)
        }
        // The city field is disabled while isCityEnabled is true.
        GenericTextField(modifier = fieldModifier, name = city.value, enabled = !isCityEnabled.value, label = "City",
            onValueChange = { city.value = it }, imeAction = ImeAction.Next)
        GenericTextField(modifier = fieldModifier, name = state.value, label = "State",
            onValueChange = { state.value = it }, imeAction = ImeAction.Next)
        // Typed input is accepted only up to five characters. An edit that would make "902101" is
        // dropped and "90210" stays. Autofill skips that length check and always calls
        // lookupZipCode.
        GenericZipCodeTextField(
            modifier = fieldModifier,
            zipCode = zipCode.value,
            isZipValid = !isInvalidZip.value,
            label = "ZIP Code",
            onValueChange = {
                if (it.text.length <= 5) {
                    zipCode.value = it
                    // Any accepted edit clears the ZIP error. In this file only Save sets it
                    // again.
                    isInvalidZip.value = false
                    // The lookup fires on the edit that reaches exactly five characters, for
                    // example "9021" to "90210". Deleting back to four characters does not call
                    // it.
                    if (it.text.length == 5) lookupZipCode()
                }
            },
            onFocusChanged = {},
            onAutoFillCallBack = {
                zipCode.value = it
                lookupZipCode()
            }
        )
        // isPhoneEnabled serves as the phone error flag. It is true when the number failed
        // isValidPhoneNumber, and only then is the hint shown. Typing clears it, losing focus
        // re-checks it, and autofill sets the text without touching it.
        PhoneTextField(
            modifier = fieldModifier,
            phone = phone.value,
            // The field takes its valid state here: false draws the error border.
            readOnly = !isPhoneEnabled.value,
            label = "Phone Number",
            hint = if (isPhoneEnabled.value) "Please enter a valid mobile phone number." else null,
            onValueChange = {
                phone.value = it
                isPhoneEnabled.value = false
            },
            onFocusChanged = { focused ->
                if (!focused) isPhoneEnabled.value = !TextFieldValueValidations.isValidPhoneNumber(phone.value.text)
            },
            onFillCallback = { phone.value = it }
        )
        // Only descriptions are offered, and the choice is stored as plain text, not as an
        // EmploymentStatusDto. An empty employmentStatuses list leaves the spinner with no
        // options, and the spinner is disabled while isEmploymentEnabled is true.
        GenericSpinnerTextField(
            modifier = fieldModifier,
            value = employmentStatus,
            enabled = !isEmploymentEnabled.value,
            list = employmentStatuses.map { it.description },
            label = "Employment Status",
            onValueChange = { employmentStatus.value = TextFieldValue(it) }
        )
        // Income is never checked on Save. Editing only clears incomeInvalid.
        CurrencyTextField(
            modifier = fieldModifier,
            amount = annualIncome.value,
            isDisabled = false,
            label = "Annual Income",
            onValueChange = {
                annualIncome.value = it
                incomeInvalid.value = false
            },
            onFocusChanged = {}
        )
        // Each row syncs its toggle flag from the stored answer; see InsuranceRow.
        InsuranceRow("Health Insurance", healthInsuranceStatus, isHealthInsuranceEnabled)
        InsuranceRow("Life Insurance", lifeInsuranceStatus, isLifeInsuranceEnabled)
        // Both checks run before the decision so that both errors can show at once. The ZIP check
        // ORs with the current flag, so an error already set stays set. With a valid phone and ZIP
        // "9021", the ZIP flag becomes true and confirmClicked is not called.
        PrimaryButton(
            modifier = Modifier.fillMaxWidth().padding(top = 25.dp),
            buttonText = confirmCtaText,
            onClick = {
                focusManager.clearFocus()
                isPhoneEnabled.value = !TextFieldValueValidations.isValidPhoneNumber(phone.value.text)
                isInvalidZip.value = isInvalidZip.value || zipCode.value.text.length != 5
                if (!isPhoneEnabled.value && !isInvalidZip.value) confirmClicked(confirmCtaText)
            }
        )
    }
}

// One yes/no insurance answer; the toggle starts from the stored answer (unanswered shows off).
@Composable
private fun InsuranceRow(label: String, status: MutableState<Boolean?>, toggle: MutableState<Boolean>) {
    // true turns the toggle on, while false and null both turn it off. A toggle change writes
    // status, which reruns this effect and sets the toggle to that same value, so the two stay in
    // step.
    LaunchedEffect(status.value) { toggle.value = status.value == true }
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = label, fontFamily = latoRegular, color = colorResource(id = R.color.black))
        // The toggle's onUpdate writes the answer straight into the caller's status state.
        SpringToggleButton(selected = toggle, onUpdate = { status.value = it })
    }
}
