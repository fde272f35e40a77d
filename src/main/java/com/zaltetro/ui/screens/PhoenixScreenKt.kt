/*
 * Renders one screen of a multi-step form, described by a FormResponseDto, in Jetpack Compose,
 * along with the question controls the screen is built from. PhoenixScreen collects the view
 * model's state flows and passes them to the content. PhoenixScreenContent draws either a web view
 * for an action step or the question steps, each one through PhoenixStepView, which picks a
 * question body from the step's node type. When the screen holds more than one step, the bodies
 * write their current answers into one shared mutable map during composition and set each step's
 * isError flag, and a single submit button sends that map once no step is flagged. Inside a flow,
 * steps marked summary read-only are listed in a separate card and can be moved back into the
 * editable list with the pen icon. Checkbox answers are kept as a JSON string that maps each
 * option value to a checked flag, and month-and-year answers as "MM/01/YYYY" strings.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.zaltetro.R
import com.zaltetro.repositories.dto.phoenix.form.FormDataItem
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem
import com.zaltetro.ui.components.HtmlText
import com.zaltetro.ui.theme.latoRegular as LatoRegular
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.formatHtml
import android.annotation.SuppressLint
import android.app.Activity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.zaltetro.ui.components.SpringTopAppBar
import com.zaltetro.ui.components.SpringToolbarTitle
import com.zaltetro.viewmodels.PhoenixViewModel
import com.zaltetro.viewmodels.SpringViewModel
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import com.norrimex.trustedform.sdk.api.model.Certificate
import com.zaltetro.models.googlePlaces.AutoCompletePrediction
import com.zaltetro.models.googlePlaces.PlaceDetails
import com.zaltetro.repositories.dto.phoenix.form.FormResponseDto
import com.zaltetro.ui.components.PrimaryButton
import com.zaltetro.ui.components.SpringWebView
import com.zaltetro.ui.theme.dmSerif400 as DmSerif400
import com.zaltetro.util.noRippleClickable
import com.zaltetro.util.safeBottomPadding
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import com.zaltetro.ui.components.SecondaryButton
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.TextField
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import com.norrimex.trustedform.sdk.api.view.Position
import com.norrimex.trustedform.sdk.api.view.composewidget.TrustedFormWidget
import com.zaltetro.util.parseHtml
import com.zaltetro.util.toPx
import kotlinx.coroutines.delay
import android.telephony.PhoneNumberUtils
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.text.LinkInteractionListener
import com.zaltetro.util.convertToUSDFormatWithDecimalPlaces
import androidx.compose.foundation.border
import com.google.gson.Gson
import com.zaltetro.repositories.dto.phoenix.form.Enumeration
import com.zaltetro.ui.components.SpringCheckbox
import com.zaltetro.ui.components.SpringCircularCheckbox
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.indication
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ripple
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.ui.res.dimensionResource
import com.zaltetro.repositories.dto.phoenix.form.RangeStep
import com.zaltetro.ui.theme.dmSerif400
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.math.roundToInt
import com.zaltetro.ui.components.GenericSpinnerText
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.toMutableStateList
import java.time.LocalDate
import java.time.ZoneId
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Switch to enable native offers rendering.
 */
const val enableOffersNativeRendering = false

/**
 * Collects at most one kind of message for an address part and draws each one in red under the
 * field. A required failure wins and shows the step's requiredMessage. Otherwise, when there is no
 * stored entry for the step or the entry is marked valid, the regEx message can appear, and an
 * entry marked invalid shows its own errMessages instead. For example, a step with no required
 * failure and a stored entry with valid false and errMessages ["Bad zip"] shows just "Bad zip".
 */
