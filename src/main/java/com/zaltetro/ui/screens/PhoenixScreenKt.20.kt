package com.zaltetro.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.TextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norrimex.trustedform.sdk.api.model.Certificate
import com.norrimex.trustedform.sdk.api.view.Position
import com.norrimex.trustedform.sdk.api.view.composewidget.TrustedFormWidget
import com.zaltetro.R
import com.zaltetro.models.googlePlaces.AutoCompletePrediction
import com.zaltetro.models.googlePlaces.PlaceDetails
import com.zaltetro.repositories.dto.phoenix.form.FormDataItem
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem
import com.zaltetro.ui.components.PrimaryButton
import com.zaltetro.ui.theme.latoRegular as LatoRegular
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.parseHtml
import com.zaltetro.util.toPx
import kotlinx.coroutines.delay

/**
 * Body of a text question: field state, validation, rule handling, the address dropdown,
 * the continue / TrustedForm button and the password opt-in consent checkbox.
 */
@Composable
@OptIn(ExperimentalMaterialApi::class)
fun PhxTextQuestionBody(
    data: MutableMap<String, Any?>?,
    stepName: String,
    stepSetItem: StepSetItem,
    inputDetails: Map<String, FormDataItem>?,
    valueChangedFormatterMaker: (StepSetItem) -> (String, String) -> String,
    onContinueUnformatterMaker: (StepSetItem) -> (String) -> String,
    fieldEngaged: (StepSetItem, String) -> Unit,
    validatorMaker: (StepSetItem) -> (String) -> Pair<Boolean, String?>,
    continueActionMapAnswer: (Map<String, Any>, String) -> Unit,
    skip: () -> Unit,
    actionName: String?,
    certificate: MutableState<Certificate?>,
    certificateCreationInProgress: MutableState<Boolean>,
    consentRecordingStarter: (String) -> Unit,
    consentRecordingStopper: () -> Unit,
    isForegroundScreen: Boolean,
    shouldShowContinueButton: Boolean,
    reviewResumeMode: Boolean,
    alLPresetOptions: List<String>?,
    lookedUpPlace: MutableState<PlaceDetails?>,
    enrichCity: (String) -> Unit,
    clearEnrichedList: () -> Unit,
    locationPlacesUiState: MutableState<List<AutoCompletePrediction>>,
    onPlaceClicked: (AutoCompletePrediction, StepSetItem) -> Unit,
    onStreetAddressValueChange: (String) -> Unit,
    showErrorDialog: () -> Unit,
) {
    // Every remembered map below is keyed on this id, so a question with a different attributeid
    // (or step name, when attributeid is null) starts with fresh state.
    val attributeId = stepSetItem.attributeid ?: stepName
    val passwordOptIn = stepName == "PasswordOpt-In"
    val phoneNumberField = attributeId == "PhoneNumber"
    val streetAddressField = stepName == "StreetAddress"
    val ssnField = attributeId == "SSN"

    val numericField = stepSetItem.formatter == "number"

    val isZipCode = stepSetItem.formatter == "postal-code"
    val currencyField = stepSetItem.formatter == "currency" || stepSetItem.formatter == "numberwithcommas"
    val dateField = stepSetItem.formatter == "dob" || stepSetItem.formatter == "monthandyear" || stepSetItem.formatter == "date"


    val valueChangedFormatter = valueChangedFormatterMaker(stepSetItem)
    val expectedValue = stepSetItem.answerValue?.value as String?

    val isDecimalAllowed = (currencyField && stepSetItem.isDecimalAllowed == false) || ssnField || isZipCode || numericField

    // True only when the terms text references one of the two consent-recording scripts. It is
    // computed once per attributeId, and later changes to terms_conditions are not picked up.
    var showTrustedformScreen by remember(attributeId) {
        val terms = stepSetItem.terms_conditions
        mutableStateOf(
            !terms.isNullOrBlank() && (terms.contains("api.trustedform.com/trustedform.js") || terms.contains("create.lidstatic.com/campaign/"))
        )
    }
    val focusRequester = FocusRequester()
    val keyboard = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val textFocusMap = remember(attributeId) { mutableStateMapOf(attributeId to false) }
    val codeSelectionValue = remember(attributeId) { mutableStateMapOf(attributeId to false) }
    val checkBoxEngagedMap = remember(attributeId) { mutableStateMapOf(attributeId to false) }
    // In reviewResumeMode the answer saved in data wins over answerValue. A saved null falls back
    // to answerValue, then to "". Outside that mode the field starts from answerValue, which may
    // be null.
    val valueMap = remember(attributeId) {
        mutableStateMapOf(
            attributeId to if (reviewResumeMode) {
                data?.getOrDefault(attributeId, expectedValue) as String? ?: expectedValue.orEmpty()
            } else {
                expectedValue
            }
        )
    }
    // Places the cursor at the end of the starting text, for example answerValue "12345" gives a
    // collapsed range at 5.
    val typedValue = remember(attributeId) { mutableStateMapOf(attributeId to TextRange(expectedValue?.length ?: 0)) }
    val requiredValidationFailedMap = remember(attributeId) { mutableStateMapOf(attributeId to false) }
    val validationFailedMap = remember(attributeId) { mutableStateMapOf(attributeId to Pair(false, null as String?)) }

    val validator = validatorMaker(stepSetItem)
    val keyboardOptions = remember(attributeId) {
        when {
            currencyField || dateField || ssnField || isZipCode || phoneNumberField || stepSetItem.formatter == "number" -> KeyboardOptions(
                keyboardType = KeyboardType.Number
            )
            passwordOptIn -> KeyboardOptions(
                keyboardType = KeyboardType.Password
            )
            else -> KeyboardOptions.Default
        }
    }

    // Marks the field as visited and flags a missing required value
    val validateRequiredField: () -> Unit = {
        textFocusMap[attributeId] = true
        val currentValue = valueMap[attributeId] ?: expectedValue
        requiredValidationFailedMap[attributeId] = currentValue.isNullOrBlank()
        if (currentValue.isNullOrBlank()) {
            validationFailedMap[attributeId] = Pair(true, stepSetItem.validation?.requiredMessage)
        }
    }

    // The required check runs first, so a field that was never focused is still flagged as empty
    // before anything is submitted.
    val onContinue: () -> Unit = {
        validateRequiredField()
        val validationFailed = requiredValidationFailedMap[attributeId] == true ||
                validationFailedMap[attributeId]?.first == true
        if (!validationFailed) {
            val unformatter = onContinueUnformatterMaker(stepSetItem)
            val currentValue = valueMap[attributeId] ?: expectedValue.orEmpty()
            // For the password opt-in step the answer is "" unless the checkbox is ticked,
            // whatever was typed. Any other step sends the unformatted field value.
            val answer = if (passwordOptIn && codeSelectionValue[attributeId] != true) "" else unformatter(currentValue)
            // Recording is stopped only when a certificate exists. A step that is still creating
            // one submits without stopping it.
            if (showTrustedformScreen && certificate.value != null) {
                consentRecordingStopper()
            }
            // When no action name is given, the attribute id doubles as the action name.
            continueActionMapAnswer(mapOf(attributeId to answer), actionName ?: attributeId)
        }
    }

    // Fill the address fields from the place picked in the dropdown
    LaunchedEffect(lookedUpPlace.value) {
        // Nothing happens until a place has been looked up. The effect reruns each time a
        // different place is stored.
        val place = lookedUpPlace.value ?: return@LaunchedEffect
        // All three address keys are written, but only the entry matching this question's
        // attributeId is shown and copied into data.
        valueMap["StreetAddress"] = place.streetAddress
        valueMap["City"] = place.city
        valueMap["ZipCode"] = place.zipcode
        requiredValidationFailedMap[attributeId] = false
        validationFailedMap[attributeId] = validator(valueMap[attributeId] ?: "")
        // The city lookup runs only for a zip field whose first after-change action has a urlpath.
        // The path itself is not passed on.
        if (isZipCode) {
            stepSetItem.actionsafterchange?.getOrNull(0)?.urlpath?.run {
                enrichCity(place.zipcode)
            }
        }
    }

    // Mirrors the current value into data on every recomposition, so rules on other steps see live
    // input. A missing value is stored as "".
    data?.run {
        this[attributeId] = valueMap.getOrDefault(attributeId, expectedValue) ?: ""
    }

    val showDatePickerDialog = remember(attributeId) { mutableStateOf(false) }
    var showGroup by remember(attributeId) { mutableStateOf(true) }
    val textValue = valueMap[attributeId] ?: expectedValue.orEmpty()
    val selection = typedValue[attributeId] ?: TextRange.Zero
    val textFieldToggle = remember(attributeId) { mutableStateOf(false) }

    // Forces the required check during composition, so the error shows without the user touching
    // the field.
    if (stepSetItem.runValidation && stepSetItem.validation?.required == true) {
        validateRequiredField()
    }

    // Rules run in list order and the last matching one decides visibility. When no rule matches,
    // showGroup keeps its previous value, which starts at true.
    stepSetItem.rules?.forEach {
        if (it.condition.type == "Equal") {
            // The comparison uses equality on the raw data value, so the string "1" does not match
            // the number 1.
            if (data?.get(it.attributeId) == it.condition.value) {
                if (it.action.type == "Hide") {
                    showGroup = false
                } else if (it.action.type == "Show") {
                    showGroup = true
                }
            }
        } else if (it.condition.type == "Not Equal") {
            if (data?.get(it.attributeId) != it.condition.value) {
                if (it.action.type == "Hide") {
                    showGroup = false
                } else if (it.action.type == "Show") {
                    showGroup = true
                }
            }
        }
    }


    val helpText = remember(attributeId) {
        mutableStateOf<Pair<String?, Color?>?>(null)
    }
    // Errors show only for required fields. There are three sources: the value is missing, the
    // validator failed after the field was focused, or inputDetails reports this exact value as
    // invalid.
    val showError = stepSetItem.validation?.required == true && (requiredValidationFailedMap[attributeId] == true ||
            (validationFailedMap[attributeId]?.first == true && textFocusMap[attributeId] == true) ||
            inputDetails?.get(stepSetItem.attributeid)?.let {
                // The inputDetails error clears as soon as the user edits the value away from the
                // one that was reported.
                !it.valid && it.value == valueMap[attributeId]
            } == true)
    // Written back onto the step item so code outside this body can see the error state. Editing
    // the text resets it to false until the next recomposition.
    stepSetItem.isError = showError

    if (showGroup) {


        Column(
            modifier = Modifier.padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Opens only for the street address step, with predictions loaded and text present.
            // Clearing the text therefore hides stale suggestions.
            val isDropDownExpanded = streetAddressField && locationPlacesUiState.value.isNotEmpty() &&
                    !valueMap[attributeId].isNullOrBlank()

            ExposedDropdownMenuBox(
                expanded = isDropDownExpanded,
                onExpandedChange = { expanded ->
                    if (!expanded) {
                        // Closing the box drops the predictions, so the menu stays closed until
                        // new ones arrive.
                        locationPlacesUiState.value = emptyList()
                    }
                }
            ) {
                // On each edit, non-digits are stripped when isDecimalAllowed is true. The text is
                // then formatted against the previous value, and the unformatted result is
                // validated.
                TextField(
                    value = TextFieldValue(text = textValue, selection = selection),
                    onValueChange = { fieldValue ->
                        val inputText = if (isDecimalAllowed) fieldValue.text.filter { it.isDigit() } else fieldValue.text
                        val formattedValue = valueChangedFormatter(valueMap[attributeId].orEmpty(), inputText)
                        valueMap[attributeId] = formattedValue
                        typedValue[attributeId] = fieldValue.selection
                        requiredValidationFailedMap[attributeId] = false
                        validationFailedMap[attributeId] = validator(onContinueUnformatterMaker(stepSetItem)(formattedValue))
                        stepSetItem.isError = false
                        if (streetAddressField) {
                            onStreetAddressValueChange(formattedValue)
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester)
                        .onFocusChanged { focusState ->
                            if (focusState.isFocused) {
                                textFocusMap[attributeId] = true
                                fieldEngaged(stepSetItem, stepName)
                            }
                        },
                    textStyle = TextStyle(
                        fontFamily = LatoRegular,
                        textAlign = TextAlign.Start
                    ),
                    isError = stepSetItem.isError,
                    keyboardOptions = keyboardOptions,
                    keyboardActions = KeyboardActions(onDone = {
                        focusManager.clearFocus()
                        onContinue()
                    }),
                    singleLine = true
                )
                // Unlike the box, this does not check for blank text. It relies on the box's
                // expanded state for that.
                ExposedDropdownMenu(
                    expanded = streetAddressField && locationPlacesUiState.value.isNotEmpty(),
                    onDismissRequest = clearEnrichedList
                ) {
                    locationPlacesUiState.value.forEach { prediction ->
                        DropdownMenuItem(onClick = { onPlaceClicked(prediction, stepSetItem) }) {
                            Text(text = prediction.primaryText)
                        }
                    }
                }
            }


            // Focus is requested once per attributeId while this screen is in the foreground. The
            // 100 ms delay lets focus settle before the keyboard is shown.
            if (isForegroundScreen) {
                LaunchedEffect(attributeId) {
                    focusRequester.requestFocus()
                    delay(100)
                    keyboard?.show()
                }
            }

            // Pick the message shown under the field
            when {
                // Order sets priority: missing value first, then validator failure (only after
                // focus), then the inputDetails error, then the zip preset hint, then plain help.
                requiredValidationFailedMap[attributeId] == true -> {
                    helpText.value = Pair(
                        stepSetItem.validation?.requiredMessage,
                        colorResource(R.color.lenny_red)
                    )
                }
                validationFailedMap[attributeId]?.first == true && textFocusMap[attributeId] == true -> {
                    helpText.value = Pair(
                        validationFailedMap[attributeId]?.second ?: stepSetItem.validation?.requiredMessage,
                        colorResource(R.color.lenny_red)
                    )
                }
                inputDetails?.get(stepSetItem.attributeid)?.let {
                    !it.valid && it.value == valueMap[attributeId]
                } == true -> {
                    helpText.value = Pair(
                        inputDetails?.get(stepSetItem.attributeid)?.errMessages?.firstOrNull() ?: "",
                        colorResource(R.color.lenny_red)
                    )
                }
                // The first preset option is used as a hint for zip fields and replaces the help
                // text.
                isZipCode && !alLPresetOptions.isNullOrEmpty() -> {
                    helpText.value = Pair(
                        alLPresetOptions[0],
                        if (reviewResumeMode) colorResource(R.color.black) else Color.LightGray
                    )
                }
                else -> {
                    helpText.value = Pair(
                        stepSetItem.help?.parseHtml() ?: "",
                        if (reviewResumeMode) colorResource(R.color.black) else Color.LightGray
                    )
                }
            }

            // Nothing shows under the field unless the step defines help text, and nothing shows
            // while an error is flagged.
            if (!stepSetItem.help.isNullOrBlank() && !stepSetItem.isError) {
                Text(
                    text = helpText.value?.first ?: stepSetItem.help?.parseHtml() ?: "",
                    modifier = Modifier.padding(top = 5.dp, bottom = 0.dp),
                    color = if (reviewResumeMode) colorResource(R.color.black) else Color.LightGray,
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                    fontFamily = LatoRegular,
                    textAlign = TextAlign.Start
                )
            }
        }
    }


    if (showTrustedformScreen) {
        // Start the cert recording if we don't have one
        LaunchedEffect(showTrustedformScreen) {
            // Recording starts only when no certificate exists yet. The in-progress flag keeps the
            // button hidden until recording finishes.
            certificate.value ?: run {
                certificateCreationInProgress.value = true
                consentRecordingStarter(stepSetItem.terms_conditions.orEmpty())
            }
        }
    }


    if (shouldShowContinueButton) {

        Spacer(modifier = Modifier.height(20.dp))
        var buttonText = stepSetItem.buttontext?.parseHtml()

        // While a certificate is being created no button is drawn. Afterwards a missing
        // certificate opens the error dialog instead of a button.
        if (showTrustedformScreen) {
            if (certificateCreationInProgress.value == false) {
                if (certificate.value != null) {
                    // The "official" TF button
                    val certificate = certificate.value ?: Certificate("", "", 0)
                    // Remembered so the widget keeps its enabled state across recompositions.
                    val buttonEnabled = remember { mutableStateOf(true) }
                    TrustedFormWidget(
                        Modifier
                            .padding(horizontal = 20.dp)
                            .padding(top = 30.dp)
                            .fillMaxWidth(),
                        { true },
                        {
                            focusManager.clearFocus()
                            onContinue()
                        },
                        certificate,
                        buttonEnabled,
                        R.style.termsAndConditionsTrustedFormButton,
                        32.toPx,
                        55.toPx,
                        colorResource(R.color.zaltetro_lt_blue).toArgb(),
                        null,
                        colorResource(R.color.white).toArgb(),
                        if (buttonText.isNullOrBlank()) "Continue" else buttonText,
                        R.style.termsAndConditionsTrustedForm,
                        colorResource(
                            if (reviewResumeMode) R.color.zaltetro_lt_gray_darken_2 else R.color.phx_footer_gray
                        ).toArgb(),
                        Position.Bottom,
                        false,
                        null,
                        Color.Transparent.toArgb(),
                        false
                    )
                } else {
                    // No cert at all
                    showErrorDialog()
                }
            }
        } else {
            // A blank or missing button text falls back to "Continue".
            if (buttonText.isNullOrBlank()) buttonText = "Continue"
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 30.dp),
                text = buttonText,
                onClick = {
                    focusManager.clearFocus()
                    onContinue()
                })
        }
        // The skip option appears only together with the continue button.
        SkipThisStep(item = stepSetItem, skip = skip)
    }
    if (passwordOptIn) {
        // The warning appears only after the user has touched the checkbox and left it unchecked.
        // The initial unchecked state shows no warning.
        if (checkBoxEngagedMap[attributeId] == true && codeSelectionValue[attributeId] == false) {
            Row(
                modifier = Modifier.padding(start = 30.dp, top = 25.dp, end = 30.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(R.string.phx_uncheck_box_to_skip_fcs_account),
                    color = colorResource(R.color.lenny_red),
                    style = TextStyle(textAlign = TextAlign.Center)
                )
            }
        }
        Row(
            modifier = Modifier.padding(start = 22.dp, top = 20.dp, end = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Checkbox(
                checked = codeSelectionValue[attributeId] == true,
                onCheckedChange = { isChecked ->
                    checkBoxEngagedMap[attributeId] = true
                    codeSelectionValue[attributeId] = isChecked
                },
                colors = CheckboxDefaults.colors(
                    colorResource(R.color.zaltetro_lt_blue),
                    colorResource(R.color.white)
                )
            )
            Text(
                text = stringResource(R.string.phx_obtain_credit_permission),
                color = colorResource(R.color.phx_footer_gray),
                style = TextStyle(textAlign = TextAlign.Left)
            )
        }

    }
}
