/*
 * Renders parts of a form step: the header, subheader and label block with tappable tooltip icons,
 * and a street, zip and city address question, plus helpers for continuing a step, building
 * range-slider steps and looking up node types. Step text comes from a StepSetItem and is always
 * stripped of markup with Jsoup before display. Validation state lives in snapshot maps keyed by
 * the step's attribute name, so every callback that gets the same map sees the same flags. On
 * continue, validation must run before the maps are read, and an answer goes to
 * continueActionMapAnswer only when the field's entries are explicitly false.
 */
package com.zaltetro.ui.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import com.zaltetro.repositories.dto.phoenix.form.FormDataItem
import com.zaltetro.ui.components.PrimaryButton
import com.zaltetro.ui.components.TextInputWithBorder
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.zaltetro.R
import com.zaltetro.repositories.dto.phoenix.form.StepSet
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.viewmodels.AppViewModel
import org.jsoup.Jsoup
import com.zaltetro.models.googlePlaces.AutoCompletePrediction
import com.zaltetro.repositories.dto.signup.Question
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import com.zaltetro.util.noRippleClickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.semantics.Role
import com.zaltetro.repositories.dto.phoenix.form.Enumeration
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.zaltetro.repositories.dto.phoenix.form.RangeControl
import com.zaltetro.repositories.dto.phoenix.form.RangeStep
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.math.roundToInt
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.zaltetro.repositories.dto.phoenix.form.FormResponseDto

/**
 * Draws up to three text blocks from one step item: a header, a subheader and a label, each with
 * an optional trailing tooltip icon whose tap passes its text to showTooltipText. leftAligned
 * selects deep-blue, start-aligned text; otherwise the text is white and centered, and a 20.dp
 * spacer follows.
 */