@Composable
fun AddressItemErrorMessages(
    validationFailedMap: Map<String, Pair<Boolean, String>>,
    requiredValidationFailedMap: Map<String, Boolean>,
    stepSetItem: StepSetItem,
    formDataMap: Map<String, FormDataItem>?,
    continueHasBeenAttemptedMap: Map<String, Boolean>
) {
    val messages = mutableListOf<String>()
    if (requiredValidationFailedMap[stepSetItem.name] == true) {
        stepSetItem.validation?.requiredMessage?.let { messages.add(it) }
    } else if (formDataMap == null || formDataMap[stepSetItem.name] == null || formDataMap[stepSetItem.name]?.valid == true) {
        // The pattern message needs both conditions: it stays hidden until the user has tried to
        // continue past this step, even if the pattern check already failed.
        if (continueHasBeenAttemptedMap[stepSetItem.name] == true) {
            if (validationFailedMap[stepSetItem.name]?.first == true) {
                stepSetItem.validation?.regExMessage?.let { messages.add(it) }
            }
        }
    } else {
        formDataMap[stepSetItem.name]?.errMessages?.let { messages.addAll(it) }
    }
    // With no messages the Column is not composed at all, so a valid field adds no empty space
    // below it.
    if (messages.isNotEmpty()) {
        Column(
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            messages.forEach { item ->
                Text(
                    modifier = Modifier.padding(24.dp, 5.dp, 24.dp, 0.dp),
                    text = item,
                    color = colorResource(R.color.lenny_red),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Draws a single checkbox whose label is the step's first option, with the box drawn inline at the
 * start of the text and the step's help shown below as HTML. The checked state lives in a
 * remembered MutableState and is written back to formDataMap under the step's attributeid as the
 * string "true" or "false" on every composition, so a later submit of that map carries the current
 * choice. Tapping anywhere on the label toggles the state and then reruns the required check,
 * which sets item.isError when a required box is left unchecked.
 */
@Composable
fun ConfirmationCheckBox(
    item: StepSetItem?, formDataMap: MutableMap<String, Any?>?, isEnabled: Boolean
) {
    var mutableKey = item?.name.orEmpty()
    // Keyed on the step name, so a different step starts from fresh state. The stored value is
    // read through toString and strict parsing: a stored "true" gives true, while a missing key, a
    // null map, or text such as "TRUE" or "yes" all end up false.
    val checkboxSelected = remember(mutableKey) {
        mutableStateOf(
            formDataMap?.getOrDefault(
                item?.attributeid, false
            ).toString().toBooleanStrictOrNull() ?: false
        )
    }

    // Flags the item as failing when the checkbox is required but left unchecked
    val onClick = remember(item, checkboxSelected) {
        {
            if (item != null) {
                item.isError = item.validation?.required == true && !checkboxSelected.value
            }
        }
    }
    // While the step's runValidation flag is set, the required check runs on each composition, so
    // isError is current even if the box was never tapped.
    if (item?.runValidation == true) {
        onClick()
    }
    if (formDataMap != null) {
        // Written during composition rather than on tap, which keeps the map matching the
        // remembered state after every change; a null attributeid stores under an empty key.
        formDataMap[item?.attributeid.orEmpty()] = checkboxSelected.value.toString()
    }
    val text = buildAnnotatedString {
        // The id "checkbox" links this placeholder to the entry with the same key in inlineContent
        // below; "[icon]" is only the alternate text that stands in for the icon inside the string
        // itself.
        appendInlineContent("checkbox", "[icon]")
        append(item?.enumeration?.getOrNull(0)?.label.orEmpty())
    }

    // The placeholder reserves a 20 by 20 sp square centred on the text line; because it is given
    // in sp, it scales with the font size.
    val inlineContent = mapOf(
        "checkbox" to InlineTextContent(
            Placeholder(
                width = 20.sp, height = 20.sp, placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
            )
        ) {
            // The icon is built from the same checked state, form map, step and onClick as the
            // label text, so both read one state holder.
            ConfirmationCheckBoxInlineContent(checkboxSelected, formDataMap, item, onClick)(it)
        })

    Text(
        modifier = Modifier
            .padding(20.dp, 20.dp, 20.dp, 0.dp)
            .fillMaxWidth()
            .composed {
                // composed gives the modifier a composition scope, so the interaction source can
                // be remembered here; indication null turns off the ripple. The toggle happens
                // before onClick so that the required check sees the new value.
                clickable(
                    interactionSource = remember {
                        MutableInteractionSource()
                    }, indication = null
                ) {
                    checkboxSelected.value = !checkboxSelected.value
                    onClick()
                }
            },
        text = text,
        color = colorResource(R.color.zaltetro_lt_deep_blue),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
        fontFamily = LatoRegular,
        textAlign = TextAlign.Start,
        lineHeight = 1.1.em,
        inlineContent = inlineContent
    )
    val legalText = item?.help?.takeIf { it.isNotBlank() }
    // Help text is drawn only when it is not blank; the same text is then converted to formatted
    // HTML for HtmlText.
    if (legalText != null) {
        val annotatedString = item?.help?.formatHtml() ?: ""
        HtmlText(
            modifier = Modifier.padding(20.dp, 20.dp, 20.dp, 0.dp),
            fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
            text = annotatedString,
            color = if (isEnabled) {
                colorResource(R.color.zaltetro_lt_deep_blue)
            } else {
                Color.LightGray
            },
            linkColor = if (isEnabled) {
                colorResource(R.color.zaltetro_lt_deep_blue)
            } else {
                colorResource(R.color.zaltetro_lt_secondary_blue)
            },
            lineHeight = 1.2f
        )
    }
}

/**
 * Entry composable for the form screen. It collects the view model's flows with lifecycle
 * awareness, sets up the top bar with back and escape actions, and builds the body from those
 * collected states. The coming-back-from-offers case is handled once per change of
 * comingBackFromOffers, and the doNotLoadOffers state it passes on starts from that same flag.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun PhoenixScreen(
    navController: NavHostController,
    springViewModel: SpringViewModel,
    phoenixViewModel: PhoenixViewModel,
    goBackFromOffers: Boolean? = null,
    comingBackFromOffers: Boolean
) {
    val nativeRenderingOnOff = phoenixViewModel.nativeRenderingOnOff.collectAsStateWithLifecycle()
    val formResponseUiState = phoenixViewModel.formResponseUiState.collectAsStateWithLifecycle()
    val fetchInProgressUiState = phoenixViewModel.fetchInProgressUiState.collectAsStateWithLifecycle()
    val enrichLookupMatchesUiState = phoenixViewModel.enrichLookupMatchesUiState.collectAsStateWithLifecycle()
    val initialized = phoenixViewModel.initialized.collectAsStateWithLifecycle()

    val activity = (LocalContext.current as Activity)
    val coroutineScope = rememberCoroutineScope()
    // Remembered without a key, so only the first value of comingBackFromOffers seeds it; the same
    // state object is passed both to goBackFromOffers and to the content.
    val doNotLoadOffers = remember { mutableStateOf(comingBackFromOffers) }

    // Keyed on comingBackFromOffers, so the effect reruns whenever the flag changes, and it does
    // nothing while the flag is false.
    LaunchedEffect(comingBackFromOffers) {
        if (comingBackFromOffers) {
            phoenixViewModel.goBackFromOffers(navController, doNotLoadOffers)
        }
    }

    // The back button is enabled from the second step index on: an index of 0 or 1, or a null
    // index, keeps it disabled, while an index of 2 enables it.
    val showBackButton = (phoenixViewModel._stepIndex.value ?: 0) > 1
    val mIsInitialized = initialized.value
    // leadingVisible hides the back button until the view model reports that it is initialized;
    // the trailing action runs the escape hatch.
    SpringTopAppBar(
        //back button
        enabled = showBackButton,
        //back button action
        onLeadingClick = { goBackAction(phoenixViewModel, navController) },
        leadingVisible = mIsInitialized,
        onTrailingClick = { escapeHatchAction(phoenixViewModel, springViewModel) },
        actions = {
            SpringToolbarTitle(
                text = phoenixViewModel.formName.value
            )
        },
        scrollable = true
    ) {
        // PhoenixScreenContentLambda builds a composable from the view models and the collected
        // states, and the trailing () invokes it at once inside the app bar's content slot.
        PhoenixScreenContentLambda(
            phoenixViewModel,
            springViewModel,
            navController,
            activity,
            goBackFromOffers,
            coroutineScope,
            initialized,
            nativeRenderingOnOff,
            formResponseUiState,
            fetchInProgressUiState,
            enrichLookupMatchesUiState,
            doNotLoadOffers
        )()
    }
}

/**
 * The escape hatch raises the view model's exit-in-progress flag and logs a named event; nothing
 * else happens here.
 */
private fun escapeHatchAction(phoenixViewModel: PhoenixViewModel, springViewModel: SpringViewModel) {
    phoenixViewModel.exitInProgressUiState.value = true
    springViewModel.logEvent("Phx-Form-Escape-Hatch")
}

/**
 * Back navigation is left entirely to the view model, which receives the nav controller.
 */
private fun goBackAction(phoenixViewModel: PhoenixViewModel, navController: NavHostController) {
    phoenixViewModel.goBack(navController)
}

/**
 * Stateless body of the form screen: everything it draws comes from formResponse and the
 * callbacks, plus a few remembered UI flags. The first step's node type decides the layout. An
 * unknown type draws nothing, and an ACTION step shows a web view of its redirect URL. Any other
 * type shows disclosures, progress, the questions, the xselltext and, outside a flow, the footer.
 * Many callbacks reach the question bodies under other parameter names, and PhoenixStepView holds
 * that mapping.
 */
@Composable
fun PhoenixScreenContent(
    sessionId: String,
    formResponse: FormResponseDto,
    formTitle: String,
    isInsideFlow: Boolean,
    answers: Map<String, FormDataItem>?,
    showProgress: Boolean,
    onDateSelected: (item: StepSetItem) -> (value: String, name: String) -> String,
    onItemClick: (item: StepSetItem) -> (address: String) -> String,
    onAnswerChanged: (item: StepSetItem) -> (value: String) -> Pair<Boolean, String?>,
    maxLength: Int?,
    onComplete: (StepSetItem, String) -> Unit,
    onRetry: () -> Unit,
    selectedItems: List<String>,
    onRangeChanged: (item: StepSetItem, name: String) -> Unit,
    dataMap: Map<String, Any?>,
    groupMap: Map<String, List<String>>,
    onBack: () -> Unit,
    onClose: () -> Unit,
    redirectKey: String?,
    onSearch: (String) -> Unit,
    onSubmit: () -> Unit,
    onAnswerSelected: (StepSetItem, String) -> Unit,
    onSelectedItemsChanged: (List<String>) -> Unit,
    onSubmitAnswers: (Map<String, Any>, String?) -> Unit,
    onDisclosureClick: (String) -> Unit,
    onFooterLinkClick: (String) -> Unit,
    onFooterPrivacyClick: (String) -> Unit,
    onFooterSecurityClick: (String) -> Unit,
    onFooterContactClick: (String) -> Unit,
    streetAddressText: MutableState<String>,
    cityStateText: MutableState<String>,
    zipCodeText: MutableState<String>,
    placeDetails: MutableState<PlaceDetails?>,
    onPlaceChanged: (AutoCompletePrediction, StepSetItem) -> Unit,
    predictions: MutableState<List<AutoCompletePrediction>>,
    onQueryChanged: (String) -> Unit,
    onRangeValueChange: (item: StepSetItem) -> SnapshotStateMap<String, Pair<Boolean, String?>>,
    onHeaderLinkClick: (String) -> Unit,
    onOffersRendered: (String) -> Unit,
    onFocusChanged: (String) -> Unit,
    certificate: MutableState<Certificate?>,
    isDisclosureSelected: MutableState<Boolean?>,
    onRequestCertificate: () -> Unit,
    onCheckedChange: (Boolean) -> Unit,
    onSelected: (Int) -> Unit,
) {
    BackHandler(enabled = false) { onBack() }

    // Outside a flow the screen has its own deep blue background; inside a flow the background is
    // transparent, so whatever lies behind this composable shows through.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(if (isInsideFlow) Color.Transparent else colorResource(R.color.zaltetro_lt_deep_blue)),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // A missing step set draws nothing inside the scroll column; only the overlay progress
            // bar below remains.
            val stepCount = formResponse.stepSet?.size
            if (stepCount != null) {
                val question = formResponse.stepSet.first()
                // Only the first step's node type is checked. A type that phxNodeType does not
                // recognise gives null and leaves the column empty.
                val node = phxNodeType(question.nodetype)
                if (node != null) {
                    if (node != PhxNodeType.ACTION) {
                        Disclosures(onDisclosureClick, isInsideFlow)
                        formResponse.stepSet.getOrNull(0)?.let {
                            // The bar appears only when the first step asks for it and reports a
                            // non-zero percentage; a null percentage counts as 0. The value is
                            // scaled to 0..1, so 40 becomes 0.4, and any exception from the
                            // division falls back to 0.
                            if (it.showProgressBar == true && (it.progressbarpercentage ?: 0) != 0) {
                                val progress = try {
                                    it.progressbarpercentage?.div(100f) ?: 0f
                                } catch (e: Exception) {
                                    0f
                                }
                                // fillMaxWidth(0.65f) makes the bar 65% of the column width, and
                                // the column's horizontal alignment centres it.
                                LinearProgressIndicator(
                                    progress = progress,
                                    modifier = Modifier
                                        .fillMaxWidth(0.65f)
                                        .padding(top = 20.dp),
                                    color = colorResource(R.color.zaltetro_lt_green),
                                    backgroundColor = colorResource(R.color.zaltetro_lt_gray_lighten_2),
                                    strokeCap = StrokeCap.Round
                                )
                            }
                        }

                        val keyboardControl = LocalSoftwareKeyboardController.current

                        // Keyed on the first step's id, so the keyboard is hidden each time a new
                        // question is shown.
                        LaunchedEffect(question.id) {
                            keyboardControl?.hide()
                        }

                        question.name?.let { name ->

                            if (stepCount == 3 && name == "StreetAddress") {
                                // The address layout is chosen only when there are exactly three
                                // steps and the first is named StreetAddress. The three steps are
                                // passed by position, so the step order in the response decides
                                // which part each one is treated as. The header gets 30 of extra
                                // padding here.
                                HeaderAndSubHeader(question, 30, isInsideFlow, onHeaderLinkClick, true)
                                PhxAddressQuestionBody(
                                    formResponse.stepSet[0],
                                    formResponse.stepSet[1],
                                    formResponse.stepSet[2],
                                    answers,
                                    onRangeChanged,
                                    onAnswerSelected,
                                    onAnswerChanged,
                                    onSubmitAnswers,
                                    streetAddressText,
                                    cityStateText,
                                    zipCodeText,
                                    predictions,
                                    onRangeValueChange,
                                    onPlaceChanged,
                                    onQueryChanged,
                                    isInsideFlow
                                )

                            } else {
                                // isEditMode is remembered without a key, so once the pen icon
                                // turns it on it stays on across questions. The two flags below
                                // reset whenever the first step's id changes.
                                var isEditMode by remember { mutableStateOf(false) }
                                var isReadOnlyCardVisible by remember(question.id) { mutableStateOf(false) }
                                var allFieldsEditable by remember(question.id) { mutableStateOf(false) }
                                // A screen with a single step counts as before review. Each body
                                // then shows its own continue button, and neither a shared answer
                                // map nor a shared submit button is created.
                                val isBeforeReview = stepCount == 1
                                // Seeds the shared answers with each step's stored answer, keyed
                                // by attributeid. Steps without an attributeid are skipped, and a
                                // missing value becomes an empty string.
                                val answerPairs = ArrayList<Pair<String, Any>>()
                                // rememberSaveable keeps the pending submit flag across
                                // configuration changes; the flag is consumed further down in this
                                // same function.
                                var isSubmitClicked by rememberSaveable { mutableStateOf(false) }
                                formResponse.stepSet.forEach { step ->
                                    val value = step.answerValue?.value
                                    step.attributeid?.let { attributeId ->
                                        answerPairs.add(Pair(attributeId, value ?: ""))
                                    }
                                }
                                // Remembered per first-step name, so the same map survives
                                // recompositions of one question. It stays null on a single-step
                                // screen, which tells the bodies there is nothing to collect into.
                                val answersToSubmit =
                                    if (!isBeforeReview) remember(name) { mutableStateMapOf<String, Any>() } else null
                                // putAll runs on every composition and resets each entry to the
                                // stored answer. The step bodies composed after it then write
                                // their live values back in the same pass, so the map holds the
                                // current input by the time the submit check below reads it.
                                answersToSubmit?.putAll(answerPairs.toTypedArray())

                                // The header for the first step is drawn only inside a flow,
                                // left-aligned and without extra top padding.
                                if (formResponse.stepSet.isNotEmpty() && isInsideFlow) {
                                    HeaderAndSubHeader(
                                        formResponse.stepSet[0],
                                        0,
                                        isInsideFlow,
                                        onHeaderLinkClick,
                                        isBeforeReview,
                                        true
                                    )
                                }
                                // Show the summary card once any step is summary read-only
                                LaunchedEffect(stepCount) {
                                    // Keyed on the step count, this runs when the count changes.
                                    // It turns on the summary card's styling if any step is
                                    // summary read-only while the fields are not all editable.
                                    if (isInsideFlow) {
                                        if (formResponse.stepSet.filter { !allFieldsEditable && it.isSummaryReadOnly() }
                                                .isNotEmpty()
                                        ) {
                                            isReadOnlyCardVisible = true
                                        }
                                    }
                                }

                                // Outer card
                                Card(
                                    modifier = Modifier
                                        .padding(horizontal = if (isEditMode) 20.dp else 0.dp)
                                        .padding(top = if (isEditMode) 20.dp else 0.dp)
                                        .wrapContentSize(),
                                    shape = RoundedCornerShape(8.dp),
                                    backgroundColor = if (isEditMode) Color.White else Color.Transparent,
                                    elevation = if (isEditMode) 5.dp else 0.dp
                                ) {
                                    Column {
                                        // Outside a flow, every step is drawn in this editable
                                        // list. Inside a flow, the summary read-only steps are
                                        // left out until the pen icon sets allFieldsEditable.
                                        // onItemClick and onDateSelected are applied to the step
                                        // here, so each body receives functions already bound to
                                        // its own step.
                                        formResponse.stepSet
                                            .filter { !isInsideFlow || allFieldsEditable || !it.isSummaryReadOnly() }
                                            .forEach { step ->
                                                PhoenixStepView(
                                                    step = step,
                                                    selectedItems = selectedItems,
                                                    onAnswerChanged = onAnswerChanged,
                                                    certificate = certificate,
                                                    onSelected = onSelected,
                                                    isDisclosureSelected = isDisclosureSelected,
                                                    onCheckedChange = onCheckedChange,
                                                    onFocusChange = onFocusChanged,
                                                    onQueryChanged = onQueryChanged,
                                                    predictions = predictions,
                                                    onItemClick = onItemClick(step),
                                                    onRangeChanged = onAnswerSelected,
                                                    onPlaceChanged = onPlaceChanged,
                                                    readOnly = isInsideFlow,
                                                    onDateSelected = onDateSelected(step),
                                                    isBeforeReview = isBeforeReview,
                                                    answers = answers,
                                                    dataMap = dataMap,
                                                    groupMap = groupMap,
                                                    data = answersToSubmit,
                                                    onSelectedItemsChanged = onSelectedItemsChanged,
                                                    onSubmitAnswers = onSubmitAnswers,
                                                    onClose = onClose,
                                                    onSearch = onSearch,
                                                    onSubmit = onSubmit,
                                                    onRetry = onRetry,
                                                    placeDetails = placeDetails,
                                                    onEnrichCity = onRangeChanged,
                                                    onRequestCertificate = onRequestCertificate,
                                                    vertical = formTitle,
                                                    maxLength = maxLength,
                                                    onComplete = onComplete,
                                                )
                                            }
                                    }
                                }
                                // The summary card keeps zero padding, a transparent colour and no
                                // elevation until isReadOnlyCardVisible turns on, so an empty card
                                // takes no visible space.
                                if (isInsideFlow) {
                                    // Summary card with the read-only answers
                                    Card(
                                        modifier = Modifier
                                            .padding(horizontal = if (isReadOnlyCardVisible) 20.dp else 0.dp)
                                            .wrapContentSize(),
                                        shape = RoundedCornerShape(8.dp),
                                        backgroundColor = if (isReadOnlyCardVisible) Color.White else Color.Transparent,
                                        elevation = if (isReadOnlyCardVisible) 5.dp else 0.dp
                                    ) {
                                        Column(
                                            modifier = Modifier.padding(
                                                vertical = if (isReadOnlyCardVisible) 16.dp else 0.dp
                                            ),
                                            horizontalAlignment = Alignment.Start
                                        ) {
                                            // Uses the same filter as the effect above but is
                                            // recomputed on each composition, so it empties as
                                            // soon as allFieldsEditable is set.
                                            val readOnlySteps = formResponse.stepSet.filter {
                                                !allFieldsEditable && it.isSummaryReadOnly()
                                            }
                                            if (readOnlySteps.isNotEmpty()) {
                                                // Card Title Row
                                                if (!allFieldsEditable) {
                                                    Row(
                                                        modifier = Modifier
                                                            .padding(bottom = 20.dp)
                                                            .fillMaxWidth(),
                                                        horizontalArrangement = Arrangement.SpaceBetween,
                                                        verticalAlignment = Alignment.CenterVertically,
                                                    ) {
                                                        Text(
                                                            "Your Details",
                                                            modifier = Modifier.padding(start = 20.dp),
                                                            color = colorResource(R.color.zaltetro_lt_deep_blue),
                                                            fontSize = fontDimensionResource(R.dimen.figma_common_font_22),
                                                            fontFamily = DmSerif400
                                                        )
                                                        Image(
                                                            painter = painterResource(R.drawable.ic_pen),
                                                            contentDescription = "",
                                                            modifier = Modifier
                                                                .padding(end = 16.dp)
                                                                .size(20.dp)
                                                                .noRippleClickable {
                                                                    // Setting allFieldsEditable moves every read-only
                                                                    // step into the editable card above and empties this
                                                                    // list, which removes this title row. isEditMode
                                                                    // gives the editable card its white, raised look.
                                                                    allFieldsEditable = true
                                                                    isEditMode = true
                                                                },
                                                            colorFilter = ColorFilter.tint(
                                                                colorResource(R.color.zaltetro_lt_deep_blue)
                                                            )
                                                        )
                                                    }
                                                }

                                                // A step without a name, a step with an unknown node
                                                // type, or a response without a product is skipped
                                                // silently.
                                                readOnlySteps.forEachIndexed { index, step ->
                                                    val product = formResponse.product
                                                    val stepName = step.name
                                                    val stepType = phxNodeType(step.nodetype)
                                                    if (stepName != null && stepType != null && product != null) {
                                                        // Steps with a group id are merged into one summary
                                                        // row per group; the first member not yet merged, in
                                                        // list order, draws the row.
                                                        if (!step.group?.id.isNullOrBlank()) {
                                                            // Steps sharing this step's group, not yet merged into another row
                                                            val groupedSteps = remember {
                                                                readOnlySteps.filter {
                                                                    !it.isGrouped && it.group?.id == step.group?.id
                                                                }
                                                            }
                                                            // With two or more members, this step's row shows
                                                            // every member's value, each followed by its
                                                            // delimiter trimmed and with one space added, or by
                                                            // a single space when there is no delimiter. For
                                                            // example, the values "1 Main St" and "Town" with
                                                            // delimiter "," give "1 Main St, Town, ".
                                                            if (groupedSteps.size > 1) {
                                                                if (index != 0 && !step.summarysettings?.label.isNullOrBlank()) {
                                                                    HorizontalDivider(
                                                                        modifier = Modifier.padding(
                                                                            horizontal = 20.dp,
                                                                            vertical = 10.dp
                                                                        )
                                                                    )
                                                                }
                                                                var summaryText = ""
                                                                groupedSteps.forEach { groupedStep ->
                                                                    val value = groupedStep.answerValue?.let { it.value as String } ?: ""
                                                                    val delimiter = groupedStep.summarysettings?.delimiter
                                                                        ?.let { "${it.trim()} " } ?: " "
                                                                    summaryText = summaryText + value + delimiter
                                                                }
                                                                HeaderAndSubHeader(
                                                                    stepSetItem = step,
                                                                    leftAligned = isInsideFlow,
                                                                    showTooltipText = onHeaderLinkClick,
                                                                    centerSubtitle = isBeforeReview,
                                                                    showLabel = true,
                                                                    showSubheader = false,
                                                                    isSummary = true
                                                                )
                                                                ReadOnlyText(step, summaryText)
                                                                // Every member after the first is flagged isGrouped,
                                                                // so the branch below skips them when the loop
                                                                // reaches them. The flag is stored on the step
                                                                // objects, so it outlives this composition.
                                                                groupedSteps.subList(1, groupedSteps.size).forEach {
                                                                    it.isGrouped = true
                                                                }
                                                            } else {
                                                                // A step in a group of one, or a step already merged
                                                                // above, lands here. Merged steps draw nothing; the
                                                                // others get a divider when they are not first, and
                                                                // a header without the showLabel flag.
                                                                if (!step.isGrouped) {
                                                                    if (index != 0) {
                                                                        HorizontalDivider(
                                                                            modifier = Modifier.padding(
                                                                                horizontal = 20.dp,
                                                                                vertical = 10.dp
                                                                            )
                                                                        )
                                                                    }
                                                                    HeaderAndSubHeader(
                                                                        stepSetItem = step,
                                                                        leftAligned = isInsideFlow,
                                                                        showTooltipText = onHeaderLinkClick,
                                                                        centerSubtitle = isBeforeReview,
                                                                        showSubheader = false,
                                                                        isSummary = true
                                                                    )
                                                                    ReadOnlyText(step)
                                                                }
                                                            }
                                                        } else {
                                                            // An ungrouped step gets a divider only when it is
                                                            // not first and has a summary label; its header and
                                                            // formatted answer follow.
                                                            if (index != 0 && !step.summarysettings?.label.isNullOrBlank()) {
                                                                HorizontalDivider(
                                                                    modifier = Modifier.padding(
                                                                        horizontal = 20.dp,
                                                                        vertical = 10.dp
                                                                    )
                                                                )
                                                            }
                                                            HeaderAndSubHeader(
                                                                stepSetItem = step,
                                                                leftAligned = isInsideFlow,
                                                                showTooltipText = onHeaderLinkClick,
                                                                centerSubtitle = isBeforeReview,
                                                                showLabel = true,
                                                                showSubheader = false,
                                                                isSummary = true
                                                            )
                                                            ReadOnlyText(step)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // The shared submit button exists only on multi-step screens. Its
                                // text comes from the last step's buttontext, or "Continue" when
                                // that is missing or blank.
                                if (!isBeforeReview) {
                                    val buttonText =
                                        formResponse.stepSet.lastOrNull()?.buttontext
                                            ?.takeIf { it.isNotBlank() }
                                            ?.let { it }
                                            ?: "Continue"
                                    // The click only raises isSubmitClicked. The submit happens in
                                    // the next composition, after the step bodies above have
                                    // written their answers and set their error flags.
                                    PrimaryButton(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(horizontal = 20.dp, vertical = 30.dp),
                                        buttonText = buttonText,
                                        onClick = {
                                            isSubmitClicked = true
                                        },
                                    )
                                    // Focus is cleared first, and the answers go out only when no
                                    // step has isError set. The flag is then reset, so one click
                                    // leads to at most one submit.
                                    if (isSubmitClicked) {
                                        LocalFocusManager.current.clearFocus()
                                        if (!formResponse.stepSet.any { it.isError }) {
                                            onSubmitAnswers(answersToSubmit ?: emptyMap(), null)
                                        }
                                        isSubmitClicked = false
                                    }
                                }
                                // Terms section
                                if (formResponse.stepSet.any { !it.terms_conditions.isNullOrBlank() }) {
                                    // TermsDisplay shows the terms of the first step that has any.
                                    TermsDisplay(formResponse, isInsideFlow)
                                }

                            }
                        }
                        // Only the first step with xselltext shows it, in the same in-flow and
                        // out-of-flow colours that ConfirmationCheckBox uses for its help text.
                        formResponse.stepSet.firstOrNull { !it.xselltext.isNullOrBlank() }?.let { xsellItem ->
                            HtmlText(
                                Modifier.padding(
                                    start = 20.dp,
                                    top = 20.dp,
                                    end = 20.dp
                                ),
                                fontDimensionResource(R.dimen.figma_common_font_12),
                                xsellItem.xselltext?.formatHtml() ?: "",
                                if (isInsideFlow) colorResource(R.color.zaltetro_lt_deep_blue) else Color.LightGray,
                                if (isInsideFlow) colorResource(R.color.zaltetro_lt_deep_blue)
                                else colorResource(R.color.zaltetro_lt_secondary_blue),
                                1.2f
                            )
                        }

                        Spacer(modifier = Modifier.weight(1f))

                        // The footer is drawn only outside a flow; the Spacer after it leaves the
                        // bottom safe-area padding plus 30 dp clear.
                        if (!isInsideFlow) {
                            Footer(
                                isInsideFlow,
                                onFooterLinkClick,
                                onFooterPrivacyClick,
                                onFooterSecurityClick,
                                onFooterContactClick
                            )
                        }
                        Spacer(modifier = Modifier.height(safeBottomPadding + 30.dp))
                    } else {
                        // Action steps open their redirect url with the form and session ids appended
                        val redirectUrl = question.redirectUrl
                            ?.let { if (!it.contains("guid")) "$it&guid=${formResponse.formUuid}" else it }
                            ?.let { if (!it.contains("sessionid")) "$it&sessionid=$sessionId" else it }
                            ?.let { it + "&suppressHeaderFooter=true" }
                        // The form uuid and the session id are each appended with "&" only when
                        // the url text does not already contain "guid" or "sessionid"; the
                        // suppressHeaderFooter flag is then always added. The effect reports each
                        // distinct url once to onOffersRendered.
                        redirectUrl?.let {
                            LaunchedEffect(it) {
                                onOffersRendered(it)
                            }
                            SpringWebView(it)
                        }
                    }
                }
            }
        }
        // Drawn last in the Box, so it overlays the top of the content. With no progress value it
        // is indeterminate, and alpha hides it instead of removing it, so it keeps its place in
        // the layout.
        LinearProgressIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .alpha(if (showProgress) 1f else 0f),
            color = colorResource(R.color.zaltetro_lt_secondary_blue),
            backgroundColor = Color.White,
            strokeCap = StrokeCap.Round
        )
    }
}

/**
 * The link label is right-aligned and passes its own displayed text to onLinkClick; the clickable
 * has no ripple.
 */
@Composable
private fun Disclosures(onLinkClick: (String) -> Unit, darkTheme: Boolean) {
    // 'Disclosures' at the bottom of screen
    val disclosuresLinkName = stringResource(R.string.phx_disclosures_link)
    Text(
        text = disclosuresLinkName,
        modifier = Modifier.padding(horizontal = 20.dp)
            .padding(top = 20.dp)
            .fillMaxWidth()
            .wrapContentWidth(Alignment.End)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                onLinkClick(disclosuresLinkName)
            },
        color = colorResource(R.color.zaltetro_lt_gray_darken_2),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
        fontFamily = latoRegular
    )
}

/**
 * Draws a divider, a wrapping row of site links, and a legal paragraph with two inline web links.
 * darkTheme picks the link colours and the paragraph colour.
 */
@Composable
fun Footer(
    darkTheme: Boolean,
    privacyPolicyClicked: (String) -> Unit,
    termsOfUseClicked: (String) -> Unit,
    licensesAndDisclosureClicked: (String) -> Unit,
    accessibilityStatementClicked: (String) -> Unit
) {
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 30.dp),
        thickness = 2.dp,
        color = Color.LightGray
    )
    // FlowRow wraps the links onto as many lines as needed, with each line centred and 2 dp gaps
    // between items.
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterHorizontally),
        verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterVertically)
    ) {
        footerLinks(
            privacyPolicyClicked = privacyPolicyClicked,
            termsOfUseClicked = termsOfUseClicked,
            licensesAndDisclosureClicked = licensesAndDisclosureClicked,
            accessibilityStatementClicked = accessibilityStatementClicked
        )
    }
    //Footer Disclaimer
    val tddttyLinksTextToLinks = buildAnnotatedString {
        // The paragraph is plain text interleaved with two LinkAnnotation.Url spans. Compose opens
        // those through the platform's URI handler when they are tapped, so no click callback is
        // involved.
        append("Acme Loans Co. is a Marketing Lead Generator and is a Duly Licensed Mortgage Broker, as required by law, with its main office located at 100 Example Street, Suite 1, Springfield, XX 00000, Telephone Number 555\u2013010\u20130000 ")
        withLink(
            LinkAnnotation.Url(
                "https://www.acmeloans.example/tddtty",
                styles = TextLinkStyles(
                    style = SpanStyle(
                        color = if (darkTheme) Color(0xFF101F30) else Color(0xFF06AEEF),
                        textDecoration = TextDecoration.Underline
                    )
                )
            )
        ) {
            append("TDD/TTY")
        }
        append(". ")
        withLink(
            LinkAnnotation.Url(
                "https://www.nmlsconsumeraccess.org/TuringTestPage.aspx?ReturnUrl=/EntityDetails.aspx/COMPANY/1136",
                styles = TextLinkStyles(
                    style = SpanStyle(
                        color = if (darkTheme) Color(0xFF101F30) else Color(0xFF06AEEF),
                        textDecoration = TextDecoration.Underline
                    )
                )
            )
        ) {
            append("NMLS Unique Identifier #1136")
        }
        append(". Acme Loans Co. is known as Acme Technologies in lieu of true name Acme Loans Co. in NY. Acme Loans technology and processes are patented under U.S. Patent Nos. 6,385,594 and 6,611,816 and licensed under U.S. Patent Nos. 5,995,947 and 5,758,328. \u00a9 2023 Acme Loans Co. All Rights Reserved. This site is directed at, and made available to, persons in the continental U.S., Alaska and Hawaii only.")
    }
    // The paragraph colour switches resource with darkTheme, independently of the link colours set
    // inside the string.
    Text(
        text = tddttyLinksTextToLinks,
        modifier = Modifier.padding(horizontal = 20.dp).padding(top = 20.dp),
        textAlign = TextAlign.Left,
        color = colorResource(if (darkTheme) R.color.zaltetro_lt_gray_darken_2 else R.color.phx_footer_gray),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_12)
    )
}

/**
 * Emits eight links, with dividers between them, straight into the caller's FlowRow, so each link
 * and each divider is its own wrapping item. The first five links all report through
 * privacyPolicyClicked; terms of use, licenses and accessibility each use their own callback.
 */
@Composable
fun footerLinks(
    privacyPolicyClicked: (String) -> Unit,
    termsOfUseClicked: (String) -> Unit,
    licensesAndDisclosureClicked: (String) -> Unit,
    accessibilityStatementClicked: (String) -> Unit
) {
    FooterWebLink(stringResource(R.string.home_link)) {
        privacyPolicyClicked(it)
    }
    FooterWebLinkDivider()
    FooterWebLink(stringResource(R.string.contact_us_link)) {
        privacyPolicyClicked(it)
    }
    FooterWebLinkDivider()
    FooterWebLink(stringResource(R.string.careers_link)) {
        privacyPolicyClicked(it)
    }
    FooterWebLinkDivider()
    FooterWebLink(stringResource(R.string.mortgage_loans_link)) {
        privacyPolicyClicked(it)
    }
    FooterWebLinkDivider()
    FooterWebLink(stringResource(R.string.privacy_policy_link)) {
        privacyPolicyClicked(it)
    }
    FooterWebLinkDivider()
    FooterWebLink(stringResource(R.string.terms_of_use_link)) {
        termsOfUseClicked(it)
    }
    FooterWebLinkDivider()
    FooterWebLink(stringResource(R.string.licenses_and_disclosures_link)) {
        licensesAndDisclosureClicked(it)
    }
    FooterWebLinkDivider()
    FooterWebLink(stringResource(R.string.accessibility_statement_link)) {
        accessibilityStatementClicked(it)
    }
}

// Draws the radio question body, either as read-only option buttons or as an editable radio column.
@Composable
fun PhxRadioQuestionBody(
    mapAnswers: MutableMap<String, Any>?,
    stepSetItem: StepSetItem,
    singleValueAnswers: Map<String, Any?>,
    fieldEngaged: (StepSetItem, String) -> Unit,
    continueActionMapAnswer: (Map<String, Any>, String) -> Unit,
    skip: () -> Unit,
    readOnly: Boolean,
    isAlternate: Boolean,
) {
    // Draws nothing when the step has no options, an empty option list, or no name.
    val enumerations = stepSetItem.enumeration ?: return
    val name = stepSetItem.name ?: return
    if (enumerations.isEmpty()) return
    // In read-only mode each option is a full-width button that reports engagement and submits the
    // choice straight away, with no separate continue step. The other branch is an editable radio
    // list that only records the choice.
    if (readOnly) {
        // The answer from the shared single-value map wins over the step's stored answer.
        val stepSetItemAnswer = singleValueAnswers[name] as String?
            ?: stepSetItem.answerValue?.value as String?
        if (!isAlternate && phxNodeType(stepSetItem.nodetype) == PhxNodeType.VEHICLE_TRIM) {
            // Trim steps that are not in the alternate style show the already chosen VehicleModel
            // answer as a caption above the options.
            val engineText = singleValueAnswers["VehicleModel"] as String? ?: ""
            Text(
                text = engineText,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.white),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                fontFamily = latoRegular,
                textAlign = TextAlign.Center
            )
        }
        // Each option starts as a white button with a deep-blue outline and turns green when it
        // matches the current answer. The alternate style uses a lighter green fill with dark
        // green text instead of white text.
        for (enumeration in enumerations) {
            var backGroundColor = R.color.white
            var textColor = R.color.zaltetro_lt_deep_blue
            var strokeColor = BorderStroke(1.5.dp, colorResource(id = R.color.zaltetro_lt_deep_blue))

            // Highlight the option matching the current answer
            if (stepSetItemAnswer != null) {
                // The answer must equal the option value. Trim options also match on an exact
                // label.
                if (enumeration.value == stepSetItemAnswer ||
                    (phxNodeType(stepSetItem.nodetype) == PhxNodeType.VEHICLE_TRIM &&
                            enumeration.label == stepSetItemAnswer)
                ) {
                    backGroundColor = if (isAlternate) {
                        R.color.zaltetro_lt_green_lighten_3
                    } else {
                        R.color.zaltetro_lt_green
                    }
                    strokeColor = BorderStroke(1.5.dp, if (isAlternate) {
                        colorResource(id = R.color.zaltetro_lt_green_darken_2)
                    } else {
                        colorResource(id = R.color.zaltetro_lt_green)
                    })
                    textColor = if (isAlternate) {
                        R.color.zaltetro_lt_green_darken_2
                    } else {
                        R.color.white
                    }
                }
            }

            // The submitted map is {step name: option value}, and the option value is also passed
            // as the action name; a null value becomes an empty string in both places.
            SecondaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 20.dp,
                        vertical = 10.dp
                    ),
                buttonText = enumeration.label,
                onClick = {
                    fieldEngaged(stepSetItem, enumeration.value.orEmpty())
                    continueActionMapAnswer(mapOf(stepSetItem.name.orEmpty() to enumeration.value.orEmpty()), enumeration.value.orEmpty())
                },
                border = strokeColor,
                textColor = textColor,
                containerColor = backGroundColor,
            )
        }
        if (phxNodeType(stepSetItem.nodetype) == PhxNodeType.VEHICLE_TRIM) {
            Text(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 10.dp)
                    .composed {
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) {
                            enumerations.firstOrNull { enumeration ->
                                enumeration.label.startsWith("I don't")
                            }?.let { option ->
                                fieldEngaged(stepSetItem, option.value.orEmpty())
                                continueActionMapAnswer(mapOf(stepSetItem.name.orEmpty() to option.value.orEmpty()), option.value.orEmpty())
                            }
                        }
                    },
                text = "I don't know",
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                fontFamily = latoBold,
                textAlign = TextAlign.Center
            )
        }
        // The skip link shows only when the step enables it.
        SkipThisStep(stepSetItem) { skip() }
    } else {
        var initialAnswer = singleValueAnswers[name] as String?
        if (initialAnswer == null) {
            initialAnswer = stepSetItem.answerValue?.value as String?
        }
        // rememberSaveable with no key takes initialAnswer only on the first composition, then
        // keeps the user's pick across recompositions and configuration changes.
        val (selectedValue, onSelectedValueChange) = rememberSaveable { mutableStateOf(initialAnswer) }
        // Written on each composition, so the shared answer map holds the current pick, or an
        // empty string when nothing is chosen; with a null map, as on a single-step screen, the
        // call does nothing.
        mapAnswers?.put(name, selectedValue ?: "")
        // With validation on, a required step with no pick sets isError, and any non-empty pick
        // clears it; for example, a required question answered "yes" leaves isError false.
        if (stepSetItem.runValidation) {
            val mReq = stepSetItem.validation?.required == true
            stepSetItem.isError = mReq && selectedValue.isNullOrEmpty()
        }
        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .padding(top = 10.dp),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.Start
        ) {
            for (enumeration in enumerations) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // An exact value match, as in the read-only branch, which also matches a trim label.
                    val selected = (selectedValue == enumeration.value)
                    // The tap writes the value into the map at once, updates the remembered pick
                    // and reports engagement. The test tag replaces the spaces in the trimmed
                    // label, so "Own home" becomes radiobutton_Own_home.
                    RadioButton(
                        selected = selected,
                        onClick = {
                            stepSetItem.name?.let { key -> mapAnswers?.put(key, enumeration.value.orEmpty()) }
                            onSelectedValueChange(enumeration.value)
                            fieldEngaged(stepSetItem, enumeration.value.orEmpty())
                        },
                        modifier = Modifier.size(16.dp)
                            .testTag("radiobutton_${enumeration.label.trim().replace(" ", "_")}"),
                        colors = RadioButtonDefaults.colors(
                            selectedColor = colorResource(id = R.color.zaltetro_lt_green),
                            unselectedColor = colorResource(id = R.color.zaltetro_lt_gray_darken_3)
                        )
                    )
                    // Only the first character is upper-cased, so "rent" shows as "Rent" and the
                    // rest of the label is left as it is.
                    val label = enumeration.label.replaceFirstChar { it.uppercaseChar() }
                    Text(
                        text = label,
                        modifier = Modifier.padding(start = 10.dp),
                        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                        fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                        fontFamily = latoRegular,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
        // The red message uses the step's requiredMessage, or a fixed fallback when none is set,
        // and shows while isError is true.
        if (stepSetItem.isError) {
            Text(
                text = stepSetItem.validation?.requiredMessage ?: "Please select an option",
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .padding(top = 5.dp),
                color = colorResource(id = R.color.lenny_red),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                fontFamily = latoRegular,
                textAlign = if (readOnly) TextAlign.Center else TextAlign.Start,
            )
        }
    }
}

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
    certificateCreationInProgress: MutableState<Boolean?>,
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
    // Every remembered map below is keyed by this id and created with a single entry for it, so
    // all field state resets when a different step takes this position.
    val attributeId = stepSetItem.attributeid ?: stepName
    // Field kinds come from fixed names and formatter values; they choose the keyboard, the digit
    // filtering, and the checkbox and address behaviour below.
    val passwordOptIn = stepName == "PasswordOpt-In"
    val phoneNumberField = attributeId == "PhoneNumber"
    val streetAddressField = stepName == "StreetAddress"
    val ssnField = attributeId == "SSN"

    val numericField = stepSetItem.formatter == "number"

    val isZipCode = stepSetItem.formatter == "postal-code"
    // Currency fields include the numberwithcommas formatter, and date fields cover the dob,
    // monthandyear and date formatters.
    val currencyField = stepSetItem.formatter == "currency" || stepSetItem.formatter == "numberwithcommas"
    val dateField = stepSetItem.formatter == "dob" || stepSetItem.formatter == "monthandyear" || stepSetItem.formatter == "date"


    // Both the change formatter and the validator are built for this step; the formatter takes the
    // previous text and the new input and returns the text to show. When isDecimalAllowed is true,
    // every non-digit is stripped from the input before formatting. That applies to SSN,
    // postal-code and number fields, and to currency fields whose isDecimalAllowed setting is
    // false.
    val valueChangedFormatter = valueChangedFormatterMaker(stepSetItem)
    // The step's stored answer, used as the starting text and as the fallback whenever the field
    // map has no value.
    val expectedValue = stepSetItem.answerValue?.value as String?

    val isDecimalAllowed = (currencyField && stepSetItem.isDecimalAllowed == false) || ssnField || isZipCode || numericField

    // True when the step's terms contain either of two script references. It switches the continue
    // button to the certificate widget and starts certificate recording.
    var showTrustedformScreen by remember(attributeId) {
        val terms = stepSetItem.terms_conditions
        mutableStateOf(
            !terms.isNullOrBlank() && (terms.contains("api.trustedform.com/trustedform.js") || terms.contains("create.lidstatic.com/campaign/"))
        )
    }
    // Attached to the text field and used by the foreground effect to take focus.
    val focusRequester = FocusRequester()
    val keyboard = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // textFocusMap marks the field as visited, which allows pattern errors to show.
    // codeSelectionValue holds the opt-in checkbox state, and checkBoxEngagedMap records whether
    // the user has touched that checkbox.
    val textFocusMap = remember(attributeId) { mutableStateMapOf(attributeId to false) }
    val codeSelectionValue = remember(attributeId) { mutableStateMapOf(attributeId to false) }
    val checkBoxEngagedMap = remember(attributeId) { mutableStateMapOf(attributeId to false) }
    // In review-resume mode the starting text comes from the shared data map, falling back to the
    // stored answer and then to an empty string. Otherwise it is the stored answer, which may be
    // null until the user types.
    val valueMap = remember(attributeId) {
        mutableStateMapOf(
            attributeId to if (reviewResumeMode) {
                data?.getOrDefault(attributeId, expectedValue) as String? ?: expectedValue.orEmpty()
            } else {
                expectedValue
            }
        )
    }
    // The caret starts at the end of the stored answer, for example at position 3 for "abc", or at
    // 0 when there is no answer.
    val typedValue = remember(attributeId) { mutableStateMapOf(attributeId to TextRange(expectedValue?.length ?: 0)) }
    val requiredValidationFailedMap = remember(attributeId) { mutableStateMapOf(attributeId to false) }
    // Holds the last validator result as a failed flag and its message.
    val validationFailedMap = remember(attributeId) { mutableStateMapOf(attributeId to Pair(false, null as String?)) }

    val validator = validatorMaker(stepSetItem)
    // Remembered per field. Currency, date, SSN, postal-code, phone and number fields get a
    // numeric keypad, the opt-in step gets a password keyboard, and all other fields get the
    // default keyboard.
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
            // A non-blank value leaves any earlier pattern result untouched, so the required check
            // never clears a pattern failure.
            validationFailedMap[attributeId] = Pair(true, stepSetItem.validation?.requiredMessage)
        }
    }

    // Runs the required check and proceeds only when neither the required check nor the pattern
    // check has failed. The current text is unformatted before it is submitted, except on the
    // opt-in step with the box unchecked, which submits an empty string. An active certificate
    // recording is stopped first. The answer goes out as {attributeId: answer}, with actionName as
    // the action, or the attribute id when actionName is null.
    val onContinue: () -> Unit = {
        validateRequiredField()
        val validationFailed = requiredValidationFailedMap[attributeId] == true ||
                validationFailedMap[attributeId]?.first == true
        if (!validationFailed) {
            val unformatter = onContinueUnformatterMaker(stepSetItem)
            val currentValue = valueMap[attributeId] ?: expectedValue.orEmpty()
            val answer = if (passwordOptIn && codeSelectionValue[attributeId] != true) "" else unformatter(currentValue)
            if (showTrustedformScreen && certificate.value != null) {
                consentRecordingStopper()
            }
            continueActionMapAnswer(mapOf(attributeId to answer), actionName ?: attributeId)
        }
    }

    // Fill the address fields from the place picked in the dropdown
    LaunchedEffect(lookedUpPlace.value) {
        // Keyed on the looked-up place, so it runs each time a new place arrives and returns at
        // once for null. The street, city and zip are written under fixed keys, so only a field
        // whose attribute id is StreetAddress, City or ZipCode shows the new value. That field's
        // errors are then recomputed.
        val place = lookedUpPlace.value ?: return@LaunchedEffect
        valueMap["StreetAddress"] = place.streetAddress
        valueMap["City"] = place.city
        valueMap["ZipCode"] = place.zipcode
        requiredValidationFailedMap[attributeId] = false
        validationFailedMap[attributeId] = validator(valueMap[attributeId] ?: "")
        // A postal-code field whose first after-change action has a urlpath asks for a city lookup
        // by the place's zip code; only the presence of urlpath matters, not its value.
        if (isZipCode) {
            stepSetItem.actionsafterchange?.getOrNull(0)?.urlpath?.run {
                enrichCity(place.zipcode)
            }
        }
    }

    // Written on every composition, so a shared answer map has this field's latest text, falling
    // back to the stored answer and then to an empty string.
    data?.run {
        this[attributeId] = valueMap.getOrDefault(attributeId, expectedValue) ?: ""
    }

    val showDatePickerDialog = remember(attributeId) { mutableStateOf(false) }
    var showGroup by remember(attributeId) { mutableStateOf(true) }
    val textValue = valueMap[attributeId] ?: expectedValue.orEmpty()
    val selection = typedValue[attributeId] ?: TextRange.Zero
    val textFieldToggle = remember(attributeId) { mutableStateOf(false) }

    // A validation pass on a required field runs the required check during composition. It also
    // marks the field as visited, so pattern errors become visible too.
    if (stepSetItem.runValidation && stepSetItem.validation?.required == true) {
        validateRequiredField()
    }

    // Rules run in list order and the last matching rule decides. An Equal rule matches when the
    // data map holds exactly the condition value under the rule's attribute, and a Not Equal rule
    // matches when it does not. For example, a Hide rule on "Yes" hides this field while another
    // answer in the map is "Yes". Because showGroup is remembered, a hidden field stays hidden
    // until a Show rule matches. Other condition types and action types are ignored.
    stepSetItem.rules?.forEach {
        if (it.condition.type == "Equal") {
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
    // Errors count only for required steps. They arise from a failed required check, a pattern
    // failure on a visited field, or a stored entry marked invalid whose value still equals the
    // current text. Editing the text makes that last case false, so a stored error clears once the
    // user changes the value. The result is written to isError, which the shared submit button
    // checks.
    val showError = stepSetItem.validation?.required == true && (requiredValidationFailedMap[attributeId] == true ||
            (validationFailedMap[attributeId]?.first == true && textFocusMap[attributeId] == true) ||
            inputDetails?.get(stepSetItem.attributeid)?.let {
                !it.valid && it.value == valueMap[attributeId]
            } == true)
    stepSetItem.isError = showError

    // Hiding the group removes only the text field and its help line; the continue button, the
    // certificate handling and the opt-in checkbox below still follow their own conditions.
    if (showGroup) {


        Column(
            modifier = Modifier.padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The box counts as expanded only for a street address field with at least one
            // prediction and non-blank text.
            val isDropDownExpanded = streetAddressField && locationPlacesUiState.value.isNotEmpty() &&
                    !valueMap[attributeId].isNullOrBlank()

            // Collapsing the box clears the predictions, which also closes the menu below.
            ExposedDropdownMenuBox(
                expanded = isDropDownExpanded,
                onExpandedChange = { expanded ->
                    if (!expanded) {
                        locationPlacesUiState.value = emptyList()
                    }
                }
            ) {
                // Each edit is formatted from the previous text and the new input. The handler
                // keeps the raw selection, resets the required failure and revalidates the
                // unformatted value. For example, with digit filtering on, typing "12a3" passes
                // "123" to the formatter. isError is cleared right away and recomputed on the next
                // composition.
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
                                // Gaining focus marks the field as visited and reports engagement
                                // with the step name.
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
                // The menu itself needs only a street address field and predictions, not non-blank
                // text; picking a prediction passes it and this step to onPlaceClicked.
                ExposedDropdownMenu(
                    expanded = streetAddressField && locationPlacesUiState.value.isNotEmpty(),
                    onDismissRequest = clearEnrichedList
                ) {
                    locationPlacesUiState.value.forEach { prediction ->
                        DropdownMenuItem(onClick = { onPlaceClicked(prediction, stepSetItem) }) {
                            Text(text = prediction.name)
                        }
                    }
                }
            }


            // The foreground field takes focus once per attribute id and shows the keyboard after
            // a 100 ms pause.
            if (isForegroundScreen) {
                LaunchedEffect(attributeId) {
                    focusRequester.requestFocus()
                    delay(100)
                    keyboard?.show()
                }
            }

            // Pick the message shown under the field
            when {
                requiredValidationFailedMap[attributeId] == true -> {
                    helpText.value = Pair(
                        stepSetItem.validation?.requiredMessage,
                        colorResource(R.color.lenny_red)
                    )
                }
                // A pattern failure shows only once the field has been visited, using the
                // validator's message, or the required message when the validator gives none.
                validationFailedMap[attributeId]?.first == true && textFocusMap[attributeId] == true -> {
                    helpText.value = Pair(
                        validationFailedMap[attributeId]?.second ?: stepSetItem.validation?.requiredMessage,
                        colorResource(R.color.lenny_red)
                    )
                }
                // A stored entry marked invalid for the current text shows its first error
                // message.
                inputDetails?.get(stepSetItem.attributeid)?.let {
                    !it.valid && it.value == valueMap[attributeId]
                } == true -> {
                    helpText.value = Pair(
                        inputDetails?.get(stepSetItem.attributeid)?.errMessages?.firstOrNull() ?: "",
                        colorResource(R.color.lenny_red)
                    )
                }
                // A postal-code field with preset options shows the first option as a hint, in
                // black in review-resume mode and light grey otherwise.
                isZipCode && !alLPresetOptions.isNullOrEmpty() -> {
                    helpText.value = Pair(
                        alLPresetOptions[0],
                        if (reviewResumeMode) colorResource(R.color.black) else Color.LightGray
                    )
                }
                else -> {
                    // Otherwise the step's help text is parsed from HTML and shown in the same
                    // hint colours.
                    helpText.value = Pair(
                        stepSetItem.help?.parseHtml() ?: "",
                        if (reviewResumeMode) colorResource(R.color.black) else Color.LightGray
                    )
                }
            }

            // Help text shows when the step defines it, and the computed error message shows
            // while an error is flagged.
            if (!stepSetItem.help.isNullOrBlank() || stepSetItem.isError) {
                Text(
                    text = helpText.value?.first ?: stepSetItem.help?.parseHtml() ?: "",
                    modifier = Modifier.padding(top = 5.dp, bottom = 0.dp),
                    color = helpText.value?.second
                        ?: if (reviewResumeMode) colorResource(R.color.black) else Color.LightGray,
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
            // The in-progress flag is raised before the starter receives the step's terms text.
            // Because the effect is keyed on the flag, it runs once while the flag stays true.
            certificate.value ?: run {
                certificateCreationInProgress.value = true
                consentRecordingStarter(stepSetItem.terms_conditions.orEmpty())
            }
        }
    }


    // The continue button belongs to single-step screens, since PhoenixStepView passes
    // isBeforeReview here; multi-step screens use the shared submit button instead.
    if (shouldShowContinueButton) {

        Spacer(modifier = Modifier.height(20.dp))
        var buttonText = stepSetItem.buttontext?.parseHtml()

        if (showTrustedformScreen) {
            // An in-progress value of null or true draws nothing. False with a certificate draws
            // the certificate widget, and false without one shows the error dialog.
            if (certificateCreationInProgress.value == false) {
                if (certificate.value != null) {
                    // The "official" TF button
                    val certificate = certificate.value ?: Certificate("", "", 0)
                    // The widget's enabled state is remembered here and handed to the widget as
                    // true.
                    val buttonEnabled = remember { mutableStateOf(true) }
                    // The widget's continue callback clears focus and runs the same onContinue as
                    // the plain button. The sizes 32 and 55 are converted to pixels with toPx, and
                    // blank button text becomes "Continue".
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
                    LaunchedEffect(Unit) {
                        // LaunchedEffect(Unit) fires the dialog callback once each time this
                        // branch enters composition.
                        showErrorDialog()
                    }
                }
            }
        } else {
            // Blank or missing button text falls back to "Continue".
            if (buttonText.isNullOrBlank()) buttonText = "Continue"
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 30.dp),
                buttonText = buttonText,
                onClick = {
                    focusManager.clearFocus()
                    onContinue()
                })
        }
        SkipThisStep(stepSetItem = stepSetItem, skip = skip)
    }
    if (passwordOptIn) {
        // The warning appears only after the user has touched the box and left it unchecked. An
        // untouched box shows no warning, although continuing then still submits an empty answer.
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
            // Any change records engagement, so unchecking the box shows the warning above.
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

/**
 * Plain getters and setters over state holders, shared by the card and sub-list helpers below.
 */
internal fun getIntState(state: MutableIntState): Int {
    return state.intValue
}

private fun setIntState(state: MutableIntState, value: Int) {
    state.intValue = value
}

/**
 * Card indices are 0 for the first card and 1 for the second.
 */
private fun resetSelectedCard(selectedCard: MutableIntState) {
    setIntState(selectedCard, 0)
}

private fun selectSecondCard(selectedCard: MutableIntState) {
    setIntState(selectedCard, 1)
}

/**
 * Opens the sub-list and selects a card in one call, so the list and the selection change
 * together.
 */
private fun expandSubListFirstCard(
    showSubList: MutableState<Boolean>,
    selectedCard: MutableIntState
) {
    setBooleanState(showSubList, true)
    setIntState(selectedCard, 0)
}

private fun expandSubListSecondCard(
    showSubList: MutableState<Boolean>,
    selectedCard: MutableIntState
) {
    setBooleanState(showSubList, true)
    setIntState(selectedCard, 1)
}

/**
 * Flips the sub-list's visibility.
 */
private fun toggleSubList(showSubList: MutableState<Boolean>) {
    setBooleanState(showSubList, !getBooleanState(showSubList))
}

private fun getBooleanState(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Shows a step's stored answer in summary form, or displayText when one is given. Currency answers
 * that parse as numbers go through convertToUSDFormatWithDecimalPlaces. Phone answers go through
 * PhoneNumberUtils.formatNumber for the US, which returns null for input it cannot format, and the
 * raw answer is kept in that case. The option lookup then runs on the formatted text, so the
 * answer is replaced by a label only when some option value equals that text.
 */
@Composable
fun ReadOnlyText(
    stepSetItem: StepSetItem,
    displayText: String? = null
) {
    var answer: String = stepSetItem.answerValue?.let { it.value as String } ?: ""
    when (stepSetItem.formatter) {
        "currency", "numberwithcommas" ->
            answer.toDoubleOrNull()
                ?.let { convertToUSDFormatWithDecimalPlaces(it, false) }
                ?.let { answer = it }
        "tel" -> answer = PhoneNumberUtils.formatNumber(answer, "US") ?: answer
    }
    // Show the option label instead of the raw stored value when one matches
    stepSetItem.enumeration?.firstOrNull { it.value == answer }?.let { answer = it.label }

    Text(
        text = displayText ?: answer,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 5.dp)
            .padding(horizontal = 20.dp),
        color = colorResource(R.color.zaltetro_lt_deep_blue),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
        fontFamily = latoRegular,
        textAlign = TextAlign.Start
    )
}

/**
 * Draws the skip text as a clickable link only when the step enables it. The listener is
 * remembered on skip, so passing a new skip lambda builds a new listener.
 */
@Composable
fun SkipThisStep(
    stepSetItem: StepSetItem,
    text: String = stringResource(R.string.phx_skip_this_step),
    skip: () -> Unit
) {
    if (stepSetItem.showSkipStepButton == true) {
        val annotatedText = buildAnnotatedString {
            val listener = remember(skip) { LinkInteractionListener { skip() } }
            withLink(LinkAnnotation.Clickable(tag = "skip", linkInteractionListener = listener)) {
                append(text)
            }
        }
        Text(
            text = annotatedText,
            modifier = Modifier.padding(top = 20.dp),
            color = colorResource(R.color.zaltetro_lt_secondary_blue),
            fontSize = fontDimensionResource(R.dimen.figma_common_font_18),
            fontFamily = latoRegular,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Renders, as HTML, the terms of the first step that has non-blank terms; in disabled mode the
 * text uses a fixed grey.
 */
@Composable
fun TermsDisplay(
    formResponse: FormResponseDto,
    isEnabled: Boolean
) {
    val termsItem = formResponse.stepSet?.firstOrNull { !it.terms_conditions.isNullOrBlank() }
    if (termsItem != null) {
        val termsText: CharSequence = termsItem.terms_conditions?.formatHtml() ?: ""
        val textColor = if (isEnabled) {
            colorResource(R.color.zaltetro_lt_deep_blue)
        } else {
            Color(0xFF687073)
        }
        HtmlText(
            Modifier.padding(horizontal = 20.dp),
            fontDimensionResource(R.dimen.figma_common_font_12),
            termsText,
            textColor,
            lineSpacingMultiplier = 1.2f
        )
    }
}

/**
 * One step of the form: the question body that its node type names, handed the form's answer map,
 * validators, formatters and continue action. Node types whose bodies are not built draw nothing.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun PhoenixStepView(
    step: StepSetItem,
    selectedItems: List<String>,
    onAnswerChanged: (StepSetItem) -> (String) -> Pair<Boolean, String?>,
    certificate: MutableState<Certificate?>,
    onSelected: (Int) -> Unit,
    isDisclosureSelected: MutableState<Boolean?>,
    onCheckedChange: (Boolean) -> Unit,
    onFocusChange: (String) -> Unit,
    onQueryChanged: (String) -> Unit,
    predictions: MutableState<List<AutoCompletePrediction>>,
    onItemClick: (String) -> String,
    onRangeChanged: (StepSetItem, String) -> Unit,
    onPlaceChanged: (AutoCompletePrediction, StepSetItem) -> Unit,
    readOnly: Boolean,
    onDateSelected: (String, String) -> String,
    isBeforeReview: Boolean,
    answers: Map<String, FormDataItem>?,
    dataMap: Map<String, Any?>,
    groupMap: Map<String, List<String>>,
    data: MutableMap<String, Any>?,
    onSelectedItemsChanged: (List<String>) -> Unit,
    onSubmitAnswers: (Map<String, Any>, String?) -> Unit,
    onClose: () -> Unit,
    onSearch: (String) -> Unit,
    onSubmit: () -> Unit,
    onRetry: () -> Unit,
    placeDetails: MutableState<PlaceDetails?>,
    onEnrichCity: (StepSetItem, String) -> Unit,
    onRequestCertificate: () -> Unit,
    vertical: String,
    maxLength: Int?,
    onComplete: (StepSetItem, String) -> Unit,
) {
    // Month-and-year multipart steps are caught before the when, since every other MULTIPART step
    // goes to the text body. Here dataMap supplies the answer, readOnly sets the expanded look,
    // isBeforeReview shows the continue button, and data receives the composed answer.
    if (phxNodeType(step.nodetype) == PhxNodeType.MULTIPART && step.formatter == "monthandyear") {
        PhxMultipartMonthAndYearQuestionBody(step, dataMap, onRangeChanged, onSubmitAnswers, onClose, isBeforeReview, readOnly, data)
    } else when (phxNodeType(step.nodetype)) {
        // Radio and trim steps share one body. readOnly selects the tap-to-submit buttons, and the
        // alternate style is off here.
        PhxNodeType.RADIO, PhxNodeType.VEHICLE_TRIM -> PhxRadioQuestionBody(
            data, step, dataMap, onRangeChanged, onSubmitAnswers, onClose, readOnly, false
        )

        // The callbacks are rebound here. The formatter and unformatter makers ignore their
        // argument and return functions already bound to this step. onSearch starts certificate
        // recording and onSubmit stops it, isDisclosureSelected holds the in-progress flag, and
        // onRequestCertificate shows the error dialog. isBeforeReview both shows the continue
        // button and marks the field as foreground, and its inverse turns on review-resume mode.
        PhxNodeType.TEXT, PhxNodeType.MULTIPART -> PhxTextQuestionBody(
            data = data as MutableMap<String, Any?>?,
            stepName = step.name.orEmpty(),
            stepSetItem = step,
            inputDetails = answers,
            valueChangedFormatterMaker = { onDateSelected },
            onContinueUnformatterMaker = { onItemClick },
            fieldEngaged = onRangeChanged,
            validatorMaker = onAnswerChanged,
            continueActionMapAnswer = onSubmitAnswers,
            skip = onClose,
            actionName = null,
            certificate = certificate,
            certificateCreationInProgress = isDisclosureSelected,
            consentRecordingStarter = onSearch,
            consentRecordingStopper = onSubmit,
            isForegroundScreen = isBeforeReview,
            shouldShowContinueButton = isBeforeReview,
            reviewResumeMode = !isBeforeReview,
            alLPresetOptions = selectedItems,
            lookedUpPlace = placeDetails,
            enrichCity = { zipCode -> onEnrichCity(step, zipCode) },
            clearEnrichedList = onRetry,
            locationPlacesUiState = predictions,
            onPlaceClicked = onPlaceChanged,
            onStreetAddressValueChange = onQueryChanged,
            showErrorDialog = onRequestCertificate,
        )

        // readOnly is passed as isEnabled, so inside a flow the help text uses the full colours.
        PhxNodeType.TOGGLE -> ConfirmationCheckBox(step, data as MutableMap<String, Any?>?, readOnly)

        // The continue button shows on single-step screens, and readOnly highlights the help text.
        PhxNodeType.SELECT -> PhxSelectQuestionBody(
            data as MutableMap<String, Any?>?, step, dataMap, onRangeChanged, onSubmitAnswers, onClose,
            isBeforeReview, readOnly, placeDetails
        )

        // The shared group map supplies earlier selections, and onSelectedItemsChanged receives
        // the checked values on continue. readOnly chooses the plain checkbox style over the card
        // style.
        PhxNodeType.CHECKBOXES -> PhxCheckboxesQuestionBody(
            step.name.orEmpty(), step, groupMap, onSelectedItemsChanged, onClose, isBeforeReview, readOnly
        )

        // The range body is compact on multi-step screens and shows its own buttons only on
        // single-step ones; a null engagement value is turned into an empty string.
        PhxNodeType.RANGE -> PhxRangeQuestionBody(
            step.name.orEmpty(), step, data, { item, value -> onRangeChanged(item, value.orEmpty()) },
            onSubmitAnswers as (Map<String, Any?>, String?) -> Unit, !isBeforeReview, onClose, isBeforeReview
        )

        // The looked-up options come in as the selected items; a pick clears them.
        PhxNodeType.COMBOBOX -> PhxComboBoxWithEnrichQuestionBody(
            data, step.name.orEmpty(), step, maxLength, { text -> onComplete(step, text) }, onRetry, selectedItems,
            onRangeChanged, onSubmitAnswers, onClose, isBeforeReview, readOnly
        )

        // Only the "OOW" component has a body: its Next creates the user (onFocusChange).
        PhxNodeType.COMPONENT -> if (step.name == "OOW") PHXOOWComponentBody(step, onClose, onFocusChange)

        // The makes (onCheckedChange) and the year's models (onSelected) are looked up as the steps show.
        PhxNodeType.VEHICLE_MAKE -> PhxVehicleMakeStep(
            step, dataMap, readOnly, vertical, onRangeChanged, onSubmitAnswers as (Map<String, Any?>, String) -> Unit,
            onCheckedChange
        )

        // Vehicle model and year receive the shared map cast to non-null values.
        PhxNodeType.VEHICLE_MODEL -> PhoenixVehicleModelAndYearStep(
            step, dataMap as Map<String, Any>, onRangeChanged, onSubmitAnswers, readOnly, onSelected
        )

        else -> Unit
    }
}

/**
 * Read and write a checkbox state holder outside composition.
 */
internal fun confirmationCheckBoxChecked(checkboxSelected: MutableState<Boolean>): Boolean = checkboxSelected.value

internal fun setConfirmationCheckBoxChecked(checkboxSelected: MutableState<Boolean>, value: Boolean) {
    checkboxSelected.value = value
}

// Draws the options of a multi-select question as checkboxes, with an optional continue button.
// The selected options are kept as a JSON map of option value to true, keyed by the step name.
@Composable
fun PhxCheckboxesQuestionBody(
	stepName: String,
	stepSetItem: StepSetItem,
	multiValueAnswers: Map<String, List<String>>,
	continueActionListAnswer: (values: List<String>) -> Unit,
	skip: () -> Unit,
	showContinue: Boolean,
	useSpringCheckbox:Boolean
) {
	// Earlier selections from the shared group map win over the step's stored list.
	val selectedValue = multiValueAnswers[stepSetItem.name] ?: stepSetItem.answerValue?.valueList
	// Remembered without a key, so the JSON is built only on the first composition: ["A", "B"]
	// becomes {"A":true,"B":true}, and no earlier answer gives "{}".
	val multiAnswerMap:SnapshotStateMap<String, String> = remember {
		mutableStateMapOf(stepName to if (selectedValue != null) Gson().toJson(selectedValue.associateWith {
			true
		}) else "{}")
	}
	val stateError = remember {
		mutableStateOf("")
	}
	// The required rule applies only when the step is marked required, and its message travels
	// with it.
	val selectedValueMap = stepSetItem.validation?.required to stepSetItem.validation?.requiredMessage
	val isRequired = selectedValueMap.first
	val requiredMessage = selectedValueMap.second

	val savedAnswers = multiAnswerMap[stepName]
	// The JSON is decoded again on each composition, so the checkbox states reflect the last
	// stored string; JSON booleans decode as Boolean values.
	var stateValue: MutableMap<String, Boolean> = if (savedAnswers != null) Gson().fromJson(savedAnswers, Map::class.java) as MutableMap<String, Boolean> else{
		multiAnswerMap[stepName] = "{}"
		mutableMapOf()
	}
	// The option value that, when picked, clears every other option.
	val checkboxUnselectOtherValue = stepSetItem.checkboxUnselectOthersValue

	if(!stepSetItem.enumeration.isNullOrEmpty()){

		stepSetItem.enumeration?.forEach {
			// readOnly from the step view chooses between plain checkboxes and bordered cards.
			if(useSpringCheckbox){
				Row(
					modifier = Modifier
						.fillMaxWidth()
						.padding(horizontal = 20.dp)
						.padding(
							top = 15.dp,
						)
						.composed {
							// Tapping the row or the box runs the same selection update, so both
							// toggle the option.
							clickable(interactionSource = remember { MutableInteractionSource() },
								indication = null, // Disables the ripple effect
								onClick = {
									checkboxSelected(
										it,
										multiAnswerMap,
										stepName,
										stepSetItem,
										checkboxUnselectOtherValue,
										isRequired,
										requiredMessage,
										stateError,
									true
									)
								})
						}, verticalAlignment = Alignment.CenterVertically,
					horizontalArrangement = Arrangement.spacedBy(10.dp)
				) {
					SpringCheckbox(
						modifier = Modifier.size(25.dp),
						checked = stateValue.containsKey(it.value) && stateValue[it.value] == true,
						onCheckedChange = { _ ->
							checkboxSelected(
								it,
								multiAnswerMap,
								stepName,
								stepSetItem,
								checkboxUnselectOtherValue,
								isRequired,
								requiredMessage,
								stateError,
							true
							)
						}
					)

					if(it.label.isNotBlank()){
						Text(
							text = it.label,
							color = colorResource(R.color.zaltetro_lt_deep_blue),
							fontFamily = latoRegular,
							fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14)
						)
					}
				}
			}
			else{
				// Selected cards get a green border and a green fill at 40% alpha; the others are
				// white.
				val borderColor = if (stateValue.containsKey(it.value) && stateValue[it.value] == true)R.color.zaltetro_lt_green else R.color.white
				Row(
					modifier = Modifier
						.fillMaxWidth()
						.padding(horizontal = 20.dp)
						.padding(
							top = 15.dp,
						)
						.border(
							BorderStroke(
								1.5.dp,
								colorResource(borderColor)
							), RoundedCornerShape(5.dp)
						)
						.background(
							if (stateValue.containsKey(it.value) && stateValue[it.value] == true) colorResource(
								R.color.zaltetro_lt_green
							).copy(alpha = 0.4f) else colorResource(
								R.color.white
							), RoundedCornerShape(5.dp)
						)
						.padding(15.dp)
						.composed {
							clickable(interactionSource = remember { MutableInteractionSource() },
								indication = null, // Disables the ripple effect
								onClick = {
									checkboxSelected(
										it,
										multiAnswerMap,
										stepName,
										stepSetItem,
										checkboxUnselectOtherValue,
										isRequired,
										requiredMessage,
										stateError,
									true
									)
								})
						}, verticalAlignment = Alignment.CenterVertically,
					horizontalArrangement = Arrangement.spacedBy(10.dp)
				) {
					// The circular mark is only drawn here; taps reach the row's clickable.
					SpringCircularCheckbox(
						Modifier.size(25.dp), checked = stateValue.containsKey(it.value) && stateValue[it.value] == true,
						colorResource(
							R.color.zaltetro_lt_green
						)
					)

					if(it.label.isNotBlank()){
						Text(
							text = it.label,
							color = colorResource(R.color.zaltetro_lt_deep_blue),
							fontFamily = latoRegular,
							fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14)
						)
					}
				}
			}

		}

		// stateError is set by a selection change or a failed continue, and cleared by any
		// selection change that passes the required check.
		if(stateError.value.isNotEmpty()){
			Text(
				text = stateError.value,
				modifier = Modifier.padding(top =10.dp),
				color = colorResource(id = R.color.lenny_red),
				fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
				textAlign = TextAlign.Center
			)
		}
	}

	if (showContinue) {
		Spacer(Modifier.height(20.dp))
		// Continue checks the required rule, then sends the checked option values.
		PrimaryButton(
			modifier = Modifier
				.fillMaxWidth()
				.padding(horizontal = 20.dp, vertical = 30.dp),
			buttonText = stepSetItem.buttontext?.parseHtml(),
			onClick = {
				checkboxesContinueAction(
					isRequired,
					requiredMessage,
					stateValue,multiAnswerMap, stepName, continueActionListAnswer,stateError
				)
			}
		)
		SkipThisStep(stepSetItem = stepSetItem, skip = skip)
	}
}

/**
 * Blocks continue for a required step that has a message when nothing is checked: an empty map, or
 * one with only false values, sets the message and returns. Otherwise the stored JSON is decoded
 * and the keys whose value is true are sent, so {"A":true,"B":false} sends ["A"].
 */
private fun checkboxesContinueAction(
    validationIsRequired: Boolean?,
    validationRequiredMessage:String?,
    selectMap: Map<String,Boolean>,
    selectionMap: SnapshotStateMap<String,String>,
    stepName: String,
    continueActionListAnswer: (answer: List<String>) -> Unit,
    requiredMessage: MutableState<String>
){
    /**
     * If the question is required, then the checkbox answer has to have a value
     */
    if (validationIsRequired == true && validationRequiredMessage != null ){
        if (selectMap.isEmpty() || selectMap.none {x -> x.value == true}) {
            requiredMessage.value = validationRequiredMessage
            return
        }
    }

    val map = Gson().fromJson(selectionMap[stepName], Map::class.java)
    /**
     * Keeps only the keys of the checked options
     */
    val list: List<String> = map.filter { x -> x.value == true }.keys.toList() as List<String>
    continueActionListAnswer(list)
}

/**
 * Turns a tap on an option into a call to onCheckBoxSelected with that option's value. At both
 * call sites, selectedOption carries the step's exclusive option value.
 */
private fun checkboxSelected(
    enumerationItem: Enumeration,
    selectionMap: SnapshotStateMap<String, String>,
    stepName: String,
    stepSetItem: StepSetItem,
    selectedOption: String?,
    validationIsRequired: Boolean?,
    validationRequiredMessage: String?,
    requiredMessage: MutableState<String>,
    checked: Boolean
){
    /**
     * Retrieve the question object serialized and transformed into a map. The booleans of the map tell if the current checkbox is checked or unchecked
     */
    onCheckBoxSelected(
        selectionMap,
        stepName,
        stepSetItem,
        selectedOption,
        validationIsRequired,
        validationRequiredMessage,
        requiredMessage,
        enumerationItem.value
    )
}

/**
 * Applies one tap to the stored selection and writes it back as JSON, which recomposes the
 * question. A tapped option already in the map is toggled, and a new one is set to true. Picking
 * the exclusive option clears every other entry, and picking any other option sets the exclusive
 * one to false. With exclusive "None" and {"A":true}, tapping "None" gives {"None":true}, and then
 * tapping "B" gives {"None":false,"B":true}.
 */
internal fun onCheckBoxSelected(
    selectionMap: SnapshotStateMap<String, String>,
    stepName: String,
    stepSetItem: StepSetItem,
    selectedOption: String?,
    validationIsRequired: Boolean?,
    validationRequiredMessage: String?,
    requiredMessage: MutableState<String>,
    answerField: String?
) {
    val map: MutableMap<String,Boolean>  = Gson().fromJson(selectionMap[stepName], Map::class.java) as MutableMap<String, Boolean>
    if (answerField != null){
        if (answerField in map){
            /**
             * Changes the state of the checkbox
             */
            map[answerField] = !map[answerField]!!

            if  (map[answerField] == true && answerField == stepSetItem.checkboxUnselectOthersValue){
                /**
                 * Unselect all other options if this one is selected
                 */
                map.clear()
                map[answerField] = true
            }
            else {
                if (selectedOption != null){
                    /**
                     * Unchecks the previously selected option, if there is one
                     */
                    map[selectedOption] = false
                }
            }
        }
        else{
            if (answerField == stepSetItem.checkboxUnselectOthersValue) {
                /**
                 * Unselect all other options if this one is selected
                 */
                map.clear()
            }
            else {
                /**
                 * Unchecks the previously selected option, if there is one
                 */
                if (selectedOption != null){
                    map[selectedOption] = false
                }
            }

            /**
             * Selects this option
             */
            map[answerField] = true
        }
    }
    /**
     * Checks if the selections are valid
     */
    val validated = if (validationIsRequired != true || validationRequiredMessage == null)
        ""
    else if ( map.isNotEmpty() && !map.values.any { x -> x })
        validationRequiredMessage
    else ""

    // The required message is set only when the map has entries and none of them is true; for
    // example, {"B":false} shows the message and {} does not.
    requiredMessage.value = validated

    /**
     * Stores the edited map of the question item back as JSON
     */
    val listfield = Gson().toJson(map)
    // Storing a new string in the snapshot map triggers recomposition, and the composable decodes
    // it again.
    selectionMap[stepName] = listfield
}

// Range-slider question body: a slider over the step's range steps, with optional
// step buttons, bound labels, help text and continue/skip controls.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PhxRangeQuestionBody(
    stepName: String,
    stepSetItem: StepSetItem,
    stateMap: MutableMap<String, Any>?,
    fieldEngaged: (StepSetItem, String?) -> Unit,
    continueActionMapAnswer: (Map<String, Any?>, String?) -> Unit,
    compact: Boolean,
    skip: () -> Unit,
    showButtons: Boolean
) {
    // Nothing is drawn for a step without a range control.
    val rc = stepSetItem.rangecontrol

    rc?.let { rangeControl ->
        val rangeSteps = rangeSteps(rangeControl, stepSetItem.formatter)
        // Slider positions are indices into rangeSteps, from 0 to size minus 1.
        val stepsSize = rangeSteps.size
        // The stored answer wins over the range control's initial value, and the result must be a
        // String.
        val targetValue = (stepSetItem.answerValue?.takeIf {
            it.value != null
        }?.value ?: rangeControl.initialValue) as String
        // The index is found by equality with a RangeStep that holds only this target value; no
        // match gives -1, and the slider then starts at position 0.
        val selectedPosition = rangeSteps.indexOf(RangeStep(targetvalue = targetValue))

        // Set by the buttons or at the end of a drag, and consumed below to report engagement
        // once.
        var fieldTouched by remember{mutableStateOf(false)}

        // Remembered without a key, so the starting position is taken only on the first
        // composition.
        val sliderValues = remember {
            mutableStateMapOf(
                stepName to if (selectedPosition != -1) selectedPosition.toFloat() else 0.toFloat()
            )
        }

        // Restores a missing entry with the same starting position.
        var sliderPosition = sliderValues[stepName]
        if (sliderPosition == null) {
            sliderPosition = if (selectedPosition != -1) selectedPosition.toFloat()
                else 0.toFloat()
            sliderValues[stepName] = sliderPosition
        }

        stateMap?.let {
            // The target value at the current position is written into the shared map on each
            // composition, or "0" when the index is out of range; toInt truncates the position.
            it[stepName] = rangeSteps.getOrNull(sliderPosition.toInt())?.targetvalue ?: "0"
        }

        // Bounds without custom text are shown as whole US dollars, so a lower bound of "5000"
        // shows as "$5,000" in a US default locale. Integer.parseInt needs each bound to be a
        // plain integer string.
        val currencyFormat = NumberFormat.getCurrencyInstance() as DecimalFormat
        currencyFormat.maximumFractionDigits = 0
        currencyFormat.currency = Currency.getInstance(Locale.US)

        val currentTemplate = rangeSteps.getOrNull(sliderPosition.roundToInt())?.slidertemplate

        val lowerText = if (rangeControl.lowerboundtext.isNullOrBlank())
            currencyFormat.format(Integer.parseInt(rangeControl.lowerbound))
        else rangeControl.lowerboundtext

        val upperText = if (rangeControl.upperboundtext.isNullOrBlank())
            currencyFormat.format(Integer.parseInt(rangeControl.upperbound))
        else rangeControl.upperboundtext

        // Step buttons appear only on the full-size layout, and only for the "general" slider
        // type.
        val includeInputButtons = if (compact) false
            else rangeControl.slidertype == "general"

        // The value row shows only when the step at the current position has a template.
        currentTemplate?.let {
            Row (
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = if (compact) 0.dp else 20.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (includeInputButtons) {
                    // Moves down one position but not below 0, and marks the field as touched; the
                    // button's content is a thin horizontal line.
                    IconButton(
                        modifier = Modifier.fillMaxWidth().weight(.1f),
                        onClick = {
                            // step one position down
                            val position = sliderValues[stepName] ?: 0f
                            if (position > 0f) sliderValues[stepName] = position - 1
                            fieldTouched = true
                        },
                        content = {
                            Spacer(modifier = Modifier
                                .height(dimensionResource(R.dimen.figma_common_font_1))
                                .fillMaxWidth()
                                .background(color = colorResource(R.color.zaltetro_lt_deep_blue))
                            )
                        }
                    )
                }
                // Compact mode uses larger, start-aligned serif text. The text is limited to one
                // line when step buttons are present and two otherwise.
                Text(
                    text = it,
                    modifier = Modifier.padding(start = 20.dp, end = 20.dp).weight(if (includeInputButtons)
                        .8f else 1f),
                    color = if (compact) colorResource(R.color.zaltetro_lt_deep_blue) else
                        colorResource(R.color.zaltetro_lt_secondary_blue),
                    fontSize = fontDimensionResource(
                        if (compact) R.dimen.figma_common_font_32 else R.dimen.figma_common_font_30
                    ),
                    textAlign = if (compact) TextAlign.Start else TextAlign.Center,
                    fontFamily = if (compact) dmSerif400 else latoBold,
                    lineHeight = 1.1.em,
                    maxLines = if (includeInputButtons) 1 else 2
                )
                if (includeInputButtons) {
                    // Moves up one position but not past the last index, and marks the field as
                    // touched; the button's content is empty here.
                    IconButton(
                        modifier = Modifier.weight(.1f),
                        onClick = {
                            // step one position up
                            val position = sliderValues[stepName] ?: 0f
                            if (position < stepsSize - 1) sliderValues[stepName] = position + 1
                            fieldTouched = true
                        },
                        content = {

                        }
                    )
                }
            }
        }

        val interactionSource = remember { MutableInteractionSource() }

        // With steps set to size minus 2, the slider snaps to exactly size positions: for 5 range
        // steps the range is 0..4 with 3 inner steps, giving positions 0 to 4. During a drag the
        // raw Float position is stored in the shared map, and the next composition replaces it
        // with the target value.
        Slider(
            value = sliderPosition,
            onValueChange = {
                sliderValues[stepName] = it
                stateMap?.put(stepName, it)
            },
            valueRange = 0f..stepsSize.minus(1).toFloat(),
            onValueChangeFinished = { fieldTouched = true },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            steps = stepsSize.minus(2),
            colors = SliderDefaults.colors(
                activeTrackColor = colorResource(R.color.zaltetro_lt_green_lighten_2),
                activeTickColor = Color.Transparent,
                inactiveTrackColor = if (compact) colorResource(R.color.zaltetro_lt_gray_lighten_1)
                    else colorResource(R.color.white),
                inactiveTickColor = Color.Transparent
            ),
            thumb = {
                Spacer(
                    modifier = Modifier
                        .size(25.dp)
                        .indication(
                            interactionSource,
                            ripple(bounded = true, radius = 30.dp)
                        )
                        .hoverable(interactionSource)
                        .background(color = Color.White, shape = CircleShape)
                        .border(
                            BorderStroke(
                                width = 1.5f.dp,
                                color = colorResource(id = R.color.zaltetro_lt_deep_blue)
                            ),
                            shape = CircleShape
                        )
                )
            }
        )

        // Once the field is touched, engagement is reported with the target value at the rounded
        // position, that value goes into the shared map, and the flag is reset, so each touch
        // reports once.
        if (fieldTouched) {
            sliderValues[stepName]?.let {
                val stepValue = rangeSteps.get(it.roundToInt()).targetvalue
                stepValue?.let { value ->
                    //just hits once as long as the state of this field changes
                    fieldEngaged(stepSetItem, value)
                    stateMap?.let { it[stepName] = value }
                }
            }
            fieldTouched = false
        }

        // The bound labels sit at the two ends, pushed apart by the weighted spacer.
        Row (
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = lowerText,
                color = if (compact) colorResource(R.color.zaltetro_lt_deep_blue)
                    else Color.White,
                fontSize = fontDimensionResource(R.dimen.figma_common_font_16)
            )
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = upperText,
                color = if (compact) colorResource(R.color.zaltetro_lt_deep_blue)
                    else Color.White,
                fontSize = fontDimensionResource(R.dimen.figma_common_font_16)
            )
        }
        // Help text shows only when it is not blank, and it is parsed from HTML.
        stepSetItem.help?.let {
            if (!it.isBlank()) {
                Text(
                    text = stepSetItem.help?.parseHtml() ?: "",
                    modifier = Modifier.padding(
                        start = 20.dp,
                        top = 10.dp,
                        end = 20.dp,
                        bottom = 0.dp),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                    fontFamily = latoRegular,
                    textAlign = TextAlign.Start,
                    color = if (compact) colorResource(R.color.zaltetro_lt_deep_blue)
                        else Color.LightGray
                )
            }
        }
        // Continue submits {step name: target value} at the rounded position and passes the value
        // itself as the action name; "0" is used for both when the index has no step.
        if (showButtons) {
            val buttonText = stepSetItem.buttontext?.parseHtml()
            // Blank button text becomes "Continue", while a null one is passed on as null.
            PrimaryButton(
                modifier = Modifier
                    .padding(
                        horizontal = 20.dp,
                        vertical = 30.dp
                    )
                    .fillMaxWidth(),
                buttonText = buttonText?.ifBlank { "Continue" },
                onClick = {
                    val position = sliderValues[stepName] ?: 0f
                    val answer = rangeSteps.getOrNull(position.roundToInt())?.targetvalue ?: "0"
                    continueActionMapAnswer(mapOf(stepName to answer), answer)
                }
            )
            SkipThisStep(
                stepSetItem = stepSetItem,
                skip = skip
            )
        }
    }
}

// Internal state update helpers
private fun decrementSliderValue(
    sliderValuesMap: SnapshotStateMap<String, Float>,
    stepName: String,
    valueChangeFinished: MutableState<Boolean>
) {
    // Moves down one position only when above 0, and flags the change as finished.
    sliderValuesMap[stepName]?.let {
        if (it > 0) {
            sliderValuesMap[stepName] = it - 1
            valueChangeFinished.value = true
        }
    }
}

private fun incrementSliderValue(
    sliderValuesMap: SnapshotStateMap<String, Float>,
    stepName: String,
    stepCount: Int,
    valueChangeFinished: MutableState<Boolean>
) {
    // Moves up one position only when below the last index, stepCount minus 1, and flags the
    // change as finished.
    sliderValuesMap[stepName]?.let {
        if (it < stepCount - 1) {
            sliderValuesMap[stepName] = it + 1
            valueChangeFinished.value = true
        }
    }
}

private fun setSliderValue(
    sliderValuesMap: SnapshotStateMap<String, Float>,
    stepName: String,
    answerMap: MutableMap<String, Float>?,
    value: Float
) {
    // Keeps the slider map and the answer map in agreement on one value.
    sliderValuesMap[stepName] = value
    answerMap?.put(stepName, value)
}

private fun markValueChangeFinished(valueChangeFinished: MutableState<Boolean>) {
    valueChangeFinished.value = true
}

private fun applyRangeStepAnswer(
    sliderValuesMap: SnapshotStateMap<String, Float>,
    stepName: String,
    rangeSteps: List<RangeStep>,
    stepSetItem: StepSetItem,
    continueActionMapAnswer: (Map<String, Any>, String?) -> Unit
) {
    // Submits the target value at the truncated position under the step's attribute id, with no
    // action name; a missing entry, target value or attribute id means nothing is submitted.
    sliderValuesMap[stepName]?.let {
        val idx = it.toInt()
        rangeSteps[idx].targetvalue?.let { targetValue ->
            stepSetItem.attributeid?.let { attrId ->
                continueActionMapAnswer(mapOf(attrId to targetValue), null)
            }
        }
    }
}


/**
 * Draws a dropdown for a single-choice question, stores the chosen option value in the shared map,
 * and offers a continue button on single-step screens. The displayed text is the matching option's
 * label, or the placeholder when nothing matches. Picks come back from the spinner as labels and
 * are mapped back to option values before they are saved.
 */
@Composable
fun PhxSelectQuestionBody(
    multiStepValuesMap: MutableMap<String, Any?>?,
    stepSetItem: StepSetItem,
    singleValueAnswers: Map<String, Any?>,
    fieldEngaged: (StepSetItem, String) -> Unit,
    continueActionMapAnswer: (Map<String, Any>, String) -> Unit,
    skip: () -> Unit,
    showContinueBtn: Boolean,
    highLightContinueBtn: Boolean,
    lookedUpPlace: MutableState<PlaceDetails?>
) {
    val enumeration = stepSetItem.enumeration
    val name = stepSetItem.name
    if (name != null) {
        // The shared single-value map wins over the step's stored answer.
        val stringValue = singleValueAnswers[name] as String?
        // Vehicle fields are matched on the option label, the others on the option value
        val isVehicleField = name == "VehicleModel" || name == "VehicleYear" ||
            name == "VehicleMake" || name == "VehicleTrim"
        val value = stringValue ?: stepSetItem.answerValue?.value as String?
        val attributeId = stepSetItem.attributeid ?: name
        // isSelected is the validity flag, true only when the answer equals one of the option
        // values.
        val isSelected = remember(attributeId) { mutableStateOf(false) }
        // Remembered per attribute id, so the answer survives recompositions and the starting
        // value is read only once.
        val selectedAnswer = remember(attributeId) { mutableStateOf(value) }
        val displayAnswer = remember(attributeId) {
            mutableStateOf(
                enumeration?.find { rec -> rec.value == selectedAnswer.value }?.label.orEmpty()
            )
        }
        // Writes the current answer, which may be null, into the shared map; it runs on each
        // composition and again after each pick.
        val saveAnswerAction = {
            multiStepValuesMap?.put(attributeId, selectedAnswer.value)
        }
        saveAnswerAction()
        // A State field copies the looked-up place's state each time a new place arrives, into
        // both the remembered answer and the shared map.
        if (name == "State") {
            val value = lookedUpPlace.value
            LaunchedEffect(value) {
                lookedUpPlace.value?.let { place ->
                    selectedAnswer.value = place.state
                    multiStepValuesMap?.put(attributeId, place.state)
                    displayAnswer.value = enumeration?.find { rec -> rec.value == selectedAnswer.value }?.label.orEmpty()
                }
            }
        }
        // Compute a label for the current answer (if any)
        val answerLabel: String?
        if (isVehicleField && enumeration != null) {
            // Vehicle fields match the stored answer against option labels or values. The other
            // fields match it against option values.
            answerLabel = enumeration.find {
                // Vehicle fields may hold either an option's label or its value, so both are
                // compared.
                it.label == selectedAnswer.value || it.value == selectedAnswer.value
            }?.label
        } else if (enumeration != null) {
            answerLabel = enumeration.find { it.value == selectedAnswer.value }?.label
        } else {
            answerLabel = null
        }
        // Choose the initial field text: label from options if found, otherwise the placeholder
        // (or the item label when the placeholder is blank)
        val fieldText = answerLabel ?:
            stepSetItem.placeholder?.let { ph -> if (ph.isBlank()) stepSetItem.label else ph } ?:
            ""

        // Prepare list of option labels for the spinner
        val optionLabels = enumeration?.map { it.label } ?: emptyList()
        // The title is dropped when the label is non-blank and equals the placeholder, so the same
        // text is not shown twice. A pick is mapped back from label to option and saved only when
        // a label matches.
        GenericSpinnerText(
            value = fieldText,
            list = optionLabels,
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .padding(top = 5.dp)
                .testTag(attributeId),
            title = if (!stepSetItem.label.isNullOrBlank() && stepSetItem.label == stepSetItem.placeholder) null
                else stepSetItem.placeholder,
            onSelected = { selectedValue ->
                fieldEngaged(stepSetItem, selectedValue)
                val selectedOption = enumeration?.find { it.label == selectedValue }
                if (selectedOption != null) {
                    selectedAnswer.value = selectedOption.value.toString()
                    isSelected.value = true
                    saveAnswerAction()
                }
            }
        )
        // The help line is dark when highLightContinueBtn is set and light grey otherwise.
        if (!stepSetItem.help.isNullOrBlank()) {
            Text(
                text = stepSetItem.help?.parseHtml() ?: "",
                modifier = Modifier.padding(
                    start = 20.dp,
                    top = 5.dp,
                    end = 20.dp,
                    bottom = 0.dp
                ),
                color = if (highLightContinueBtn) colorResource(R.color.zaltetro_lt_deep_blue)
                else Color.LightGray,
                fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                fontFamily = LatoRegular,
                textAlign = TextAlign.Start,
            )
        }
        val validateAnswer = {
            isSelected.value = enumeration?.any { it.value == selectedAnswer.value } == true
        }
        // A validation pass refreshes isSelected during composition.
        if (stepSetItem.runValidation) {
            validateAnswer()
        }
        if (showContinueBtn) {
            // Continue rechecks the answer and, only when it is a valid option value, submits
            // {attributeId: answer} with the attribute id as the action; otherwise the tap does
            // nothing.
            PrimaryButton(
                buttonText = stepSetItem.buttontext?.parseHtml().let {
                    if (it.isNullOrBlank()) "Continue" else it
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 30.dp),
                onClick = {
                    validateAnswer()

                    if (isSelected.value) {
                        continueActionMapAnswer(mapOf(attributeId to selectedAnswer.value.orEmpty()), attributeId)
                    }

                }
            )

            SkipThisStep(
                stepSetItem = stepSetItem,
                skip = skip,
            )
        }
    }
}

/**
 * Asks for a month and a year with two dropdowns and builds the answer as "MM/01/YYYY", for
 * example "03/01/2024" for March 2024. The year list holds the current year and the 20 years
 * before it, and the month list is rebuilt when the year changes. The starting month and year come
 * from an existing answer, and each pick is written into cardAnswerMaps as it happens.
 */
@Composable
fun PhxMultipartMonthAndYearQuestionBody(
    stepSetItem: StepSetItem,
    singleValueAnswers: Map<String, Any?>,
    fieldEngaged: (StepSetItem, String) -> Unit,
    continueActionMapAnswer: (Map<String, Any>, String) -> Unit,
    skip: () -> Unit,
    showButton: Boolean,
    isCardExpanded: Boolean,
    cardAnswerMaps: MutableMap<String, Any>?,
) {
    // The existing answer is read from the shared map under the step name, in "MM/DD/YYYY" form.
    val answer = singleValueAnswers[stepSetItem.name] as String?
    var answerMonth by remember(stepSetItem.name) { mutableStateOf<String?>(null) }
    var selectedYear by remember(stepSetItem.name) { mutableStateOf<String?>(null) }
    var hasError by remember { mutableStateOf(false) }
    // Today's date is taken in UTC, so the current month and year follow UTC rather than the
    // device's time zone.
    val currentDate = LocalDate.now(ZoneId.of("UTC"))
    val currentYear = currentDate.year
    val currentMonth = currentDate.month.value

    val monthEnumeration = remember { mutableStateListOf<Enumeration>() }

    // The current year and the 20 years before it
    val yearEnumerations = (0..20).map { yearsBack ->
        val year = currentYear - yearsBack
        Enumeration(
            value = year.toString(),
            label = year.toString()
        )
    }
    // Seeds the year once from the third part of the answer while no year is chosen; a year
    // outside the 21-year list leaves it null.
    if (selectedYear == null && answer != null && answer.isNotBlank()) {
        val year = answer.split("/").getOrNull(2) ?: currentYear
        val yearEnum = yearEnumerations.find { it.value == year }
        selectedYear = yearEnum?.value
    }

    // Wraps the current selectedYear in a fresh state on each call, so the months are built for
    // the year chosen at that moment.
    val updateMonthEnumeration: () -> Boolean = {
        populateMonthEnumeration(monthEnumeration, currentYear, currentMonth, mutableStateOf(selectedYear))
    }

    // Runs once on entry: it builds the months, then takes the month from the first part of the
    // answer, which must match a two-digit value such as "03".
    LaunchedEffect(Unit) {
        updateMonthEnumeration()
        if (answer != null && answer.isNotBlank()) {
            val month = answer.split("/").getOrNull(0) ?: "01"
            val monthEnum = monthEnumeration.find { it.value == month }
            answerMonth = monthEnum?.value
        }
    }

    // With validation on, a missing month or year sets the error; otherwise the composed answer
    // goes into the card map.
    if (stepSetItem.runValidation) {
        if (answerMonth == null || selectedYear == null) {
            hasError = true
        }
        if (!hasError && cardAnswerMaps != null) {
            cardAnswerMaps[stepSetItem.name as String] = answerMonth + "/01/" + selectedYear
        }
    }
    Text(
        text = "Month",
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .padding(top = 10.dp)
            .fillMaxWidth(),
        color = if (isCardExpanded) colorResource(id = R.color.zaltetro_lt_deep_blue) else Color.White,
        fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
        fontFamily = latoRegular,
        textAlign = TextAlign.Start,
        lineHeight = 1.1.em
    )

    // Shows the chosen month's name, or "Month" when none is chosen.
    val selectedMonthEnum = monthEnumeration.find { it.value == answerMonth }
    val selectedMonthLabel = selectedMonthEnum?.label ?: "Month"
    // The list keeps only months whose displayOrder is zero or more, or unset, and the spinner is
    // disabled while hasError is set. A pick writes the month together with the chosen year, so
    // March with 2023 gives "03/01/2023".
    GenericSpinnerText(
        value = selectedMonthLabel,
        list = listOf(),
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .padding(top = 5.dp),
        showDropdown = isCardExpanded,
        selection = monthEnumeration
            .filter { (it.displayOrder ?: 0) >= 0 }
            .map { enumeration ->
                enumeration.label
            }
            .toMutableStateList(),
        isEnabled = !hasError,
    ) { selectedMonthLabel ->
        val selectedEnumeration =
            monthEnumeration.find { enumeration -> enumeration.label == selectedMonthLabel }
        if (selectedEnumeration != null) {
            cardAnswerMaps?.put(
                stepSetItem.name as String,
                "${selectedEnumeration.value}/01/$selectedYear"
            )
            answerMonth = selectedEnumeration.value
            hasError = false
        }
    }

    // Year question
    Text(
        text = "Year",
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .padding(top = 20.dp)
            .fillMaxWidth(),
        color = if (isCardExpanded) colorResource(id = R.color.zaltetro_lt_deep_blue) else Color.White,
        fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
        fontFamily = latoRegular,
        textAlign = TextAlign.Start,
        lineHeight = 1.1.em
    )

    // Recomputed only when the chosen year changes; "Year" is shown until a year is chosen.
    val selectedYearLabel = remember(selectedYear) {
        val yearEnum = yearEnumerations.find { it.value == selectedYear }
        yearEnum?.label ?: "Year"
    }
    // A year pick stores the year, rebuilds the months for it, clears the error, and writes the
    // answer with the current month.
    GenericSpinnerText(
        value = selectedYearLabel,
        list = yearEnumerations.map { it.label },
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .padding(top = 5.dp),
        showDropdown = isCardExpanded,
        isEnabled = !hasError,
    ) { selectedYearLabel ->
        val selectedEnumeration =
            yearEnumerations.find { enumeration -> enumeration.label == selectedYearLabel }
        if (selectedEnumeration != null) {
            selectedYear = selectedEnumeration.value
            updateMonthEnumeration()
            hasError = false
            cardAnswerMaps?.put(
                stepSetItem.name as String,
                "$answerMonth/01/${selectedEnumeration.value}"
            )
        }
    }
    // Continue flags an error when either part is missing; otherwise it reports engagement and
    // submits {step name: date} with the step name as the action.
    if (showButton) {
        val btnPhxText = stepSetItem.buttontext?.let{it.parseHtml()} ?: ""
        val continueText = if (btnPhxText.isNullOrBlank()) "Continue" else btnPhxText
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 30.dp),
            buttonText = continueText,
            onClick =
            {
                if (answerMonth == null || selectedYear == null) {
                    hasError = true
                } else {
                    val selectedDate = "$answerMonth/01/$selectedYear"
                    fieldEngaged(stepSetItem, selectedDate)
                    continueActionMapAnswer(
                        mapOf((stepSetItem.name as String) to selectedDate),
                        stepSetItem.name as String
                    )
                }
            }
        )
        SkipThisStep(stepSetItem, skip = skip)
    }
}

