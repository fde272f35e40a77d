package com.zaltetro.ui.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.norrimex.trustedform.sdk.api.model.Certificate
import com.zaltetro.R
import com.zaltetro.models.googlePlaces.AutoCompletePrediction
import com.zaltetro.models.googlePlaces.PlaceDetails
import com.zaltetro.repositories.dto.phoenix.form.FormDataItem
import com.zaltetro.repositories.dto.phoenix.form.FormResponseDto
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem
import com.zaltetro.ui.components.HtmlText
import com.zaltetro.ui.components.PrimaryButton
import com.zaltetro.ui.components.SpringWebView
import com.zaltetro.ui.theme.dmSerif400 as DmSerif400
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.formatHtml
import com.zaltetro.util.noRippleClickable
import com.zaltetro.util.safeBottomPadding

/**
 * Renders the first step's node type: an ACTION step shows its redirect page in a web view, and
 * any other known type shows the form. A null stepSet or an unknown node type renders only the top
 * progress bar.
 */
@Composable
private fun PhoenixScreenContent(
    sessionId: String,
    formResponse: FormResponseDto,
    formTitle: String,
    isInsideFlow: Boolean,
    answers: Map<String, FormDataItem>,
    showProgress: Boolean,
    onDateSelected: (item: StepSetItem) -> (value: String, name: String) -> String,
    onItemClick: (item: StepSetItem) -> (address: String) -> String,
    onAnswerChanged: (item: StepSetItem) -> (value: String) -> Pair<Boolean, String>,
    maxLength: Int?,
    onComplete: (StepSetItem, String) -> Unit,
    onRetry: () -> Unit,
    selectedItems: List<String>,
    onRangeChanged: (item: StepSetItem, name: String) -> Unit,
    dataMap: Map<String, Any>,
    groupMap: Map<String, List<String>>,
    onBack: () -> Unit,
    onClose: () -> Unit,
    redirectKey: String,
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
    placeDetails: MutableState<PlaceDetails>,
    onPlaceChanged: (AutoCompletePrediction, StepSetItem) -> Unit,
    predictions: MutableState<List<AutoCompletePrediction>>,
    onQueryChanged: (String) -> Unit,
    onRangeValueChange: (item: StepSetItem) -> SnapshotStateMap<String, Pair<Boolean, String>>,
    onHeaderLinkClick: (String) -> Unit,
    onOffersRendered: (String) -> Unit,
    onFocusChanged: (String) -> Unit,
    certificate: MutableState<Certificate>,
    isDisclosureSelected: MutableState<Boolean>,
    onRequestCertificate: () -> Unit,
    onCheckedChange: (Boolean) -> Unit,
    onSelected: (Int) -> Unit,
) {
    // Disabled, so this handler never intercepts back presses and onBack is never called from
    // here. Back events go to the next enabled handler.
    BackHandler(enabled = false) { onBack() }

    // Inside a flow the screen is transparent so the host's background shows through. Standalone,
    // it paints its own deep blue.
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
            val stepCount = formResponse.stepSet?.size
            if (stepCount != null) {
                // A non-null stepSet is expected to hold at least one step, because first() throws
                // on an empty list.
                val question = formResponse.stepSet.first()
                // Only nodetype values that phxNodeType recognises render anything. An
                // unrecognised value leaves the column empty.
                val node = phxNodeType(question.nodetype)
                if (node != null) {
                    if (node != PhxNodeType.ACTION) {
                        Disclosures(onDisclosureClick, isInsideFlow)
                        formResponse.stepSet.getOrNull(0)?.let {
                            // The bar is shown only when the step asks for it and gives a non-zero
                            // percentage. A null percentage counts as 0 and hides the bar.
                            if (it.showProgressBar == true && (it.progressbarpercentage ?: 0) != 0) {
                                val progress = try {
                                    // The percentage is read as 0–100 and turned into the 0–1
                                    // fraction the indicator takes, so 40 becomes 0.4f.
                                    it.progressbarpercentage?.div(100f) ?: 0f
                                } catch (e: Exception) {
                                    0f
                                }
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

                        // Keyed on the question id, so the keyboard is hidden once each time a new
                        // question appears, not on every recomposition.
                        LaunchedEffect(question.id) {
                            keyboardControl?.hide()
                        }

                        // A set of exactly three steps led by StreetAddress is drawn as one
                        // combined address block. Steps 0, 1 and 2 are passed in that order. Any
                        // other set uses the generic per-step layout.
                        question.name?.let { name ->

                            if (stepCount == 3 && name == "StreetAddress") {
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
                                // Not keyed on question.id, so edit mode carries over to later
                                // questions. The two flags below reset whenever the question id
                                // changes.
                                var isEditMode by remember { mutableStateOf(false) }
                                var isReadOnlyCardVisible by remember(question.id) { mutableStateOf(false) }
                                var allFieldsEditable by remember(question.id) { mutableStateOf(false) }
                                // A single-step set counts as "before review". It gets no submit
                                // button and no answersToSubmit map.
                                val isBeforeReview = stepCount == 1
                                // Rebuilt on every recomposition from the steps' current answers.
                                // Steps without an attributeid are left out, and a missing value
                                // is stored as "".
                                val answerPairs = ArrayList<Pair<String, Any>>()
                                var isSubmitClicked by rememberSaveable { mutableStateOf(false) }
                                formResponse.stepSet.forEach { step ->
                                    val value = step.answerValue?.value
                                    step.attributeid?.let { attributeId ->
                                        answerPairs.add(Pair(attributeId, value ?: ""))
                                    }
                                }
                                // The map is kept per question name. putAll refreshes existing
                                // keys each composition, and keys from earlier compositions are
                                // never removed.
                                val answersToSubmit =
                                    if (!isBeforeReview) remember(name) { mutableStateMapOf<String, Any>() } else null
                                answersToSubmit?.putAll(answerPairs.toTypedArray())

                                // Inside a flow, the first step supplies the heading, with
                                // isBeforeReview passed through and the sub-heading suppressed.
                                if (formResponse.stepSet.isNotEmpty() && isInsideFlow) {
                                    HeaderAndSubHeader(
                                        formResponse.stepSet[0],
                                        0,
                                        isInsideFlow,
                                        onHeaderLinkClick,
                                        isBeforeReview,
                                        true,
                                        showSubHeading = false
                                    )
                                }
                                // Show the summary card once any step is summary read-only
                                LaunchedEffect(stepCount) {
                                    // Keyed on stepCount only. allFieldsEditable is read when the
                                    // effect starts, and the flag is only ever set to true here,
                                    // never back to false.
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
                                    // Inside a flow, steps marked summary read-only are left out
                                    // of this list until the pen icon sets allFieldsEditable.
                                    // Outside a flow every step is listed.
                                    Column {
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
                                                    predictions = predictions.value,
                                                    onItemClick = onItemClick(step),
                                                    onRangeChanged = onAnswerSelected,
                                                    onPlaceChanged = onPlaceChanged,
                                                    readOnly = isInsideFlow,
                                                    onDateSelected = onDateSelected(step),
                                                )
                                            }
                                    }
                                }
                                // The summary card keeps zero padding, zero elevation and a
                                // transparent background until isReadOnlyCardVisible is set. That
                                // way it takes no visible space before then.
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
                                            // This list becomes empty once allFieldsEditable is
                                            // true. Those steps then appear in the outer card
                                            // instead, and this card draws nothing.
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
                                                                    // Tapping the pen moves every read-only step into
                                                                    // the editable list and gives the outer card its
                                                                    // white, elevated edit styling.
                                                                    allFieldsEditable = true
                                                                    isEditMode = true
                                                                },
                                                            colorFilter = ColorFilter.tint(
                                                                colorResource(R.color.zaltetro_lt_deep_blue)
                                                            )
                                                        )
                                                    }
                                                }

                                                // The index counts only read-only steps. It decides
                                                // whether a divider goes above a row, so the first
                                                // row never gets one.
                                                readOnlySteps.forEachIndexed { index, step ->
                                                    val product = formResponse.product
                                                    val stepName = step.name
                                                    val stepType = phxNodeType(step.nodetype)
                                                    // A step with no name, an unknown node type, or a
                                                    // form with no product is skipped without any
                                                    // output.
                                                    if (stepName != null && stepType != null && product != null) {
                                                        if (!step.group?.id.isNullOrBlank()) {
                                                            // Steps sharing this step's group, not yet merged into another row
                                                            val groupedSteps = remember {
                                                                readOnlySteps.filter {
                                                                    !it.isGrouped && it.group?.id == step.group?.id
                                                                }
                                                            }
                                                            // A group of two or more is drawn as a single row
                                                            // under the first member still ungrouped. The other
                                                            // members are then skipped.
                                                            if (groupedSteps.size > 1) {
                                                                // Between grouped rows, a divider appears only when
                                                                // this step has a summary label.
                                                                if (index != 0 && !step.summarysettings?.label.isNullOrBlank()) {
                                                                    HorizontalDivider(
                                                                        modifier = Modifier.padding(
                                                                            horizontal = 20.dp,
                                                                            vertical = 10.dp
                                                                        )
                                                                    )
                                                                }
                                                                // Each value is followed by its own delimiter,
                                                                // trimmed and then given one trailing space. A null
                                                                // delimiter becomes a single space. For "Austin" and
                                                                // "TX", both with delimiter ",", the text is
                                                                // "Austin, TX, ". Each answer value must be a
                                                                // String, because the cast throws otherwise.
                                                                var summaryText = ""
                                                                groupedSteps.forEach { groupedStep ->
                                                                    val value = groupedStep.answerValue?.let { it.value as String } ?: ""
                                                                    val delimiter = groupedStep.summarysettings?.delimiter
                                                                        ?.let { "${it.trim()} " } ?: " "
                                                                    summaryText = summaryText + value + delimiter
                                                                }
                                                                HeaderAndSubHeader(
                                                                    step = step,
                                                                    readOnly = isInsideFlow,
                                                                    onLinkClick = onHeaderLinkClick,
                                                                    isBeforeReview = isBeforeReview,
                                                                    showHeading = false,
                                                                    showLabel = true,
                                                                    showSubHeading = false,
                                                                    isSummary = true
                                                                )
                                                                ReadOnlyText(step, summaryText)
                                                                // Set only after the summary text is built. This
                                                                // makes the other members take the isGrouped branch
                                                                // below and render nothing. The flag lives on the
                                                                // step objects, so it lasts across recompositions.
                                                                groupedSteps.subList(1, groupedSteps.size).forEach {
                                                                    it.isGrouped = true
                                                                }
                                                            } else {
                                                                // Steps already merged into a group row are skipped.
                                                                // A lone member of a group is drawn as a plain row,
                                                                // with a divider whether or not it has a label.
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
                                                                        step = step,
                                                                        readOnly = isInsideFlow,
                                                                        onLinkClick = onHeaderLinkClick,
                                                                        isBeforeReview = isBeforeReview,
                                                                        showHeading = false,
                                                                        showSubHeading = false,
                                                                        isSummary = true
                                                                    )
                                                                    ReadOnlyText(step)
                                                                }
                                                            }
                                                        } else {
                                                            // Ungrouped steps get a divider only when they are
                                                            // not first and carry a summary label.
                                                            if (index != 0 && !step.summarysettings?.label.isNullOrBlank()) {
                                                                HorizontalDivider(
                                                                    modifier = Modifier.padding(
                                                                        horizontal = 20.dp,
                                                                        vertical = 10.dp
                                                                    )
                                                                )
                                                            }
                                                            HeaderAndSubHeader(
                                                                step = step,
                                                                readOnly = isInsideFlow,
                                                                onLinkClick = onHeaderLinkClick,
                                                                isBeforeReview = isBeforeReview,
                                                                showHeading = false,
                                                                showLabel = true,
                                                                showSubHeading = false,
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
                                if (!isBeforeReview) {
                                    // Taken from the last step. A null or blank buttontext falls
                                    // back to "Continue".
                                    val buttonText =
                                        formResponse.stepSet.lastOrNull()?.buttontext
                                            ?.takeIf { it.isNotBlank() }
                                            ?.let { it }
                                            ?: "Continue"
                                    PrimaryButton(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(horizontal = 20.dp, vertical = 30.dp),
                                        text = buttonText,
                                        onClick = {
                                            isSubmitClicked = true
                                        },
                                    )
                                    // The click only sets the flag, and the next composition does
                                    // the work: it clears focus, submits only when no step has
                                    // isError, and resets the flag. The flag is saveable, so a
                                    // pending submit survives recreation. answersToSubmit is
                                    // always non-null here because this branch requires
                                    // !isBeforeReview.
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
                                    // The terms block is shown when at least one step has
                                    // non-blank terms_conditions.
                                    TermsDisplay(formResponse, isInsideFlow)
                                }

                            }
                        }
                        // Only the first step with non-blank xselltext is rendered. Its text and
                        // link colours depend on whether the screen is inside a flow.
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

                        // The footer appears only on the standalone screen, so isInsideFlow is
                        // always false when passed here.
                        if (!isInsideFlow) {
                            Footer(
                                isInsideFlow,
                                onFooterLinkClick,
                                onFooterPrivacyClick,
                                onFooterSecurityClick,
                                onFooterContactClick
                            )
                        }
                        // Keeps the last content above the system's bottom inset, with 30dp of
                        // extra room.
                        Spacer(modifier = Modifier.height(safeBottomPadding + 30.dp))
                    } else {
                        // Action steps open their redirect url with the form and session ids appended
                        val redirectUrl = question.redirectUrl
                            ?.let { if (!it.contains("guid")) "$it&guid=${formResponse.formUuid}" else it }
                            ?.let { if (!it.contains("sessionid")) "$it&sessionid=$sessionId" else it }
                            ?.let { it + "&suppressHeaderFooter=true" }
                        // Given "offers?a=1" with neither id present, the result is
                        // "offers?a=1&guid=<formUuid>&sessionid=<sessionId>&suppressHeaderFooter=true".
                        // Each id is skipped if its name already appears anywhere in the string,
                        // and the suppress flag is always appended. A null redirectUrl shows
                        // nothing.
                        redirectUrl?.let {
                            // Keyed on the URL, so onOffersRendered fires once per distinct URL,
                            // not on each recomposition.
                            LaunchedEffect(it) {
                                onOffersRendered(it)
                            }
                            SpringWebView(it)
                        }
                    }
                }
            }
        }
        // Always laid out and shown or hidden through alpha, so toggling showProgress never shifts
        // the layout. With no progress value it runs as the indeterminate bar.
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