@Composable
fun HeaderAndSubHeader(
    stepSetItem: StepSetItem,
    topOffset: Int = 0,
    leftAligned: Boolean,
    showTooltipText:(Text: String) -> Unit,
    centerSubtitle: Boolean,
    showSubheader: Boolean = true,
    useSummaryLabel: Boolean = false,
    showLabel: Boolean =  true,
    boldLabel: Boolean = false,
    isSummary: Boolean = false
){
    // Header choice: in summary mode a non-blank summary label wins; otherwise a non-blank
    // headline; otherwise header, which may be blank or null, and then no header is drawn.
    val header =
        if(isSummary && stepSetItem.summarysettings?.label?.isNotBlank() == true) stepSetItem.summarysettings?.label
        else if(stepSetItem.headline?.isNotBlank() == true) stepSetItem.headline else stepSetItem.header
    // The subheader falls back to the subheader field only when subheadline is present but blank.
    val subHeader = stepSetItem.subheadline?.ifBlank { stepSetItem.subheader }
    // With showLabel false the label is null, so the whole label block below is skipped.
    val label = if (showLabel) {
        if (!useSummaryLabel) stepSetItem.label else stepSetItem.summarysettings?.label
    } else null
    val answerColor = if (leftAligned) colorResource(id = R.color.zaltetro_lt_deep_blue) else Color.White
    // showSubheader false also hides the header, except in summary mode, where the header still
    // shows.
    if (header?.isNotBlank() == true && (showSubheader || isSummary)){
        // Summary mode uses the 18 size with latoBold; otherwise the 24 size with dmSerif400 is
        // used. The size is also the height of the icon placeholder below.
        val headerFontSize = fontDimensionResource(id = if (isSummary) R.dimen.figma_common_font_18 else R.dimen.figma_common_font_24)
        val headerModifier = Modifier
            .padding(start = 20.dp, top = if (isSummary) 30.dp else 20.dp, end = 20.dp, bottom = 10.dp)
            .fillMaxWidth()
        val explainText = stepSetItem.explaintext
        // When explain text is present, the header is appended with a trailing tooltip icon.
        // Both branches strip markup through Jsoup.
        if (!explainText.isNullOrBlank()) {
            Text(modifier = headerModifier,
                text = with(AnnotatedString.Builder()) {
                    append(Jsoup.parse(header).text())
                    // The id passed here must equal the key in the inlineContent map, or the icon
                    // is not drawn; "[icon]" is only the alternate text.
                    appendInlineContent("inlineIcon", "[icon]")
                    toAnnotatedString()
                }, inlineContent = mapOf(
                    "inlineIcon" to InlineTextContent(
                        Placeholder(
                            width = 22.sp,
                            height = headerFontSize,
                            placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                        )
                    ) {
                        // The header icon always shows the explain text, whatever the step's
                        // tooltip holds.
                        InlineTootip(text = explainText, action = { text ->
                            showTooltipText(text)
                        }, leftAligned = leftAligned)
                    }
                ), color = answerColor, fontSize = headerFontSize, fontFamily = if (isSummary) latoBold else dmSerif400, lineHeight = 1.1.em,
                textAlign = if (leftAligned) TextAlign.Start else TextAlign.Center)
        } else {
            Text(modifier = headerModifier,
                text = Jsoup.parse(header).text(),
                color = answerColor, fontSize = headerFontSize, fontFamily = if (isSummary) latoBold else dmSerif400, lineHeight = 1.1.em,
                textAlign = if (leftAligned) TextAlign.Start else TextAlign.Center)
        }
    }
    // Unlike the header, summary mode does not override showSubheader here.
    if (subHeader?.isNotBlank() == true && showSubheader){
        Text(modifier = Modifier
            .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 10.dp)
            .fillMaxWidth(),
            text = Jsoup.parse(subHeader).text(),
            color = answerColor, fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14), fontFamily = latoRegular, lineHeight = 1.1.em,
            textAlign = if (leftAligned) TextAlign.Start else TextAlign.Center)
    }
    if (label?.isNotBlank() == true){
        val labelText = Jsoup.parse(label).text()
        // Labels use the 16 size when left-aligned and the 22 size when centered.
        val labelFontSize = fontDimensionResource(
            id = if (leftAligned) R.dimen.figma_common_font_16 else R.dimen.figma_common_font_22
        )
        // The tooltip icon falls back to the explain text only when centered.
        val tooltipText = stepSetItem.tooltip?.tooltiptext?.takeIf { it.isNotBlank() }
            ?: if (!leftAligned) stepSetItem.explaintext else null
        val labelModifier = Modifier
            .padding(start = 20.dp, top = (topOffset.plus(5)).dp, end = 20.dp)
            .fillMaxWidth()
        if (!tooltipText.isNullOrBlank()) {
            Text(modifier = labelModifier,
                text = with(AnnotatedString.Builder()) {
                    append(labelText)
                    appendInlineContent("inlineIcon", "[icon]")
                    toAnnotatedString()
                }, inlineContent = mapOf(
                    "inlineIcon" to InlineTextContent(
                        Placeholder(
                            width = 25.sp, height = labelFontSize, placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter,
                        )
                    ) {
                        InlineTootip(
                            text = tooltipText,
                            action = { text ->
                                showTooltipText(text)
                            }, leftAligned = leftAligned
                        )
                    }
                ), color = answerColor, fontSize = labelFontSize, fontFamily = if (boldLabel) latoBold else latoRegular, lineHeight = 1.1.em,
                textAlign = if (leftAligned || !centerSubtitle) TextAlign.Start else TextAlign.Center)
        } else {
            Text(modifier = labelModifier,
                text = labelText,
                color = answerColor, fontSize = labelFontSize, fontFamily = if (boldLabel) latoBold else latoRegular, lineHeight = 1.1.em,
                textAlign = if (leftAligned || !centerSubtitle) TextAlign.Start else TextAlign.Center)
        }
    }
    // The spacer is added only in the centered layout, after whichever blocks were drawn.
    if (!leftAligned){
        Spacer(modifier = Modifier.height(20.dp))
    }
}

