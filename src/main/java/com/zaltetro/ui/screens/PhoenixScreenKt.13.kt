package com.zaltetro.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.zaltetro.R
import com.zaltetro.repositories.dto.phoenix.form.Enumeration
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem
import com.zaltetro.ui.components.GenericSpinnerText
import com.zaltetro.ui.components.PrimaryButton
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.parseHtml
import java.time.LocalDate
import java.time.ZoneId

/**
 * Month and year question whose answer is stored as "MM/01/YYYY" with the day fixed to 01, for
 * example month "03" and year "2024" give "03/01/2024".
 */
@Composable
fun PhxMultipartMonthAndYearQuestionBody(
    stepSetItem: StepSetItem,
    singleValueAnswers: Map<String, Any>,
    fieldEngaged: (StepSetItem, String) -> Unit,
    continueActionMapAnswer: (Map<String, Any>, String) -> Unit,
    skip: () -> Unit,
    showButton: Boolean,
    isCardExpanded: Boolean,
    cardAnswerMaps: MutableMap<String, Any>?,
) {
    val answer = singleValueAnswers[stepSetItem.name] as String?
    var answerMonth by remember(stepSetItem.name) { mutableStateOf<String?>(null) }
    var selectedYear by remember(stepSetItem.name) { mutableStateOf<String?>(null) }
    var hasError by remember { mutableStateOf(false) }
    // The date is taken in UTC rather than the device zone, so near midnight on New Year the year
    // range can be offset by one from local time.
    val currentDate = LocalDate.now(ZoneId.of("UTC"))
    val currentYear = currentDate.year
    val currentMonth = currentDate.month.value

    val monthEnumeration = remember { mutableStateListOf<Enumeration>() }

    // The current year and the 20 years before it
    val yearEnumerations = (0..20).map { yearsBack ->
        val year = currentYear - yearsBack
        // Labels equal values, so the label lookup in the year callback yields the same year
        // string. In 2025 this lists 2025 down to 2005, 21 entries.
        Enumeration(
            value = year.toString(),
            label = year.toString()
        )
    }
    if (answer != null && answer.isNotBlank()) {
        val year = answer.split("/").getOrNull(2) ?: currentYear
        val yearEnum = yearEnumerations.find { it.value == year }
        selectedYear = yearEnum?.value
    }

    val updateMonthEnumeration: () -> Boolean = {
        monthEnumeration.any { it.value == currentYear.toString() }
    }

    // Keyed on Unit, so the month is restored from the saved answer only once, on first
    // composition, and not when the answer changes later.
    LaunchedEffect(Unit) {
        updateMonthEnumeration()
        if (answer != null && answer.isNotBlank()) {
            val month = answer.split("/").getOrNull(0) ?: "01"
            val monthEnum = monthEnumeration.find { it.value == month }
            answerMonth = monthEnum?.value
        }
    }

    // Under validation, a missing month or year sets the error flag, and the combined value is
    // written to cardAnswerMaps only when no error is set.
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

    val selectedMonthEnum = monthEnumeration.find { it.value == answerMonth }
    val selectedMonthLabel = selectedMonthEnum?.label ?: "Month"
    GenericSpinnerText(
        txtTitle = selectedMonthLabel,
        options = listOf(),
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .padding(top = 5.dp),
        isClicked = isCardExpanded,
        errorMessage = "",
        dropDownOptions = monthEnumeration
            .filter { (it.displayOrder ?: 0) >= 0 }
            .map { enumeration ->
                enumeration.label
            }
            .toMutableStateList(),
        isEnabled = !hasError,
    ) { selectedMonthLabel ->
        val selectedEnumeration =
            monthEnumeration.find { enumeration -> enumeration.label == selectedMonthLabel }
        // The stored value pairs the new month with whatever year is selected at that moment.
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

    val selectedYearLabel = remember(selectedYear) {
        val yearEnum = yearEnumerations.find { it.value == selectedYear }
        yearEnum?.label ?: "Year"
    }
    GenericSpinnerText(
        txtTitle = selectedYearLabel,
        options = yearEnumerations.map { it.label },
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .padding(top = 5.dp),
        isClicked = isCardExpanded,
        errorMessage = stepSetItem.validation?.requiredMessage ?: "",
        isEnabled = !hasError,
    ) { selectedYearLabel ->
        val selectedEnumeration =
            yearEnumerations.find { enumeration -> enumeration.label == selectedYearLabel }
        // The stored value pairs the new year with whatever month is selected at that moment.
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
    if (showButton) {
        val btnPhxText = stepSetItem.buttontext?.let{it.parseHtml()} ?: ""
        // Blank or missing button text falls back to "Continue".
        val continueText = if (btnPhxText.isNullOrBlank()) "Continue" else btnPhxText
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 30.dp),
            text = continueText,
            onClick =
            {
                if (answerMonth == null || selectedYear == null) {
                    hasError = true
                } else {
                    val selectedDate = "$answerMonth/01/$selectedYear"
                    fieldEngaged(stepSetItem, selectedDate)
                    continueActionMapAnswer(
                        mapOf((stepSetItem.name as String) to selectedDate),
                        stepSetItem.actionMapIndicator
                    )
                }
            }
        )
        // The skip option is shown only together with the button.
        SkipThisStep(stepSetItem, onSkipThisStep = skip)
    }
}
