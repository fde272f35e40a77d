package com.zaltetro.ui.screens

import androidx.activity.compose.BackHandler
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

/**
 * Renders a step set locally, walking into nested sets and keeping the answers in a separate map.
 */
@Composable
fun PhoenixScreenPreview(
    navController: NavController,
    appViewModel: AppViewModel,
    stepSet: StepSet?,
    pickup: Boolean
){
    // A new stepSet or pickup value resets rootSet, and because answerMap and stepHistory are
    // keyed on rootSet, both reset with it.
    var rootSet by remember(stepSet, pickup) { mutableStateOf(stepSet) }

    // User responses are kept in a separate map so the step tree is never mutated.
    val answerMap = rememberSaveable(rootSet, saver = previewAnswerMapSaver) {
        rootSet?.let { createPreviewAnswerMap(it) } ?: mutableStateMapOf()
    }

    // The history always holds at least the root, because goBackOrClose removes an entry only
    // while more than one is present. That keeps last() below from failing on an empty list.
    val stepHistory = remember(rootSet) { mutableStateListOf(rootSet) }
    // Bumped on every back step.
    var backRecomposeTrigger by remember { mutableIntStateOf(0) }

    val currentSelfSet = stepHistory.last()
    // sortedBy is stable, so items with equal order keep their list order. Items whose order is
    // null sort ahead of all numbered ones.
    val currentItems = currentSelfSet?.items.applyItemText(stepItemText).sortedBy { it?.order?.toInt() }

    // The root set always shows the fixed test title for its mode. Nested sets use their header,
    // then their title, and fall back to stepItemText when both are null or empty.
    val title = when {
        currentSelfSet == rootSet  -> if (pickup) "Pickup Test" else "Delivery Test"
        !currentSelfSet?.header.isNullOrEmpty() -> currentSelfSet?.header
        !currentSelfSet?.title.isNullOrEmpty() -> currentSelfSet?.title
        else -> stepItemText
    }
    var showTooltip by remember { mutableStateOf(false) }
    var tootipText by remember { mutableStateOf("") }

    // Back first pops nested sets one at a time. Only from the root does it leave the preview,
    // through the deep link that matches the pickup or delivery mode.
    fun goBackOrClose(){
        if (stepHistory.size > 1) {
            stepHistory.removeLastOrNull()
            backRecomposeTrigger++
        } else {
            val deepLinkUrl = if(pickup) Screen.QuoteLaunch.quoteLaunchPhoenixPreviewPickupJson else Screen.QuoteLaunch.quoteLaunchPhoenixPreviewDeliveryJson
            appViewModel.deeplinkNavigate(deepLinkUrl)
        }
    }

    val setAnswer: (String, String) -> Unit = { key, value ->
        answerMap[key] = value
        onPreviewAnswerChanged(key, value)
    }

    // A null set means "leave this set", so it takes the same path as back. An actual set is
    // pushed and becomes the current screen.
    val goToSelfSet: (StepSet?) -> Unit = { set ->
        if (set == null) {
            goBackOrClose()
        } else {
            stepHistory.add(set)
        }
    }

    @Composable
    fun PhxQuestionBody(item: StepSetItem, innerPadding: PaddingValues){
        // An attribute with no stored answer reads as an empty string, so the question bodies
        // never receive null.
        val currentResponse = answerMap[item.attributeID] ?: ""
        val successText = "Success".applyItemText(stepItemText)
        val failText = "Fail".applyItemText(stepItemText)
        val commitResponse: (String) -> Unit = { updatedAnswer ->
            setAnswer(item.attributeID, updatedAnswer)
        }

        val modifierTemp = Modifier.padding(start = 40.dp, end = 40.dp, top = 20.dp).padding(innerPadding)
        when(item.type){
            "Label" -> {
                if (item.header?.isBlank() == false){
                    Text(modifier = Modifier
                        .padding(horizontal = 40.dp, vertical = 20.dp)
                        .fillMaxWidth(),
                        text = Jsoup.parse(item.header).text(), color = colorResource(id = R.color.zaltetro_lt_deep_blue), fontSize = fontDimensionResource(id = R.dimen.figma_common_font_18 ), fontFamily = latoBold, lineHeight = 1.1.em,
                        textAlign = TextAlign.Center)
                }
            }

            "Button" -> {
                TransparentButton(modifier = Modifier
                    .padding(horizontal = 40.dp, vertical = 20.dp)
                    .height(50.dp),
                    text = item.label?.applyItemText(stepItemText) ?: "",
                    border = BorderStroke(1.dp, if (item.id=="01") Color(0xFF12AF82) else Color(0xFFF35053)),
                    color = Color.Transparent,
                    textColor = if (item.id=="01") Color(0xFF12AF82) else Color(0xFFF35053)){
                    // This pops the navigation back stack and leaves the whole preview, not just
                    // the current nested set in stepHistory.
                    navController.popBackStack()
                }
            }
            "Header" -> {
                if (item.header?.isBlank() == false){
                    Text(modifier = modifierTemp.fillMaxWidth(),
                        text = item.header.applyItemText(stepItemText),
                        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                        fontSize = fontDimensionResource(id = R.dimen.figma_common_font_20),
                        fontFamily = latoBold)
                }
            }
            "ZipCode" -> PhxZipCodeQuestionBody(
                item = item,
                currentResponse = currentResponse,
                innerPadding = innerPadding,
                successText = successText,
                failText = failText,
                commitResponse = commitResponse
            )
            "CityState" -> PhxCityStateQuestionBody(
                item = item,
                currentResponse = currentResponse,
                innerPadding = innerPadding,
                commitResponse = commitResponse
            )
            "AddressSearchBox" -> PhxAddressQuestionBody(
                item = item,
                innerPadding = innerPadding,
                onContinue = {
                    navController.popBackStack()
                }
            )
            "ZipCodeRange" -> PhxZipCodeRangeQuestionBody(item = item, currentResponse = currentResponse, innerPadding = innerPadding, successText = successText, failText = failText, commitResponse = commitResponse)
            "ZipCodeCityState" -> PhxZipCodeCityStateQuestionBody(item = item, currentResponse = currentResponse, innerPadding = innerPadding, successText = successText, failText = failText, commitResponse = commitResponse)
            "SmartyStreetsGoogle" -> PhxSmartyStreetsGoogleQuestionBody(item = item, innerPadding = innerPadding, commitResponse = commitResponse)
            "Select" -> PhxSelectQuestionBody(item = item, map = answerMap, innerPadding = innerPadding, selectedAnswer = currentResponse, webDoubleView = pickup) {
                goToSelfSet(it)
            }
            "RadioButtons" -> PhxRadioQuestionBody(item = item, answer = currentResponse, innerPadding = innerPadding, map = answerMap, goToSelfSet = goToSelfSet) {
                commitResponse(it)
            }
            "CheckBoxes" -> PhxCheckboxesQuestionBody(item = item, currentResponse = currentResponse, innerPadding = innerPadding) {
                commitResponse(it)
            }
            "YesNo" -> PhxYesNoQuestionBody(item = item, currentResponse = currentResponse, innerPadding = innerPadding) {
                commitResponse(it)
            }
            "PhoneNumber" -> PhxPhoneNumberQuestionBody(item = item, currentResponse = currentResponse, innerPadding = innerPadding, commitResponse = commitResponse)
            "ShortText", "LongText" ->
                PhxTextQuestionBody(item = item, currentResponse = currentResponse, innerPadding = innerPadding, commitResponse = commitResponse)
            "ComboBoxWithEnrich" -> PhxComboBoxWithEnrichQuestionBody(
                item = item,
                innerPadding = innerPadding,
                questionTextForStepAnswerKey = answerMap[item.attributeID] ?: "", currentResponse = currentResponse,
                onQuestionTextForStepAnswerChanged = { questionText -> setAnswer(item.attributeID, questionText) },
                onShowToast = {},
                onPrefillFromFifo = {},
                onValueChange = { it, _ -> commitResponse(it) },
                onApartmentDetailsClick = {
                    /* no-op in the preview */
                },
                openSingleFamilyStep = { openSingleFamilyStep(navController) },
                // Preview: treat the field with no saved answer as a "new address" entry.
                isNewAddress = answerMap[item.attributeID].isNullOrEmpty()
            )
            "SingleFamilyFields" -> PhxSingleFamilyFieldsQuestionBody(innerPadding = innerPadding)
            "AutoMaker" -> {
                PhxAutoMakerQuestionBody(
                    item = item,
                    map = answerMap,
                    innerPadding = innerPadding,
                    onValueChange = { value -> commitResponse(value) }
                )
            }
            "StepNav" -> PhxStepNavQuestionBody(item = item, answer = currentResponse, innerPadding = innerPadding) {
                commitResponse(it)
            }
            "AutoMakerModelWithYear" -> PhxAutoMakerModelWithYearQuestionBody(item = item, answer = currentResponse, innerPadding = innerPadding, map = answerMap) { value ->
                commitResponse(value)
            }
            "TempQuote" -> {
                // Continuing from a temp quote passes null, which goes back one nested set or
                // closes the preview from the root.
                PhxTempQuoteQuestionBody(innerPadding = innerPadding, item = item) {
                    goToSelfSet(null)
                }
            }
            "Footer" -> PhxFooterQuestionBody(
                item = item,
                onUrlSelected = {
                    goToSelfSet(item.stepset)
                }
            )
        }
    }

    // Always enabled, so system back follows the same path as the top bar's back action.
    BackHandler(true) {
        goBackOrClose()
    }

    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.White)) {
        Box(modifier = Modifier.fillMaxSize()) {
            Scaffold(topBar = {
                TopBar(hideNavIcon = false, title = title.applyItemText(stepItemText), underLine = Color.Black, hideClose = true, fontWeight = FontWeight.Bold, closeAction = {}) {
                    goBackOrClose()
                }
            }, bottomBar = {

            }) { innerPadding ->
                Column(modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize()) {
                    LazyColumn(modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White)) {
                        items(
                            items = currentItems
                        ) { element ->
                            answerMap[element?.attributeID.orEmpty()]
                            if (showTooltip){
                                Tooltip(text = tootipText, modifier = Modifier.padding(horizontal = 30.dp)) {
                                    showTooltip = false
                                    tootipText = ""
                                }
                            }
                            if (element != null) {
                                PhxQuestionBody(item = element, innerPadding = innerPadding)
                            }
                        }
                        // The trailing spacer leaves 50dp below the last question so it is not
                        // flush with the bottom edge.
                        item {
                            Spacer(modifier = Modifier.height(50.dp))
                        }
                    }
                }
            }
        }
    }
}