fun writeStateFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Marks continue as attempted for the field, then flags a required failure when the step is
 * required and its value is blank. The value comes from valueMap and falls back to attributeValue,
 * so an answer that was never typed still counts. It never clears a flag: an existing required or
 * validation failure returns early and stays set, and a valid value leaves the maps unchanged.
 */
private fun validateRequiredOnContinue(
    continueWasAttempted: SnapshotStateMap<String, Boolean>,
    attributeId: String,
    requiredValidationFailedMap: SnapshotStateMap<String, Boolean>,
    validationFailedMap: SnapshotStateMap<String, Pair<Boolean, String?>>,
    valueMap: SnapshotStateMap<String, String>,
    attributeValue: String?,
    stepSetItem: com.zaltetro.repositories.dto.phoenix.form.StepSetItem
) {
    val value = valueMap[attributeId] ?: attributeValue
    // Recorded before the early return, so every call marks the attempt even when a failure is
    // already shown.
    continueWasAttempted[attributeId] = true
    if (requiredValidationFailedMap[attributeId] == true || validationFailedMap[attributeId]?.first == true) return

    if (stepSetItem.validation?.required == true && value.isNullOrBlank()) {
        requiredValidationFailedMap[attributeId] = true
    }
}

/**
 * Runs the caller's validation, then sends the answer only if both the required map and the
 * validation map hold false for the field. A missing entry reads as null and blocks sending just
 * as true does. Password steps send a map of the typed password, the credit opt-in and an optional
 * blackbox value; other steps send one entry of attribute to unformatted value.
 */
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
    // Must come first: the checks below read the maps this call updates.
    runValidation()
    if (requiredValidationFailedMap[attributeId] == false && validationFailedMap[attributeId]?.first == false) {
        // The unformatter is built per step and applied to the typed value, then attributeValue,
        // then an empty string.
        val validatedValue = onContinueUnformatterMaker(stepSetItem)(valueMap[attributeId] ?: attributeValue.orEmpty())
        if (isPassword) {
            // The password entry is the raw value from valueMap; with no typed entry nothing is
            // sent.
            valueMap[attributeId]?.let { pass ->
                val dg = mutableMapOf("Password" to pass, "FCSOptIn" to (obtainCreditPermission[attributeId] == true))
                if (blackBoxDg != null) dg["TuBlackbox"] = blackBoxDg
                continueActionMapAnswer(dg, null)
            }
        } else {
            // Stop the consent recording once the consent was shown and a certificate exists
            val shouldStopRecording = showNorriMexConsent.value && certificate.value != null
            if (shouldStopRecording) consentRecordingStopper()
            // Sends a single pair; for example, a step named income with "50000" after
            // unformatting sends income to "50000".
            continueActionMapAnswer(mapOf(attributeId to validatedValue), null)
        }
    }
}

/**
 * Replaces the suggestion list with a new empty list; the address dropdown expands only while this
 * list is non-empty, so this closes it.
 */
private fun clearLocationPlaces(
    locationPlacesUiState: MutableState<List<AutoCompletePrediction>>,
    flag: Boolean
) {
    locationPlacesUiState.value = ArrayList()
}

/**
 * Focus is cleared before onContinue runs, so the focused field has lost focus when the continue
 * logic starts.
 */
private fun clearFocusAndContinue(
    focusManager: androidx.compose.ui.focus.FocusManager,
    onContinue: () -> Unit
) {
    focusManager.clearFocus()
    onContinue()
}

/**
 * Records both that the user touched the credit permission control and its current value;
 * continueWithValidatedValue reads the value as FCSOptIn.
 */