// Month and year answer helpers for the month-and-year question, and the callbacks that
// fill the month list and handle month, year and continue selections.

private fun readStringState(state: MutableState<String?>) = state.value

/**
 * Setters and getters over state holders, used by the month and year handlers below.
 */
private fun writeStringState(state: MutableState<String?>, value: String?) {
    state.value = value
}

private fun readBooleanState(state: MutableState<Boolean>) = state.value

// Any month of a later year, and months after the current month of the current year, are
// marked with -1; all other months, or every month while no year is chosen, get 0.
private fun populateMonthEnumeration(
    monthEnumeration: SnapshotStateList<Enumeration>,
    currentYear: Int,
    currentMonth: Int,
    answerYear: MutableState<String?>
): Boolean {
    // Clearing first makes each call replace the twelve months instead of appending to them. For
    // example, with a current month of 5 and the chosen year equal to the current year, January to
    // May get 0 and June to December get -1. An earlier year gives all 0, a later year gives all
    // -1, and a non-numeric year counts as the current year. The return value is the result of the
    // last add.
    monthEnumeration.clear()
    monthEnumeration.add(
        Enumeration(
            if (!readStringState(answerYear).isNullOrBlank() && ((readStringState(answerYear)?.toIntOrNull()
                    ?: currentYear) >= currentYear
                        && !((readStringState(answerYear)?.toIntOrNull() ?: currentYear) == currentYear && currentMonth >= 1))
            ) -1 else 0,
            "January", "01"
        )
    )
    monthEnumeration.add(
        Enumeration(
            if (!readStringState(answerYear).isNullOrBlank() && ((readStringState(answerYear)?.toIntOrNull()
                    ?: currentYear) >= currentYear
                        && !((readStringState(answerYear)?.toIntOrNull() ?: currentYear) == currentYear && currentMonth >= 2))
            ) -1 else 0,
            "February", "02"
        )
    )
    monthEnumeration.add(
        Enumeration(
            if (!readStringState(answerYear).isNullOrBlank() && ((readStringState(answerYear)?.toIntOrNull()
                    ?: currentYear) >= currentYear
                        && !((readStringState(answerYear)?.toIntOrNull() ?: currentYear) == currentYear && currentMonth >= 3))
            ) -1 else 0,
            "March", "03"
        )
    )
    monthEnumeration.add(
        Enumeration(
            if (!readStringState(answerYear).isNullOrBlank() && ((readStringState(answerYear)?.toIntOrNull()
                    ?: currentYear) >= currentYear
                        && !((readStringState(answerYear)?.toIntOrNull() ?: currentYear) == currentYear && currentMonth >= 4))
            ) -1 else 0,
            "April", "04"
        )
    )
    monthEnumeration.add(
        Enumeration(
            if (!readStringState(answerYear).isNullOrBlank() && ((readStringState(answerYear)?.toIntOrNull()
                    ?: currentYear) >= currentYear
                        && !((readStringState(answerYear)?.toIntOrNull() ?: currentYear) == currentYear && currentMonth >= 5))
            ) -1 else 0,
            "May", "05"
        )
    )
    monthEnumeration.add(
        Enumeration(
            if (!readStringState(answerYear).isNullOrBlank() && ((readStringState(answerYear)?.toIntOrNull()
                    ?: currentYear) >= currentYear
                        && !((readStringState(answerYear)?.toIntOrNull() ?: currentYear) == currentYear && currentMonth >= 6))
            ) -1 else 0,
            "June", "06"
        )
    )
    monthEnumeration.add(
        Enumeration(
            if (!readStringState(answerYear).isNullOrBlank() && ((readStringState(answerYear)?.toIntOrNull()
                    ?: currentYear) >= currentYear
                        && !((readStringState(answerYear)?.toIntOrNull() ?: currentYear) == currentYear && currentMonth >= 7))
            ) -1 else 0,
            "July", "07"
        )
    )
    monthEnumeration.add(
        Enumeration(
            if (!readStringState(answerYear).isNullOrBlank() && ((readStringState(answerYear)?.toIntOrNull()
                    ?: currentYear) >= currentYear
                        && !((readStringState(answerYear)?.toIntOrNull() ?: currentYear) == currentYear && currentMonth >= 8))
            ) -1 else 0,
            "August", "08"
        )
    )
    monthEnumeration.add(
        Enumeration(
            if (!readStringState(answerYear).isNullOrBlank() && ((readStringState(answerYear)?.toIntOrNull()
                    ?: currentYear) >= currentYear
                        && !((readStringState(answerYear)?.toIntOrNull() ?: currentYear) == currentYear && currentMonth >= 9))
            ) -1 else 0,
            "September", "09"
        )
    )
    monthEnumeration.add(
        Enumeration(
            if (!readStringState(answerYear).isNullOrBlank() && ((readStringState(answerYear)?.toIntOrNull()
                    ?: currentYear) >= currentYear
                        && !((readStringState(answerYear)?.toIntOrNull() ?: currentYear) == currentYear && currentMonth >= 10))
            ) -1 else 0,
            "October", "10"
        )
    )
    monthEnumeration.add(
        Enumeration(
            if (!readStringState(answerYear).isNullOrBlank() && ((readStringState(answerYear)?.toIntOrNull()
                    ?: currentYear) >= currentYear
                        && !((readStringState(answerYear)?.toIntOrNull() ?: currentYear) == currentYear && currentMonth >= 11))
            ) -1 else 0,
            "November", "11"
        )
    )
    return monthEnumeration.add(
        Enumeration(
            if (!readStringState(answerYear).isNullOrBlank() && ((readStringState(answerYear)?.toIntOrNull()
                    ?: currentYear) >= currentYear
                        && !((readStringState(answerYear)?.toIntOrNull() ?: currentYear) == currentYear && currentMonth >= 12))
            ) -1 else 0,
            "December", "12"
        )
    )
}