private fun recordCreditPermissionChange(
    hasInteractedWithObtainCreditPermission: SnapshotStateMap<String, Boolean>,
    attributeId: String,
    obtainCreditPermission: SnapshotStateMap<String, Boolean>,
    selected: Boolean
) {
    hasInteractedWithObtainCreditPermission[attributeId] = true
    obtainCreditPermission[attributeId] = selected
}

/**
 * Returns the control's predefined steps as given when there are any; otherwise builds one step
 * per increment from the lower bound, with a target value and a display template chosen by
 * formatter.
 */
fun rangeSteps(rangeControl: RangeControl, formatter: String?): List<RangeStep> {
    val existingSteps = rangeControl.rangeSteps
    if (!existingSteps.isNullOrEmpty()) return existingSteps
    // No predefined steps: build them from the bounds and the increment
    val list = mutableListOf<RangeStep>()
    // A missing or unparsable bound or increment becomes 0.0.
    val increment = rangeControl.increment?.toDoubleOrNull() ?: 0.0
    val lowerBound = rangeControl.lowerbound?.toDoubleOrNull() ?: 0.0
    val upperBound = rangeControl.upperbound?.toDoubleOrNull() ?: 0.0
    val count = ((upperBound - lowerBound) / increment)
    // The count is rounded to the nearest whole number, not clamped to the range. Bounds 0 to 10
    // with increment 3 give 3.33, so 3, and steps 0, 3, 6, 9. Increment 4 gives 2.5, so 3, and
    // steps 0, 4, 8, 12. An increment of 0 gives a non-finite count, so a single step at the lower
    // bound.
    val roundedCount = if (count.isFinite()) count.roundToInt() else 0
    val likelyCurrencyFormatter = NumberFormat.getCurrencyInstance() as DecimalFormat
    val likelyPercentFormatter = NumberFormat.getInstance() as DecimalFormat
    // The numbers format without a trailing separator, so 5.0 shows as "5".
    likelyPercentFormatter.isDecimalSeparatorAlwaysShown = false

    // All formatters except percent drop fractions and use US dollars; percent keeps the
    // formatter's default fraction digits.
    if (formatter != "percent") {
        likelyPercentFormatter.maximumFractionDigits = 0
        likelyCurrencyFormatter.maximumFractionDigits = 0
        likelyCurrencyFormatter.currency = Currency.getInstance(Locale.US)
    }

    // The range is inclusive, so it yields roundedCount + 1 steps: bounds 1000 to 5000 with
    // increment 1000 give five steps.
    for (i in 0..roundedCount) {
        val value = (lowerBound + ((i) * increment))
        // Non-percent values are truncated to Int, so 2.5 becomes targetvalue "2"; percent keeps
        // the Double, so 5.0 becomes "5.0" while its template reads "5%".
        val value2 = if (formatter == "percent") value else value.toInt()
        val rangeStep = RangeStep(
            targetvalue = value2.toString(),
            slidertemplate = if (!formatter.isNullOrBlank()) {
                when (formatter) {
                    "currency" -> likelyCurrencyFormatter.format(value2)
                    "percent" -> "${likelyPercentFormatter.format(value2)}%"
                    else -> likelyPercentFormatter.format(value2)
                }
            }
            else {
                likelyCurrencyFormatter.format(value2)
            }
        )
        list.add(rangeStep)
    }

    return list
}

/**
 * Returns the first enum entry whose nodeType equals the given string, or null when no entry
 * matches.
 */
fun phxNodeType(nodeType: String?): PhxNodeType? {
    return PhxNodeType.values().firstOrNull {
        it.nodeType == nodeType
    }
}

/**
 * Builds the address question: a street field inside a dropdown box that shows place suggestions,
 * a numeric zip field, a city field and a continue button. Each field has its own required and
 * validation maps, while one continue-attempt map is shared by all three, keyed by each item's
 * name. The city field's Done key and the button both run the same onContinue.
 */
@Composable
fun PhxAddressQuestionBody(
    streetStepSetItem: StepSetItem,
    zipStepSetItem: StepSetItem,
    cityStepSetItem: StepSetItem,
    answers: Map<String, FormDataItem>?,
    enrichCity: (StepSetItem, String) -> Unit,
    fieldEngaged: (StepSetItem, String) -> Unit,
    validatorMaker: (StepSetItem) -> (String) -> Pair<Boolean, String?>,
    continueActionMapAnswer: (Map<String, Any>, String?) -> Unit,
    streetAddressUiState: MutableState<String>,
    zipcodeUiState: MutableState<String>,
    cityUiState: MutableState<String>,
    locationPlacesUiState: MutableState<List<AutoCompletePrediction>>,
    validationFailedMapStreetFn: (StepSetItem) -> SnapshotStateMap<String, Pair<Boolean, String?>>,
    onPlaceClicked: (AutoCompletePrediction, StepSetItem) -> Unit,
    onStreetAddressValueChange: (String) -> Unit,
    isEnabled: Boolean
) {
    // Each field starts as passing (the same start as PhxTextQuestionBody's maps), so an answer
    // that arrives without typing (the street and city of a picked place, the city of a zip) is
    // sent on continue.
    val validationFailedMapStreet = validationFailedMapStreetFn(streetStepSetItem)
    val requiredValidationFailedMapStreet = remember { mutableStateMapOf(streetStepSetItem.name.orEmpty() to false) }
    val requiredValidationFailedMapZip = remember { mutableStateMapOf(zipStepSetItem.name.orEmpty() to false) }
    val requiredValidationFailedMapCity = remember { mutableStateMapOf(cityStepSetItem.name.orEmpty() to false) }
    val validationFailedMapZip = remember { mutableStateMapOf(zipStepSetItem.name.orEmpty() to Pair(false, null as String?)) }
    val validationFailedMapCity = remember { mutableStateMapOf(cityStepSetItem.name.orEmpty() to Pair(false, null as String?)) }
    // The triggered maps start empty, unlike the failure maps, which start passing.
    val requiredValidationWasTriggeredStreet = remember { mutableStateMapOf<String, Boolean>() }
    val requiredValidationWasTriggeredZip = remember { mutableStateMapOf<String, Boolean>() }
    val requiredValidationWasTriggeredCity = remember { mutableStateMapOf<String, Boolean>() }
    val continueHasBeenAttemptedMap = remember { mutableStateMapOf<String, Boolean>() }
    val streetFocused = remember { mutableStateOf(false) }
    val zipcodeFocused = remember { mutableStateOf(false) }
    val cityFocused = remember { mutableStateOf(false) }
    // The focus requester is created once and handed to the street field.
    val requester = remember { FocusRequester() }
    // The zip and city validators are rebuilt on every recomposition, not remembered.
    val validatorZip = validatorMaker(zipStepSetItem)
    val validatorCity = validatorMaker(cityStepSetItem)
    // Bundles every field's state into one call, so the keyboard and the button continue the same
    // way.
    val onContinue = {
        onAddressContinue(
            continueHasBeenAttemptedMap, streetStepSetItem, zipStepSetItem, cityStepSetItem,
            requiredValidationFailedMapStreet, validationFailedMapStreet, streetAddressUiState, requiredValidationWasTriggeredStreet,
            fieldEngaged, requiredValidationFailedMapZip, validationFailedMapZip, zipcodeUiState, requiredValidationWasTriggeredZip,
            requiredValidationFailedMapCity, validationFailedMapCity, cityUiState, requiredValidationWasTriggeredCity,
            continueActionMapAnswer
        )
    }
    // A field shows its error as the street field does: a failed required check, or a failed
    // validation once continue was attempted.
    fun showsError(item: StepSetItem, required: Map<String, Boolean>, failed: Map<String, Pair<Boolean, String?>>) =
        required[item.name] == true || (continueHasBeenAttemptedMap[item.name] == true && failed[item.name]?.first == true)
    // The zip and city fields: the step's placeholder as label, its text with the cursor at the end.
    @Composable
    fun AddressField(item: StepSetItem, text: MutableState<String>, isError: Boolean, keyboardOptions: KeyboardOptions,
                     onFocus: (FocusState) -> Unit, onValueChange: (TextFieldValue) -> Unit, keyboardActions: KeyboardActions? = null) =
        TextInputWithBorder(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 18.dp, end = 24.dp)
                .onFocusChanged(onFocus),
            value = TextFieldValue(text.value, TextRange(text.value.length)),
            label = { AddressPlaceholderText(item)() },
            onValueChange = onValueChange,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            isError = isError,
        )
    Column {
        // onExpandedChange does nothing, so only the suggestion list decides whether the menu is
        // open.
        ExposedDropdownMenuBox(expanded = locationPlacesUiState.value.isNotEmpty(), onExpandedChange = {}) {
            // The builder returns a composable that takes the box scope, and it is invoked here
            // with this box.
            AddressQuestionBodyLambda(
                validationFailedMapStreet, streetStepSetItem, requester, isEnabled, streetAddressUiState,
                requiredValidationFailedMapStreet, continueHasBeenAttemptedMap, answers, onStreetAddressValueChange,
                validatorMaker(streetStepSetItem), locationPlacesUiState, streetFocused, requiredValidationWasTriggeredStreet,
                onPlaceClicked
            )(this)
        }
        // Zip field: numeric keyboard with Next. Text changes also get enrichCity, the path by
        // which a zip can fill the city without typing.
        AddressField(
            zipStepSetItem, zipcodeUiState, showsError(zipStepSetItem, requiredValidationFailedMapZip, validationFailedMapZip),
            KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
            { onZipFocusChanged(validationFailedMapZip, zipStepSetItem, continueHasBeenAttemptedMap, requiredValidationFailedMapZip, zipcodeFocused, it) },
            {
                onZipTextChanged(zipcodeUiState, requiredValidationFailedMapZip, zipStepSetItem, validatorZip, validationFailedMapZip,
                    enrichCity, requiredValidationWasTriggeredZip, it)
            }
        )
        // City field: its Done action passes onContinue and the keyboard action scope to
        // onKeyboardContinue.
        AddressField(
            cityStepSetItem, cityUiState, showsError(cityStepSetItem, requiredValidationFailedMapCity, validationFailedMapCity),
            KeyboardOptions(imeAction = ImeAction.Done),
            { onCityFocusChanged(validationFailedMapCity, cityStepSetItem, continueHasBeenAttemptedMap, requiredValidationFailedMapCity, cityFocused, it) },
            {
                onCityTextChanged(cityUiState, requiredValidationFailedMapCity, cityStepSetItem, validatorCity, validationFailedMapCity,
                    requiredValidationWasTriggeredCity, it)
            },
            KeyboardActions(onDone = { onKeyboardContinue(onContinue, this) })
        )
        // The button label comes from the city step, and "Continue" is used when it is null or
        // blank.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 30.dp),
            buttonText = cityStepSetItem.buttontext?.takeIf { it.isNotBlank() } ?: "Continue",
            onClick = { onCityContinue(onContinue) },
        )
    }
}

/**
 * The tooltip icon drawn inline after a header or label: a tap hands the tooltip text to action.
 */
@Composable
fun InlineTootip(text: String, action: (String) -> Unit, leftAligned: Boolean) {
    // fillMaxHeight fills the placeholder height that the caller sets from the font size, and the
    // tint matches the header color for the same alignment.
    Image(
        painter = painterResource(R.drawable.ic_tooltip),
        contentDescription = "tooltip",
        modifier = Modifier
            .fillMaxHeight()
            .noRippleClickable { action(text) },
        colorFilter = ColorFilter.tint(if (leftAligned) colorResource(R.color.zaltetro_lt_deep_blue) else Color.White)
    )
}