/**
 * Stores the picked month's two-digit value, or an empty string when no label matches. It clears
 * the invalid flag once a year exists and writes "MM/01/YYYY" into the action map.
 */
private fun onMonthSelected(
    monthEnumeration: SnapshotStateList<Enumeration>,
    actionMapEngage: MutableMap<String, String>?,
    step: StepSetItem,
    answerMonth: MutableState<String?>,
    answerYear: MutableState<String?>,
    elementInvalid: MutableState<Boolean>,
    selectedOption: String
) {
    val selectedMonthEnumeration = monthEnumeration.firstOrNull { it.label == selectedOption }
    writeStringState(answerMonth, selectedMonthEnumeration?.value ?: "")
    if (readStringState(answerYear) != null) {
        writeBooleanState(elementInvalid, false)
    }
    if (actionMapEngage != null) {
        actionMapEngage[step.name as String] =
            readStringState(answerMonth) + "/01/" + readStringState(answerYear)
    }
}

/**
 * Stores the picked year, clears the invalid flag once a month exists, and rebuilds the months. If
 * the year is the current one and the chosen month is later than the current month, the month
 * resets to "01": with a current month of 5, a chosen "09" becomes "01". A missing month counts as
 * 1, and a non-numeric year counts as the current year.
 */
private fun onYearSelected(
    yearEnumeration: List<Enumeration>,
    populateMonthEnumeration: () -> Unit,
    currentYear: Int,
    currentMonth: Int,
    actionMapEngage: MutableMap<String, String>?,
    step: StepSetItem,
    answerYear: MutableState<String?>,
    answerMonth: MutableState<String?>,
    elementInvalid: MutableState<Boolean>,
    selectedOption: String
) {
    val selectedYearEnumeration = yearEnumeration.firstOrNull { it.label == selectedOption }
    writeStringState(answerYear, selectedYearEnumeration?.value ?: "")
    if (readStringState(answerMonth) != null) {
        writeBooleanState(elementInvalid, false)
    }
    populateMonthEnumeration()
    if (currentYear == (readStringState(answerYear)?.toIntOrNull() ?: currentYear) && (readStringState(
            answerMonth
        )?.toIntOrNull()
            ?: 1) > currentMonth
    ) {
        writeStringState(answerMonth, "01")
    }
    if (actionMapEngage != null) {
        actionMapEngage[step.name as String] =
            readStringState(answerMonth) + "/01/" + readStringState(answerYear)
    }
}

/**
 * Marks the answer invalid when either part is missing, and submits only while the flag is clear,
 * keyed by the attribute id or an empty string, with no action name. A flag left set by an earlier
 * check also blocks the submit.
 */
private fun onContinueClicked(
    elementEngaged: (StepSetItem, String?) -> Unit,
    step: StepSetItem,
    actionMapAnswer: (Map<String?, String>, String?) -> Unit,
    answerMonth: MutableState<String?>,
    answerYear: MutableState<String?>,
    elementInvalid: MutableState<Boolean>
) {
    if (readStringState(answerMonth) == null || readStringState(answerYear) == null) {
        writeBooleanState(elementInvalid, true)
    }
    if (!readBooleanState(elementInvalid)) {
        val answer = readStringState(answerMonth) + "/01/" + readStringState(answerYear)
        elementEngaged(step, answer)
        actionMapAnswer(mapOf((step.attributeid ?: "") to answer), null)
    }
}
